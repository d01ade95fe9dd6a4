/*
 * Robolectric tests of the login screen, plus static helpers that other tests in this package use
 * to reach a logged-in state. startFresh resets the shared state. openLogin selects the home
 * screen's account tab, launches the LoginActivity that tab started, and waits for the captcha
 * picture. fill enters the fields and ticks the agreement, and logIn presses the button and waits
 * for the screen to finish. Answers come from the stub server, whose lastCaptcha and lastSmsCode
 * give the tests the codes a user would read; toast reads the app's own toast layout.
 */
package com.sytenia.android.smh.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.AppSettings;
import stubs.server.Crypto;
import stubs.server.Data;
import stubs.server.StubServer;

/** Log in with phone, password and picture captcha, and the refusals on the way. */
public class LoginTest extends AppTest {

	@Before
	public void loggedOut() throws Exception {
		startFresh();
	}

	/**
	 * The state of a fresh start of the app: the server's users as shipped, no user, no stored users, no
	 * countdown, and no home screen of an earlier test still listening for events (the app's statics,
	 * its settings store and xUtils' databases outlast one test).
	 */
	public static void startFresh() throws Exception {
		// Comes first, so a user record a test changed, such as the deviceid in the SMS test, is
		// back as shipped.
		StubServer.reset();
		GalaxyApplication.clearUserSession();
		// Dropping and then closing the user database removes every stored user, including the
		// last-login and fingerprint rows.
		GalaxyApplication.getUserDb().dropDb();
		GalaxyApplication.closeUserDb();
		AppSettings.setMillisUntilFinished(0);
		AppSettings.setFirstShowFingerprintTip(true);
		// EventBus keeps its default instance in a private static. Setting it to null by
		// reflection makes the next getDefault build a new bus with no subscribers.
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
	}

	/** The account tab of the home screen sends a logged-out user to the login screen; the captcha is loaded. */
	static LoginActivity openLogin() {
		return openLogin(launch(PrivateFundHomeActivity.class, new Intent()));
	}

	public static LoginActivity openLogin(PrivateFundHomeActivity home) {
		home.tabHost.setCurrentTabByTag("account");
		Intent started;
		// Drains started intents until one targets LoginActivity; a null before that fails at
		// once, since the tab must have started the login screen.
		do {
			started = nextStarted();
			assertNotNull(started);
		} while (started.getComponent() == null || !LoginActivity.class.getName().equals(started.getComponent().getClassName()));
		LoginActivity login = launch(LoginActivity.class, started);
		ImageView captcha = (ImageView) login.findViewById(R.id.mIvRandomCode);
		// Waiting for the picture means the captcha request has been answered before a helper
		// reads lastCaptcha.
		assertTrue(waitUntil(() -> captcha.getDrawable() != null, 10000));
		return login;
	}

	/** The text of the last toast the app showed through ToastUtil (in its own view). */
	public static String toast() {
		// Scans from the newest toast backwards and takes the first one with a custom view,
		// skipping toasts without one; null means none had a view.
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).getView() != null) {
				return ((TextView) shown.get(i).getView().findViewById(R.id.mTvToast)).getText().toString();
			}
		}
		return null;
	}

	public static void fill(LoginActivity login, String phone, String password, String captcha) {
		((EditText) login.findViewById(R.id.mEtAccountName)).setText(phone);
		((EditText) login.findViewById(R.id.mEtLoginPwd)).setText(password);
		((EditText) login.findViewById(R.id.mEtRandomCode)).setText(captcha);
		CheckBox treaty = (CheckBox) login.findViewById(R.id.mCbTreaty);
		// Clicks only when unticked, because a click on a ticked box would untick it.
		if (!treaty.isChecked()) {
			treaty.performClick();
		}
	}

	/** Logs the user in from the home screen's account tab as a user does; returns the finished login screen. */
	public static LoginActivity logIn(PrivateFundHomeActivity home, String phone, String password) {
		LoginActivity login = openLogin(home);
		// The captcha is taken from the stub server, standing for what the user reads off the
		// picture.
		fill(login, phone, password, StubServer.lastCaptcha());
		login.findViewById(R.id.mBtnLogin).performClick();
		assertTrue(waitUntil(login::isFinishing, 10000));
		return login;
	}

	@Test
	public void logsInWithPhonePasswordAndCaptcha() {
		LoginActivity login = logIn(launch(PrivateFundHomeActivity.class, new Intent()), "13800138000", "abc12345");
		assertEquals(200, shadowOf(login).getResultCode());
		assertEquals("登录成功", toast());
		// the server's answer is a ciphertext under this login's key, which the app keeps and reads
		assertEquals("U000001", Crypto.desDecryptBase64(GalaxyApplication.currentUser.getUserId(), GalaxyApplication.serverUrl));
		assertNotNull(GalaxyApplication.pendingUserId);
	}

	@Test
	public void wrongPasswordOrCaptchaIsRefusedAndTheFieldsCleared() {
		LoginActivity login = openLogin();
		EditText password = (EditText) login.findViewById(R.id.mEtLoginPwd);
		ImageView picture = (ImageView) login.findViewById(R.id.mIvRandomCode);

		String first = StubServer.lastCaptcha();
		fill(login, "13800138000", "wrong-pwd", first);
		login.findViewById(R.id.mBtnLogin).performClick();
		assertTrue(waitUntil(() -> "手机号或密码错误".equals(toast()), 10000));
		// A refused login empties the password field and leaves the screen open.
		assertEquals("", password.getText().toString());
		assertFalse(login.isFinishing());

		// After a refusal the app loads a new captcha; both a new code and its picture are awaited
		// before the fields are filled again.
		assertTrue(waitUntil(() -> !first.equals(StubServer.lastCaptcha()) && picture.getDrawable() != null, 10000));
		// Picks a code sure to differ from the real one: 0000, or 1111 when the real code is 0000.
		String wrong = StubServer.lastCaptcha().equals("0000") ? "1111" : "0000";
		fill(login, "13800138000", "abc12345", wrong);
		login.findViewById(R.id.mBtnLogin).performClick();
		assertTrue(waitUntil(() -> "图形验证码错误".equals(toast()), 10000));
		assertFalse(login.isFinishing());
		assertEquals(null, GalaxyApplication.currentUser);
	}

	@Test
	public void emptyOrMalformedFieldsAndAnUntickedAgreementAreRefusedBeforeAnyRequest() {
		LoginActivity login = openLogin();
		((EditText) login.findViewById(R.id.mEtAccountName)).setText("13800138000");
		((EditText) login.findViewById(R.id.mEtLoginPwd)).setText("abc12345");
		((EditText) login.findViewById(R.id.mEtRandomCode)).setText(StubServer.lastCaptcha());
		// fill is not used here, so the agreement stays unticked, and that refusal comes first
		// even though every field is valid.
		login.findViewById(R.id.mBtnLogin).performClick();
		assertEquals(login.getString(R.string.str_you_have_not_accepted_the_user_agreement), toast());

		// Each row holds a phone, a password, a captcha and the string id of the expected toast.
		// fill ticks the agreement, so only the named field is wrong; for example, 1380013 has 7
		// digits and is refused for its format.
		Object[][] cases = {
			{"", "abc12345", "1234", R.string.str_please_enter_registered_mobile_number},
			{"1380013", "abc12345", "1234", R.string.str_mobile_phone_number_format_error},
			{"13800138000", "", "1234", R.string.str_please_enter_passwords},
			{"13800138000", "abc12345", "", R.string.str_please_enter_randomcode},
		};
		for (Object[] c : cases) {
			fill(login, (String) c[0], (String) c[1], (String) c[2]);
			login.findViewById(R.id.mBtnLogin).performClick();
			assertEquals(login.getString((Integer) c[3]), toast());
		}
		// The condition never holds, so the call only pauses, leaving time for any login that was
		// sent to finish the screen.
		waitUntil(() -> false, 300);
		assertFalse(login.isFinishing());
		assertEquals(null, GalaxyApplication.currentUser);
	}

	/** The account is held by another device; the user confirms, gets an SMS code and logs in with it. */
	@Test
	public void loginFromAnotherDeviceIsConfirmedBySmsCode() {
		// Giving the stored user another deviceid makes this login come from a second device;
		// startFresh restores the record for later tests.
		Data.find(Data.USERS, "mobilePhone", "13800138000").put("deviceid", "another-phone");
		LoginActivity login = openLogin();
		TextView getCode = (TextView) login.findViewById(R.id.mTvGetCode);
		String first = StubServer.lastCaptcha();
		fill(login, "13800138000", "abc12345", first);
		login.findViewById(R.id.mBtnLogin).performClick();
		assertTrue(waitUntil(() -> "您的账号已在其他设备登录，请输入短信验证码".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Confirming shows the SMS code row; the code request then starts a countdown that
		// disables the button and changes its text.
		assertTrue(waitUntil(() -> login.findViewById(R.id.mLayoutGetCode).getVisibility() == View.VISIBLE, 1000));
		assertTrue(waitUntil(() -> StubServer.lastSmsCode("13800138000") != null && getCode.getText().toString().startsWith("重新获取("), 10000));
		assertFalse(getCode.isEnabled());

		// The captcha is replaced after each attempt, so every fill waits for a code different
		// from the one used before.
		assertTrue(waitUntil(() -> !first.equals(StubServer.lastCaptcha()), 10000));
		String second = StubServer.lastCaptcha();
		// After fill, the SMS code is set to differ from the sent one (111111 when the real code
		// is 000000, else 000000), so the server must refuse it.
		fill(login, "13800138000", "abc12345", second);
		((EditText) login.findViewById(R.id.mEtCode)).setText("000000".equals(StubServer.lastSmsCode("13800138000")) ? "111111" : "000000");
		login.findViewById(R.id.mBtnLogin).performClick();
		assertTrue(waitUntil(() -> "短信验证码错误".equals(toast()), 10000));

		assertTrue(waitUntil(() -> !second.equals(StubServer.lastCaptcha()), 10000));
		// The retry uses the newest captcha and the code the server actually sent.
		fill(login, "13800138000", "abc12345", StubServer.lastCaptcha());
		((EditText) login.findViewById(R.id.mEtCode)).setText(StubServer.lastSmsCode("13800138000"));
		waitUntil(() -> false, 1000);
		login.findViewById(R.id.mBtnLogin).performClick();
		assertTrue(waitUntil(login::isFinishing, 10000));
		assertEquals(200, shadowOf(login).getResultCode());
	}
}
