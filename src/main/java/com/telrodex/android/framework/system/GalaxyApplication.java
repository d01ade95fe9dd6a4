/*
 * Keeps process-wide state in static fields: the current and pending user, session ids, cache
 * path, image options, timestamps and three lazily opened xUtils databases (USER.db, smhbase.db,
 * COMMON.db). The constructor stores itself in instance, and getInstance and resource lookups
 * depend on that. Each database pairs a build method, which creates its config once, with a get
 * method that opens and caches the manager. The matching close method nulls both, so the next get
 * reopens. clearUserSession, shutdownApp and exitApp tear the state down in widening scope, and
 * exitApp ends the process.
 */
package com.telrodex.android.framework.system;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import app.util.LogUtil;
import app.util.StorageUtil;
import app.res.DrawableIds;

import com.telrodex.android.framework.model.pojo.GalaxyFundUser;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 应用程序的基类，提供全局的对象管理、访问的能力
 * 设计为单例模式
 */
public class GalaxyApplication extends MultiDexApplication {

    // 单例模式
    public static GalaxyApplication instance;
    // 当前用户
    public static GalaxyFundUser currentUser;

    public static GalaxyFundUser pendingUser;
    // 用户数据库配置信息
    private static DbManager.DaoConfig userDaoConfig;
    // 用户数据库连接
    private static DbManager userDb;

    // Smh数据库配置信息
    private static DbManager.DaoConfig smhDaoConfig;
    // Smh数据库连接
    private static DbManager smhDb;

    // 公用数据库配置信息
    private static DbManager.DaoConfig commonDaoConfig;
    // 公用数据库连接
    private static DbManager commonDb;

    public static String serverUrl;

    // 缓存路径
    public static String cachePath;
    // 图片控制器
    public static ImageOptions imageOptions;

    public static String sessionId;

    // 服务器（北京）时间，格式 yyyy-MM-dd HH:mm:ss
    public static String beijingTime;

    public static Boolean initialized = false;

    public static String loginSessionId;

    public static String pendingUserId = null;

    public static int connectState;
    public static String appDataDir;
    // 用于存放activity的栈
    public List<Activity> activityStack = new LinkedList<Activity>();

    /**
     * Set lazily by getStartTime or through setStartTime; a null argument to setStartTime resets
     * it to the current time.
     */
    private static Date startTime;

    public static long lastActiveTime;

    /**
     * The platform creates the application object before any activity runs, so static access
     * through instance works from then on.
     */
    public GalaxyApplication() {
        instance = this;
    }

    /**
     * 退出登录清除用户信息
     */
    public static void clearUserSession() {
        // Drops the user and session references, then closes all three databases. The next
        // getUserDb, getSmhDb or getCommonDb call opens a fresh connection.
        currentUser = null;
        pendingUser = null;
        sessionId = null;
        pendingUserId = null;
        closeSmhDb();
        closeUserDb();
        closeCommonDb();
    }

    /**
     * 关闭Common数据库
     */
    public static void closeCommonDb() {
        // If close throws IOException, the error is only printed. The config and manager are still
        // nulled, so the next getCommonDb rebuilds both.
        if (commonDb != null) {
            try {
                LogUtil.debug("GalaxyApplication", "关闭数据库");
                commonDb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        commonDaoConfig = null;
        commonDb = null;
    }

    /**
     * 关闭Smh数据库
     */
    public static void closeSmhDb() {
        if (smhDb != null) {
            LogUtil.debug("GalaxyApplication", "关闭数据库");
            try {
                smhDb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reset after the close attempt, so a failed close still leaves no cached manager behind.
        smhDaoConfig = null;
        smhDb = null;
    }

    /**
     * 关闭用户Db
     */
    public static void closeUserDb() {
        if (userDb != null) {
            try {
                LogUtil.debug("GalaxyApplication", "关闭数据库");
                userDb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Nulling the config as well as the manager means the next getUserDb rebuilds USER.db's
        // settings from scratch.
        userDaoConfig = null;
        userDb = null;
    }

    public static Date getStartTime() {
        // The first call fixes the time, and later calls return that same Date object unless
        // setStartTime replaces it.
        if (startTime == null) {
            startTime = new Date();
        }
        return startTime;
    }

    /**
     * 应用的缓存地址
     */
    public static String getCachePath() {
        return GalaxyApplication.cachePath;
    }

    /**
     * 创建公用数据库配置信息
     */
    private static DbManager.DaoConfig buildCommonDaoConfig() {
        // The config is created once and then reused. WAL is enabled every time the database
        // opens, which needs API 11 (hence @RequiresApi). The upgrade callback has an empty body,
        // so raising dbVersion runs no migration here.
        if (commonDaoConfig == null) {
            commonDaoConfig = new DbManager.DaoConfig().setAllowTransaction(true)
                    .setDbName("COMMON.db").setDbVersion(1)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion,
                                              int newVersion) {
                        }
                    });
        }
        return commonDaoConfig;
    }

    /**
     * 创建Smh数据库配置信息
     */
    private static DbManager.DaoConfig buildSmhDaoConfig() {
        // Unlike the user and common configs, this one registers no upgrade listener.
        if (smhDaoConfig == null) {
            smhDaoConfig = new DbManager.DaoConfig().setAllowTransaction(true)
                    .setDbName("smhbase.db").setDbVersion(1)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    });
        }
        return smhDaoConfig;
    }

    /**
     * 获取公用数据库管理器
     */
    public static DbManager getCommonDb() {
        // When x.getDb throws DbException, the error is printed and commonDb stays null, so this
        // call returns null and the next call tries to open again.
        if (commonDb == null) {
            LogUtil.debug("GalaxyApplication", "连接数据库");
            try {
                commonDb = x.getDb(buildCommonDaoConfig());
            } catch (DbException e) {
                e.printStackTrace();
            }
            LogUtil.debug("GalaxyApplication", "返回数据库管理器");
            return commonDb;
        } else {
            LogUtil.debug("GalaxyApplication", "返回数据库管理器");
            return commonDb;
        }
    }

    /**
     * Same lazy pattern as getCommonDb, using the smhbase.db config; an open failure returns null.
     */
    public static DbManager getSmhDb() {
        if (smhDb == null) {
            LogUtil.debug("GalaxyApplication", "连接数据库");
            try {
                smhDb = x.getDb(buildSmhDaoConfig());
            } catch (DbException e) {
                e.printStackTrace();
            }
            LogUtil.debug("GalaxyApplication", "返回数据库管理器");
            return smhDb;
        } else {
            LogUtil.debug("GalaxyApplication", "返回数据库管理器");
            return smhDb;
        }
    }

    /**
     * 获取用户数据库管理器
     */
    public static DbManager getUserDb() {
        // Same lazy pattern for USER.db; clearUserSession and closeUserDb are the only places that
        // null it out.
        if (userDb == null) {
            LogUtil.debug("GalaxyApplication", "连接数据库");
            try {
                userDb = x.getDb(buildUserDaoConfig());
            } catch (DbException e) {
                e.printStackTrace();
            }
            LogUtil.debug("GalaxyApplication", "返回数据库管理器");
            return userDb;
        } else {
            LogUtil.debug("GalaxyApplication", "返回数据库管理器");
            return userDb;
        }
    }

    /**
     * 返回Application的实例
     */
    public static GalaxyApplication getInstance() {
        return instance;
    }

    /**
     * 创建用户数据库配置信息
     */
    private static DbManager.DaoConfig buildUserDaoConfig() {
        if (userDaoConfig == null) {
            userDaoConfig = new DbManager.DaoConfig().setAllowTransaction(true)
                    .setDbName("USER.db").setDbVersion(1)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion,
                                              int newVersion) {
                        }
                    });
        }
        return userDaoConfig;
    }

    public static String getCurrentUserId() {
        // With no current user this returns the fixed string "JJH_NONE", so the no-user case never
        // yields null.
        if (currentUser != null) {
            return currentUser.getUserId();
        }
        return "JJH_NONE";
    }

    /**
     * 获取当前语言环境
     *
     * @return 中文true 其他false
     */
    public static boolean isChineseLocale() {
        // Checks whether the language code of the application's current configuration ends in
        // "zh", e.g. "zh" gives true and "en" gives false. Because setLocale writes to the same
        // configuration, the result follows it.
        if (getInstance().getResources().getConfiguration().locale
                .getLanguage().endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加一个Activity至栈中
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Activities registered here are the ones shutdownApp and exitApp finish; entries are
        // never removed in this class.
        activityStack.add(activity);
    }

    /**
     * 退出应用程序 销毁程序内所有活动界面(activity)
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void shutdownApp() {
        // Finishes every registered activity, then stops three services and closes the smh and
        // common databases. The user database and session fields stay as they are.
        for (Activity activity : activityStack) {
            activity.finish();
        }

        // Each Intent names its package, which makes the service intent explicit; newer Android
        // versions require that for stopService.
        stopService(new Intent()
                .setAction("com.sytenia.android.smh.DownLoadDataService")
                .setPackage("com.sytenia.android.smh"));
        stopService(new Intent()
                .setAction("com.sytenia.android.smh.NewsService")
                .setPackage("com.sytenia.android.smh"));
        stopService(new Intent().setAction("com.sytenia.android.smh.ConnectService")
                .setPackage("com.sytenia.android.smh"));

        closeSmhDb();
        closeCommonDb();
        LogUtil.info("GalaxyApplication", "退出应用");
    }

    public ImageOptions getImageOptions() {
        // Builds the shared static options on first use and reuses them afterwards;
        // initImageOptions replaces them outright each time it is called.
        if (imageOptions == null) {
            this.initImageOptions();
        }
        return imageOptions;
    }

    /**
     * 初始化缓存地址
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    protected void initCachePath() {
        File fileCache = null;
        // Prefers the external cache directory when storage is available. Either call can return
        // null, and then cachePath keeps its previous value, which is null at first.
        if (StorageUtil.isExternalStorageAvailable()) {
            fileCache = getApplicationContext().getExternalCacheDir();
        } else {
            fileCache = getApplicationContext().getCacheDir();
        }
        if (fileCache != null) {
            GalaxyApplication.cachePath = fileCache.getPath();
            LogUtil.verbose("GalaxyApplication", "创建缓存文件夹：" + cachePath);
        }
    }

    /**
     * 初始化图片控制器
     */
    public void initImageOptions() {
        // Images fade in, skip the memory cache and show the DrawableIds.defult drawable when
        // loading fails.
        imageOptions = new ImageOptions.Builder().setFadeIn(true)
                .setCircular(false).setSquare(false).setCrop(false)
                .setFailureDrawableId(DrawableIds.defult).setUseMemCache(false)
                .setSize(-1, -1).build();
    }

    @Override
    public void onCreate() {
        // Only the superclass setup runs here; initCachePath and initImageOptions are not called
        // from this method, so cachePath stays null until something else calls initCachePath.
        super.onCreate();
    }

    /**
     * 销毁程序内所有活动界面(activity)并退出进程
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void exitApp() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // clearUserSession already closes all three databases, so the closeSmhDb and closeCommonDb
        // calls further down find null managers and only reset fields that are already null.
        clearUserSession();
        Intent intent2 = new Intent();
        // Broadcasts the ACTION.EXIT action before the services stop, so any receiver registered
        // for it runs while the process is still alive.
        intent2.setAction("ACTION.EXIT");
        sendBroadcast(intent2);

        stopService(new Intent()
                .setAction("com.sytenia.android.smh.DownLoadDataService")
                .setPackage("com.sytenia.android.smh"));
        stopService(new Intent()
                .setAction("com.sytenia.android.smh.NewsService")
                .setPackage("com.sytenia.android.smh"));
        stopService(new Intent().setAction("com.sytenia.android.smh.ConnectService")
                .setPackage("com.sytenia.android.smh"));
        // Stops a fourth service that shutdownApp leaves running.
        stopService(new Intent()
                .setAction(
                        "com.sytenia.android.smh.appstatecheckservice")
                .setPackage("com.sytenia.android.smh"));
        closeSmhDb();
        closeCommonDb();
        LogUtil.info("GalaxyApplication", "退出应用");
        // Ends the process immediately, so nothing after this line runs and any in-memory state is
        // lost.
        System.exit(0);
    }

    public static void setStartTime(Date startTime) {
        if (startTime == null) {
            GalaxyApplication.startTime = new Date();
        } else {
            GalaxyApplication.startTime = startTime;
        }
    }

    /**
     * 设置语言
     *
     * @param target 语言
     */
    public static void setLocale(Locale target) {
        // Changes the locale of the application's own Resources in place; strings resolved after
        // this, such as Table headers built from resource ids, use the new language, while text
        // resolved earlier keeps the old one.
        Resources resources = GalaxyApplication.getInstance().getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = target;
        resources.updateConfiguration(config, dm);
    }

}
