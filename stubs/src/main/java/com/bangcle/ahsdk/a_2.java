/* Stand-in for the Bangcle anti-hijack SDK (com.bangcle.ahsdk, obfuscated), which is not served: c() starts the watch, a() warns when the app has left the foreground. */
package com.bangcle.ahsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class a_2 {
	private static Context appContext;

	public static void c(Activity activity) {
		appContext = activity.getApplicationContext();
	}

	/**
	 * Called from onPause: if no process of the app is in the foreground any more, tells the user
	 * that the app now runs in the background.
	 */
	public static void a(Activity activity) {
		Context context = appContext != null ? appContext : activity.getApplicationContext();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null) {
			return;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.processName.equals(context.getPackageName())
					&& info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return;
			}
		}
		Toast.makeText(context, "私募统计已切换到后台运行", Toast.LENGTH_SHORT).show();
	}
}
