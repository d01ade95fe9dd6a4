/*
 * Receives callbacks from the push library's base receiver. Tag, registration and unregistration
 * results, as well as pass-through text messages, are only logged. A notification click cancels
 * the app's notifications, logs the foreground task and reads an "id" from the notification's
 * custom JSON. With a non-empty id it opens news detail when the app's package is in front and the
 * private fund home otherwise, and both get the id as the "docId" extra. A cleared notification is
 * only logged, and a shown one is ignored.
 */
package com.sytenia.android.smh.live.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.util.LogUtil;
import app.util.StringUtil;

import com.telrodex.android.framework.ui.TelroDexNewsActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击消息后跳转到指定页面
 */
public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tag) {
        // A null context skips logging as well; any error code other than SUCCESS switches the
        // text to the failure form with the code.
        if (context == null) {
            return;
        }

        String logText = "\"" + tag + "\"删除成功";
        if (errorCode != XGPushBaseReceiver.SUCCESS) {
            logText = "\"" + tag + "\"删除失败,错误码：" + errorCode;
        }
        LogUtil.log("TPushReceiver", logText);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        LogUtil.info("LC", "+++++++++++++++ 通知被点击 跳转到指定页面。");
        // 清除消息
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted by the app is cancelled, not only the clicked one.
        notificationManager.cancelAll();

        if (context == null || message == null) {
            return;
        }

        //获取activity管理对象
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取前台进行
        List<ActivityManager.RunningTaskInfo> task = mActivityManager.getRunningTasks(1);
        // Only the single most recent task is requested; its top activity is logged here and
        // checked again below to decide which screen to open.
        if (task != null && !task.isEmpty()) {
            ComponentName cn = task.get(0).topActivity;
            LogUtil.info("TPushReceiver", "你当前打开程序的信息为：\n包名：" + cn.getPackageName() + "\n类名：" + cn.getClassName());
        }

        String cliskMsg = "";
        // Only the click type opens a screen; for the deleted type only a log line is written, and
        // any other type logs an empty message.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            cliskMsg = "通知被打开 :" + message;
            // 获取自定义key-value
            String docId = null;
            String customContent = message.getCustomContent();
            // A null or empty payload, an "id" that is missing or JSON null, or malformed JSON all
            // leave docId null, so no screen is started.
            if (customContent != null && customContent.length() != 0) {
                try {
                    JSONObject obj = new JSONObject(customContent);
                    // id为前台配置的key
                    if (!obj.isNull("id")) {
                        docId = obj.getString("id");
                        LogUtil.info("TPushReceiver", "get custom value:" + docId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // APP自主处理的过程。。。
            if (!StringUtil.isEmpty(docId)) {
                // When the top activity belongs to com.sytenia.android.smh the app is already open,
                // so news detail is started directly. Otherwise the private fund home gets the
                // same docId.
                if (task != null && !task.isEmpty() && "com.sytenia.android.smh".equals(task.get(0).topActivity.getPackageName())) {
                    startTelroDexNews(context, docId);
                } else {
                    startPrivateFundHome(context, docId);
                }
            }
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            cliskMsg = "通知被清除 :" + message;
        }
        LogUtil.log("TPushReceiver", cliskMsg);

        LogUtil.info("TPushReceiver", message.toString());
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // The registration outcome is only logged; a null context or result produces no log line
        // at all.
        if (context == null || message == null) {
            return;
        }

        String logText = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            logText = message + "注册成功";
            message.getToken();
        } else {
            logText = message + "注册失败错误码：" + errorCode;
        }
        LogUtil.log("TPushReceiver", logText);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        // Same pattern as onDeleteTagResult for tag setting: silent on a null context, and the
        // failure text carries the error code.
        if (context == null) {
            return;
        }

        String logText = "\"" + tagName + "\"设置成功";
        if (errorCode != XGPushBaseReceiver.SUCCESS) {
            logText = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        LogUtil.log("TPushReceiver", logText);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Pass-through messages open nothing; the custom JSON's "key" value is only logged when
        // present and not JSON null, and parse errors are printed and ignored.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // key为前台配置的key
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    LogUtil.log("TPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        LogUtil.log("LC", "++++++++++++++++透传消息");

        LogUtil.log("TPushReceiver", text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String logText = "";
        // A non-SUCCESS code is appended directly after the failure text, so code 2 gives
        // "反注册失败2".
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            logText = "反注册成功";
        } else {
            logText = "反注册失败" + errorCode;
        }
        LogUtil.log("TPushReceiver", logText);
    }

    /**
     * 启动私募主页
     *
     * @param context
     */
    private void startPrivateFundHome(Context context, String dicId) {
        Intent i = new Intent(context, PrivateFundHomeActivity.class);
        // The receiver's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id goes out under the "docId" extra, the same key startTelroDexNews uses.
        i.putExtra("docId", dicId);
        context.startActivity(i);
    }

    /**
     * 启动新闻详情
     *
     * @param context
     */
    private void startTelroDexNews(Context context, String dicId) {
        Intent i = new Intent(context, TelroDexNewsActivity.class);
        // Same launch pattern as startPrivateFundHome, targeting the news detail screen with the
        // "docId" extra.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("docId", dicId);
        context.startActivity(i);
    }

}
