package com.sytenia.android.smh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.net.BindException;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.AppSettings;
import stubs.server.StubServer;

/**
 * Base of the tests that run the app against the stub server: the server runs once on the port of
 * the app's "test" host setting, and each test selects that host the way UpdateIPActivity does.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

	private static StubServer stub;

	/** Thrown in place of System.exit, which the app calls when it leaves, so the test JVM stays. */
	public static final class ExitCalled extends SecurityException {
		public ExitCalled(int status) {
			super("System.exit(" + status + ")");
		}
	}

	@BeforeClass
	public static void startStub() throws Exception {
		synchronized (AppTest.class) {
			if (!(System.getSecurityManager() instanceof ExitGuard)) {
				System.setSecurityManager(new ExitGuard());
			}
			if (stub == null) {
				try {
					stub = StubServer.start(8089);
				} catch (BindException alreadyRunning) {
					// started by an earlier test class of this JVM
				}
			}
		}
	}

	@Before
	public void selectTestHost() {
		AppSettings.setHostAddress(3);
	}

	private static final class ExitGuard extends SecurityManager {
		@Override
		public void checkPermission(java.security.Permission perm) {
		}

		@Override
		public void checkPermission(java.security.Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
				if (e.getClassName().startsWith("org.apache.maven.surefire")) {
					return; // the test runner's own exit at the end
				}
			}
			throw new ExitCalled(status);
		}
	}

	/** Runs the main looper and lets background threads work until the condition holds. */
	public static boolean waitUntil(Callable<Boolean> condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return true;
				}
			} catch (Exception ignored) {
				// not there yet
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** Moves the main looper's clock on, running the delayed messages that fall due. */
	public static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** The next activity the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Creates, starts and resumes the activity of the intent. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
