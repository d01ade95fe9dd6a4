/*
 * Shows the app version screen with links to the privacy and user agreements, and holds a startup
 * and update flow driven through one Handler. A version-check result chooses between a maintenance
 * notice, a download of a newer package, or normal startup. On startup, message 1 may start a
 * background data service and then begins a simulated load bar that message 0 steps to 100 before
 * opening the guide or home screen. Messages 26 and 27 feed download size and progress into the
 * update dialog, whose views toUpdateApp creates before downloadApkFile passes mHandler to the
 * download request; message 23 exits the app.
 */
package com.sytenia.android.smh.live.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.smh.request.ReportRequests;
import app.util.AppSettings;
import app.util.AppVersionUtil;
import app.util.CacheCleaner;
import app.util.LogUtil;
import app.util.StorageUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.model.pojo.Version;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.service.DownLoadDataService;

import java.math.BigDecimal;
import java.util.List;

/**
 * 版本更新
 */
public class VersionUpdateActivity extends SmhGalaxyIBaseActivity {
    private final static String                           CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private TextView                                      version_update_text,
            latest_version, latest_version_no, Privacy_text;
    private Bundle                                        savedInstanceState;
    private SplashActivity.ConnectionChangeReceiver       connectionChangeReceiver;
    private TextView                                      mTvUpdateRate;
    private ProgressBar                                   mProgressBarUpdate;
    /**
     * Taken from the first entry of the version list; startDataService and downloadApkFile read
     * it, so both need the check result first.
     */
    private Version mVersion;
    /**
     * Set true when a download starts and false when message 23 arrives.
     */
    private boolean isDownLoad = false;
    private TextView mTvContent;

    /** 模拟进度条 */
    private ProgressBar mPbInitialize;
    private ProgressDialog mProgressDialog;
    /** 记录进度百分比 */
    private int mProgress   = 0;
    private static final int MAX_PROGRESS = 100;
    /** 当前应用的版本号 */
    private int mIntVersionCode;
    private TextView mTvTreaty;
    /**
     * Each what code is one step of the startup or update flow, and all steps run on the thread
     * that created the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Going from 0 in steps of 5, the 21st message sees 100 and opens the main
                        // UI after 20 ticks of 20 ms.
                        if (mProgress >= MAX_PROGRESS) {
                            // 进入到主界面
                            loadMainUI();
                        } else {
                            // 模拟耗时的操作
                            mProgress = mProgress + 5;
                            mTvContent.setText("加载数据" + mProgress + "%");
                            mPbInitialize.incrementProgressBy(5);// 每次增加5
                            // 每隔20毫秒再加载
                            mHandler.sendEmptyMessageDelayed(0, 20);
                        }


                        break;
                    case 1:
                        // Runs the service check before the load bar starts, so mVersion must
                        // already be set.
                        startDataService();
                        initProgressBar();

                        break;
                    case 23:
                        isDownLoad = false;
                        // Closes the whole app as well as this screen.
                        GalaxyApplication.getInstance().exitApp();
                        finish();

                        break;
                    case 26:
                        // 安装包总大小（KB）作为进度条最大值
                        String strPackSize = String.valueOf(msg.arg1);
                        // arg1 is the package size in bytes, and dividing by 1024 gives KB; for
                        // example, 2,097,152 bytes sets a max of 2048. Dividing by 1024 always
                        // gives a terminating decimal, so no scale is needed.
                        BigDecimal packsizeBD = new BigDecimal(strPackSize).divide(new BigDecimal(1024));
                        mProgressBarUpdate.setMax(packsizeBD.intValue());
                        LogUtil.logMessage("TAG", "dwpacksize=" + strPackSize);
                        break;
                    case 27: // 更新文件下载的进度
                        String currSize = String.valueOf(msg.arg2);
                        // arg2 is used as the total size and arg1 as the bytes done, both
                        // converted to KB.
                        BigDecimal currSizeBD = new BigDecimal(currSize).divide(new BigDecimal(1024));
                        String dwSize = String.valueOf(msg.arg1);
                        BigDecimal dwSizeBD = new BigDecimal(dwSize).divide(new BigDecimal(1024));

                        // The ratio is rounded half-up to 4 places and then multiplied by 100; for
                        // example, 512 KB of 2048 KB gives 0.2500 and shows 25.0%. A zero total
                        // throws ArithmeticException.
                        BigDecimal divide = dwSizeBD.divide(currSizeBD, 4, BigDecimal.ROUND_HALF_UP);
                        BigDecimal multiply = divide.multiply(new BigDecimal(100));

                        mTvUpdateRate.setText(multiply.floatValue() + "%");
                        // Progress is in KB to match the max from message 26, so that message must
                        // arrive first for the bar to scale.
                        mProgressBarUpdate.setProgress(dwSizeBD.intValue());

                        LogUtil.logObject("TAG", "dwsize=" + dwSize);
                        break;
                }
            };
    };

    /**
     * 进入引导页或主界面
     */
    private void loadMainUI() {
        AppSettings.setShowUpdateDbTip(true);//标记显示更新提示
        // isFirst picks the guide screen on first run and the home screen otherwise; finish then
        // removes this screen so back does not return to it.
        if (AppSettings.isFirst()) {
            Intent intent = new Intent(VersionUpdateActivity.this, GuideViewActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(VersionUpdateActivity.this, PrivateFundHomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Toggles only the translucent-status bit and leaves all other window flags as they were.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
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

        // From API 21, translucency is cleared so the status bar can take a solid color while the
        // content is laid out beneath it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
// 布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 需要设置这个 flag 才能调用setStatusBarColor来设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.blue));// 设置颜色
        }

        setContentView(R.layout.activity_version_update);

        mTvGalaxyAppbarTitle.setText("关于私募汇版本更新");
        version_update_text = (TextView) findViewById(R.id.version_update_text);
        latest_version = (TextView) findViewById(R.id.latest_version);
        latest_version_no = (TextView) findViewById(R.id.latest_version_no);
        Privacy_text = (TextView) findViewById(R.id.Privacy_text);

        mTvTreaty = (TextView) findViewById(R.id.mTvTreaty);


        // Concatenating with an empty string shows "null" rather than failing when the name is
        // null.
        version_update_text.setText(AppVersionUtil.getVersionName() + "");

        Privacy_text.setOnClickListener(new View.OnClickListener() {//隐私协议
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VersionUpdateActivity.this, PrivacyAgreementActivity.class);
                startActivity(intent);
            }
        });

        mTvTreaty.setOnClickListener(new View.OnClickListener() {//用户协议
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Only the first version in the list is used; a null or empty list does nothing.
        BaseResultCallback<List<Version>> callback = new BaseResultCallback<List<Version>>() {

            @Override
            public void onResult(List<Version> versionList, boolean success) {
                if (versionList != null && versionList.size() > 0) {
                    mVersion = versionList.get(0);
                    int isRunTime = mVersion.getIsRunTime();
                    // isRunTime 0 shows the maintenance message, 1 compares version codes, and any
                    // other value does nothing.
                    switch (isRunTime) {
                        case 0: // 系统维护中
                            showServicingTimeMsg(mVersion.getMessage());
                            break;
                        case 1:
                            // A higher code_version starts the update path; an equal or lower one
                            // continues startup through message 1.
                            if (mIntVersionCode < mVersion.getCode_version()) {
                                // The update needs external storage; without it a dialog closes
                                // the screen and exits the app, and startup does not continue.
                                if (StorageUtil.isExternalStorageAvailable()) {
                                    // 如果SD卡可用，清空缓存目录
                                    CacheCleaner.clearAll(getContext(), GalaxyApplication.getCachePath());
                                    // 提示用户升级
                                    toUpdateApp(mVersion);
                                }else{
                                    showSdCardErrorDialog();
                                    return;
                                }
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                            break;
                    }
                }
            }

            /**
             * 显示SD卡提示信息框
             */
            private void showSdCardErrorDialog() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setCancelable(false);
                dialog.setMessage("无法下载安装文件，请检查SD卡是否可用!");
                dialog.setNegativeButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing before exitApp closes this screen even though the whole app is
                        // exiting.
                        finish();
                        GalaxyApplication.getInstance().exitApp();
                    }
                });
                dialog.show();
            }
        };

    }

    private void downloadApkFile() {
        // Marks the download as running, clears the files directory, then passes mHandler and
        // mVersion to the request.
        isDownLoad = true;
        // 先清除缓存文件
        CacheCleaner.clearFilesDir(getContext());

        mTvContent.setText("正在下载新版本");

        ReportRequests.downloadAppApk(getContext(), mHandler, mVersion);
    }

    /**
     * 显示服务维护信息
     */
    private void showServicingTimeMsg(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        // Cancelable, so dismissing it with back leaves the screen open; only the exit button
        // finishes it.
        dialog.setCancelable(true);
        dialog.setMessage(msg);
        dialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 显示新版本信息并开始下载
     *
     * @param version 最新版本信息
     */
    private void toUpdateApp(Version version) {
        //弹出升级对话框
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent; setView on the dialog supplies the container.
        View layout = inflater.inflate(R.layout.alert_dialog_about_app, null);
        TextView mTvUpdateContent = (TextView)layout.findViewById(R.id.mTvUpdateContent);
        mTvUpdateContent.setText(version.getDescription());
        TextView mTvVersionNum = (TextView)layout.findViewById(R.id.mTvVersionNum);
        mTvVersionNum.setText("版本号："+version.getApp_version());

        // These two fields are assigned only here, so messages 26 and 27 depend on this running
        // first.
        mProgressBarUpdate = (ProgressBar)layout.findViewById(R.id.mProgressBarUpdate);
        mTvUpdateRate = (TextView)layout.findViewById(R.id.mTvUpdateRate);

        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("有新的版本");
        dialog.setView(layout);
        // The dialog cannot be cancelled and has no buttons, so it stays up until the activity
        // closes or the app exits.
        dialog.setCancelable(false).show();//点击空白处不隐藏

        // The download starts right after the dialog shows, with no confirmation from the user.
        downloadApkFile();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.bangcle.ahsdk.a_2.a(getContext());
    }

    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * 初始化加载数据界面
     */
    private void initProgressBar() {
        // A max of 100 matches MAX_PROGRESS; message 0 then starts the 5% steps from the current
        // mProgress.
        mPbInitialize = (ProgressBar) findViewById(R.id.pbInitialize);
        mPbInitialize.setMax(100);
        mPbInitialize.setProgress(mProgress);
        mHandler.sendEmptyMessage(0);
    }

    private void startDataService() {
        // 时间的小时数大于7时启动数据下载服务
        String time = mVersion.getTime();
        // Only the text before the first colon is parsed as the hour: "09:30" gives 9 and starts
        // the service, while "07:59" gives 7 and does not. A non-numeric hour throws
        // NumberFormatException.
        String[] times = time.split(":");
        if (times.length > 0) {
            int intTime = Integer.parseInt(times[0]);
            if (intTime > 7) {
                Intent intent = new Intent(getContext(), DownLoadDataService.class);
                // Besides the class, the intent also names this package and an action.
                intent.setPackage("com.sytenia.android.smh");
                intent.setAction("com.sytenia.android.smh.DownLoadDataService");
                startService(intent);
            }
        }
    }
}
