/*
 * Base activity that builds each screen in a fixed order, wraps it with a custom app bar, and runs
 * server requests off the main thread with results sent back through a Handler. onCreate registers
 * the activity with the application, then initView registers an exit receiver, selects the server,
 * sets the layout, calls the subclass's findViewById and setListener, and calls processLogic only
 * when online. getDataFromServer saves the last request, callback and dialog flag so the retry
 * view can resend it. RequestRunnable runs on the TaskExecutor and posts a status code to
 * mHandler, which closes the dialog and dispatches on that code. Lifecycle hooks record background
 * time in GalaxyApplication static fields and start or stop companion services.
 */
package com.telrodex.android.framework.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.NetUtil;
import app.res.AnimRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.util.AppSettings;
import app.util.AppVersionUtil;
import app.util.ForegroundAppUtil;
import app.util.LogUtil;
import app.util.TaskExecutor;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.xutils.x;

/**
 * 抽象基类
 * 
 */
@SuppressLint("NewApi")
public abstract class GalaxyIBaseActivity extends ActionBarActivity implements View.OnClickListener{

    /**
     * Shared by both showProgressDialog overloads and cleared by closeProgressDialog; null means
     * no dialog is held.
     */
    protected ProgressDialog mProgressDialog;

    /**
     * 类名称 用于打印日志
     */
    protected final String TAG = GalaxyIBaseActivity.this.getClass().getSimpleName();

    /**
     * Pool that runs every RequestRunnable off the main thread.
     */
    protected TaskExecutor mThreadPoolManager = TaskExecutor.getInstance();

    /**
     * Handler for the latest request; each getDataFromServer call replaces it, and host-switch
     * retries post to whatever it holds at that moment.
     */
    protected ResponseHandler mHandler;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private BaseReceiver mBaseReceiver;
    
    protected View mFrameBack;
    
    protected View mFrameHelp;
    
    /**
     * Set in onCreate, where this activity is also added to it.
     */
    protected GalaxyApplication mFundApplication;
    /** 是否设置重试视图 */
    protected boolean isSetRetry = false;
    /**
     * These three fields hold the last request, its callback and its dialog flag, so the retry
     * button in setRetryView can resend exactly the same request.
     */
    private RequestVo mReqVo;
    private BaseResultCallback mCallBack;
    private boolean isShowDialog;
    protected android.support.v4.app.Fragment mContent;
    protected TextView mTvGalaxyAppbarTitle;
    protected View mFrameShare;
    /**
     * Set by setActionBar; stays null when the theme supplies no support action bar.
     */
    protected ActionBar mSupportActionBar;

    
    public View getmFrameBack() {
        return mFrameBack;
    }

    public View getmFrameHelp() {
        return mFrameHelp;
    }

    
    public View getmFrameShare() {
        return mFrameShare;
    }

    public TextView getmTvGalaxyAppbarTitle() {
        return mTvGalaxyAppbarTitle;
    }

    /**
     * 获取Activity对象
     * 
     * @return BaseActivity: Activity对象
     */
    protected ActionBarActivity getContext() {
        // Used as the context for inflaters, dialogs and fragment transactions.
        return this;
    }

    /**
     * 寻找控件并实例化
     */
    protected abstract void findViewById();

    /** 处理程序逻辑 */
    protected abstract void processLogic();

    /** 设置界面布局 */
    protected int setLayoutResID() {
        // Returning 0 makes loadViewLayout set no content view, unless a subclass overrides
        // loadViewLayout.
        return 0;
    }

    /**
     * 设置监听
     */
    protected abstract void setListener();

    /**
     * View 点击事件
     * 
     * @param paramView
     */
    protected abstract void onClickEvent(View paramView);

    /**
     * 初始化视图
     * 
     * @param savedInstanceState
     */
    protected void initView(Bundle savedInstanceState) {
        // Registered first, so an exit broadcast can finish this screen even while it is still
        // loading.
        registerBaseReceiver();
        // Points NetUtil at the host index saved in AppSettings, which the unknown-host handling
        // may have rotated on an earlier screen.
        NetUtil.switchServer(AppSettings.getHostAddress());
        /** 初始化初步显示界面 */
        loadViewLayout(savedInstanceState);

        /** 寻找控件并实例化 */
        findViewById();

        /** 设置监听 */
        setListener();

        
        // When offline, the screen keeps its views and listeners but loads no data.
        if (NetUtil.isOnline(GalaxyIBaseActivity.this)) {
            processLogic();
        }
    }

    /**
     * Puts the subclass layout inside the base LinearLayout, lets xUtils inject annotated fields
     * from that root, then sets it as content, which also installs the app bar. The cast requires
     * galaxy_base's root to be a LinearLayout, and setLayoutResID is called twice, so it must
     * return the same id both times.
     */
    protected void loadViewLayout(Bundle savedInstanceState) {
        if (setLayoutResID() != 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.galaxy_base, null);
            view.addView(inflater.inflate(setLayoutResID(), null));
            x.view().inject(this, view);
            setContentView(view);
        }
    }

    /**
     * Forwards every click this activity listens for to the subclass's onClickEvent.
     */
    @Override
    public void onClick(View perpronView) {
        onClickEvent(perpronView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.mFundApplication = ((GalaxyApplication) GalaxyIBaseActivity.this.getApplication());
        this.mFundApplication.addActivity(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog so it does not outlive the window.
        closeProgressDialog();
        // The null check prevents unregistering twice; the field is cleared afterwards.
        if (mBaseReceiver != null) {
            unregisterReceiver(mBaseReceiver);
            this.mBaseReceiver = null;
        }
        this.finish();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass sees every key first, including Back, before the checks below. Back with
        // exactly one back stack entry finishes and returns false; other Back presses and Menu,
        // which opens the options menu, return true; any other key returns the superclass result.
        boolean handled = super.onKeyDown(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            super.openOptionsMenu();
        } else {
            return handled;
        }

        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        LogUtil.log(TAG, "onRestart");
        // An initialized app with a pending user id but no session id is treated as disconnected.
        // A login-error broadcast is then sent, and both flags are reset so it fires only once.
        // Otherwise the heartbeat service is started if it is not already running.
        if (GalaxyApplication.initialized && (GalaxyApplication.pendingUserId != null) && (GalaxyApplication.sessionId == null)) {
            LogUtil.log(TAG, "onRestart已经断开连接");
            Intent intent = new Intent();
            intent.setAction("LOGIN.STATE.ERROR.ACTION");
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            GalaxyApplication.pendingUserId = null;
            GalaxyApplication.initialized = false;

        } else {
            LogUtil.log(TAG, "onRestart登录状态正常");
            if (!AppVersionUtil.isServiceRunning(getContext(), "com.sytenia.android.smh.ConnectService")) {
                LogUtil.logObject(TAG, "心跳没有运行，启动心跳。");
                Intent intent = new Intent();
                intent.setPackage("com.sytenia.android.smh");
                intent.setAction("com.sytenia.android.smh.ConnectService");
                startService(intent);
            } else {
                LogUtil.logObject(TAG, "心跳正常运行");
            }
        }
        // 0 marks the app as active; onStop stores a timestamp when the app goes to the
        // background.
        GalaxyApplication.lastActiveTime = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GalaxyApplication.lastActiveTime = 0;
        LogUtil.log(TAG, "恢复前台运行");
    }

    @Override
    protected void onStop() {
        // The check is for the whole application, not just this activity. Only when no screen of
        // the app is in front is the time recorded, the state-check service started and the
        // connect service stopped.
        if (!ForegroundAppUtil.isForeground(GalaxyApplication.getInstance())) {
            LogUtil.log(TAG, "APP进入后台运行");
            GalaxyApplication.lastActiveTime = System.currentTimeMillis();

            Intent intent = new Intent();
            intent.setPackage("com.sytenia.android.smh");
            intent.setAction("com.sytenia.andrd.smh.appstatecheckservice");
            startService(intent);

            Intent intent2 = new Intent();
            intent2.setPackage("com.sytenia.android.smh");
            intent2.setAction("com.sytenia.android.smh.ConnectService");
            stopService(intent2);

        }
        super.onStop();

        // This second check runs after super.onStop and uses this activity as the context; a toast
        // is shown when it reports not in front.
        if(!ForegroundAppUtil.isForeground(this)){
            ToastUtil.showToast("正在从私募汇跳转其他应用。");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any view has focus, a touch that reaches the activity hides the keyboard and
        // returns the result of that call instead of passing the event on.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the action bar contents with the custom galaxy_app_bar view and caches its title,
     * back, help and share views. Each setContentView override calls it, so these fields are
     * rebound whenever content is set, including by setRetryView.
     */
    public void setActionBar() {
        mSupportActionBar = getSupportActionBar();
        if(mSupportActionBar != null){
            mSupportActionBar.setTitle("");
            mSupportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mSupportActionBar.setDisplayShowHomeEnabled(false);

            mSupportActionBar.setDisplayShowCustomEnabled(true);
            
            mSupportActionBar.setCustomView(LayoutIds.galaxy_app_bar);
            View customView = mSupportActionBar.getCustomView();
            mTvGalaxyAppbarTitle = (TextView) customView.findViewById(ViewIds.mTvGalaxyAppbarTitle);
            mFrameBack = customView.findViewById(ViewIds.mFrameBack);
            mFrameHelp = customView.findViewById(ViewIds.mFrameHelp);
            mFrameBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // peekDecorView returns null before the window has a decor view, so the
                    // keyboard is hidden only when one exists; the activity then finishes.
                    View decorView = getWindow().peekDecorView();
                    if (decorView != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                    }
                        GalaxyIBaseActivity.this.finish();
                }
            });
            mFrameShare = customView.findViewById(ViewIds.mFrameShare);
        }

    }

    /**
     * All three overloads call setActionBar after the content is set, so the custom bar is
     * installed however a subclass sets its content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setActionBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setActionBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setActionBar();
    }
   
    /**
     * 注册广播
     */
    private void registerBaseReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Maximum priority places this receiver first among matching receivers of an ordered
        // broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction("ACTION.EXIT");
        mBaseReceiver = new BaseReceiver();
        registerReceiver(mBaseReceiver, intentFilter);
    }
    
    /**
     * 接收退出应用的广播
     */
    private class BaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.log(TAG,"BaseReceiver 收到广播");
            // Each live activity built on this class has its own receiver, so one ACTION.EXIT
            // broadcast finishes all of them.
            if (intent != null && "ACTION.EXIT".equals(intent.getAction())) {
                LogUtil.log(TAG,"退出应用" + GalaxyIBaseActivity.this.getClass().getSimpleName());
                
               getContext().finish();
                
            }
        }
    }

    public void initRetryView(String sessionId){
        
    }
    
    /**
     * Called by both handlers after a failed request; the default does nothing, so a subclass
     * overrides it to undo state changed before the request.
     */
    public void  rollback() {};
    
    /** 初始化失败重试视图 */
    public void setRetryView() {
        /** brief init error contentView, show the error page with a retry bt here */
        View errorView = LayoutInflater.from(getContext()).inflate(LayoutIds.galaxy_layout_retry, null);
        TextView tvWrong = (TextView) errorView.findViewById(ViewIds.mTvWrong);
        Button btnRetry = (Button) errorView.findViewById(ViewIds.mBtnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
                // Resends the last saved request with the same dialog flag, which again selects
                // ResponseHandler or SilentResponseHandler.
                getDataFromServer(mReqVo, mCallBack, isShowDialog);
            }
        });
        // Replaces the whole content, so the base layout and the subclass views are dropped;
        // setActionBar then rebinds the bar fields.
        setContentView(errorView);
    }

    /**
     * Replaces the fragment in content_frame with slide animations and adds the change to the back
     * stack, so Back pops it; onKeyDown finishes the activity when one entry is left. fr must be a
     * support Fragment or the cast throws.
     */
    public void switchContent(IBaseFragment fr) {

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(AnimRes.push_left_in, AnimRes.push_left_out, AnimRes.push_right_in, AnimRes.push_right_out);
        transaction.replace(ViewIds.content_frame, (android.support.v4.app.Fragment) fr);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Adds rather than replaces, so the previous fragment stays in the container under the new
     * one.
     */
    public void switchContentByAdd(IBaseFragment fr) {
        android.support.v4.app.FragmentTransaction transaction = getContext().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AnimRes.push_left_in, AnimRes.push_left_out, AnimRes.push_right_in, AnimRes.push_right_out);
        transaction.add(ViewIds.content_frame, (android.support.v4.app.Fragment) fr);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void switchFragmentByReplace(IBaseFragment fr) {
        android.support.v4.app.FragmentTransaction transaction = getContext().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AnimRes.push_left_in, AnimRes.push_left_out, AnimRes.push_right_in, AnimRes.push_right_out);
        transaction.replace(ViewIds.content_frame, (android.support.v4.app.Fragment) fr);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    
    
    /**
     * Same as the one-argument version, but the back stack entry is named by title, so it can
     * later be popped by name.
     */
    public void switchFragmentByReplace(IBaseFragment fr,String title) {
     android.support.v4.app.FragmentTransaction transaction = getContext().getSupportFragmentManager().beginTransaction();
     transaction.setCustomAnimations(AnimRes.push_left_in, AnimRes.push_left_out, AnimRes.push_right_in, AnimRes.push_right_out);
     transaction.replace(ViewIds.content_frame, (android.support.v4.app.Fragment) fr);
     transaction.addToBackStack(title);
     transaction.commit();
 }

    /**
     * brief show the red load dialog 展示默认的进度加载框
     */
    protected void showProgressDialog() {

        // Showing a dialog on a finishing activity can fail, so none is shown.
        if (isFinishing()) {
            return;
        }
        // An existing dialog is reused, and its title and message are reset each time.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setTitle(getString(StringIds.loadtitle));
        mProgressDialog.setMessage(getString(StringIds.LoadContent));
        mProgressDialog.show();
    }

    /**
     * brief show the red load dialog 展示指定内容的进度加载框
     *
     */
    protected void showProgressDialog(String strMsg) {
        // Shows a dialog only when none is held, so if one is already open this message is ignored
        // and the old dialog stays.
        if (!isFinishing() && (mProgressDialog == null)) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(strMsg);
            mProgressDialog.show();
        }
    }

    /**
     * brief close the red load dialog
     */
    protected void closeProgressDialog() {
        // Clearing the field makes the next show create a new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Runs on the pool thread and posts one code: 1 with the result, 2 when offline, 4 on socket
     * timeout or any other IOException, 5 on connect timeout, 6 on unknown host. The specific
     * catches come before IOException, because all three exceptions are IOException subclasses and
     * would otherwise map to 4.
     */
    public class RequestRunnable implements Runnable {

        private Context context;
        private RequestVo reqVo;
        private Handler handler;

        public RequestRunnable(Context context, RequestVo vo, Handler handler) {
            this.context = context;
            this.reqVo = vo;
            this.handler = handler;
        }

        @Override
        public void run() {
            Message msg = new Message();
            // Connectivity is checked on every attempt, including each retry after a host switch.
            if (NetUtil.isOnline(this.context)) {
                try {
                    Object result = NetUtil.request(reqVo);
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                } catch (org.apache.http.conn.ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(6);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }

            } else {
                msg.what = 2;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Dispatches RequestRunnable codes on the looper of the thread that created it.
     * hostSwitchCount belongs to one handler instance, so each getDataFromServer call, which
     * creates a new handler, starts the count again at zero.
     */
    public class ResponseHandler extends Handler {

        private Context context;
        private RequestVo reqVo;
        private BaseResultCallback callBack;
        private int hostSwitchCount;

        /**
         * Used by SilentResponseHandler; leaves context, reqVo and callBack null.
         */
        public ResponseHandler() {

        }

        public ResponseHandler(Context context, BaseResultCallback callBack, RequestVo reqVo) {
            this.context = context;
            this.callBack = callBack;
            this.reqVo = reqVo;
        }

        @Override
        public void handleMessage(Message msg) {

            // Runs for every code, so a host-switch retry continues with no dialog shown.
            closeProgressDialog();
            switch (msg.what) {
                case 1:
                    // A null result counts as a network failure and is not passed to the callback.
                    if (msg.obj == null) {
                        ToastUtil.showToastRes(StringIds.net_fail);
                    } else {
                        callBack.onResult(msg.obj, true);
                    }

                    break;
                
                case 2:
                    ToastUtil.showToastRes(StringIds.net_error);

                    break;
                // Codes 4 and 5 show the retry view only when isSetRetry is set, always call
                // rollback, and then show different toasts.
                case 4:
                    if (isSetRetry) {
                        setRetryView();
                    }
                    rollback();
                    ToastUtil.showToastRes(StringIds.net_fail);
                    break;
                case 5:
                    if (isSetRetry) {
                        setRetryView();
                    }
                    rollback();
                    ToastUtil.showToastRes(StringIds.net_bad_signal);
                    break;
                case 6:
                    // Example: the first unknown host sets the count to 1 and moves host 0 to 1
                    // and retries; the second sets it to 2 and moves to host 2; the third reaches
                    // 3 and gives up. A host index outside 0 to 2 is left as is, so the same host
                    // is retried.
                    if (++hostSwitchCount >= 3) {
                        if (isSetRetry) {
                            setRetryView();
                        }
                        rollback();
                        ToastUtil.showToastRes(StringIds.net_fail);
                        break;
                    }
                    //循环地址
                    int hostAddress = AppSettings.getHostAddress();
                    switch (hostAddress) {
                        case 0:
                            AppSettings.setHostAddress(1);
                            break;
                        case 1:
                            AppSettings.setHostAddress(2);
                            break;
                        case 2:
                            AppSettings.setHostAddress(0);
                            break;
                    }
                    // The new index is saved in AppSettings, so later screens start with it
                    // through initView.
                    NetUtil.switchServer(AppSettings.getHostAddress());
                    ToastUtil.showToast("找不到服务器，正在切换服务器地址");
                    // Posts to the current mHandler field, normally this handler, unless a newer
                    // request has replaced it.
                    mThreadPoolManager.execute(new RequestRunnable(context, reqVo, mHandler));
                    break;
            }
        }
    }
    
    /**
     * 不弹框
     */
    public class SilentResponseHandler extends ResponseHandler {

        /**
         * Variant that never closes the dialog and shows no failure toasts except for code 2 and
         * the host-switch toast. It keeps its own context, request and callback because the no-arg
         * superclass constructor leaves the inherited ones null.
         */
        private Context context2;
        private RequestVo reqVo2;
        private BaseResultCallback callBack2;

        public SilentResponseHandler(Context context, BaseResultCallback callBack, RequestVo reqVo) {
            this.context2 = context;
            this.callBack2 = callBack;
            this.reqVo2 = reqVo;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // A null result is dropped with no message.
                    if (msg.obj != null) {
                        callBack2.onResult(msg.obj, true);
                    }
                    break;
                
                case 2:
                    ToastUtil.showToastRes(StringIds.net_error);

                    break;
                case 4:
                    if (isSetRetry) {
                        setRetryView();
                    }
                    rollback();
                    break;
                case 5:
                    if (isSetRetry) {
                        setRetryView();
                    }
                    rollback();
                    break;
                case 6:
                    // Uses the inherited counter, with the same three-attempt limit and host
                    // rotation as ResponseHandler.
                    if (++super.hostSwitchCount >= 3) {
                        if (isSetRetry) {
                            setRetryView();
                        }
                        rollback();
                        break;
                    }
                    //循环地址
                    int hostAddress = AppSettings.getHostAddress();
                    switch (hostAddress) {
                        case 0:
                            AppSettings.setHostAddress(1);
                            break;
                        case 1:
                            AppSettings.setHostAddress(2);
                            break;
                        case 2:
                            AppSettings.setHostAddress(0);
                            break;
                    }
                    NetUtil.switchServer(AppSettings.getHostAddress());
                    ToastUtil.showToast("找不到服务器，正在切换服务器地址");
                    mThreadPoolManager.execute(new RequestRunnable(context2, reqVo2, mHandler));
                    break;
            }
        }
    }

    /**
     * Each overload saves request, callback and flag for setRetryView, creates a new handler and
     * submits a RequestRunnable; this one shows the default dialog.
     */
    protected void getDataFromServer(RequestVo mReqVo, BaseResultCallback mCallBack) {
        showProgressDialog();
        this.mReqVo = mReqVo;
        this.mCallBack = mCallBack;
        isShowDialog = true;
        mHandler = new ResponseHandler(GalaxyIBaseActivity.this, mCallBack, mReqVo);
        mThreadPoolManager.execute(new RequestRunnable(GalaxyIBaseActivity.this, mReqVo, mHandler));
    }
    /**
     * Shows strMsg in a new dialog, or keeps the current dialog if one is already open.
     */
    protected void getDataFromServer(RequestVo mReqVo, BaseResultCallback mCallBack, String strMsg) {
        showProgressDialog(strMsg);
        this.mReqVo = mReqVo;
        this.mCallBack = mCallBack;
        isShowDialog = true;
        mHandler = new ResponseHandler(GalaxyIBaseActivity.this, mCallBack, mReqVo);
        mThreadPoolManager.execute(new RequestRunnable(GalaxyIBaseActivity.this, mReqVo, mHandler));
    }

    /** 根据参数决定是否弹出进度框 */
    protected void getDataFromServer(RequestVo mReqVo, BaseResultCallback mCallBack, boolean isShowProgress) {
        // false selects SilentResponseHandler and shows no dialog; a retry through setRetryView
        // repeats the same choice.
        isShowDialog = isShowProgress;
        if(isShowProgress){
            showProgressDialog();
            mHandler = new ResponseHandler(GalaxyIBaseActivity.this, mCallBack, mReqVo);
        }else{
            mHandler = new SilentResponseHandler(GalaxyIBaseActivity.this, mCallBack, mReqVo);
        }
        this.mReqVo = mReqVo;
        this.mCallBack = mCallBack;
        mThreadPoolManager.execute(new RequestRunnable(GalaxyIBaseActivity.this, mReqVo, mHandler));
    }
}
