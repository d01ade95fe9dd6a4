/*
 * Hosts the app's main screen: a TabHost with four bottom tabs (home, bulletin board, more,
 * account), each switched by swapping fragments in content_frame, plus push registration, an ad
 * popup and a message-count badge. On start it fetches ads and a list of BaseDataSynchronism
 * entries, then counts the local fund, company and trustee tables against them. Depending on the
 * intOpenType extra, it drops the local database and downloads a fresh zip package, with progress
 * shown through mHandler messages. The shared ft transaction is begun in onTabChanged and then
 * filled by the isTab methods. FundApplication.currentTab carries the selected tab index across
 * login redirects and restarts.
 */
package com.sytenia.android.smh.live.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.util.AppSettings;
import app.util.DialogUtil2;
import app.util.LogUtil;
import app.util.MemberStore;
import app.util.NewsNavigator;
import app.util.StringUtil;
import app.util.TabFactory;
import app.util.ToastUtil;

import app.net.NetUtil;
import app.smh.request.ReportRequests;
import app.fingerprint.FingerprintHelper;
import callback.BaseResultCallback;

import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.AccountFragment;
import com.sytenia.android.smh.live.fragment.HomeFragment;
import com.sytenia.android.smh.live.fragment.MoreFragment;
import com.sytenia.android.smh.live.fragment.news.BulletinBoardSFragment;
import com.sytenia.android.smh.live.pojo.buss.BaseDataSynchronism;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrusteeOfCrop;
import com.sytenia.android.smh.live.pojo.event.LoginEvent;
import com.sytenia.android.smh.live.service.NewsService;
import com.sytenia.android.smh.live.system.FundApplication;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.uuch.adlibrary.transformer.DepthPageTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback.Cancelable;
import org.xutils.ex.DbException;

public class PrivateFundHomeActivity extends SmhGalaxyIBaseActivity {

    /**
     * Set by findTabView from the layout's android.R.id.tabhost, so it is null until
     * loadViewLayout has run.
     */
    public TabHost tabHost;
    /**
     * The TabWidget found as child 1 of the TabHost's first RelativeLayout, so it depends on that
     * exact layout nesting.
     */
    private TabWidget tw;
    private LinearLayout tabIndicator1;
    private LinearLayout tabIndicator2;
    private LinearLayout tabIndicator3;
    private LinearLayout tabIndicator4;
    /**
     * Unread-message badge inside the bulletin board tab indicator, updated by CheckMsgsReceiver.
     */
    public TextView mTvMsgCount;
    /**
     * Transaction shared between onTabChanged and the isTab methods; those methods only add to it
     * and never commit it themselves.
     */
    private FragmentTransaction ft;
    private HomeFragment mHomeFragment;
    private MoreFragment mMoreFragment;
    private BulletinBoardSFragment mBulletinBoardFragment;
    private AccountFragment mAccountFragment;

    /**
     * 服务端同步机构数量
     */
    ArrayList<BaseDataSynchronism> mBaseDataSynchronisms = new ArrayList<>();

    /**
     * Handle returned by downloadZipPackage on the download thread; the progress dialog's cancel
     * button uses it when it is non-null.
     */
    private Cancelable cancelable; // 取消下载的标记

    /**
     * Value of the "fundUser" key in the "loginToken" preferences, or null when absent.
     */
    public String fundUser;
    private String userId;
    private ProgressDialog mDownLoadProgressDialog;
    /**
     * From the intOpenType extra, default -1: 1 resyncs at once, 2 asks first, and any other value
     * leaves local data alone.
     */
    int mIntOpenType;

    /**
     * Kept so onDestroy can unregister the same instance that registerMsgsReceiver registered.
     */
    private CheckMsgsReceiver mCheckMsgsReceiver;

    /**
     * 处理数据包下载过程中的消息：23 下载结束，26 包大小，27 已下载大小，28 得到包名
     */
    protected Handler mHandler = new Handler() {
        // Every dialog update is guarded by a null check, because the cancel button dismisses the
        // dialog and nulls the field while download messages may still arrive.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 23:
                    if (mDownLoadProgressDialog != null) {
                        mDownLoadProgressDialog.dismiss();
                        mDownLoadProgressDialog = null;
                    }
                    checkNativeDataNum();
                    break;
                case 26: {
                    // Converts bytes to KB to match the dialog's "KB" number format; dividing by
                    // 1024 always ends exactly, so BigDecimal.divide cannot throw here, e.g. 1536
                    // bytes gives 1.5 and intValue() shows 1.
                    BigDecimal packSize = new BigDecimal(String.valueOf(msg.arg1)).divide(new BigDecimal(1024));
                    LogUtil.debug(TAG, "dwpacksize=" + packSize.intValue());
                    if (mDownLoadProgressDialog != null) {
                        mDownLoadProgressDialog.setMax(packSize.intValue());
                    }
                    break;
                }
                case 27: {
                    BigDecimal downloadedSize = new BigDecimal(String.valueOf(msg.arg1)).divide(new BigDecimal(1024));
                    LogUtil.print(TAG, "dwsize=" + downloadedSize.intValue());
                    if (mDownLoadProgressDialog != null) {
                        mDownLoadProgressDialog.setProgress(downloadedSize.intValue());
                    }
                    break;
                }
                case 28:
                    // The zip name delivered with this message starts the actual package download.
                    downDataToSynchronism((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 检查本地数据数量
     */
    private void checkNativeDataNum() {
        // Index i must line up with the server's entry order; any entry past index 2 gets a count
        // of 0, and so does a table whose query throws DbException.
        for (int i = 0; i < mBaseDataSynchronisms.size(); i++) {
            long count = 0;
            switch (i) {
                case 0:
                    try {
                        count = GalaxyApplication.getSmhDb().selector(
                                PrivateFund.class).count();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        count = GalaxyApplication.getSmhDb().selector(
                                PrivateFundCompany.class).count();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        count = GalaxyApplication.getSmhDb().selector(
                                PrivateFundTrusteeOfCrop.class).count();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Stores the local row count on the matching entry so it sits beside the server's
            // count in the same object.
            mBaseDataSynchronisms.get(i).setNativeDataCount(count);
        }
    }


    /**
     * 数据库同步
     */
    private void downDataToSynchronism(final String zipName) {
        // Marks the data as incomplete before the thread starts; the dialog's cancel button sets
        // it back to true.
        AppSettings.setDataDownloadComplete(false);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs off the main thread. mHandler is bound to the thread that created the
                // activity, so the messages it receives can touch the dialog safely.
                cancelable = ReportRequests.downloadZipPackage(mHandler, zipName);
            }
        }.start();
    }

    /**
     * 获取下载zip包名
     */
    private void getZipName() {
        // The dialog is shown on the main thread before the background check begins, so early size
        // and progress messages find a non-null dialog.
        initProgressDialog();
        new Thread() {
            @Override
            public void run() {
                super.run();
                ReportRequests.checkForDbUpdate(mHandler);
            }
        }.start();
    }

    /**
     * Only the home and more fragments are hidden here. The bulletin board and account fragments
     * are detached separately in onTabChanged.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (mHomeFragment != null) {
            ft.hide(mHomeFragment);
        }

        if (mMoreFragment != null) {
            ft.hide(mMoreFragment);
        }
    }

    private void initCustomPushNotificationBuilder(Context context) {
        // 定制通知样式
        XGCustomPushNotificationBuilder build = new XGCustomPushNotificationBuilder();
        build.setSound(
                RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM))
                .setDefaults(Notification.DEFAULT_VIBRATE).setFlags(Notification.FLAG_NO_CLEAR);// 铃声

        build.setLayoutId(R.layout.notification);
        build.setLayoutTextId(R.id.content);
        build.setLayoutTitleId(R.id.title);
        // 指定view中ImageView控件的id,不调用不显示
        build.setLayoutIconId(R.id.icon);
        // 指定view中icon的id
        build.setLayoutIconDrawableId(R.drawable.logo_head);
        // 指定通知的icon(在通知的左边显示)
        build.setIcon(R.drawable.logo_head);
        // 指定view中TextView控件的id,不调用不显示
        build.setLayoutTimeId(R.id.time);

        // Registers the custom layout under builder id 1. The sound is the default alarm ringtone,
        // with default vibration and FLAG_NO_CLEAR, so the notification stays when the user clears
        // all.
        XGPushManager.setPushNotificationBuilder(PrivateFundHomeActivity.this, 1, build);
    }

    /**
     * Clears every in-memory cache on FundApplication before dropping the database, so no screen
     * serves rows from the tables being wiped.
     */
    private void initData() {
        FundApplication.fundCache = null;
        FundApplication.companyCache = null;
        FundApplication.trusteeCache = null;
        FundApplication.fundQueryCache = null;
        FundApplication.companyQueryCache = null;
        FundApplication.trusteeQueryCache = null;
        FundApplication.rankingCache = null;
        try {
            GalaxyApplication.getSmhDb().dropDb();
            GalaxyApplication.closeSmhDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Recounts after the drop so each entry's native count reflects the emptied tables. The
        // database is closed again before getZipName starts the download.
        checkNativeDataNum();
        GalaxyApplication.closeSmhDb();
        getZipName();
    }

    /**
     * Offers fingerprint setup at most once per first-show flag. It needs Android M or later, a
     * pending user id, working fingerprint hardware, and no stored FundUser marked both
     * isLastLogin = 1 and isFingerprintLogin = 1.
     */
    private void initFingerprint() {
        // 判断用户登录手机是否支持指纹登录
        if (AppSettings.isFirstShowFingerprintTip()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断本地是否已经设置过指纹登录
            if (GalaxyApplication.pendingUserId != null &&
                    new FingerprintHelper(getContext()).isFingerprintAvailable()) {
                FundUser fundUser = null;
                try {
                    fundUser = GalaxyApplication.getUserDb().selector(FundUser.class).where(
                            "isLastLogin", "=", "1").and("isFingerprintLogin", "=", "1")
                            .findFirst();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (fundUser == null) {
                    DialogInterface.OnClickListener completeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(getContext(), FingerprintIdentifyActivity.class));
                        }
                    };
                    // A null cancel listener makes the cancel button simply close the dialog.
                    DialogInterface.OnClickListener cancelListener = null;
                    DialogUtil2.showConfirmDialog(getContext(), "您还未开通指纹识别登录，是否需要设置指纹登录？如取消，下次可前往“个人中心”-“指纹登录”中开通指纹登录功能。",
                            "提示", completeListener, cancelListener).show();
                }
            }
        }
        // Cleared on every call, whether or not the dialog appeared, so later login events skip
        // the whole check.
        AppSettings.setFirstShowFingerprintTip(false);
    }

    @SuppressLint("NewApi")
    private void initProgressDialog() {
        mDownLoadProgressDialog = new ProgressDialog(this.getContext());
        // Not cancelable by the back key, so the only way out before message 23 is the cancel
        // button.
        mDownLoadProgressDialog.setCancelable(false);
        mDownLoadProgressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        mDownLoadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownLoadProgressDialog.setMessage(getString(R.string.str_downloading));
        mDownLoadProgressDialog.setButton(getResources().getString(R.string.str_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancelable is null if the download thread has not yet assigned it, in
                        // which case only the flags and dialog are reset.
                        if (cancelable != null)
                            cancelable.cancel();
                        // Marks the data as complete and asks for the update tip to be shown
                        // again, so the skipped update can be offered later.
                        AppSettings.setDataDownloadComplete(true);
                        AppSettings.setShowUpdateDbTip(true);
                        if (mDownLoadProgressDialog != null) {
                            mDownLoadProgressDialog.dismiss();
                            mDownLoadProgressDialog = null;
                        }
                    }
                });
        mDownLoadProgressDialog.show();
    }

    /**
     * Rebuilds the tab indicators and tabs from scratch, then replaces any home fragment with a
     * new one under the same "home" tag in a single committed transaction.
     */
    private void refresh() {
        tw.removeAllViewsInLayout();
        findTabView();
        initTab();
        ft = getSupportFragmentManager().beginTransaction();
        if (null != mHomeFragment) {
            ft.detach(mHomeFragment);
            mHomeFragment = null;
        }
        ft.add(R.id.content_frame, new HomeFragment(),
                "home");
        ft.commit();
    }

    /**
     * 注册广播接收器
     */
    private void registerMsgsReceiver() {
        // Listens for the "android.intent.action.msgs" broadcast that carries unread counts for
        // the badge.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.msgs");
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        mCheckMsgsReceiver = new CheckMsgsReceiver();
        registerReceiver(mCheckMsgsReceiver, filter);
    }

    private void registerPush() {
        MemberStore mMemberStore = new MemberStore(getContext());
        // 推送消息设置
        if (mMemberStore.getPrefs().getBoolean("MSG_PUSH", true)) {
            XGPushConfig.enableDebug(getApplicationContext(), true); // 开启调试信息打印

            XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    LogUtil.print("TPush", "注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    LogUtil.print("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
            // The custom notification look is only installed when push is enabled.
            initCustomPushNotificationBuilder(getApplicationContext());
        }
    }

    /**
     * 显示广告弹窗
     */
    private void showAd(ArrayList<AdInfo> list) {
        // A null or empty ad list shows nothing.
        if (list != null && list.size() > 0) {
            AdManager adsMyApp = new AdManager(this.getContext(), list);
            adsMyApp.setOverScreen(true);
            adsMyApp.setPageTransformer(new DepthPageTransformer());
            adsMyApp.setOnImageClickListener(new AdManager.OnImageClickListener() {
                @Override
                public void onImageClick(View view, AdInfo adInfo) {
                    Intent intent = new Intent(PrivateFundHomeActivity.this.getContext(), TelroDexNewsActivity.class);
                    // A click opens TelroDexNewsActivity with either a docId or a url extra, never
                    // both.
                    if (StringUtil.isEmpty(adInfo.getUrl())) {
                        intent.putExtra("docId", adInfo.getDocId());
                    } else {
                        intent.putExtra("url", adInfo.getUrl());
                    }
                    PrivateFundHomeActivity.this.startActivity(intent);
                    PrivateFundHomeActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                }
            });
            adsMyApp.setBackViewColor(Color.parseColor("#AA333333"));
            adsMyApp.setDialogCloseable(true);
            // Shows the dialog with the fixed -12 argument the ad library receives here.
            adsMyApp.showAdDialog(-12);
        }
    }

    /**
     * 退出应用
     */
    private void toExitApp() {

        // Non-cancelable confirm dialog: confirming exits the whole application through
        // GalaxyApplication, and the negative button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setMessage(R.string.str_exit_app);
        builder.setPositiveButton(getContext().getString(R.string.str_confirm), new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GalaxyApplication.getInstance().exitApp();

                    }
                });
        builder.setNegativeButton(getContext().getString(R.string.str_look_again), null).show();
    }

    /**
     * 底部菜单
     */
    public void findTabView() {
        // Indicators are inflated with attachToRoot false, so they stay detached until initTab
        // passes them to TabSpec.setIndicator.
        tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
        RelativeLayout r1 = (RelativeLayout) tabHost.getChildAt(0);
        tw = (TabWidget) r1.getChildAt(1);
        tabIndicator1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator,
                tw, false);
        // Indicators 1, 3 and 4 use tab_indicator, where the icon is child 0 and the title child
        // 1. Reordering that layout would break these casts.
        TextView title1 = (TextView) tabIndicator1.getChildAt(1);
        ImageView icon1 = (ImageView) tabIndicator1.getChildAt(0);
        icon1.setImageResource(R.drawable.selector_mood_home);
        title1.setText(R.string.buttom_home);

        tabIndicator2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator2,
                tw, false);
        ImageView icon2 = (ImageView) tabIndicator2.findViewById(R.id.icon);
        TextView title2 = (TextView) tabIndicator2.findViewById(R.id.title);
        // Only tab_indicator2 has the message badge, found by id rather than by position.
        mTvMsgCount = (TextView) tabIndicator2.findViewById(R.id.mTvMsgCount);
        icon2.setImageResource(R.drawable.selector_mood_wall);
        title2.setText(R.string.buttom_billboard);

        tabIndicator3 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator,
                tw, false);
        TextView title3 = (TextView) tabIndicator3.getChildAt(1);
        ImageView icon3 = (ImageView) tabIndicator3.getChildAt(0);
        icon3.setImageResource(R.drawable.selector_mood_photograph);
        title3.setText(R.string.buttom_more);

        tabIndicator4 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator,
                tw, false);
        TextView title4 = (TextView) tabIndicator4.getChildAt(1);
        ImageView icon4 = (ImageView) tabIndicator4.getChildAt(0);
        icon4.setImageResource(R.drawable.selector_mood_message);
        title4.setText(R.string.buttom_account);
    }

    @Override
    protected void findViewById() {
        // The EventBus registration is paired with the unregister in onDestroy. Without it
        // onUserEvent never runs.
        EventBus.getDefault().register(this);
    }

    /**
     * Tab order sets the indexes 0 to 3 that FundApplication.currentTab and setCurrentTab use. The
     * tag strings must match those tested in onTabChanged.
     */
    public void initTab() {
        TabHost.TabSpec tabSpecHome = tabHost.newTabSpec("home");
        tabSpecHome.setIndicator(tabIndicator1);
        tabSpecHome.setContent(new TabFactory(getBaseContext()));
        tabHost.addTab(tabSpecHome);

        TabHost.TabSpec tabSpecBulletinBoard = tabHost.newTabSpec("bulletinBoard");
        tabSpecBulletinBoard.setIndicator(tabIndicator2);
        tabSpecBulletinBoard.setContent(new TabFactory(getBaseContext()));
        tabHost.addTab(tabSpecBulletinBoard);

        TabHost.TabSpec tabSpecmore = tabHost.newTabSpec("more");
        tabSpecmore.setIndicator(tabIndicator3);
        tabSpecmore.setContent(new TabFactory(getBaseContext()));
        tabHost.addTab(tabSpecmore);

        TabHost.TabSpec tabSpecAccount = tabHost.newTabSpec("account");
        tabSpecAccount.setIndicator(tabIndicator4);
        tabSpecAccount.setContent(new TabFactory(getBaseContext()));
        tabHost.addTab(tabSpecAccount);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Picks the server host before any request is built by processLogic.
        NetUtil.switchServer(AppSettings.getHostAddress());
        // Layout and tabs must exist before the later steps, because setListener reads the window
        // and processLogic's callbacks may show dialogs.
        loadViewLayout(savedInstanceState);
        findViewById();
        SharedPreferences sp = this.getSharedPreferences("loginToken",
                Context.MODE_PRIVATE);
        fundUser = sp.getString("fundUser", null);
        FundApplication.requestStoragePermission(this);
        // Read before processLogic, because callBack uses it to decide whether to resync.
        mIntOpenType = getIntent().getIntExtra("intOpenType", -1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setListener();
        // When offline, no service, ads or sync list are requested, so mBaseDataSynchronisms stays
        // empty.
        if (NetUtil.isOnline(this)) { // 在有网络情况下请求
            processLogic();
        }
    }

    /**
     * Uses the shared ft, so it must run after onTabChanged begins the transaction and before it
     * commits. Reached from there, mAccountFragment has already been set to null, so a new
     * AccountFragment is added each time.
     */
    public void isTabAccount() {
        if (mAccountFragment == null) {
            ft.add(R.id.content_frame, new AccountFragment(),
                    "account");
        } else {
            ft.attach(mAccountFragment);
        }
    }

    /**
     * Same pattern as isTabAccount: onTabChanged nulls mBulletinBoardFragment after detaching it,
     * so this path adds a new BulletinBoardSFragment.
     */
    public void isTabBulletinBoard() {
        if (mBulletinBoardFragment == null) {
            ft.add(R.id.content_frame, new BulletinBoardSFragment(),
                    "bulletinBoard");
        } else {
            ft.attach(mBulletinBoardFragment);
        }
    }

    /**
     * The home fragment is only hidden on tab changes, so an existing one is shown again with its
     * state intact.
     */
    public void isTabHome() {
        if (null == mHomeFragment) {
            ft.add(R.id.content_frame, new HomeFragment(),
                    "home");
        } else {
            ft.show(mHomeFragment);
        }
    }

    /**
     * Like home, more is hidden rather than detached, so an existing instance is just shown.
     */
    public void isTabMore() {

        if (mMoreFragment == null) {
            ft.add(R.id.content_frame, new MoreFragment(),
                    "more");
        } else {
            ft.show(mMoreFragment);
        }
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {

        // A docId extra opens that news item right away, before the home layout is even set.
        String docId = getIntent().getStringExtra("docId");
        if (!StringUtil.isEmpty(docId)) {
            NewsNavigator.openNews(getContext(), docId);
        }

        setContentView(R.layout.activity_galaxy_home_main);
        // 注册广播
        registerMsgsReceiver();
        findTabView();

        // TabHost.setup() must run before tabs are added when the host is not inside a
        // TabActivity.
        tabHost.setup();
        TabHost.OnTabChangeListener otcl = new TabHost.OnTabChangeListener() {
            // 切换Tab时，显示对应的Fragment
            @Override
            public void onTabChanged(String tabId) {
                LogUtil.debug(TAG, "tabId:" + tabId);
                FragmentManager fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                String cssLoginName = GalaxyApplication.pendingUserId;
                // Account needs a login. Without a pending user id the tab snaps back to the last
                // recorded index and LoginActivity opens with request code 0, and the transaction
                // begun above is never committed.
                if (tabId.equalsIgnoreCase("account") && cssLoginName == null) {
                    tabHost.setCurrentTab(FundApplication.currentTab);
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
                    System.out.println("FOUNuSER" + (fundUser != null));
                } else {
                    // Fragments are looked up by tag each time rather than trusted from the
                    // fields, which may be stale after refresh or a restore.
                    mHomeFragment = (HomeFragment) fm
                            .findFragmentByTag("home");
                    mBulletinBoardFragment = (BulletinBoardSFragment) fm
                            .findFragmentByTag("bulletinBoard");
                    mMoreFragment = (MoreFragment) fm
                            .findFragmentByTag("more");
                    mAccountFragment = (AccountFragment) fm
                            .findFragmentByTag("account");

                    hideFragments(ft);

                    if (null != mBulletinBoardFragment) {

                        // Bulletin board and account are detached rather than hidden, which
                        // destroys their views, unlike home and more.
                        ft.detach(mBulletinBoardFragment);
                        mBulletinBoardFragment = null;
                    }

                    if (null != mAccountFragment) {

                        ft.detach(mAccountFragment);
                        mAccountFragment = null;
                    }

                    // E.g. moving from account to home: account is found and detached, home is
                    // hidden then shown again, and currentTab becomes 0.
                    if (tabId.equalsIgnoreCase("home")) {
                        isTabHome();
                        FundApplication.currentTab = 0;
                    } else if (tabId
                            .equalsIgnoreCase("bulletinBoard")) {
                        isTabBulletinBoard();
                        FundApplication.currentTab = 1;
                    } else if (tabId.equalsIgnoreCase("more")) {
                        isTabMore();
                        FundApplication.currentTab = 2;
                    } else if (tabId.equalsIgnoreCase("account")) {
                        isTabAccount();
                        FundApplication.currentTab = 3;
                    }

                    // Allowing state loss lets the commit go through even after
                    // onSaveInstanceState, where a plain commit() would throw
                    // IllegalStateException.
                    ft.commitAllowingStateLoss();
                }
            }
        };
        // Tab 0 is selected both before and after the listener and tabs are in place, so the home
        // tab ends up current once the tabs exist.
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(otcl);
        initTab();
        tabHost.setCurrentTab(0);

        registerPush();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without a data Intent is ignored, even with resultCode 200.
        if (null != data) {
            switch (requestCode) {
                case 0:
                    // A successful login moves to the account tab (index 3), then wipes and
                    // resyncs local data through initData.
                    if (resultCode == 200) {
                        tabHost.setCurrentTab(3);
                        initData();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both unregistrations mirror the registrations in findViewById and loadViewLayout.
        EventBus.getDefault().unregister(this);
        // 解除广播
        unregisterReceiver(mCheckMsgsReceiver);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 退出当前应用程序
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            toExitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes only when exactly one fragment back-stack entry exists; otherwise the item is
        // reported as not handled.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reselects the tab recorded in FundApplication.currentTab, which onTabChanged updates on
        // every allowed switch.
        tabHost.setCurrentTab(FundApplication.currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("1234567890" + GalaxyApplication.pendingUserId);
    }

    /**
     * POSTING mode runs this on the poster's thread, and it is also the only mode in which
     * EventBus allows cancelEventDelivery.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUserEvent(final LoginEvent event) {
        initFingerprint();
        // Stops lower-priority subscribers from receiving the same LoginEvent.
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Neither of these overrides calls super, so the framework saves and restores no view or
     * fragment state for this activity.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void processLogic() {

        Intent service = new Intent(getContext(), NewsService.class);
        // Package and action are set explicitly so the intent resolves to NewsService.
        service.setPackage("com.sytenia.android.smh");
        service.setAction("com.sytenia.android.smh.NewsService");
        startService(service);

        // Ads and the sync list are requested independently, and each result arrives through its
        // own callback.
        getDataFromServer(ReportRequests.buildAdvertRequest(), adCallBack, false);

        //下载基础基金数据
        getDataFromServer(ReportRequests.buildSmFundMngAboutRequest(), callBack);
    }

    /**
     * A null message shows the "no more data" toast, a non-200 code shows the server's message,
     * and a 200 appends the entries and recounts the local tables.
     */
    protected BaseResultCallback callBack = new BaseResultCallback<ResponseMsg<BaseDataSynchronism>>() {

        @Override
        public void onResult(ResponseMsg<BaseDataSynchronism> baseInfoMsg, boolean fromCache) {
            if (baseInfoMsg != null) {
                if (baseInfoMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(baseInfoMsg.getResponseMessage());
                } else {
                    // Results are appended, so entries from an earlier call stay in front and keep
                    // the index mapping of checkNativeDataNum.
                    mBaseDataSynchronisms.addAll(baseInfoMsg
                            .getResponseResults());
                    checkNativeDataNum();

                    // The resync runs only for open type 1 (at once) or 2 (after the user confirms
                    // the alert). The default -1 does nothing.
                    switch (mIntOpenType) {
                        case 1:
                            initData();
                            break;
                        case 2:
                            DialogUtil2.showAlertWithListener(getContext(), "私募汇需要更新数据了", "提示信息",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            initData();
                                        }
                                    });
                            break;
                    }
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_more_synchronous_data);
            }
        }
    };

    private BaseResultCallback adCallBack = new BaseResultCallback<ResponseMsg<AdInfo>>(){

        @Override
        public void onResult(ResponseMsg<AdInfo> result, boolean fromCache) {
            // Any failure or non-200 response leaves the screen without an ad and shows no
            // message.
            if(result!=null){
                if(result.getResponseCode()==200){
                    showAd(result.getResponseResults());
                }
            }
        }
    };

    /**
     * 记录屏幕尺寸
     */
    @Override
    protected void setListener() {
        // Stores the default display's width in GalaxyApplication.connectState. The height is only
        // logged.
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        GalaxyApplication.connectState = display.getWidth();
        int display_height = display.getHeight();
        LogUtil.info("Main", "Width = " + GalaxyApplication.connectState);
        LogUtil.info("Main", "Height = " + display_height);

    }

    public void setYuy() {

    }

    @Override
    protected void onClickEvent(View v) {

    }


    /**
     * Keeps the badge count in unReadCount. Each broadcast either sets it outright or lowers it by
     * one.
     */
    public class CheckMsgsReceiver extends BroadcastReceiver {

        private int unReadCount;

        @Override
        public void onReceive(Context context, Intent intent) {
            // An absent "update" extra reads as -1 and is treated like any non-zero value, as a
            // full reset.
            int update = intent.getIntExtra("update", -1);
            if (update == 0) {
                // update 0 means one message was read, e.g. a count of 3 becomes 2. When it
                // reaches 0 the badge hides.
                unReadCount--;
                mTvMsgCount.setText(unReadCount + "");
                mTvMsgCount.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
            } else {
                // Takes the absolute count, defaulting to 0. For example, unReadCount 5 shows "5",
                // while 0 hides the badge.
                unReadCount = intent.getIntExtra("unReadCount", 0);
                mTvMsgCount.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
                mTvMsgCount.setText(unReadCount + "");
            }
            LogUtil.info("CheckMsgsReceiver", "接收到消息广播:" + unReadCount);
            LogUtil.info("CheckMsgsReceiver", "接收到消息广播类型:" + update);
        }

    }

}
