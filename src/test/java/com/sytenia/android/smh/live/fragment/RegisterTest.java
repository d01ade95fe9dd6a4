/*
 * Drives the register form reached from the login screen through Robolectric, with StubServer
 * answering the app's requests. Setup starts a fresh app, opens the login activity, taps the
 * quick-register link and waits until RegisterFragment fills content_frame. The getCode and
 * register helpers type into that form and tap its buttons. The tests then poll with waitUntil for
 * toasts, alert dialogs, the login activity finishing and rows appearing in Data.USERS.
 */
package com.sytenia.android.smh.live.fragment;

import static com.sytenia.android.smh.live.fragment.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.telrodex.android.framework.system.GalaxyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Crypto;
import stubs.server.Data;
import stubs.server.Secrets;
import stubs.server.StubServer;

/** Register with phone, password and SMS code, from the login screen's quick-register link. */
public class RegisterTest extends AppTest {

	private LoginActivity login;
	private View form;

	@Before
	public void openRegister() throws Exception {
		LoginTest.startFresh();
		login = LoginTest.openLogin();
		login.findViewById(R.id.mBtnQuickRegister).performClick();
		// The fragment swap may not be immediate, so the form view is read only after waitUntil
		// sees RegisterFragment in content_frame; read earlier, it would be the login fragment's
		// view.
		assertTrue(waitUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RegisterFragment, 5000));
		form = login.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
	}

	private void getCode(String phone) {
		((EditText) form.findViewById(R.id.mEtPhone)).setText(phone);
		form.findViewById(R.id.mTvGetCode).performClick();
	}

	private void register(String phone, String password, String code) {
		((EditText) form.findViewById(R.id.mEtPhone)).setText(phone);
		((EditText) form.findViewById(R.id.mEtPassword)).setText(password);
		((EditText) form.findViewById(R.id.mEtCode)).setText(code);
		// A click toggles the agreement box, so it is clicked only when unchecked. register runs
		// several times in one test, and a blind click would uncheck the box on the second call.
		CheckBox treaty = (CheckBox) form.findViewById(R.id.mCbTreaty);
		if (!treaty.isChecked()) {
			treaty.performClick();
		}
		form.findViewById(R.id.mBtnRegister).performClick();
	}

	@Test
	public void registersWithPhonePasswordAndSmsCode() {
		TextView getCode = (TextView) form.findViewById(R.id.mTvGetCode);
		getCode("13700137000");
		// Once a code is sent, the button shows a countdown and stays disabled while it runs.
		assertTrue(waitUntil(() -> "验证码已发送，请注意查收".equals(toast()), 10000));
		assertTrue(getCode.getText().toString().startsWith("重新获取("));
		assertFalse(getCode.isEnabled());

		// The code is read back from StubServer, so the test needs no fixed value.
		register("13700137000", "secret99", StubServer.lastSmsCode("13700137000"));
		assertTrue(waitUntil(login::isFinishing, 10000));
		assertEquals(200, shadowOf(login).getResultCode());
		assertEquals("注册成功", toast());
		String id = Data.find(Data.USERS, "mobilePhone", "13700137000").get("userId");
		// The app keeps the user id encrypted. Decrypting it with Crypto.desDecryptBase64 under
		// Secrets.CIPHER_KEY must give the userId of the Data row for the new phone.
		assertEquals(id, Crypto.desDecryptBase64(GalaxyApplication.currentUser.getUserId(), Secrets.CIPHER_KEY));
	}

	@Test
	public void aTakenPhoneOrAWrongCodeIsRefused() {
		TextView getCode = (TextView) form.findViewById(R.id.mTvGetCode);
		getCode("13800138000");
		// For a phone already in the users table, asking for a code ends in a toast with no
		// countdown, so the button stays enabled.
		assertTrue(waitUntil(() -> "该手机号已注册".equals(toast()), 10000));
		assertTrue(getCode.isEnabled());

		getCode("13700137000");
		assertTrue(waitUntil(() -> StubServer.lastSmsCode("13700137000") != null, 10000));
		// A code that was really sent, but to another phone, is paired with the taken phone. The
		// refusal comes in an alert dialog, not a toast.
		register("13800138000", "secret99", StubServer.lastSmsCode("13700137000"));
		assertTrue(waitUntil(() -> "该手机号已注册，请直接登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000));

		// Picks a six-digit code sure to differ from the one sent: 000000, unless that is the real
		// code, in which case 111111.
		register("13700137000", "secret99", "000000".equals(StubServer.lastSmsCode("13700137000")) ? "111111" : "000000");
		assertTrue(waitUntil(() -> "短信验证码错误".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000));
		// A refused register leaves the login activity open and no current user set.
		assertFalse(login.isFinishing());
		assertNull(GalaxyApplication.currentUser);
	}

	@Test
	public void emptyOrShortFieldsAreRefusedBeforeAnyRequest() {
		// Each row holds phone, password, code and the string resource of the expected toast. Only
		// one field is bad per row, so each row tests exactly one check of the form.
		Object[][] cases = {
			{"", "secret99", "123456", R.string.str_please_enter_mobile_number},
			{"1370013", "secret99", "123456", R.string.str_mobile_phone_number_format_error},
			{"13700137000", "", "123456", R.string.str_please_enter_passwords},
			{"13700137000", "abc", "123456", R.string.str_the_password_no_less_than_6_digits},
			{"13700137000", "secret99", "", R.string.str_please_enter_the_mobile_phone_verification_code},
		};
		for (Object[] c : cases) {
			register((String) c[0], (String) c[1], (String) c[2]);
			// The toast is compared right after the click, with no wait, so each check must be
			// made on the click itself before any request.
			assertEquals(login.getString((Integer) c[3]), toast());
		}
		// A short idle wait lets any request the clicks did start reach StubServer before the
		// users table is searched for the phone.
		waitUntil(() -> false, 300);
		assertNull(Data.find(Data.USERS, "mobilePhone", "13700137000"));
	}
}
