/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served: no push channel, only the members the app calls. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
	/** Without a push service the registration fails at once. */
	public static void registerPush(Context context, XGIOperateCallback callback) {
		if (callback != null) {
			callback.onFail(null, -1, "push service not available");
		}
	}

	public static void unregisterPush(Context context) {
	}

	public static void setPushNotificationBuilder(Context context, int notificationBuilderId,
			XGCustomPushNotificationBuilder builder) {
	}
}
