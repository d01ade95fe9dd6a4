/*
 * Robolectric tests of fingerprint login. Each test starts logged out with a shadow fingerprint
 * sensor that reports hardware and one enrolled finger. A password login brings up the home
 * screen's one-time prompt, which leads to FingerprintIdentifyActivity. There, a successful scan
 * turns the switch on and marks the last-login user row in the app's user database, which also
 * holds a login token. Later tests clear the session and reopen the login screen, which then
 * offers fingerprint login and either finishes or, once the stub server is reset, falls back to
 * password login.
 */
package com.sytenia.android.smh.live.fragment;

import static com.sytenia.android.smh.live.fragment.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.FingerprintIdentifyActivity;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.system.GalaxyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.util.AppSettings;
import stubs.server.StubServer;

/** Log in with a fingerprint, turn fingerprint login on or off. */
public class FingerprintTest extends AppTest {

	private ShadowFingerprintManager sensor;

	@Before
	public void deviceWithAFinger() throws Exception {
		LoginTest.startFresh();
		// The shadow of the fingerprint service lets the test set the hardware, the enrolled
		// fingers and the scan outcome itself.
		sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
		sensor.setIsHardwareDetected(true);
		sensor.setDefaultFingerprints(1);
	}

	private static String dialogMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null before any alert dialog has been shown, else the latest dialog's message as
		// text.
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	private static FundUser lastUser() throws Exception {
		// Selects the row whose isLastLogin is 1 and closes the database again right after the
		// read.
		FundUser u = GalaxyApplication.getUserDb().selector(FundUser.class).where("isLastLogin", "=", "1").findFirst();
		GalaxyApplication.closeUserDb();
		return u;
	}

	/** Password login, then the one-time prompt of the home screen opens the fingerprint settings; returns them. */
	private FingerprintIdentifyActivity logInAndAcceptThePrompt() {
		PrivateFundHomeActivity home = launch(PrivateFundHomeActivity.class, new Intent());
		LoginTest.logIn(home, "13800138000", "abc12345");
		// The prompt shows only while the first-show setting is true, which startFresh sets, so
		// every test sees it after its password login.
		assertTrue(waitUntil(() -> dialogMessage().startsWith("您还未开通指纹识别登录"), 5000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] settings = new Intent[1];
		// Drains every started intent on each poll and keeps the last one for the fingerprint
		// settings screen.
		assertTrue(waitUntil(() -> {
			for (Intent i = nextStarted(); i != null; i = nextStarted()) {
				if (i.getComponent() != null && FingerprintIdentifyActivity.class.getName().equals(i.getComponent().getClassName())) {
					settings[0] = i;
				}
			}
			return settings[0] != null;
		}, 5000));
		// The recorded intent is launched here to get a live settings screen.
		return launch(FingerprintIdentifyActivity.class, settings[0]);
	}

	/** Turns the switch on with a matching finger; returns once the app confirms it. */
	private void turnOn(FingerprintIdentifyActivity settings) {
		settings.findViewById(R.id.mCbFingerprintLogin).performClick();
		AlertDialog reader = ShadowAlertDialog.getLatestAlertDialog();
		// The scan dialog must be showing before the sensor reports success, and the wait up to 15
		// s covers the app's handling until it confirms.
		assertTrue(reader.isShowing());
		sensor.authenticationSucceeds();
		assertTrue(waitUntil(() -> "指纹登录设置成功".equals(dialogMessage()), 15000));
	}

	@Test
	public void turnsFingerprintLoginOnAndOff() throws Exception {
		FingerprintIdentifyActivity settings = logInAndAcceptThePrompt();
		assertFalse(settings.findViewById(R.id.mCbFingerprintLogin).isSelected());

		turnOn(settings);
		// The switch state is read through isSelected on this view, not isChecked.
		assertTrue(settings.findViewById(R.id.mCbFingerprintLogin).isSelected());
		assertTrue(lastUser().isFingerprintLogin());
		assertNotNull(lastUser().getLoginToken());

		// Turning off asks for confirmation, and the view deselects once the positive button is
		// clicked.
		settings.findViewById(R.id.mCbFingerprintLogin).performClick();
		assertEquals("确定关闭指纹登录？", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitUntil(() -> !settings.findViewById(R.id.mCbFingerprintLogin).isSelected(), 5000));
		assertFalse(lastUser().isFingerprintLogin());
	}

	@Test
	public void logsInWithAFingerprint() throws Exception {
		turnOn(logInAndAcceptThePrompt());
		// Clearing the session leaves the stored row with its fingerprint flag and token, so the
		// next login screen opens on the fingerprint fragment.
		GalaxyApplication.clearUserSession();

		LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FingerprintIdentifyLoginFragment);
		assertTrue(((TextView) login.findViewById(R.id.mTvLoginName)).getText().toString().startsWith("登录账号："));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		sensor.authenticationSucceeds();
		assertTrue(waitUntil(login::isFinishing, 15000));
		// The same result code as a finished password login.
		assertEquals(200, shadowOf(login).getResultCode());
		assertEquals("登录成功", toast());
		assertNotNull(GalaxyApplication.pendingUserId);
	}

	@Test
	public void anInvalidTokenSendsTheUserToPasswordLogin() throws Exception {
		turnOn(logInAndAcceptThePrompt());
		GalaxyApplication.clearUserSession();
		// The reset discards the server side of this login, so the token stored on the device no
		// longer logs in, and the app must fall back.
		StubServer.reset();

		LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		sensor.authenticationSucceeds();
		assertTrue(waitUntil(() -> dialogMessage().startsWith("登录失败，请点击确定按钮使用账号与密码登录。请前往"), 15000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the failure dialog puts LoginFragment in content_frame, and the login screen
		// stays open for the password.
		assertTrue(waitUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LoginFragment, 5000));
		assertFalse(login.isFinishing());
	}
}
