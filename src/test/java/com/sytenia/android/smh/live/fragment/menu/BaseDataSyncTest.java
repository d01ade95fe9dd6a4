package com.sytenia.android.smh.live.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.DeviceDatabases;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.BaseDataSynchronism;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppSettings;
import stubs.server.OfflineDb;

/** J30: the base-data tile (menuId 8) compares server and local counts and syncs the database zip. */
public class BaseDataSyncTest extends AppTest {

	@Before
	public void devicePaths() throws Exception {
		DeviceDatabases.link();
		org.robolectric.shadows.ShadowLog.stream = System.out;
	}

	@Test
	public void syncDownloadsTheZipAndTheLocalCountsReachTheServerCounts() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateFundMenuActivity.class)
				.putExtra("mainMenuPosition", 8).putExtra("title", "数据同步");
		PrivateFundMenuActivity activity = launch(PrivateFundMenuActivity.class, intent);
		ListView list = (ListView) activity.findViewById(R.id.mLvContent);
		assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3, 10000));
		BaseDataSynchronism funds = (BaseDataSynchronism) list.getAdapter().getItem(0);
		assertTrue(funds.getCount() > 0);
		assertEquals(0, funds.getNativeDataCount());

		activity.findViewById(R.id.mBtnSynchronism).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertTrue(waitUntil(() -> !progress.isShowing(), 30000));

		for (int i = 0; i < 3; i++) {
			BaseDataSynchronism row = (BaseDataSynchronism) list.getAdapter().getItem(i);
			assertEquals(row.getCount(), row.getNativeDataCount());
		}
		list.measure(0, 0);
		list.layout(0, 0, 1000, 2000);
		TextView local = (TextView) list.getChildAt(0).findViewById(R.id.mTvNativeDataNum);
		assertTrue(local.getText().toString().endsWith(String.valueOf(funds.getCount())));
		assertEquals(OfflineDb.dbMd5(), AppSettings.getDbFileMd5());
	}
}
