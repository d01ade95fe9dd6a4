/*
 * Each test logs in on the home screen and cycles its lifecycle so that home starts the heartbeat
 * service. It then runs that service from the recorded intent, because Robolectric only records
 * started services. After changing the stub server's state, it moves the clock on and expects a
 * login intent of a given type. It checks that the session fields were cleared, then launches the
 * login screen to read its notice dialog. A device id changed on the server leads to type 1, which
 * shows the SMS-code row; a reset server leads to type 0.
 */
package com.sytenia.android.smh.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.LoginTest;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.telrodex.android.framework.system.GalaxyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Data;
import stubs.server.StubServer;

/** The heartbeat sends a logged-in user back to login when the session is lost or taken over. */
public class HeartbeatTest extends AppTest {

	@Before
	public void loggedOut() throws Exception {
		LoginTest.startFresh();
	}

	/** Logs in from the account tab, comes back to the home screen, which starts the heartbeat service. */
	private static void logInAndReturnHome() {
		// `setup` takes the home screen through create, start and resume before the login.
		ActivityController<PrivateFundHomeActivity> home = Robolectric.buildActivity(PrivateFundHomeActivity.class).setup();
		LoginTest.logIn(home.get(), "13800138000", "abc12345");
		// Pausing and restarting mimics returning from the login flow; the heartbeat service is
		// expected to start on this pass.
		home.pause().stop().restart().start().resume();
		Intent service;
		do {
			service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			// If the queue runs out before the heartbeat service appears, the test fails here.
			assertNotNull(service);
		} while (!"com.sytenia.android.smh.ConnectService".equals(service.getAction()));
		Robolectric.buildService(ConnectService.class, service).create().startCommand(0, 1);
	}

	/** The login screen the next heartbeat opens, with the notice it shows. */
	private static LoginActivity loginAfterHeartbeat(int type, String notice) {
		// Moves the clock 30 s, then waits for a login intent of the given type; other started
		// intents are consumed along the way.
		advance(30 * 1000);
		assertTrue(waitUntil(() -> {
			Intent next = nextStarted();
			return next != null && next.getIntExtra("loginTypt", -1) == type;
		}, 10000));
		assertNull(GalaxyApplication.currentUser);
		assertNull(GalaxyApplication.pendingUserId);
		// A new intent carrying only the type is used to launch the screen, not the one the
		// service started.
		Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("loginTypt", type);
		LoginActivity activity = launch(LoginActivity.class, login);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Reads the newest alert dialog, which is the notice the login screen shows on launch.
		assertEquals(notice, shadowOf(dialog).getMessage().toString());
		return activity;
	}

	@Test
	public void aLoginFromAnotherDeviceTakesTheSessionOver() {
		logInAndReturnHome();
		// Changes the stored device id on the stub, so the server now sees this session as another
		// device's.
		Data.find(Data.USERS, "mobilePhone", "13800138000").put("deviceid", "another-phone");
		LoginActivity login = loginAfterHeartbeat(1, "检测到该帐户可能在其他设备登录，注意帐户安全！为保持正常使用，同一时间请在单个设备登录。");
		assertEquals(View.VISIBLE, login.findViewById(R.id.mLayoutGetCode).getVisibility());
		// the code row sends the SMS code to the number typed
		((android.widget.EditText) login.findViewById(R.id.mEtAccountName)).setText("13800138000");
		login.findViewById(R.id.mTvGetCode).performClick();
		assertTrue(waitUntil(() -> StubServer.lastSmsCode("13800138000") != null, 10000));
	}

	@Test
	public void aLostSessionSendsTheUserBackToLogin() {
		logInAndReturnHome();
		// Clears the stub server's state, so the next heartbeat no longer finds this session.
		StubServer.reset();
		loginAfterHeartbeat(0, "已断开服务器，请重新登录");
	}
}
