/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served: no push channel, only the members the app calls. */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final int SUCCESS = 0;

	/** The push channel reports a notification the user opened or cleared as this broadcast. */
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_FEEDBACK.equals(intent.getAction())) {
			onNotifactionClickedResult(context, new XGPushClickedResult(
					intent.getLongExtra("actionType", XGPushClickedResult.NOTIFACTION_CLICKED_TYPE),
					intent.getStringExtra("customContent")));
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
