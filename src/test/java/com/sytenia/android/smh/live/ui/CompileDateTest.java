/*
 * Starts from a fresh session, opens the account tab and taps its header, then skips started
 * intents until the profile screen's intent. It launches that screen, waits for the stub user's
 * name and phone, opens the name editor and submits a new name. The check passes only when the
 * screen shows the new name, the success toast appears and the stub server's user record holds the
 * new name.
 */
package com.sytenia.android.smh.live.ui;

import static com.sytenia.android.smh.live.fragment.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.AccountTest;
import com.sytenia.android.smh.live.fragment.LoginTest;

import org.junit.Test;

import stubs.server.Data;

/** Editing the name, second way in: the profile screen opened from the account tab edits the name. */
public class CompileDateTest extends AppTest {

	@Test
	public void editsTheNameOnTheProfileScreen() throws Exception {
		LoginTest.startFresh();
		PrivateFundHomeActivity home = AccountTest.openAccountTab();
		AccountTest.fragment(home).getView().findViewById(R.id.fragment_account_back_relativelayout).performClick();
		Intent started = nextStarted();
		// Intents without a component or for another class are skipped until the profile screen's
		// intent.
		while (started.getComponent() == null || !CompileDateActivity.class.getName().equals(started.getComponent().getClassName())) {
			started = nextStarted();
		}
		CompileDateActivity profile = launch(CompileDateActivity.class, started);
		TextView name = (TextView) profile.findViewById(R.id.mTvUserName);
		// The name arrives after launch, so the test polls for it instead of reading it at once.
		assertTrue(waitUntil(() -> "张三".equals(name.getText().toString()), 10000));
		assertEquals("13800138000", ((TextView) profile.findViewById(R.id.mTvPhone)).getText().toString());

		profile.findViewById(R.id.mRUserName).performClick();
		EditText edit = (EditText) profile.findViewById(R.id.mEtUserName);
		assertEquals(View.VISIBLE, edit.getVisibility());
		edit.setText("赵六");
		// Tapping `mLContent1` is the step the next wait expects to save the name and restore the
		// label.
		profile.findViewById(R.id.mLContent1).performClick();
		assertTrue(waitUntil(() -> "赵六".equals(name.getText().toString()) && "修改成功".equals(toast()), 10000));
		assertEquals(View.VISIBLE, name.getVisibility());
		// Confirms that the change reached the stub server, not only the screen.
		assertEquals("赵六", Data.find(Data.USERS, "mobilePhone", "13800138000").get("userName"));
	}
}
