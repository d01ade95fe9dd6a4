/*
 * Checks the server for a newer app version and, on request, downloads it with a progress dialog.
 * findViewById registers a connectivity receiver, clears cached data except databases and shows
 * the installed version. processLogic requests the version list, and mCallBack compares the first
 * entry's code with the installed code to set isNew and the update badge. Clicking the button when
 * isNew is set starts downloadApkFile, whose progress arrives as messages on mHandler. The
 * receiver restarts the download whenever the device is online while isDownLoad is set.
 */
package com.sytenia.android.smh.live.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.net.NetUtil;
import app.smh.request.ReportRequests;
import app.util.AppVersionUtil;
import app.util.CacheCleaner;
import app.util.LogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.Version;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 检测更新
 */
@Deprecated
public class UpdateAppActivity extends SmhGalaxyIBaseActivity {
    private TextView mTvCurrentVersion, mTvNewVersion;
    private Button mBtnUpdateApp;// 检测更新
    private int mVersionCode;// 项目版本号
    private Version mVersion;
    private String mStrVersion;
    private ImageView mIvHasUpdate;
    /**
     * True from the start of a download until it finishes or is cancelled; the receiver restarts
     * downloads only while it is set.
     */
    private boolean isDownLoad = false;
    /**
     * Static, so the value is shared by all instances of this activity; onClickEvent reads it to
     * choose between downloading and the up-to-date toast.
     */
    private static boolean isNew = false;

    private ConnectionChangeReceiver connectionChangeReceiver;
    private final static String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private ProgressDialog mDownLoadProgressDialog;// 下载Apk进度提示框
    /**
     * Handle of the running download, kept so the cancel button and the receiver can stop it.
     */
    org.xutils.common.Callback.Cancelable cancelable;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_update_version);
    }

    @Override
    protected void processLogic() {
        getDataFromServer(ReportRequests.buildInitAndroidApkRequest(), mCallBack, false);
    }

    @Override
    protected void setListener() {
        mBtnUpdateApp.setOnClickListener(this);
    }

    @Override
    protected void findViewById() {
        // Pairs with the unregisterReceiver call in onDestroy.
        registerDateTransReceiver();
        CacheCleaner.clearAllExceptDatabases(getContext(), GalaxyApplication.getCachePath());
        LogUtil.warn(TAG, "清除该路径缓存：" + GalaxyApplication.getCachePath());
        mVersionCode = AppVersionUtil.getVersionCode();
        mTvCurrentVersion = (TextView) findViewById(R.id.mTvCurrentVersion);
        mTvNewVersion = (TextView) findViewById(R.id.mTvNewVersion);
        mBtnUpdateApp = (Button) findViewById(R.id.mBtnUpdateApp);
        mIvHasUpdate = (ImageView) findViewById(R.id.mIvHasUpdate);
        mIvHasUpdate.setVisibility(View.GONE);
        mStrVersion = "V\u3000" + AppVersionUtil.getVersionName();
        mTvCurrentVersion.setText(mStrVersion);
        mTvGalaxyAppbarTitle.setText(R.string.str_check_updatae);
    }

    private void registerDateTransReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE_ACTION);
        // A high priority ranks this receiver ahead of lower-priority receivers of the same
        // broadcast.
        filter.setPriority(1000);
        connectionChangeReceiver = new ConnectionChangeReceiver();
        getContext().registerReceiver(connectionChangeReceiver, filter);
    }

    /*** 动态注册的广播接收器 */
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check only decides whether to log; the online check below runs for any
            // broadcast the receiver gets.
            if (CONNECTIVITY_CHANGE_ACTION.equals(intent.getAction())) {
                LogUtil.info("ConnectionChangeReceiver", "网络发生变化");
            }
            if (NetUtil.isOnline(getContext())) {
                if (isDownLoad) {
                    // Cancels the interrupted transfer before starting a new one, so cancelable
                    // refers only to the newest download.
                    if (cancelable != null) {
                        cancelable.cancel();
                    }
                    cancelable = ReportRequests.downloadAppApk(getContext(), mHandler, mVersion);
                }
            }
        }

    }

    private BaseResultCallback mCallBack = new BaseResultCallback<List<Version>>() {
        @Override
        public void onResult(List<Version> result, boolean flag) {
            if (result == null) {
                return;
            }
            // Only the first version in the list is compared; an empty list leaves the view
            // unchanged.
            if (result.size() > 0) {
                mVersion = result.get(0);
                int serviceVersionCode = mVersion.getCode_version();// 服务器获取的版本号
                // Resets the badge and label first, then shows the update only when the server
                // code is higher. For example, installed 5 and server 6 sets isNew; equal codes
                // leave it as it was.
                setUpdateView(false);
                if (mVersionCode < serviceVersionCode) {// 升级
                    isNew = true;
                    setUpdateView(true);
                }
            }

        }

    };

    private void sdCardCanUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("无法下载安装文件，请检查SD卡是否可用!");
        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * When true, shows the badge and the server version; otherwise shows the installed version
     * string. The true branch reads mVersion, so it must run after mCallBack assigns it.
     */
    private void setUpdateView(boolean exitUpdate) {
        mIvHasUpdate.setVisibility(exitUpdate ? View.VISIBLE : View.GONE);
        mTvNewVersion.setText(exitUpdate ? "V\u3000" + mVersion.getApp_version() : mStrVersion);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.mBtnUpdateApp) {
            if (isNew) {
                downloadApkFile();
            } else {
                ToastUtil.showToast("当前已经是最新版本!");
            }
        }

    }

    /**
     * mHandler is passed to downloadAppApk, and its messages drive mDownLoadProgressDialog, which
     * downloadApkFile creates before the download starts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 26:
                    // arg1 is divided by 1024 so the maximum is in the KB units of the dialog
                    // format, e.g. 2048000 becomes 2000. Dividing by a power of two always gives
                    // an exact decimal, so BigDecimal.divide without a rounding mode does not
                    // throw. intValue then drops any fraction, e.g. 1500 becomes 1.
                    String dwpacksize = String.valueOf(msg.arg1);
                    BigDecimal packetTotal = new BigDecimal(dwpacksize);
                    BigDecimal dkPackTotal = packetTotal.divide(new BigDecimal(1024));
                    mDownLoadProgressDialog.setMax(dkPackTotal.intValue());
                    LogUtil.warn("TAG", "dwpacksize=" + dwpacksize);
                    break;
                case 27:
                    // Same conversion as for the maximum, so progress and maximum use the same
                    // units.
                    String dwsize = String.valueOf(msg.arg1);
                    BigDecimal mbEntityTotal = new BigDecimal(dwsize);
                    BigDecimal mbEntityDwTotal = mbEntityTotal.divide(new BigDecimal(1024));
                    mDownLoadProgressDialog.setProgress(mbEntityDwTotal.intValue());
                    LogUtil.debug("TAG", "dwsize=" + dwsize);
                    break;
                case 23:
                    // Ends the download state and exits the whole app through GalaxyApplication.
                    mDownLoadProgressDialog.dismiss();
                    isDownLoad = false;
                    GalaxyApplication.getInstance().exitApp();
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("NewApi")
    private void initProgressDialog() {
        mDownLoadProgressDialog = new ProgressDialog(getContext());
        mDownLoadProgressDialog.setTitle(R.string.down_title);
        // The back key and outside touches do not close it; the cancel button is the only way to
        // stop the download from the dialog.
        mDownLoadProgressDialog.setCancelable(false);
        // Shows progress and maximum, both already converted to KB by mHandler.
        mDownLoadProgressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        mDownLoadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条风格
        mDownLoadProgressDialog.setMessage(getString(R.string.downning));
        mDownLoadProgressDialog.setButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelable != null) {
                    cancelable.cancel();
                }
                // Clearing the flag stops the receiver from restarting the download on the next
                // connectivity change.
                isDownLoad = false;
            }
        });
        mDownLoadProgressDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only once a download has started, hence the null check.
        if (mDownLoadProgressDialog != null) {
            mDownLoadProgressDialog.dismiss();
            mDownLoadProgressDialog = null;
        }
        getContext().unregisterReceiver(connectionChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so no menu event is passed on.
        return true;
    }

    /**
     * 下载apk文件
     */
    private void downloadApkFile() {
        // Set before the download starts, so a connectivity change during it restarts the download
        // through the receiver.
        isDownLoad = true;
        // Clears the app files directory before the new file is downloaded.
        CacheCleaner.clearFilesDir(getContext());
        initProgressDialog();
        cancelable = ReportRequests.downloadAppApk(getContext(), mHandler, mVersion);
    }

}
