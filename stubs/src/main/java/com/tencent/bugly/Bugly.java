/* Stand-in for Tencent Bugly (crash report / upgrade SDK); the real AAR needs Tinker, native libraries and its own servers. Bugly.init does nothing. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
	public static void init(Context context, String appId, boolean isDebug) {
	}
}
