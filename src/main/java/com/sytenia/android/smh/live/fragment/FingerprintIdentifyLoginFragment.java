/*
 * Lets a returning user sign in with a fingerprint instead of a password, using the account stored
 * as the last login in the local user database. On load it shows that account and, if fingerprint
 * login is enabled for it, opens a dialog with a five-dot animation while FingerprintHelper runs
 * identification. A match fetches the server date through timeCallback, which then triggers
 * login(). login() sends a signed token-verification request on TaskExecutor, and loginCallback
 * either finishes the host activity with result 200 or switches to LoginFragment. The dialog, the
 * dot handler and fingerprintManager are shared fields, so onStop cancels identification and
 * onStart reopens the dialog.
 */
package com.sytenia.android.smh.live.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.fingerprint.FingerprintHelper;
import app.fingerprint.core.FingerprintSensor;
import app.net.NetUtil;
import app.smh.request.ReportRequests;
import app.util.AppSettings;
import app.util.DateUtil2;
import app.util.DesCipher;
import app.util.DialogUtil2;
import app.util.LogUtil;
import app.util.ForegroundAppUtil;
import app.util.StringUtil;
import app.util.TaskExecutor;
import app.util.ToastUtil;
import crypto.HashUtil;
import org.apache.http.conn.ConnectTimeoutException;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyFundUser;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.service.ConnectService;
import com.sytenia.android.smh.live.system.FundApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

/**
 *<p>功能：指纹识别登录界面</p>
 */
public class FingerprintIdentifyLoginFragment extends IBaseFragment {

    @ViewInject(R.id.mTvLoginName)private TextView loginNameText;
    @ViewInject(R.id.mTvChangeAccountLogin)private View changeAccountView;
    @ViewInject(R.id.mRlFingerprintIdentifyLogin)private View fingerprintView;

    private FundUser lastUser = null;//最近登录的用户
    private AlertDialog fingerprintDialog;
    private FingerprintHelper fingerprintManager;
    private TextView tvStatus;//显示验证状态的TextView
    private String loginAccount;//记录登录帐号
    private boolean resumeIdentify = false;//进入后台时中断了指纹验证，恢复时重新开始

    //0：登录；2：指纹验证通过后获取北京时间
    Handler loginHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 2 always comes first, from a fingerprint match; timeCallback then sends
            // message 0, so the server date request runs before login().
            int what = msg.what;
            switch (what){
                case 0:
                    login();
                    break;
                case 2:
                    loadDataWithProgress(ReportRequests.buildServerDateRequest(), timeCallback);
                    break;
            }
        }
    };

    /**
     * Loading the last user may open the fingerprint dialog at once, so the views must already be
     * bound here.
     */
    @Override
    public void loadContent() {
        loadLastUser();

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {
        changeAccountView.setOnClickListener(this);
        fingerprintView.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        // The foreground check only decides whether to log; stopping the identification below does
        // not depend on it.
        boolean netState = ForegroundAppUtil.isForeground(GalaxyApplication.getInstance());
        if(!netState){
            LogUtil.debug(TAG,"APP进入后台运行");
        }
        // An open dialog means identification is in progress: the dots stop, the sensor is
        // released and resumeIdentify makes onStart open a new dialog.
        if(fingerprintDialog != null && fingerprintDialog.isShowing()){
            fingerprintDialog.dismiss();
            dotAnimHandler.removeMessages(0);
            fingerprintManager.cancelIdentify();
            resumeIdentify = true;
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before reopening, so a single stop leads to a single automatic
        // retry.
        if(resumeIdentify){
            resumeIdentify = false;
            showFingerprintDialog();
        }
    }

    /**
     * Each call builds a new dialog and a new FingerprintHelper and overwrites the shared fields,
     * so onStop and the callbacks act only on the latest one.
     */
    public void showFingerprintDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint, null);
        initDots(view);
        builder.setView(view);
        // With cancelling turned off, the Cancel button is the only way for the user to close the
        // dialog, which keeps the sensor and the dot animation from running after it is gone.
        builder.setCancelable(false);

        // The dialog closes itself when the button is pressed; this listener stops the dot
        // messages and ends identification.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dotAnimHandler.removeMessages(0);
                fingerprintManager.cancelIdentify();
            }
        });

        fingerprintDialog = builder.create();
        fingerprintDialog.show();

        // tvStatus points into this dialog's layout and shows the outcome in onFailed and the
        // remaining chances in onNotMatch.
        tvStatus = (TextView) view.findViewById(R.id.tv);

        //Fingersprints Authentication
        fingerprintManager = new FingerprintHelper(getContext());
        // Success, failure and mismatch results reach the UI only after the three-second pause in
        // runAfterPause, so the user can see the result on screen first.
        fingerprintManager.startIdentify(5, new FingerprintSensor.IdentifyListener() {
            @Override
            public void onSucceed() {
                runAfterPause(new Runnable() {
                    @Override
                    public void run() {
                        if(fingerprintDialog != null && fingerprintDialog.isShowing()){
                            fingerprintDialog.dismiss();
                            dotAnimHandler.removeMessages(0);
                        }
                        // Message 2 asks for the server date first, and login() runs only after
                        // timeCallback answers.
                        loginHandler.sendEmptyMessage(2);
                    }
                });
            }

            @Override
            public void onFailed(boolean flag) {
                // On failure the dialog closes and identification is cancelled, but the user stays
                // on this screen and can tap the fingerprint area to try again.
                runAfterPause(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("指纹验证失败");
                        tvStatus.setText("验证失败");
                        if(fingerprintDialog != null && fingerprintDialog.isShowing()){
                            fingerprintDialog.dismiss();
                            dotAnimHandler.removeMessages(0);
                        }
                        fingerprintManager.cancelIdentify();
                    }
                });
            }

            @Override
            public void onDeviceLocked() {
                // Unlike the other results, this alert is shown straight away without the pause,
                // and its OK button sends the user to password login.
                DialogUtil2.showAlertWithListener(getContext(), "错误次数达到上限,指纹硬件被暂时锁定,请点击确定按钮使用账号与密码登录。", "提示", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(fingerprintDialog != null && fingerprintDialog.isShowing()){
                                    fingerprintDialog.dismiss();
                                    dotAnimHandler.removeMessages(0);
                                }
                                switchFragment(new LoginFragment());
                            }
                        });
            }

            // i is the count of remaining chances reported by the helper, shown as it arrives, for
            // example "剩余机会：3".
            @Override
            public void onNotMatch(final int i) {
                runAfterPause(new Runnable() {
                    @Override
                    public void run() {
                        tvStatus.setText("指纹不匹配，剩余机会："+i);
                    }
                });
            }
        });
    }

    /**
     * Runs the task on the main thread three seconds later; the wait is on a worker thread, so the
     * screen does not freeze.
     */
    private void runAfterPause(final Runnable task) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // An interruption only logs the exception, so the task is still posted
                    // afterwards.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The task is posted to loginHandler, so it runs on that handler's thread, which
                // is the one that can update the dialog views.
                loginHandler.post(task);
            }
        }.start();
    }

    /**
     * This drives the dot animation. Each message 0 highlights one dot, clears the one before it
     * and schedules the next step 100 ms later, so it keeps running until message 0 is removed.
     */
    private Handler dotAnimHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // dotIndex wraps over the five dots: at dotIndex 6, i is 1, so dot 1 is
                    // highlighted and dot 0 cleared; at dotIndex 5, i is 0, so dot 4, the last lit
                    // one, is cleared.
                    int i = dotIndex % 5;
                    if (i == 0) {
                        dots[4].setBackground(null);
                        dots[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_roundness_fingerprint_identify));
                    } else {
                        dots[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_roundness_fingerprint_identify));
                        dots[i - 1].setBackground(null);
                    }
                    dotIndex++;
                    dotAnimHandler.sendEmptyMessageDelayed(0, 100);
                    break;
            }
        }
    };

    private int dotIndex = 0;
    /**
     * Resetting dotIndex starts each new dialog on the first dot. The first step is delayed 200
     * ms, and later steps come every 100 ms.
     */
    private void initDots(View contentView) {
        dotIndex = 0;
        dots[0] = (TextView) contentView.findViewById(R.id.tv_1);
        dots[1] = (TextView) contentView.findViewById(R.id.tv_2);
        dots[2] = (TextView) contentView.findViewById(R.id.tv_3);
        dots[3] = (TextView) contentView.findViewById(R.id.tv_4);
        dots[4] = (TextView) contentView.findViewById(R.id.tv_5);

        dotAnimHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * This array holds the dot views of the dialog shown most recently and is refilled by initDots
     * each time a dialog opens.
     */
    TextView[] dots = new TextView[5];

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_fingerprint_identify_login,null);
    }

    @Override
    protected void handleClick(View v) {
        // Tapping the fingerprint area opens a new dialog; "change account" goes to password
        // login.
        int vId = v.getId();
        switch (vId){
            case R.id.mRlFingerprintIdentifyLogin:
                showFingerprintDialog();
                break;
            case R.id.mTvChangeAccountLogin:
                switchFragment(new LoginFragment());
                break;
        }
    }



    /**
     * 用户登录系统，完成后续数据初始化操作
     */
    private void login(){
        // Only empty strings are checked here. In that case the user is told to log in with
        // account and password, and no request is sent.
        if("".equals(lastUser.getLoginAccount()) || "".equals(lastUser.getLoginToken())){
            ToastUtil.showToast("登录失败，请输入账号与密码进行登录。");
            return;
        }
        DesCipher desCipher = new DesCipher();
        loginAccount = lastUser.getLoginAccount();
        String devicesToken = lastUser.getLoginToken();
        // The stored login token is hex text and is decoded with DesCipher before it is sent and
        // signed.
        String token = desCipher.transformHex(devicesToken, "DECODE", "2B3C4D5E6F708192");
        // The timestamp is the epoch-millisecond value of the calendar from DateUtil2, which
        // timeCallback may have just set from the server date.
        Calendar cal = new DateUtil2().getCalendar();
        String timeStamp = String.valueOf(cal.getTimeInMillis());
        // The signature is a hash of account, token, timestamp and a fixed suffix joined in that
        // order, for example account "a", token "t" and timestamp "123" give "at123" followed by
        // the suffix. The server can only check it if this order is kept.
        String sign = HashUtil.hash(loginAccount + token + timeStamp + "SMH-STUB-SIGN-SECRET");
        RequestVo requestVo =  ReportRequests.buildVerifyTokenRequest(loginAccount,token,timeStamp,sign);
        sendRequest(requestVo,loginCallback,"正在登录,请稍候!");
    }

    protected void sendRequest(RequestVo requestVo, BaseResultCallback callback, String message) {
        // The progress indicator is shown before the task is queued, so it covers the whole
        // network call.
        showProgress(message);
        requestManager = TaskExecutor.getInstance();
        //请求结果交由该Handler回调给callback
        Handler responseHandler = new IBaseFragment.ResponseHandler(getContext(), callback, requestVo);
        // The ResponseHandler receives the Message built by RequestTask and passes the result to
        // callback.
        RequestTask task = new RequestTask(getContext(), requestVo, responseHandler);
        requestManager.execute(task);
    }


    /**
     * 绑定登录帐户
     */
    private void showLoginAccount(FundUser fundUser){
        if(fundUser !=  null ){
            // The account is run through DesCipher "ENCODE" with the same key used in login()
            // before formatting it for display.
            loginNameText.setText("登录账号："+ StringUtil.formatAccount(new DesCipher().transform(fundUser.getLoginAccount(), "ENCODE", "2B3C4D5E6F708192")));
        }
    }

    private void loadLastUser() {
        try {
            // The user whose isLastLogin column is "1" is used. A database error only logs and
            // leaves lastUser null, so no account is shown and no dialog opens.
            lastUser = GalaxyApplication.getUserDb().selector(FundUser.class).where("isLastLogin","=","1").findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (lastUser != null) {
            showLoginAccount(lastUser);

            // A null flag counts as off, so the dialog opens only when fingerprint login is
            // explicitly enabled.
            if(lastUser.isFingerprintLogin() != null && lastUser.isFingerprintLogin()){ //启动指纹登录
                showFingerprintDialog();
            }
        }
    }

    /**
     * Runs on TaskExecutor. It turns the login call into a Message whose what field holds the
     * outcome: 1 with the result object, 2 for no network, 4 for a socket timeout and 5 for a
     * connect timeout.
     */
    public class RequestTask implements Runnable {
        private Handler handler;
        private RequestVo request;

        public RequestTask(Context context, RequestVo request, Handler handler) {
            this.request = request;
            this.handler = handler;
        }

        @Override
        public void run() {
            Activity activity = getActivity();
            // If the page has gone away, nothing is sent, so the callback never touches a finished
            // activity.
            if(activity == null || activity.isFinishing() || isDetached()){
                LogUtil.debug(TAG,"页面已经销毁，不发送消息");
                return;
            }
            Message response = new Message();
            if(NetUtil.isNetworkAvailable()){
                try {
                    // NetUtil.login is used for this request instead of a general request call.
                    Object result = NetUtil.login(request);
                    response.what = 1;
                    response.obj = result;
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    response.what = 4;
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    //交易服务器无法使用
                    response.what = 5;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                // Without a network the request is not tried at all, and what is set to 2.
                response.what = 2;
            }

            LogUtil.debug(TAG,"发送消息");
            // The message is always sent, even after an IOException, in which case what stays at
            // its default of 0 and obj is null.
            handler.sendMessage(response);
        }
    }


    /**
     * Handles the token-verification reply. Every result code other than success, and a null
     * result, ends with a way back to password login.
     */
    BaseResultCallback loginCallback = new BaseResultCallback<ResponseMsg<String>>() {
        @Override
        public void onResult(ResponseMsg<String> result, boolean isExpired) {
            if(result != null) {
                switch (result.getResponseCode()) {
                    // Success: a user with the returned id becomes currentUser, the account is
                    // saved as pendingUserId, the connection service starts and the host activity
                    // closes with result 200.
                    case 100123:
                        ToastUtil.showToast(result.getResponseMessage());
                        // Only the user id is filled in. The id comes from the response result,
                        // not from lastUser.
                        GalaxyFundUser user = new FundUser();
                        user.setUserId(result.getResponseResult());
                        LogUtil.debug(TAG,"登录成功："+GalaxyApplication.sessionId);
                        AppSettings.setMillisUntilFinished(0);
                        GalaxyApplication.currentUser = user;
                        GalaxyApplication.pendingUserId = loginAccount;//记录登录帐号
                        FundApplication.globalFlag = 0;//登录成功以后，强制APP回到初始状态
                        AppSettings.setMillisUntilFinished(0);
                        //Bugly
                        CrashReport.setUserId(GalaxyApplication.getCurrentUserId());
                        // The intent names both the package and the action of ConnectService.
                        Intent startService = new Intent(getContext(), ConnectService.class);
                        startService.setPackage("com.sytenia.android.smh");
                        startService.setAction("com.sytenia.android.smh.ConnectService");
                        getContext().startService(startService);
                        // getContext() is used here as the host activity: setting the result
                        // before finish() passes 200 back to whoever started it.
                        getContext().setResult(200, new Intent());
                        getContext().finish();
                        break;
                    // The server message is shown, then password login opens with loginType 1 in
                    // its arguments.
                    case 100125:
                        DialogUtil2.showAlertWithListener(getContext(), result.getResponseMessage(), "提示信息", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Fragment loginFragment = new LoginFragment();
                                        Bundle bd = new Bundle();
                                        bd.putInt("loginType",1); //登录类型==1
                                        loginFragment.setArguments(bd);
                                        switchFragment(loginFragment);
                                    }
                                });
                        break;
                    case 100141:
                        // Only "确定" switches to password login; "取消" has no listener and leaves
                        // the user on this screen.
                        DialogUtil2.showLabeledConfirmDialog(getContext(), "登录超时。请点击确定按钮进行密码登录！", "提示信息", "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switchFragment(new LoginFragment());
                            }
                        }, null);
                        break;
                    case 100142:
                        // This code also tells the user to set up fingerprint login again in the
                        // personal center.
                        DialogUtil2.showAlertWithListener(getContext(), "登录失败，请点击确定按钮使用账号与密码登录。请前往“个人中心”-“指纹登录”中重新设置指纹登录功能。", "提示信息", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switchFragment(new LoginFragment());
                                    }
                                });
                        break;
                    default:
                        DialogUtil2.showAlertWithListener(getContext(), "登录失败，请点击确定按钮使用账号与密码登录。", "提示信息", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switchFragment(new LoginFragment());
                                    }
                                });
                        break;
                }
            }
            else{
                // A null reply clears the session and pending user id before offering password
                // login.
                GalaxyApplication.loginSessionId = null;
                GalaxyApplication.pendingUserId = null;
                DialogUtil2.showAlertWithListener(getContext(), "登录失败，请点击确定按钮使用账号与密码登录。", "提示信息", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switchFragment(new LoginFragment());
                            }
                        });
            }
        }
    };

    /**
     * Replaces whatever is in content_frame with the target, using slide animations, and commits
     * right away.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        FragmentTransaction fragTrans = fragmentManager.beginTransaction();
        fragTrans.setCustomAnimations(R.anim.push_left_in,
                R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        fragTrans.replace(R.id.content_frame, targetFragment);
        fragTrans.commit();
    }

    /**
     * 获取北京时间
     */
    protected BaseResultCallback timeCallback = new BaseResultCallback<ResponseMsg<String>>(){
        @Override
        public void onResult(ResponseMsg<String> resMsg, boolean stale) {
            // Only a 200 reply updates the stored server date; any other reply leaves the old
            // value in place.
            if(resMsg != null && resMsg.getResponseCode() == 200){
                // The server date text is kept in GalaxyApplication.appDataDir and then parsed as
                // "yyyy-MM-dd HH:mm:ss" to set the start time. A parse failure only logs.
                GalaxyApplication.appDataDir = resMsg.getResponseMessage();
                LogUtil.info(TAG,"北京时间："+GalaxyApplication.appDataDir);
                if(!StringUtil.isEmpty(GalaxyApplication.appDataDir)) {
                    try {
                        GalaxyApplication.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(GalaxyApplication.appDataDir));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Login goes ahead whether or not the date request worked, so a failed date lookup
            // does not block fingerprint login.
            loginHandler.sendEmptyMessage(0);
        }
    };

}
