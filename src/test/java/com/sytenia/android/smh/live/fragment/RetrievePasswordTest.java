/*
 * Drives the forgot-password form reached from the login screen, with StubServer answering. Setup
 * opens login, taps the retrieve link and waits for RetrievePasswordFragment. The helpers fill
 * phone, password and code. The tests check the code request, the reset outcome shown by toast or
 * alert dialog, and that the new password logs in on the login form the app returns to.
 */
package com.sytenia.android.smh.live.fragment;

import static com.sytenia.android.smh.live.fragment.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.telrodex.android.framework.system.GalaxyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** Reset a forgotten password by SMS code, from the login screen's link. */
public class RetrievePasswordTest extends AppTest {

	private LoginActivity login;
	private View form;

	@Before
	public void openRetrievePassword() throws Exception {
		LoginTest.startFresh();
		login = LoginTest.openLogin();
		login.findViewById(R.id.mTvRetrievePassWord).performClick();
		assertTrue(waitUntil(() -> current() instanceof RetrievePasswordFragment, 5000));
		form = current().getView();
	}

	/**
	 * This is looked up again on every call because the fragment in content_frame changes after a
	 * reset.
	 */
	private android.support.v4.app.Fragment current() {
		return login.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private void getCode(String phone) {
		((EditText) form.findViewById(R.id.mEtPhone)).setText(phone);
		form.findViewById(R.id.mTvGetCode).performClick();
	}

	private void reset(String phone, String password, String code) {
		((EditText) form.findViewById(R.id.mEtPhone)).setText(phone);
		((EditText) form.findViewById(R.id.mEtPassword)).setText(password);
		((EditText) form.findViewById(R.id.mEtCode)).setText(code);
		// The submit button here has the same mBtnRegister id as the register form's button.
		form.findViewById(R.id.mBtnRegister).performClick();
	}

	@Test
	public void resetsThePasswordAndLogsInWithTheNewOne() {
		getCode("13800138000");
		assertTrue(waitUntil(() -> "验证码已发送，请注意查收".equals(toast()), 10000));
		assertTrue(((TextView) form.findViewById(R.id.mTvGetCode)).getText().toString().startsWith("重新获取("));

		reset("13800138000", "newpass1", StubServer.lastSmsCode("13800138000"));
		assertTrue(waitUntil(() -> "密码重置成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000));
		// The captcha issued before the dialog is kept, so the wait below can tell that a new one
		// has been fetched.
		String captcha = StubServer.lastCaptcha();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The wait ends only when three things hold: the login fragment is back, StubServer has
		// issued a different captcha, and the captcha image has been set.
		assertTrue(waitUntil(() -> current() instanceof LoginFragment && !captcha.equals(StubServer.lastCaptcha())
				&& ((ImageView) login.findViewById(R.id.mIvRandomCode)).getDrawable() != null, 10000));

		// Logs in with the new password and the latest captcha. A finishing activity with result
		// code 200 means the login succeeded.
		LoginTest.fill(login, "13800138000", "newpass1", StubServer.lastCaptcha());
		login.findViewById(R.id.mBtnLogin).performClick();
		assertTrue(waitUntil(login::isFinishing, 10000));
		assertEquals(200, shadowOf(login).getResultCode());
	}

	@Test
	public void anUnknownPhoneAWrongCodeOrAShortPasswordIsRefused() {
		getCode("13700137000");
		// An unregistered phone gets a toast and no countdown, so the button stays enabled.
		assertTrue(waitUntil(() -> "该手机号尚未注册".equals(toast()), 10000));
		assertTrue(form.findViewById(R.id.mTvGetCode).isEnabled());

		reset("13800138000", "abc", "123456");
		// The short password is refused at once, with no wait, before any request is made.
		assertEquals(login.getString(R.string.str_the_password_no_less_than_6_digits), toast());

		getCode("13800138000");
		assertTrue(waitUntil(() -> StubServer.lastSmsCode("13800138000") != null, 10000));
		// As in the register test, the code sent is sure to differ from the real one: 000000
		// unless that is the real code, otherwise 111111.
		reset("13800138000", "newpass1", "000000".equals(StubServer.lastSmsCode("13800138000")) ? "111111" : "000000");
		assertTrue(waitUntil(() -> "短信验证码错误".equals(toast()), 10000));
		// A refused reset stays on the retrieve form.
		assertFalse(current() instanceof LoginFragment);
	}
}
