/*
 * Base fragment that wraps a subclass's content in a shared layout and runs network requests.
 * onCreateView places the subclass view inside the base layout. onActivityCreated then calls
 * readArguments, then setupFragment, which runs bindViews, setListeners and loadContent in that
 * order. loadData records the request, callback and loading flag, optionally shows progress, and
 * hands a RequestTask to TaskExecutor; the task posts a result code to a ResponseHandler, which
 * updates the views, calls the callback or shows a toast, and dismisses the dialog. When there is
 * no network, showNoNetwork shows a reload view whose button sends the recorded request again.
 */
package com.telrodex.android.framework.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.net.NetUtil;
import app.util.LogUtil;
import app.util.TaskExecutor;
import app.util.ToastUtil;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import org.apache.http.conn.ConnectTimeoutException;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.ui.GalaxyIBaseActivity;
import com.telrodex.android.framework.view.CssProgressDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.xutils.x;

@SuppressLint("ValidFragment")
public abstract class IBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Simple class name of the concrete subclass, used as the log tag.
     */
    public final String TAG = getClass().getSimpleName();
    protected int tag;
    protected String title;
    protected AlertDialog dialog;
    protected ResponseHandler responseHandler;
    protected TaskExecutor requestManager;
    protected GalaxyApplication app;
    /**
     * Host activity, cast in onAttach; it is null until then, and getContext, getActivityIntent,
     * getSupportBar and hideKeyboard all read it.
     */
    private GalaxyIBaseActivity activity;
    
    /**
     * showLoading, request, callback and loadingMessage record the last loadData call so the
     * reload button can repeat it.
     */
    private boolean showLoading;
    private RequestVo request;
    private BaseResultCallback callback;
    private String loadingMessage;
    
    /**界面内容view**/
    private View contentView;
    /**一级根view**/
    protected View baseView;
    
    /**网络失败后显示的reloadview**/
    private View reloadView;

    public IBaseFragment() {
        this(0);
    }

    public IBaseFragment(int unused) {
        // 焦点监听器创建后未被保存
        new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    hideKeyboard(view);
                }
            }
        };
    }
    
    /**读取参数*/
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            args.getInt("mMenuPostion");
            title = args.getString("mTitle");
            tag = args.getInt("mTag");
        }

    }

    /**
     * Does nothing when detached; otherwise it passes the fragment to the host activity's
     * switchFragmentByReplace.
     */
    protected void replaceFragment(IBaseFragment fragment) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof GalaxyIBaseActivity) {
            ((GalaxyIBaseActivity) getActivity()).switchFragmentByReplace(fragment);
        }
    }

    protected void dismissDialog() {
        // Clearing the reference after dismissing lets the next showProgress build a fresh dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取基础参数
        readArguments();
        // 初始化界面元素
        setupFragment();
    }
    
    public Intent getActivityIntent(){
        return activity.getIntent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach((Activity) activity);
        
        // The host must be a GalaxyIBaseActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity= (GalaxyIBaseActivity)activity;
        // Pans the window when the keyboard opens and keeps the keyboard hidden on entry.
        this.activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        app = (GalaxyApplication) activity.getApplication();
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Enables onOptionsItemSelected, which handles the home button.
        setHasOptionsMenu(true);
        baseView = (LinearLayout) inflater.inflate(
                LayoutIds.galaxy_base, null);
        // Subclass content is added inside the shared base layout and fills it.
        contentView = createContentView(inflater, savedInstanceState);
        ((LinearLayout) baseView).addView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // xUtils view injection binds annotated members against the whole tree, including the base
        // layout.
        x.view().inject(this, baseView);
        return baseView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops one back-stack entry; every item, home or not, is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();
        }
        return true;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds it, so
     * handleMessage runs on the thread that called startRequest.
     */
    public class ResponseHandler extends Handler {

        private BaseResultCallback callback;

        public ResponseHandler(Context context,
                BaseResultCallback callbackHandler, RequestVo mRequest) {
            super();
            this.callback = callbackHandler;
        }

        public ResponseHandler(BaseResultCallback callbackHandler, RequestVo mRequest) {
            super();
            this.callback = callbackHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is gone or finishing are dropped, with no
            // callback and no dialog dismissal.
            if (getActivity() != null && !getActivity().isFinishing()) {
                LogUtil.debug(TAG,"处理消息");
                // RequestTask sets the codes: 1 success, 2 no network, 4 timeout, 5 API error. Any
                // other IOException is also reported as 5.
                switch (msg.what) {
                case 1: // 请求成功
                    // On success, the content is shown again and any reload view from an earlier
                    // no-network reply is hidden.
                    if(contentView != null){
                        contentView.setVisibility(View.VISIBLE);
                    }
                    
                    if(reloadView != null){
                        reloadView.setVisibility(View.GONE);
                    }
                    
                    Object result = msg.obj;
                    if(result != null){
                        // Callbacks only ever receive a non-null result; a null body gives a toast
                        // and onStart instead. This branch never calls onRequestFinished.
                        callback.onResult(result,true);
                    }else{
                        ToastUtil.showToastRes(StringIds.net_fail);
                        callback.onStart();
                    }
                    break;
                case 2: // 无网络
                    // Failure codes call onRequestFinished so subclasses can roll back paging and
                    // stop list spinners.
                    showNoNetwork();
                    onRequestFinished();
                    break;
                case 4: // 超时
                    ToastUtil.showToast("暂时无数据");
                    onRequestFinished();
                    break;
                case 5: // 请求出错
                    ToastUtil.showToastRes(StringIds.net_bad_signal);
                    onRequestFinished();
                    break;
                }
                // Runs after every handled code, including unknown ones, and closes the base
                // dialog.
                dismissDialog();
            }else{
                LogUtil.debug(TAG, "页面已经销毁，不处理消息");
            }
        }

    }
    
    
    
    public void showNoNetwork() {
        // The lookup returns null once the stub has been replaced by its layout, and inflation is
        // then skipped.
        ViewStub vs_no_network = (ViewStub) getRootView().findViewById(
                ViewIds.mVsNoNetwork);
        if (vs_no_network != null) {
            vs_no_network.setVisibility(View.VISIBLE);
        }
        
        reloadView =  getRootView().findViewById(ViewIds.mLReloadView);
        if(reloadView != null){
            // contentView is hidden only when the reload layout was found.
            contentView.setVisibility(View.GONE);
            View mBtnReload = getRootView().findViewById(ViewIds.mBtnReload);
            // Each call replaces the button's listener, so repeated failures do not stack
            // handlers.
            mBtnReload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Retrying repeats the last loadData call, with the same request and callback,
                    // and shows progress only if that call asked for it.
                    if(showLoading){
                        showProgress(loadingMessage);
                    }
                    
                    responseHandler = new ResponseHandler(activity, callback,request);
                    RequestTask task = new RequestTask(request, responseHandler);
                    requestManager = TaskExecutor.getInstance();
                    requestManager.execute(task);
                }
            });
        }
    }
    
    /**
     * 加载数据
     * @param request
     * @param callback
     * @param loading
     */
    protected void loadData(RequestVo request,BaseResultCallback callback, boolean loading){
        this.request = request;
        this.callback = callback;
        this.showLoading = loading;
        // Cleared on each call so that a retry after a load without progress shows no stale
        // message.
        loadingMessage  = null;
        if(loading){
            loadingMessage = "数据加载中";
            showProgress(loadingMessage);
        }
        // Example: loadDataWithProgress(r, cb) stores r and cb, sets the message to "数据加载中", shows
        // progress, and then starts r.
        startRequest(request, callback);
    }
    
    protected void loadDataWithProgress(RequestVo request,BaseResultCallback callback){
        loadData(request,callback,true);
    }
    
    /**初始化fragment，先执行bindViews，再执行setListeners，再执行loadContent*/
    protected void setupFragment(){
        bindViews();
        setListeners();
        loadContent();
    }
    
    /***创建主体view**/
    protected abstract View createContentView(LayoutInflater inflater, Bundle savedInstanceState);
    
    /**设置控件映射*/
    protected abstract void bindViews();
    
    /**设置控件事件监听*/
    protected abstract void setListeners();
    
    /**处理用户动作*/
    protected abstract void handleClick(View v);

    /**加载界面数据*/
    protected abstract void loadContent();
    
    public class RequestTask implements Runnable{
        private RequestVo request;
        private Handler handler ;
        
        /**
         * 实例化requestTask
         * @param context  调用网络请求的context
         * @param request  网络请求Bean
         * @param handler   发送数据处理结果的handler
         */
        public RequestTask(Context context, RequestVo request,Handler handler) {
            super();
            this.request = request;
            this.handler = handler;
        }
        
        public RequestTask(RequestVo request,Handler handler) {
            super();
            this.request = request;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Also checked before the request, so nothing is fetched for a screen that is already
            // gone.
            if(getActivity() != null && !getActivity().isFinishing()){
                Message msg = new Message();
                if (NetUtil.isNetworkAvailable()) {
                    try {
                        Object o = NetUtil.request(request);
                        msg.what = 1;
                        msg.obj = o;
                    } catch(SocketTimeoutException e){
                        e.printStackTrace();
                        // 超时
                        msg.what = 4;
                    } catch (ConnectTimeoutException e) {
                        e.printStackTrace();
                        msg.what = 5;
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg.what = 5;
                    }
                } else {
                    // With no network, the request is skipped entirely and code 2 is reported.
                    msg.what = 2;
                }
                LogUtil.debug(TAG, "发送消息");
                // Sending through the handler delivers the result on the handler's thread, where
                // the callbacks touch views.
                handler.sendMessage(msg);
            }else{
                LogUtil.debug(TAG, "页面已经销毁，不发送消息");
            }
        }
        

    }
    
    protected void startRequest(RequestVo request,BaseResultCallback callback) {
        // A new handler is created for each request, so each reply reaches the callback it was
        // started with.
        responseHandler = new ResponseHandler(callback,request);
        requestManager = TaskExecutor.getInstance();
        requestManager.execute(new RequestTask(request, responseHandler));
    }

    /**
     * 请求数据结束，设置界面上一些和数据相关的状态（如隐藏下拉刷新），在ResponseHandler处理完请求数据后调用。
     */
    public void onRequestFinished(){
        
    }
    
    public Context getActivityContext(){
        return getActivity();
    }
    
    @Override
    public GalaxyIBaseActivity getContext(){
        // Returns the host activity stored in onAttach, typed as GalaxyIBaseActivity; it is null
        // before attach.
        return activity;
    }
    
    public Context getAppContext(){
        return GalaxyApplication.getInstance().getApplicationContext();
    }
    
    public View getRootView() {
        // getView stays null until onCreateView returns, and baseView covers that gap.
        if (getView() == null) {
            return baseView;
        }
        return getView();
    }
    
    protected void showProgress(String message) {
        if (getActivity() == null || this.getActivity().isFinishing()) {
            return;
        } else if (dialog == null) {
            dialog = new CssProgressDialog().create(getContext(),message);
        }
    }
    
    protected void hideKeyboard(View v){
        try{
            // Failures while hiding the keyboard are swallowed, and a view with no window token is
            // skipped.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = v.getWindowToken();
            if (token != null){
                inputMethodManager.hideSoftInputFromWindow(token, 0);
            }
        }catch (Exception e){
            
        }
    }
    
    /**
     * Does nothing when detached; otherwise it passes the fragment to the host activity's
     * switchContent.
     */
    protected void switchContent2(IBaseFragment fragment) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof GalaxyIBaseActivity) {
            ((GalaxyIBaseActivity) getActivity()).switchContent(fragment);
        }
    }
    
    /**
     * actionbar
     * @return
     */
    public ActionBar getSupportBar(){
        return activity.getSupportActionBar();
    }
}
