/*
 * Handles session-failure broadcasts: a login state error or a connection state error clears the
 * cached user and session, broadcasts an exit and opens the login screen with the failure type.
 */
package com.sytenia.android.smh.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.LogUtil;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.live.system.FundApplication;

/**
 * 退出登录
 *
 */
public class SmhBaseReceiver extends BroadcastReceiver {

    private final String logTag = SmhBaseReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.info(logTag, "收到广播" + action);
        // Any other action is logged and ignored. Type 0 marks a login state error and 1 a
        // connection state error.
        if (action.equals("LOGIN.STATE.ERROR.ACTION")) {
            exitToLogin(context, 0);
        } else if (action.equals("CONNECTION.STATE.ERROR.ACTION")) {
            exitToLogin(context, 1);
        }
    }

    private void exitToLogin(Context context, int type) {
        GalaxyApplication.currentUser = null;
        GalaxyApplication.pendingUserId = null;
        GalaxyApplication.pendingUser = null;
        GalaxyApplication.sessionId = null;
        Intent exitintent = new Intent();
        exitintent.setAction("ACTION.EXIT");
        // The exit broadcast goes out before the login screen starts, with all session fields
        // already null.
        context.sendBroadcast(exitintent);

        FundApplication.loginState = 0;
        // The login screen is started by action string with the "loginTypt" extra, and with
        // FLAG_ACTIVITY_NEW_TASK because a receiver context is not an Activity.
        Intent loginIntent = new Intent("com.sytenia.android.smh.live.ui.LoginActivity");
        loginIntent.putExtra("loginTypt", type);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }
}
