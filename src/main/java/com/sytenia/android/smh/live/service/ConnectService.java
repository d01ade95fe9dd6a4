/*
 * Runs a heartbeat loop through a main-thread handler while a session exists. Thirty seconds after
 * creation, and thirty seconds after every successful reply, checkConnectState sends a
 * conversation test carrying the local database's MD5. An empty or missing reply broadcasts a
 * login error and stops the service, and a non-200 code broadcasts a connection error and stops
 * it. A 200 reply may also flag a database update, which opens the data sync screen when the tip
 * flag is set. In parallel, the server time is fetched again every hour into GalaxyApplication,
 * and requests run on the thread pool through TaskResultHandler, which retries network failures.
 */
package com.sytenia.android.smh.live.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import app.smh.request.ReportRequests;
import app.util.AppSettings;
import app.util.LogUtil;
import app.net.NetUtil;
import app.util.StringUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.live.pojo.buss.UpdateDbInfo;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 心跳检测登陆状态，如失败或非200，则退出到登陆页面。
 */
public class ConnectService extends IBaseService {

    private final String TAG = ConnectService.class.getSimpleName();

    /**
     * 登录状态
     */
    private static final int CHECK_CONNECT_STATE_OK = 0;
    /**
     * Each code is a message for mConnectHandler; CHECK_CONNECT_STATE_OK triggers the next
     * heartbeat rather than reporting a success.
     */
    private static final int CHECK_CONNECT_STATE_ERROR = 1;
    private static final int CHECK_DATE = 2;
    private static final int UPDATE_DB = 3;
    private static final int CHECK_LOGIN_STATE_ERROR = 4;

    /**
     * Incremented once for each heartbeat request that is actually sent, and only logged; it is
     * never reset while the service lives.
     */
    private int heartbeatCount = 0;

    /**
     * 连接处理
     */
    Handler mConnectHandler = new Handler() {

        // Runs on the main thread, because the handler binds to the looper of the thread that
        // constructs the service.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_DATE:
                    //更新服务器时间，每小时更新一次
                    getDataFromServer(ReportRequests.buildServerDateRequest(), bjDateCallBack);
                    break;
                case CHECK_CONNECT_STATE_OK:
                    checkConnectState();
                    break;
                // Both error cases broadcast to this package only and then stop the service;
                // onDestroy then drops any pending heartbeat or time message, which ends both
                // loops.
                case CHECK_CONNECT_STATE_ERROR:
                    Intent count_intent = new Intent();
                    count_intent.setAction("CONNECTION.STATE.ERROR.ACTION");
                    count_intent.setPackage(getPackageName());
                    sendBroadcast(count_intent);
                    ConnectService.this.stopSelf();
                    break;
                case CHECK_LOGIN_STATE_ERROR:  //登录状态过期
                    Intent login_intent = new Intent();
                    login_intent.setAction("LOGIN.STATE.ERROR.ACTION");
                    login_intent.setPackage(getPackageName());
                    sendBroadcast(login_intent);
                    ConnectService.this.stopSelf();
                    break;
                // The tip flag gates this: after the sync screen opens it is set to false, so
                // later update replies do nothing until something sets it again. The exit
                // broadcast and loginState 0 end the current session first.
                case UPDATE_DB:
                    if (AppSettings.isShowUpdateDbTip()) {
                        Intent exit = new Intent();
                        exit.setAction("ACTION.EXIT");
                        sendBroadcast(exit);
                        FundApplication.loginState = 0;
                        LogUtil.info(TAG, "跳转更新数据库页面");
                        Intent i = new Intent(getApplicationContext(), PrivateFundMenuActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("mainMenuPosition", 8);
                        i.putExtra("title", "数据同步");
                        i.putExtra("intOpenType", 2);
                        startActivity(i);
                        AppSettings.setShowUpdateDbTip(false);
                    }
                    break;
            }
        }
    };


    /*
    * 查询服务器上数据库版本回调
    * */
    protected BaseResultCallback stateCallBack = new BaseResultCallback<ResponseMsg<UpdateDbInfo>>() {

        // Decides the heartbeat outcome. A null response, or an empty response message, counts as
        // an expired login even when the code is 200; only a non-empty message with code 200
        // schedules the next check in 30000 ms.
        @Override
        public void onResult(ResponseMsg<UpdateDbInfo> response, boolean isRefresh) {
            //处理返回结果
            if (response != null) {
                if (StringUtil.isEmpty(response.getResponseMessage())) {
                    mConnectHandler.sendEmptyMessage(CHECK_LOGIN_STATE_ERROR);
                } else if (response.getResponseCode() == 200) {
                    //连接成功，30秒后再次检测
                    mConnectHandler.sendEmptyMessageDelayed(CHECK_CONNECT_STATE_OK, 30 * 1000);
                    // The update flag is checked only on a 200 reply; getIsOrNotUpdate() equal to
                    // 1 posts UPDATE_DB, and any other value or a null result just logs.
                    UpdateDbInfo updateDbInfo = response.getResponseResult();

                    if (updateDbInfo != null && updateDbInfo.getIsOrNotUpdate() == 1) {
                        LogUtil.log(TAG, "responseResult:" + updateDbInfo.getFileName());
                        //更新
                        mConnectHandler.sendEmptyMessage(UPDATE_DB);
                    } else {
                        LogUtil.log(TAG, "不需要更新数据");
                    }
                } else {
                    //连接异常
                    mConnectHandler.sendEmptyMessage(CHECK_CONNECT_STATE_ERROR);
                }
            } else {
                mConnectHandler.sendEmptyMessage(CHECK_LOGIN_STATE_ERROR);
            }

        }
    };


    /**
     * 北京时间
     */
    protected BaseResultCallback bjDateCallBack = new BaseResultCallback<ResponseMsg<String>>() {
        // The next refresh is scheduled after every reply, failed or not, so the hourly time loop
        // keeps running until the service is destroyed.
        @Override
        public void onResult(ResponseMsg<String> response, boolean isRefresh) {
            if (response != null && response.getResponseCode() == 200) {
                GalaxyApplication.beijingTime = response.getResponseMessage();
                LogUtil.debug(TAG, "北京时间：" + GalaxyApplication.beijingTime);
                if (!StringUtil.isEmpty(GalaxyApplication.beijingTime)) {
                    try {
                        // The server string must match yyyy-MM-dd HH:mm:ss; on a parse error
                        // beijingTime has already been replaced, but the start time keeps its old
                        // value.
                        GalaxyApplication.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(GalaxyApplication.beijingTime));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 得到时间后, 延迟一小时更新时间
            mConnectHandler.sendEmptyMessageDelayed(CHECK_DATE, 60*60*1000);
        }
    };

    /**
     * Maps RequestTask result codes. Code 1 passes a non-null result to the callback. Codes 2, 4,
     * 5, 32 and 33 resubmit this handler's own task at once. Other codes are dropped.
     */
    public class TaskResultHandler extends Handler {
        /**
         * The callback receives the raw msg.obj, so its type must match the callback's ResponseMsg
         * generic; nothing checks it here.
         */
        private BaseResultCallback callback;
        /**
         * Set by getDataFromServer right after construction and before the task runs, so every
         * retry branch has a task to resubmit.
         */
        private RequestTask task;

        public TaskResultHandler(BaseResultCallback callback) {
            this.callback = callback;
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 请求成功
                    if (msg.obj != null) {
                        callback.onResult(msg.obj, true);
                    }
                    break;
                }
                case 2: {
                    LogUtil.info("ConnectHandler", "连接失败");
                    // task is the request this handler was created for, so a retry reruns that
                    // same request.
                    threadPoolManager.execute(task);
                    break;
                }
                case 4: {
                    LogUtil.info("ConnectHandler", "服务器超时");
                    threadPoolManager.execute(task);
                    break;
                }
                case 5: {
                    LogUtil.info("ConnectHandler", "连接超时");
                    threadPoolManager.execute(task);
                    break;
                }
                case 32: {
                    threadPoolManager.execute(task);
                    LogUtil.info("ConnectHandler", "无法连接服务器");
                    break;
                }
                case 33: {
                    threadPoolManager.execute(task);
                    LogUtil.info("ConnectHandler", "异常重试");
                    break;
                }
            }
        }
    }


    /**
     * 检查连接状态
     */
    private void checkConnectState() {
        LogUtil.info(TAG, "心跳次数：" + heartbeatCount);
        //检查网络，检查登录状态
        if (NetUtil.isNetworkAvailable() && StringUtil.isNotEmpty(GalaxyApplication.sessionId)) {
            heartbeatCount++;

            //检测数据库是否存在
            File f = new File("data/data/com.sytenia.android.smh/databases/smhbase.db");
            String lastDownloadDate = null;
            // Without the database file, lastDownloadDate stays null and is passed on as null;
            // when the file exists, the stored MD5 is upper-cased first.
            if (f.exists()) {
                lastDownloadDate = AppSettings.getDbFileMd5().toUpperCase();
            }
            RequestVo request = ReportRequests.buildTestConversationRequest(lastDownloadDate);
            //请求服务器
            getDataFromServer(request, stateCallBack);
        } else {
            // No network or an empty session id stops the service without a broadcast, so no login
            // screen is opened in this case.
            stopSelf();
        }
    }

    @Override
    protected void getDataFromServer(RequestVo request, BaseResultCallback resulthandler) {
        // Each call replaces taskThread; the retry branches of TaskResultHandler resubmit their own task.
        TaskResultHandler taskHandler = new TaskResultHandler(resulthandler);
        RequestTask task = new RequestTask(this, request, taskHandler);
        // The handler needs its task before execution, since a failure reply may arrive as soon as
        // the task starts running.
        taskHandler.task = task;
        taskThread = task;

        threadPoolManager.execute(taskThread);
    }

    @Override
    protected void init() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.info(TAG, "心跳启动!");
        // Starts both loops: the first heartbeat after 30 seconds and the first time refresh after
        // 3600000 ms, one hour.
        mConnectHandler.sendEmptyMessageDelayed(CHECK_CONNECT_STATE_OK, 30 * 1000);
        //一小时后更新时间
        mConnectHandler.sendEmptyMessageDelayed(CHECK_DATE, 60*60*1000);

    }

    @Override
    public void onDestroy() {
        LogUtil.debug(TAG, "心跳停止!");
        // Passing null removes every pending message, so no heartbeat or time refresh fires after
        // stopSelf.
        mConnectHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
