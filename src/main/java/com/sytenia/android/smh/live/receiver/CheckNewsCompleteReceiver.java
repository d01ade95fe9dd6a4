/*
 * Logs each incoming broadcast and reads one unread-count extra, picked by the "refresh" extra.
 */
package com.sytenia.android.smh.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.LogUtil;

public class CheckNewsCompleteReceiver extends BroadcastReceiver {

	@Override
    public void onReceive(Context context, Intent intent) {
		LogUtil.debug("CheckNewsCompleteReceiver", "接收到广播");

		// 读取对应的未读数，结果不再使用
		switch (intent.getIntExtra("refresh", -1)) {
		// Values 1, 2 and 3 select businessNewsCount, fofNewsCount and viewPointNewsCount; a
		// missing "refresh" gives -1 and reads nothing.
		case 1:
			intent.getIntExtra("businessNewsCount",0);
			break;
		case 2:
			intent.getIntExtra("fofNewsCount",0);
			break;
		case 3:
			intent.getIntExtra("viewPointNewsCount",0);
			break;
		default:
			break;
		}
	}

}
