/*
 * Reads this app's version from PackageManager and device details from Build, and checks whether a
 * named service is running. The version lookups go through getPackageInfo, which returns null on
 * failure. Callers then get 0 or an empty name instead of an exception.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telrodex.android.framework.system.GalaxyApplication;

import java.util.List;

/**
 * 版本信息：本应用的版本号/版本名，手机型号和系统版本。
 */
public class AppVersionUtil {

	private static PackageInfo getPackageInfo() {
		Context context = GalaxyApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.error("AppVersionUtil", "取不到应用包信息：" + e.getMessage());
			// Null here is what getVersionCode and getVersionName turn into their 0 and ""
			// defaults.
			return null;
		}
	}

	/** 应用版本号 (versionCode) */
	public static int getVersionCode() {
		PackageInfo info = getPackageInfo();
		return info == null ? 0 : info.versionCode;
	}

	/** 应用版本名 (versionName) */
	public static String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info == null ? "" : info.versionName;
	}

	/** 客户端版本号，上送服务器用 */
	public static String getAppVersion() {
		return getVersionName();
	}

	/** 移动平台的版本号 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** 手机型号 (phoneModel) */
	public static String getPhoneModel() {
		return Build.MODEL;
	}

	/** 判断名为 className 的服务是否在运行 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, so the search is not cut short by a
		// limit.
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo service : services) {
			// Compares the fully qualified class name exactly, so a simple name such as
			// "NewsService" will not match.
			if (service.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
