/*
 * Drives the crash path end to end: an exception handed to the crash handler must raise the exit
 * toast and leave exactly one log file holding the version name and the exception text. The
 * activity that resolves for the package's crash action must be the crash screen, whose reload
 * button starts the splash with FLAG_ACTIVITY_CLEAR_TOP and finishes the crash screen. The count
 * of one holds only if the cache logs directory starts empty.
 */
package com.sytenia.android.smh.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.LoginTest;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import crash.CrashHandler;

/** The crash path: the handler keeps the log and tells the user; the screen it schedules restarts the app. */
public class CrashTest extends AppTest {

	@Test
	public void anUncaughtErrorIsLoggedAndTheCrashScreenRestartsTheApp() throws Exception {
		// handleException is called directly rather than through the thread's uncaught path, so
		// the test process keeps running while the log and toast are still produced.
		CrashHandler.getInstance().handleException(new IllegalStateException("测试崩溃"));
		assertTrue(waitUntil(() -> "很抱歉，程序出现异常，即将退出。".equals(LoginTest.toast()), 5000));
		File[] logs = new File(GalaxyApplication.getCachePath() + "/logs").listFiles();
		assertNotNull(logs);
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("versionName="));
		assertTrue(log.contains("java.lang.IllegalStateException: 测试崩溃"));

		// the screen of the alarm CrashHandler.uncaughtException sets before the process ends
		Intent restart = new Intent();
		restart.setPackage("com.sytenia.android.smh");
		restart.setAction("CRASH.ACTIVITY.ACTION");
		// Resolving by package and action checks that the action maps to CrashActivity; a null
		// result would throw on target.activityInfo rather than fail an assertion.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(restart, 0);
		assertEquals(CrashActivity.class.getName(), target.activityInfo.name);

		CrashActivity crash = launch(CrashActivity.class, restart.setClassName(target.activityInfo.packageName, target.activityInfo.name));
		assertEquals("基金慧提示", crash.getmTvGalaxyAppbarTitle().getText().toString());
		crash.findViewById(R.id.mBtnReloadApp).performClick();
		Intent started = nextStarted();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		// Masking tests only the CLEAR_TOP bit, so other flags on the intent do not affect the
		// check.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(crash.isFinishing());
	}
}
