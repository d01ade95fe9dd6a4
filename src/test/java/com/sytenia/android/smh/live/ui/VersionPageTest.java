/*
 * Launches the version page with no extras. It checks the title bar text and that the shown
 * version equals AppVersionUtil's version name. Tapping the privacy text and then the treaty text
 * must start the privacy and user agreement screens, in that order.
 */
package com.sytenia.android.smh.live.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;

import org.junit.Test;

import android.widget.TextView;

import app.util.AppVersionUtil;

/** The about / version page. */
public class VersionPageTest extends AppTest {

	@Test
	public void showsTheVersionAndLinksTheAgreements() {
		VersionUpdateActivity page = launch(VersionUpdateActivity.class, new Intent());
		assertEquals("关于私募汇版本更新", page.getmTvGalaxyAppbarTitle().getText().toString());
		assertEquals(AppVersionUtil.getVersionName(), ((TextView) page.findViewById(R.id.version_update_text)).getText().toString());

		page.findViewById(R.id.Privacy_text).performClick();
		assertEquals(PrivacyAgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
		page.findViewById(R.id.mTvTreaty).performClick();
		assertEquals(UserAgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
