/*
 * Drives the password-change screen end to end. Each test starts through LoginTest.startFresh,
 * opens the account tab, taps the change-password row, and launches the screen from the intent
 * that tap started. Submissions go through the two text fields and the submit button. Local checks
 * are read from toasts, and server answers from the latest alert dialog. The stored password is
 * then checked directly in the stub server's user data.
 */
package com.sytenia.android.smh.live.ui;

import static com.sytenia.android.smh.live.fragment.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.AccountTest;
import com.sytenia.android.smh.live.fragment.LoginTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Data;

/** Change the password from the account tab. */
public class UpdatePasswordTest extends AppTest {

	private UpdatePasswordActivity screen;

	@Before
	public void openFromTheAccountTab() throws Exception {
		LoginTest.startFresh();
		PrivateFundHomeActivity home = AccountTest.openAccountTab();
		AccountTest.fragment(home).getView().findViewById(R.id.mRChangePassWord).performClick();
		Intent started = nextStarted();
		// The tap may start other activities too, so intents are skipped until one names
		// UpdatePasswordActivity; intents without a component are passed over as well.
		while (started.getComponent() == null || !UpdatePasswordActivity.class.getName().equals(started.getComponent().getClassName())) {
			started = nextStarted();
		}
		screen = launch(UpdatePasswordActivity.class, started);
	}

	/**
	 * Sets both fields on every call, so nothing typed by an earlier submit carries over into the
	 * next one.
	 */
	private void submit(String oldPassword, String newPassword) {
		((EditText) screen.findViewById(R.id.mEtOldPassword)).setText(oldPassword);
		((EditText) screen.findViewById(R.id.mEtNewPassword)).setText(newPassword);
		screen.findViewById(R.id.mBtnSubmit).performClick();
	}

	private String dialogMessage() {
		// Reads the newest alert dialog's message as text; the waits below poll this until it
		// equals the expected string.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void changesThePassword() {
		submit("abc12345", "newpass1");
		assertTrue(waitUntil(() -> screen.getString(R.string.str_change_the_password_successfully).equals(dialogMessage()), 10000));
		// The server-side record for phone 13800138000 must now hold the new password, which shows
		// the change reached the stub server and not only the dialog.
		assertEquals("newpass1", Data.find(Data.USERS, "mobilePhone", "13800138000").get("password"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the success dialog must close the screen.
		assertTrue(waitUntil(screen::isFinishing, 5000));
	}

	@Test
	public void aWrongOldPasswordOrEmptyOrShortFieldsAreRefused() {
		// Three local refusals in turn: empty old password, empty new password, then a
		// three-character new password, each answered by its own toast.
		submit("", "newpass1");
		assertEquals(screen.getString(R.string.str_please_enter_the_old_password), toast());
		submit("abc12345", "");
		assertEquals(screen.getString(R.string.str_please_enter_the_new_password), toast());
		submit("abc12345", "abc");
		assertEquals(screen.getString(R.string.str_the_password_no_less_than_6_digits), toast());

		submit("wrong-old", "newpass1");
		assertTrue(waitUntil(() -> screen.getString(R.string.str_change_password_failed).equals(dialogMessage()), 10000));
		// A wrong old password leaves the stored password as it was and the screen open, unlike
		// the success case.
		assertEquals("abc12345", Data.find(Data.USERS, "mobilePhone", "13800138000").get("password"));
		assertFalse(screen.isFinishing());
	}
}
