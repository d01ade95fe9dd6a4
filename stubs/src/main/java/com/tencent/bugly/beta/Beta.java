/* Stand-in for Tencent Bugly (crash report / upgrade SDK); the real AAR needs Tinker, native libraries and its own servers. Beta keeps the settings in its fields; installTinker does nothing. */
package com.tencent.bugly.beta;

import java.io.File;

public class Beta {
	public static boolean autoInit = true;
	public static boolean autoCheckUpgrade = true;
	public static long upgradeCheckPeriod = 0;
	public static long initDelay = 3000;
	public static int largeIconId = 0;
	public static int smallIconId = 0;
	public static int defaultBannerId = 0;
	public static File storageDir;
	public static boolean showInterruptedStrategy = true;
	public static boolean enableHotfix = false;
	public static boolean canAutoDownloadPatch = true;
	public static boolean canNotifyUserRestart = false;
	public static boolean canAutoPatch = true;

	public static void installTinker() {
	}
}
