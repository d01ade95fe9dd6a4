/*
 * Robolectric tests of the account tab of the home screen. Each test starts logged out, logs in
 * through the real login screen, and hands that screen's result back to the home activity. It then
 * drives the tab's views and checks the stub server's user record, the member preferences, and the
 * dialogs and intents the tab produces. openAccountTab and fragment(home) are static so other
 * tests can reach a logged-in home screen. The fields home and account are set in the @Before
 * method, and views must be read again through text() after anything rebuilds the fragment's view.
 */
package com.sytenia.android.smh.live.fragment;

import static com.sytenia.android.smh.live.fragment.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.MemberStore;
import stubs.server.Data;

/** View my account, edit name and e-mail, push on or off, clear cache, log out. */
public class AccountTest extends AppTest {

	private PrivateFundHomeActivity home;
	private View account;

	@Before
	public void logInAndOpenTheAccountTab() throws Exception {
		// The reset runs first so the login below meets the server's users as shipped and no
		// stored user or old event subscriber.
		LoginTest.startFresh();
		home = openAccountTab();
		// The cached view serves tests that stay on the tab; tests that switch tabs look the view
		// up again.
		account = fragment().getView();
	}

	/** Logs in from the account tab; back from login with its result, the home screen shows the account. */
	public static PrivateFundHomeActivity openAccountTab() {
		PrivateFundHomeActivity home = launch(PrivateFundHomeActivity.class, new Intent());
		LoginActivity login = LoginTest.logIn(home, "13800138000", "abc12345");
		// The login screen's result is passed to the home activity's shadow by hand, so the home
		// screen reacts to it as after a real return from login.
		shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals("account", home.tabHost.getCurrentTabTag());
		// The phone number arrives asynchronously, so the tab is only taken to show the logged-in
		// user once mTvPhone matches, polled for up to 10 s.
		assertTrue(waitUntil(() -> "13800138000".equals(((TextView) fragment(home).getView().findViewById(R.id.mTvPhone)).getText().toString()), 10000));
		return home;
	}

	public static AccountFragment fragment(PrivateFundHomeActivity home) {
		// Looks the fragment up by its tab tag on every call instead of keeping it, so a fragment
		// rebuilt by a tab switch is still found.
		return (AccountFragment) home.getSupportFragmentManager().findFragmentByTag("account");
	}

	private AccountFragment fragment() {
		return fragment(home);
	}

	private String text(int id) {
		// Refreshes the account field on each call, because a tab switch can give the fragment a
		// new view and an older reference would show stale text.
		account = fragment().getView();
		return ((TextView) account.findViewById(id)).getText().toString();
	}

	private static void confirm() {
		// Clicks the positive button of whichever alert dialog was shown last, so it must follow
		// the click that opened that dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void showsMyAccount() {
		assertEquals("13800138000", text(R.id.mTvAccount));
		assertEquals("张三", text(R.id.mTvUserName));
		assertEquals("zhangsan@example.com", text(R.id.mTvEmail));
	}

	/** A field is sent when it loses focus, and the account shows what the server then holds. */
	@Test
	public void editsNameAndEmail() {
		Map<String, String> user = Data.find(Data.USERS, "mobilePhone", "13800138000");
		EditText name = (EditText) account.findViewById(R.id.mTvUserName);
		EditText email = (EditText) account.findViewById(R.id.mTvEmail);

		// Clicking the email field takes focus from the name field, and that loss of focus is what
		// sends the name.
		name.performClick();
		assertTrue(name.hasFocus());
		name.setText("王五");
		email.performClick();
		assertTrue(waitUntil(() -> "王五".equals(user.get("userName")) && "修改成功".equals(toast()), 10000));
		assertEquals("王五", text(R.id.mTvUserName));
		assertEquals(View.VISIBLE, account.findViewById(R.id.mTvUserName).getVisibility());

		// A value without the email form is refused when focus leaves: the format toast shows and
		// the field is emptied.
		email.setText("not-an-email");
		name.performClick();
		assertEquals(home.getString(R.string.str_incorrect_email), toast());
		assertEquals("", email.getText().toString());

		// With a valid address, the same focus change sends it; both the server record and the
		// view's text are awaited.
		email.performClick();
		email.setText("wangwu@example.com");
		name.performClick();
		assertTrue(waitUntil(() -> "wangwu@example.com".equals(user.get("userEmail")), 10000));
		assertTrue(waitUntil(() -> "wangwu@example.com".equals(text(R.id.mTvEmail)), 10000));
	}

	/** A name the server holds at more than 10 characters shows as its first 10. */
	@Test
	public void showsALongNameCutToTen() {
		Map<String, String> user = Data.find(Data.USERS, "mobilePhone", "13800138000");
		// put returns the previous name, which finally restores whatever happens. The 12-character
		// name set here must show as its first 10, the same text without its last two characters.
		String old = user.put("userName", "张三丰李四光王五赵六钱七");
		try {
			// Switching to home and back makes the account tab show the user again.
			home.tabHost.setCurrentTabByTag("home");
			home.tabHost.setCurrentTabByTag("account");
			assertTrue(waitUntil(() -> "张三丰李四光王五赵六".equals(text(R.id.mTvUserName)), 10000));
		} finally {
			user.put("userName", old);
		}
	}

	/** The push switch is kept, and a new visit of the tab shows it as left. */
	@Test
	public void turnsPushOffAndOn() {
		CheckBox push = (CheckBox) account.findViewById(R.id.mCbMsgPush);
		assertTrue(push.isChecked());
		push.performClick();
		// The default true in getBoolean means only a stored false under MSG_PUSH passes, so the
		// click must have been saved at once.
		assertFalse(new MemberStore(home).getPrefs().getBoolean("MSG_PUSH", true));

		home.tabHost.setCurrentTabByTag("home");
		home.tabHost.setCurrentTabByTag("account");
		// The condition never holds, so the call only pauses while the revisited tab sets up its
		// view.
		waitUntil(() -> false, 200);
		assertFalse(((CheckBox) fragment().getView().findViewById(R.id.mCbMsgPush)).isChecked());
		((CheckBox) fragment().getView().findViewById(R.id.mCbMsgPush)).performClick();
		// Here the default is false, so only a stored true passes: the second click turned push
		// back on.
		assertTrue(new MemberStore(home).getPrefs().getBoolean("MSG_PUSH", false));
	}

	/** After the cache is cleared the app offers the data sync again. */
	@Test
	public void clearsTheCacheAndOffersTheDataSync() {
		// Clearing asks first and then reports completion in a second dialog; both are confirmed
		// in turn before the sync screen is looked for.
		account.findViewById(R.id.mRClearCache).performClick();
		assertEquals(home.getString(R.string.str_are_you_sure_to_clear_all_cached_data), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		confirm();
		assertTrue(waitUntil(() -> home.getString(R.string.str_complete_cache_cleanup).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 5000));
		confirm();
		Intent[] sync = new Intent[1];
		// Each poll drains every started intent and keeps the last one aimed at
		// PrivateFundMenuActivity, because other screens may be started around it.
		assertTrue(waitUntil(() -> {
			for (Intent i = nextStarted(); i != null; i = nextStarted()) {
				if (i.getComponent() != null && PrivateFundMenuActivity.class.getName().equals(i.getComponent().getClassName())) {
					sync[0] = i;
				}
			}
			return sync[0] != null;
		}, 5000));
		// These exact extras are expected; -1 is the default returned when an extra is missing.
		assertEquals(8, sync[0].getIntExtra("mainMenuPosition", -1));
		assertEquals(1, sync[0].getIntExtra("intOpenType", -1));
	}

	/** After logging out the account tab asks for a login again. */
	@Test
	public void logsOutAndTheAccountTabAsksForLoginAgain() {
		account.findViewById(R.id.mRLogout).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.str_logout), String.valueOf(shadowOf(ask).getMessage()));
		confirm();
		assertTrue(waitUntil(() -> "home".equals(home.tabHost.getCurrentTabTag()), 5000));
		// A missing hasLast key would read as the default true and fail, so logout must have
		// stored false.
		assertNull(GalaxyApplication.currentUser);
		assertFalse(new MemberStore(home).getPrefs().getBoolean("hasLast", true));
		Intent login = nextStarted();
		// Skips intents for other screens until one targets LoginActivity; null means none was
		// started, and the assertion below fails.
		while (login != null && (login.getComponent() == null || !LoginActivity.class.getName().equals(login.getComponent().getClassName()))) {
			login = nextStarted();
		}
		assertTrue(login != null);

		// A logged-out user can't stay on the account tab: selecting it leaves home current, and
		// the very next started intent must be the login screen.
		home.tabHost.setCurrentTabByTag("account");
		assertEquals("home", home.tabHost.getCurrentTabTag());
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
