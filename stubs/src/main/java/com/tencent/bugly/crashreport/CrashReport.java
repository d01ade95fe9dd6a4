/* Stand-in for Tencent Bugly (crash report / upgrade SDK); the real AAR needs Tinker, native libraries and its own servers. CrashReport.setUserId does nothing. */
package com.tencent.bugly.crashreport;

public class CrashReport {
	public static void setUserId(String userId) {
	}
}
