/*
 * Application subclass that starts the process-wide libraries and holds the static state that
 * screens share. attachBaseContext runs first and installs MultiDex and Tinker, then onCreate
 * starts xUtils, the crash handler and Bugly with its Beta upgrade and patch settings, loads the
 * code tables, applies the saved language and stores the screen size in DisplayUtil. The public
 * static count objects, menus, CMS map and cache fields live for the whole process, so any screen
 * can read or fill them. exitApp and shutdownApp null the seven count objects before handing off
 * to the base class; the menus, the map and the caches stay as they are.
 */
package com.sytenia.android.smh.live.system;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import crash.CrashHandler;
import app.util.AppSettings;
import app.util.LogUtil;
import app.codes.CodeTables;
import lib.support.compat.startup.app.AppInitializer;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CmsInfo;
import com.sytenia.android.smh.live.pojo.buss.CustodianCount;
import com.sytenia.android.smh.live.pojo.buss.EmployeeCount;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.pojo.buss.OutsourcCount;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCount;
import com.sytenia.android.smh.live.pojo.buss.SpecialCount;
import com.sytenia.android.smh.live.pojo.buss.SpecialTipsCount;
import com.sytenia.android.smh.live.pojo.buss.TrusteeCount;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.uuch.adlibrary.utils.DisplayUtil;

import java.util.HashMap;
import java.util.Locale;

import org.xutils.x;

public class FundApplication extends GalaxyApplication {

    /**
     * Holds both read and write storage permissions, so one request asks for both even though
     * requestStoragePermission checks only the write permission.
     */
    private static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,//读取权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};//写入权限
    private static String[] PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static String sharedText;

    public static int globalFlag;
    /**
     * This count object and the six after it are the values that exitApp and shutdownApp reset to
     * null.
     */
    public static CustodianCount custodianCount;
    public static PrivateFundCount privateFundCount;
    public static TrusteeCount trusteeCount;
    public static EmployeeCount employeeCount;
    public static OutsourcCount outsourcCount;

    public static SpecialTipsCount specialTipsCount;
    public static SpecialCount specialCount;
    /**
     * Unlike the count objects, the two menu fields are not cleared by exitApp or shutdownApp.
     */
    public static GalaxySecondLevelMenu secondLevelMenu;
    public static GalaxySecondLevelMenu otherSecondLevelMenu;

    public static HashMap<String, CmsInfo> cmsInfoMap;

    // 首页当前选中的 Tab（0-3）
    public static int currentTab;
    public static int loginState;

    // 数据缓存，数据库更新时清空
    public static Object homeDataCache, listDataCache, detailDataCache, rankDataCache, newsDataCache,
            reportDataCache, searchDataCache, fundCache, companyCache, trusteeCache, fundQueryCache,
            companyQueryCache, trusteeQueryCache, rankingCache;


    //权限申请
    public static void requestPhoneStatePermission(Activity activity) {
        // Asks for the permission only when it is not already granted; the request uses code 1,
        // the same code as the storage request, so a result handler must look at the returned
        // permission names to tell the two apart.
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, 1);
            }
        } catch (Exception e) {
            // Any exception from the check or the request is printed and then dropped, and the
            // caller gets no signal that it happened.
            e.printStackTrace();
        }

    }

    public static void requestStoragePermission(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请读写权限
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void buildCommonDaoConfig() {
        // permitAll lets the main thread do disk and network work with no StrictMode penalty,
        // while the VM policy detects every VM-level check and only logs what it finds; initBugly
        // calls this before Bugly.init.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);

        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
                .detectAll().penaltyLog().build();
        StrictMode.setVmPolicy(vmPolicy);
    }

    /**
     * 属性初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // AppInitializer and xUtils are started first, so later steps and screens that bind images
        // through x.image() find them ready.
        AppInitializer.init(this);
        x.Ext.init(this);
        x.Ext.setDebug(false);
        initImageOptions();
        initCachePath();
        // The crash handler is registered before Bugly is set up, so crashes during the rest of
        // startup reach it.
        CrashHandler crashHandle = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandle.init(this, "");
        initBugly();
        CodeTables.initStringCodes();
        CodeTables.initObjectCodes();
        // A stored value of 0 selects Locale.CHINA and 1 selects Locale.ENGLISH; any other value
        // leaves the current locale unchanged.
        int language = AppSettings.getAppLanguage();
        switch (language) {
            case 0:
                GalaxyApplication.setLocale(Locale.CHINA);
                break;
            case 1:
                GalaxyApplication.setLocale(Locale.ENGLISH);
                break;
            default:
                break;
        }
        initScreenSize();
        LogUtil.info("FundApplication", "SMH-FundApplication初始化");
    }


    /**
     * 动态获取屏幕像素
     */
    private void initScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        // The raw pixel width and height are stored in DisplayUtil's static fields for other code
        // to read.
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }


    private void initBugly() {
        buildCommonDaoConfig();
        // Every Beta option is assigned before Bugly.init runs at the end of this method.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;// 初始化时检查升级
        Beta.upgradeCheckPeriod = 60 * 1000;// 每隔60s定时检查一次
        Beta.initDelay = 5 * 1000;// 设置延迟5s初始化
        Beta.largeIconId = R.drawable.logo_head;// 设置通知的大图标
        Beta.smallIconId = R.drawable.logo_head;// 设置通知的小图标
        Beta.defaultBannerId = R.drawable.logo_head;// 设置更新对话框的banner图
        // The public Downloads directory on external storage is set as the place where Beta stores
        // its downloads.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        Beta.enableHotfix = true;// 开启热修复
        Beta.canAutoDownloadPatch = true;// 自动下载补丁
        Beta.canNotifyUserRestart = true;// 补丁下载完成后通知用户重启
        Beta.canAutoPatch = true;// 自动应用补丁

        // Times Bugly.init alone and logs the elapsed milliseconds.
        long start = System.currentTimeMillis();
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        LogUtil.debug("init time--->", (System.currentTimeMillis() - start) + "ms");
    }


    /**
     * 退出
     */
    @Override
    public void exitApp() {
        // Clears only the count objects; the caches, menus and cmsInfoMap keep their values across
        // the exit.
        custodianCount = null;
        privateFundCount = null;
        trusteeCount = null;
        employeeCount = null;
        outsourcCount = null;
        specialTipsCount = null;
        specialCount = null;
        super.exitApp();
    }

    @Override
    public void shutdownApp() {
        custodianCount = null;
        privateFundCount = null;
        trusteeCount = null;
        employeeCount = null;
        outsourcCount = null;
        specialTipsCount = null;
        specialCount = null;
        super.shutdownApp();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load; Tinker is installed at the same point.
        MultiDex.install(base);
        Beta.installTinker();
    }
}
