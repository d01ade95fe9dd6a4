/*
 * Stops the data download service whenever this receiver gets a broadcast, addressing it by action
 * and package because no service class is referenced.
 */
package com.sytenia.android.smh.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.LogUtil;

/**
 * Description: 本地更新数据完成
 */
public class DownloadDataCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //数据更新完成，停止下载服务
        LogUtil.info("DownloadDataCompleteReceiver", "数据更新检测完毕，关闭服务............................................");
        Intent intent_ = new Intent();
        // Setting the package makes the stop intent explicit, which stopService requires on newer
        // Android releases.
        intent_.setPackage("com.sytenia.android.smh");
        intent_.setAction("com.sytenia.android.smh.DownLoadDataService");
        context.stopService(intent_);
    }
}
