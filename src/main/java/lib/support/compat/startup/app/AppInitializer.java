/*
 * Sets the static GalaxyApplication.initialized flag to true; the application argument is not
 * read.
 */
package lib.support.compat.startup.app;

import com.telrodex.android.framework.system.GalaxyApplication;

/**
 * 应用启动时的初始化：在 Application.onCreate 最先调用，标记应用已完成初始化
 * （GalaxyIBaseActivity.onRestart 据此判断会话是否在运行中断开）。
 */
public class AppInitializer {

    public static void init(GalaxyApplication application) {
        GalaxyApplication.initialized = true;
    }
}
