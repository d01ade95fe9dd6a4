package com.sytenia.android.smh.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.util.AppVersionUtil;
import stubs.server.StubServer;

/** The declared screens nothing in the app opens: each opens and shows its content from the stub. */
public class OrphanScreensTest extends AppTest {

	@After
	public void stubAsItWas() {
		StubServer.reset();
	}

	/** O5: the native agreement page loads the document it is given. */
	@Test
	public void theAgreementPageShowsItsDocument() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("docId", "5000001");
		AgreementActivity page = launch(AgreementActivity.class, intent);
		assertEquals("用户协议", page.getmTvGalaxyAppbarTitle().getText().toString());
		TextView title = (TextView) page.findViewById(R.id.mTvTitle);
		assertTrue(waitUntil(() -> "公告（第12期）".equals(title.getText().toString()), 10000));
		assertTrue(((TextView) page.findViewById(R.id.mTvDetailContent)).getText().toString().contains("公告第12期正文。"));
	}

	/** O2: the manual update check shows the newer version the server offers. */
	@Test
	public void theUpdateCheckShowsTheNewerVersion() {
		StubServer.setShippedVersion(AppVersionUtil.getVersionCode() + 1, "9.9.9");
		UpdateAppActivity page = launch(UpdateAppActivity.class, new Intent());
		assertEquals("V\u3000" + AppVersionUtil.getVersionName(), ((TextView) page.findViewById(R.id.mTvCurrentVersion)).getText().toString());
		View hasUpdate = page.findViewById(R.id.mIvHasUpdate);
		assertTrue(waitUntil(() -> hasUpdate.getVisibility() == View.VISIBLE, 10000));
		assertEquals("V\u30009.9.9", ((TextView) page.findViewById(R.id.mTvNewVersion)).getText().toString());
	}
}
