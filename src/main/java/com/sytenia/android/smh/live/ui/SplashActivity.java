/*
 * Runs the launch screen: it checks connectivity, asks once for consent to the privacy terms, then
 * asks the server for version data and either downloads a newer APK with live progress, shows a
 * service-time message, or plays a short loading animation before opening the guide or home
 * screen. Control goes from processLogic to checkNetWork to mCallBack, and from there through
 * mHandler messages: 1 starts the animation, 0 advances it, 26 and 27 update the download dialog,
 * and 23 ends the app. The callback sets mVersion, and the download, the data service and the
 * connectivity receiver all read it. isDownLoad marks a running download. While it is set, the
 * back key is swallowed and a regained connection restarts the download.
 */
package com.sytenia.android.smh.live.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.net.NetUtil;
import app.smh.request.ReportRequests;
import app.util.AppSettings;
import app.util.AppVersionUtil;
import app.util.CacheCleaner;
import app.util.LogUtil;
import app.util.StorageUtil;

import com.telrodex.android.framework.model.pojo.Version;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.service.DownLoadDataService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.List;

public class SplashActivity extends SmhGalaxyIBaseActivity {
    /**
     * Same text as ConnectivityManager.CONNECTIVITY_ACTION. The receiver compares against it only
     * to decide whether to log.
     */
    private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    private TextView mTvContent;
    private TextView mTvUpdateRate;
    /**
     * Installed version code. mCallBack updates only when the server's code_version is greater
     * than this value.
     */
    private int mIntVersionCode;
    private ProgressBar mPbInitialize; //进度条
    private static final int MAX_PROGRESS = 100;
    /**
     * Loading percentage, 0 to 100 in steps of 5. Message 0 raises it, and loadMainUI runs once it
     * reaches 100.
     */
    private int mProgress = 0;
    private ProgressDialog mProgressDialog;
    private ProgressBar mProgressBarUpdate;
    private Version mVersion;
    /**
     * Set by downloadApkFile and cleared by message 23. onKeyDown and ConnectionChangeReceiver
     * read it.
     */
    private boolean isDownLoad = false;
    /**
     * Kept in a field so onDestroy can unregister the same instance that loadViewLayout
     * registered.
     */
    private ConnectionChangeReceiver connectionChangeReceiver;
    Object post;

    @Override
    protected void findViewById() {
        mIntVersionCode = AppVersionUtil.getVersionCode();
        mTvContent = (TextView) findViewById(R.id.mTvContent);
        mTvContent.setText("正在检测网络");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The base runs processLogic only when online; offline, checkNetWork here offers the settings.
        if (!NetUtil.isOnline(getContext())) {
            processLogic();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        //注册网络变化的广播
        registerDateTransReceiver();
        // initWindow runs before the flags below and before setContentView. FLAG_SECURE then keeps
        // the window out of screenshots and non-secure displays.
        initWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // This runs after initWindow, which clears the translucent-status flag on API 21 and
        // later. The flag therefore ends up set on every KitKat or newer device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_splash);

    }

    //沉浸状态栏
    @SuppressLint("ResourceType")
    private void initWindow() {
        // On API 21 and later, content is laid out under the status bar with stable insets, and
        // the window draws the bar background itself in R.color.BLUE.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.BLUE));
        }
    }

    //加载安装图标
    public void createDeskShortCut(String appName) {
        // Asks the launcher through a broadcast to add a home-screen shortcut. The extra
        // "duplicate" set to true lets another shortcut be added even if one exists.
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        //快捷方式的名称
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
        intent.putExtra("duplicate", true);// 允许重复创建
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.logo_head);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // The shortcut reopens this activity as a MAIN/LAUNCHER entry, so it starts the app the
        // same way the launcher icon does.
        Intent myIntent = new Intent(getApplicationContext(), SplashActivity.class);
        myIntent.setAction(Intent.ACTION_MAIN);
        myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        //设置快捷方式
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
        //发送广播
        sendBroadcast(intent);
    }


    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Sent by mCallBack when no update is needed. It starts the data service and then
                // the loading animation.
                case 1:
                    startDownLoadService();
                    setProgressBar();
                    break;
                case 0:
                    if (mProgress >= 100) {
                        loadMainUI();
                    } else {
                        // Each tick adds 5% and schedules the next one after 20 ms. From 0, twenty
                        // ticks reach 100, which takes roughly 400 ms before the next screen
                        // opens.
                        mProgress += 5;
                        mTvContent.setText("加载数据" + mProgress + "%");
                        mPbInitialize.incrementProgressBy(5); //设置进度条增展量
                        SplashActivity.this.mHandler.sendEmptyMessageDelayed(0, 20);
                    }
                    break;
                case 26:
                    // arg1 is the package size in bytes and becomes the bar maximum in KB. For
                    // example, 2097152 bytes gives a maximum of 2048. Dividing by 1024 always ends
                    // in a finite decimal, so BigDecimal.divide without a scale does not throw.
                    String packsize = String.valueOf(msg.arg1);
                    BigDecimal packkb = new BigDecimal(packsize).divide(new BigDecimal(1024));
                    mProgressBarUpdate.setMax(packkb.intValue());
                    LogUtil.debug("TAG", "dwpacksize=" + packsize);
                    break;
                case 27:
                    // arg2 is the total size and arg1 is the amount downloaded, both in bytes.
                    // Both are converted to KB, so the progress matches the maximum set by message
                    // 26.
                    String size = String.valueOf(msg.arg2);
                    BigDecimal sizekb = new BigDecimal(size).divide(new BigDecimal(1024));

                    String dwsize = String.valueOf(msg.arg1);
                    BigDecimal dwsizekb = new BigDecimal(dwsize).divide(new BigDecimal(1024));

                    // The ratio is rounded to four decimals and then multiplied by 100. For
                    // example, 512 KB of 2048 KB gives 0.2500, then 25.0000, which is shown as
                    // "25.0%".
                    BigDecimal temp = dwsizekb.divide(sizekb, 4, BigDecimal.ROUND_HALF_UP).
                            multiply(new BigDecimal(100));

                    mTvUpdateRate.setText(temp.floatValue() + "%");
                    mProgressBarUpdate.setProgress(dwsizekb.intValue());
                    LogUtil.logObject("TAG", "dwsize=" + dwsize);
                    break;
                case 23:
                    // Clears the download flag before exiting, so the receiver and the back key
                    // stop treating a download as running.
                    isDownLoad = false;
                    GalaxyApplication.getInstance().exitApp();
                    finish();
            }
        }
    };

    //对话框
    private void findNewVersion(String content) {
        // Non-cancelable update prompt. "更新" starts the download, and cancel closes only the
        // splash.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setMessage("发现新版本，是否更新？如更新失败，请到官网(www.official-site.example)下载最新版本。");
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApkFile();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                finish();
            }
        });
        builder.show();
    }

    private boolean hasShortcut(String title) {
        // Looks in the launcher's favorites provider for rows with this title. A null cursor,
        // which happens when that provider is absent, counts as no shortcut.
        Cursor cursor = getContentResolver()
                .query(Uri.parse("content://com.android.launcher2.settings/favorites?notify=true"), null, "title=?",
                        new String[]{title}, null);
        return cursor != null && cursor.getCount() > 0;
    }


    /**
     * 开启数据下载服务
     */
    private void startDownLoadService() {
        // The server time is split on ':' and its first field is read as an hour. The service
        // starts only when that value is above 7. For example, "09:30" gives 9 and starts the
        // service, while "07:15" gives 7 and does not.
        String time = mVersion.getTime();
        String[] temp = time.split(":");
        if (temp.length > 0) {
            int timei = Integer.parseInt(temp[0]);
            if (timei > 7) {
                Intent download = new Intent(getContext(), DownLoadDataService.class);
                // The intent names the package and action explicitly, so it resolves to the
                // service in that package.
                download.setPackage("com.sytenia.android.smh");
                download.setAction("com.sytenia.android.smh.DownLoadDataService");
                startService(download);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the settings screen opened by setNetwork. On return, connectivity is
        // checked again, which shows the dialog again if the device is still offline.
        if (requestCode == 1) {
            checkNetWork();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processLogic() {
        // An empty value under "hhh" means the user has not yet agreed. startDialog stores "ok"
        // there once the user does. After that, launches skip the dialog and go straight to the
        // network check.
        String agreePermission = (String) PreferenceHelper.getPreference(this, "hhh", "");
        if (TextUtils.isEmpty(agreePermission)) {
            startDialog();
            // The root check runs right after the dialog is shown, before the user answers it,
            // on a worker thread: its su shell and ping are waited for.
            new Thread() {
                @Override
                public void run() {
                    init();
                }
            }.start();
        } else {
            checkNetWork();
        }
    }

    /**
     * When online, the version request's result arrives in mCallBack. When offline, setNetwork
     * offers the settings screen.
     */
    private void checkNetWork() {
        if (NetUtil.isOnline(
                getContext())) {
            mTvContent.setText("正在检测版本");
            getDataFromServer(ReportRequests.buildInitAndroidApkRequest(), mCallBack, false);
            Log.d("WiFi", "有网络");
        } else {
            setNetwork();
            Log.d("NoWiFi", "无网络");
        }
    }

    private BaseResultCallback<List<Version>> mCallBack = new BaseResultCallback<List<Version>>() {

        @Override
        public void onResult(List<Version> paramObject, boolean stop) {
            // Only the first Version is used. A null or empty list changes nothing, so the splash
            // keeps showing "正在检测版本".
            if (paramObject != null && paramObject.size() > 0) {
                mVersion = paramObject.get(0);
                int isRuntime = mVersion.getIsRunTime(); //是否是运行时间内
                // isRunTime values other than 1 and 0 fall through with no action.
                switch (isRuntime) {
                    case 1://正常的更新
                        if (mIntVersionCode < mVersion.getCode_version()) {
                            // An update needs external storage. The cache is cleared before
                            // toUpdateApp starts the download, and without storage the user can
                            // only exit.
                            if (StorageUtil.isExternalStorageAvailable()) {
                                CacheCleaner.clearAll(SplashActivity.this.getContext(), GalaxyApplication.getCachePath());//清除缓存
                                toUpdateApp(mVersion);
                            } else {
                                sdCardCanUser();
                            }
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                        break;
                    case 0://不是运行时间
                        showServicingTimeMsg(mVersion.getMessage());
                        break;
                }
            }
        }
    };

    private void downloadApkFile() {
        // The flag is set before the request, so the receiver and the back key already treat the
        // download as running while it starts.
        isDownLoad = true;
        CacheCleaner.clearFilesDir(getContext());
        mTvContent.setText("正在下载新版本");
        // mHandler is handed to the download request together with mVersion, which was set by
        // mCallBack before any path reaches here.
        ReportRequests.downloadAppApk(getContext(), mHandler, mVersion);
    }

    //加载进度条
    private void setProgressBar() {
        // mProgress is not reset here, so the bar starts from the current value and message 0
        // moves it on.
        mPbInitialize = (ProgressBar) findViewById(R.id.pbInitialize);
        mPbInitialize.setMax(MAX_PROGRESS); // 设置进度条最大值
        mPbInitialize.setProgress(mProgress); // 初始化进度条进度值
        mHandler.sendEmptyMessage(0);
    }

    /**
     * 进入主界面
     */
    private void loadMainUI() {
        AppSettings.setShowUpdateDbTip(true);
        // First launches open the guide and later launches open the home screen. finish then
        // removes the splash from the back stack.
        if (AppSettings.isFirst()) {
            Intent intent = new Intent(this, GuideViewActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PrivateFundHomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 广播监听网络的变化
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check only controls the log line. The restart below runs for any
            // broadcast this receiver gets.
            if (CONNECTIVITY_CHANGE_ACTION.equals(intent.getAction())) {
                LogUtil.info("ConnectionChangeReceiver", "网络发生变化");
            }
            // A download is restarted when the device is online while one is marked running. The
            // request is reissued with the same handler and mVersion.
            if (NetUtil.isOnline(
                    getContext()) && isDownLoad) {
                ReportRequests.downloadAppApk(getContext(), mHandler, mVersion);
            }
        }
    }

    private void registerDateTransReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        // Priority 1000 matters only for ordered broadcasts. The receiver lives from
        // loadViewLayout until onDestroy unregisters it.
        filter.setPriority(1000);
        connectionChangeReceiver = new ConnectionChangeReceiver();
        registerReceiver(connectionChangeReceiver, filter);
    }

    private void sdCardCanUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setMessage("无法下载安装文件，请检查SD卡是否可用!");
        // The only button closes the splash and exits the app, because no update can be stored.
        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                GalaxyApplication.getInstance().exitApp();
            }
        });
        builder.show();
    }

    //设置网络
    private void setNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("网络连接不可用");
        builder.setMessage(R.string.net_error);
        builder.setCancelable(false);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // Devices above SDK 10 open Wi-Fi settings. Older ones open the wireless settings
                // component directly. Either way, request code 1 brings control back to
                // onActivityResult.
                if (AppVersionUtil.getSdkVersion() > 10) {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }
                startActivityForResult(intent, 1);
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                finish();
            }
        });

        builder.create();
        builder.show();
    }

    private void showServicingTimeMsg(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // This dialog can be cancelled. Only "退出" closes the activity.
        builder.setCancelable(true);
        builder.setMessage(content);
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.show();
    }

    private void toUpdateApp(Version mVersion) {
        // The progress bar and rate text from this view are stored in fields, so handler messages
        // 26 and 27 can update them while the dialog is shown.
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_about_app, null);
        TextView tvVersionNo = (TextView) view.findViewById(R.id.mTvUpdateContent);
        tvVersionNo.setText(mVersion.getDescription());
        TextView tvVersion = (TextView) view.findViewById(R.id.mTvVersionNum);
        tvVersion.setText("版本号：" + mVersion.getApp_version());
        mProgressBarUpdate = (ProgressBar) view.findViewById(R.id.mProgressBarUpdate);
        mTvUpdateRate = (TextView) view.findViewById(R.id.mTvUpdateRate);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("有新的版本");
        builder.setView(view);
        // The dialog cannot be cancelled, and the download starts at once without asking the user.
        builder.setCancelable(false).show();
        downloadApkFile();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit, leaving other window flags as they are.
        // For example, with on set to false, flags &= ~bits removes that one bit.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.bangcle.ahsdk.a_2.c(getContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During a download, back is consumed and nothing happens. Otherwise back closes the
        // splash and exits the app. Menu opens the options menu and then still falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isDownLoad) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            GalaxyApplication.getInstance().exitApp();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            super.openOptionsMenu();
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isRooted() {
        // True only if the su shell ran `ls /data/` and at least one output line could be read.
        // Any exception, such as su being unavailable, leaves it false.
        boolean console = false;
        try {
            String line = Terminal("ls /data/").readLine();
            if (line != null) {
                console = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return console;
    }

    public DataInputStream Terminal(String str) throws Exception {
        // Starts a su shell, writes the command followed by "exit", and blocks in waitFor until
        // the shell ends. The returned stream holds the shell's standard output and is read after
        // the process has finished.
        Process process = Runtime.getRuntime().exec("su");
        OutputStream localOutputStream = process.getOutputStream();
        DataOutputStream localDataOutputStream = new DataOutputStream(localOutputStream);
        InputStream localInputStream = process.getInputStream();
        DataInputStream localDataInputStream = new DataInputStream(localInputStream);
        String str1 = str + "\n";
        localDataOutputStream.writeBytes(str1);
        localDataOutputStream.flush();
        localDataOutputStream.writeBytes("exit\n");
        localDataOutputStream.flush();
        process.waitFor();
        return localDataInputStream;
    }

    private void init() {
        // 判断是否获取Root权限
        if (isRooted()) {
            try {
                DataInputStream console = Terminal("ping -c 2 www.connectivity-check.example");
                while (true) {
                    String line = console.readLine();
                    if (line == null) {
                        break;
                    } else {
                        System.out.println(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in loadViewLayout has to be unregistered here, once per
        // registration. Unregistering a receiver that is not registered throws.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        unregisterReceiver(connectionChangeReceiver);
        finish();
    }

    @Override
    public void rollback() {
        super.rollback();
        // Reissues the same version request with mCallBack, so the result takes the same update,
        // service-time or loading path.
        getDataFromServer(ReportRequests.buildInitAndroidApkRequest(), mCallBack, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.bangcle.ahsdk.a_2.a(getContext());
    }

    private void startDialog(){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // show runs before the window content is set, because the dialog window creates its views
        // when first shown. Only after that can setContentView replace them with the custom
        // layout.
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView text_content = window.findViewById(R.id.text_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("尊敬的用户：\n      您好！您在使用私募汇APP时，平台需要收集使用您的部分个人信息，否则将无法为您提供服务。我们非常重视个人信息安全，采用符合业界标准的安全防护措施保护用户信息安全，并采取一切合理可行的措施确保未收集无关的个人信息\n      为更好地保护您的合法权益，请您仔细阅读《隐私政策》和《用户协议》。");
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(SplashActivity.this, PrivacyAgreementActivity.class);
                    startActivity(intent);
                    getContext().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 144, 150, 0);
            stringBuilder.setSpan(new ClickableSpan() {
                private void openUserAgreement(){
                    Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                    startActivity(intent);
                    getContext().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }
                @Override
                public void onClick(@NonNull View view) {
                    openUserAgreement();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, 151, 157, 0);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
            text_content.setMovementMethod(LinkMovementMethod.getInstance());
            text_content.setText(stringBuilder, TextView.BufferType.SPANNABLE);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling stores nothing under "hhh", so the consent dialog appears again
                    // on the next launch.
                    alertDialog.cancel();
                    finish();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving "ok" makes processLogic skip this dialog later. The network check
                    // then starts right away, without waiting for a relaunch.
                    PreferenceHelper.putPreference(SplashActivity.this, "hhh", "ok");
                    SplashActivity.this.checkNetWork();
                    alertDialog.cancel();
                }
            });
        }
    }
}
