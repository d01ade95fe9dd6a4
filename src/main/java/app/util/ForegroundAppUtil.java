/*
 * Decides whether this app, or any system app, is in the foreground. isForeground rebuilds a
 * static list of system-app package names, then gets the foreground package: on SDK 21 and up
 * through getForegroundProcessName, which reads RunningAppProcessInfo's processState by
 * reflection, and below that from the top running task. A match with the app's own package or any
 * listed system package counts as foreground.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForegroundAppUtil {
	/**
	 * Shared static state, cleared and refilled on every isForeground call.
	 */
	private static List<String> packageNames = new ArrayList<String>();
	private static PackageManager packageManager;

	/**
	 * 判断应用是否运行在前台（前台为系统应用时也返回 true）
	 */
	public static boolean isForeground(Context context) {
		packageManager = context.getPackageManager();
		// Clearing first stops names from earlier calls piling up.
		packageNames.clear();
		List<ApplicationInfo> installApp = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		Collections.sort(installApp, new ApplicationInfo.DisplayNameComparator(packageManager));
		List<ApplicationInfo> systemApps = new ArrayList<ApplicationInfo>();
		for (ApplicationInfo applicationInfo : installApp) {
			// Only apps with FLAG_SYSTEM are kept; sorting by display name above does not change
			// the result.
			if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				String name = applicationInfo.packageName;
				packageNames.add(name);
			}
		}
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int sdkVersion = 0;
		try {
			// Build.VERSION.SDK is a string; if it does not parse, sdkVersion stays 0 and the
			// pre-21 path is taken.
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException ex) {

		}
		String appProcessName = "";
		// SDK 21 and up use the process-list route through getForegroundProcessName.
		if (sdkVersion >= 21) {
			appProcessName = getForegroundProcessName(context);
		} else{
			@SuppressWarnings("deprecation")
			List<ActivityManager.RunningTaskInfo> runningTask = activityManager.getRunningTasks(1);
			appProcessName = runningTask.get(0).topActivity.getPackageName();
		}

		boolean isForeground = false;
		// getForegroundProcessName may return null, and then the result is false.
		if(null != appProcessName){
			isForeground = appProcessName.equals(context.getPackageName());

			// The loop never sets false, so one match with a system package keeps the result true.
			for(String name : packageNames){
				if (name.equals(appProcessName)) {
					isForeground = true;
				}
			}
		}
		return isForeground;
	}
	// /方法名：getForegroundProcessName
	// /功能：获取前台进程的名字
	// /参数：context
	// /返回：前台进程的名字，找不到时为 null
	public static String getForegroundProcessName(Context context) {
		Field field = null;
		ActivityManager.RunningAppProcessInfo foregroundInfo = null;

		try {
			// If the field lookup fails, field stays null; getInt below then throws, the throw is
			// caught, and no process matches.
			field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

		// An empty or null process list returns null, because foregroundInfo is still null at this
		// point.
		if (processes == null || processes.size() <=0) {
			return foregroundInfo == null ? null : foregroundInfo.processName;
		}

		for (int i = 0; i < processes.size(); i++) {
			ActivityManager.RunningAppProcessInfo process = processes.get(i);
			// Only IMPORTANCE_FOREGROUND processes are checked, and the first one whose
			// processState reads 2 wins.
			if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				Integer state = null;
				try {
					state = field.getInt(process);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// state stays null when the reflective read failed.
				if (state != null && state == 2) {
					foregroundInfo = processes.get(i);
					break;
				}
			}
		}

		return foregroundInfo == null ? null : foregroundInfo.processName;
	}
}
