/*
 * Drives the data-sync menu entry (mainMenuPosition 8) and the download service against the stub
 * offline-database server. The tests cover a full sync, a repeat check that finds the stored MD5
 * current, a download the stub breaks on purpose, and a cancel before the update check answers.
 * Each test reads the outcome through the three BaseDataSynchronism rows of the list adapter, the
 * progress dialog and the AppSettings values for completion, last download date and database MD5.
 * The broken-download switch is static stub state, so it is reset after every test.
 */
package com.sytenia.android.smh.live.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.DeviceDatabases;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.LoginTest;
import com.sytenia.android.smh.live.pojo.buss.BaseDataSynchronism;
import com.sytenia.android.smh.live.service.DownLoadDataService;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.util.AppSettings;
import stubs.server.OfflineDb;

/** The base-data tile (menuId 8) compares server and local counts and syncs the database zip. */
public class BaseDataSyncTest extends AppTest {

	@Before
	public void devicePaths() throws Exception {
		DeviceDatabases.link();
	}

	@After
	public void stubAsItWas() {
		// Turned off again so that a broken download set by one test does not carry into the next.
		OfflineDb.setBrokenDownload(false);
	}

	private static PrivateFundMenuActivity openSyncTile() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateFundMenuActivity.class)
				.putExtra("mainMenuPosition", 8).putExtra("title", "数据同步");
		return launch(PrivateFundMenuActivity.class, intent);
	}

	@Test
	public void syncDownloadsTheZipAndTheLocalCountsReachTheServerCounts() throws Exception {
		PrivateFundMenuActivity activity = openSyncTile();
		ListView list = (ListView) activity.findViewById(R.id.mLvContent);
		// The rows arrive asynchronously with the server counts; three are expected, and the first
		// is the funds row checked next.
		assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3, 10000));
		BaseDataSynchronism funds = (BaseDataSynchronism) list.getAdapter().getItem(0);
		assertTrue(funds.getCount() > 0);
		// Nothing has been synced yet, so the local count of the funds row starts at zero.
		assertEquals(0, funds.getNativeDataCount());

		activity.findViewById(R.id.mBtnSynchronism).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The dialog stays up for the whole download, so the test allows up to 30 s for it to
		// close.
		assertTrue(waitUntil(() -> !progress.isShowing(), 30000));

		// After the sync every row's local count must equal its server count, not just the funds
		// row.
		for (int i = 0; i < 3; i++) {
			BaseDataSynchronism row = (BaseDataSynchronism) list.getAdapter().getItem(i);
			assertEquals(row.getCount(), row.getNativeDataCount());
		}
		// The list gets no layout pass by itself here, so it is measured and laid out by hand so
		// that getChildAt(0) returns a real row view.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 2000);
		TextView local = (TextView) list.getChildAt(0).findViewById(R.id.mTvNativeDataNum);
		assertTrue(local.getText().toString().endsWith(String.valueOf(funds.getCount())));
		// The stored MD5 must equal the stub database's MD5, the value a later update check sends.
		assertEquals(OfflineDb.dbMd5(), AppSettings.getDbFileMd5());
	}

	/** Once synced, the next check sends the stored MD5 as bothKnowStr and the server says "no update". */
	@Test
	public void theNextCheckWithTheStoredMd5FindsNoUpdate() throws Exception {
		// A synced state is set up first; then the zip is deleted and the date and completion flag
		// are cleared, so a new zip or date afterwards could only come from a fresh download.
		DeviceDatabases.syncWithService();
		File zip = new File(DeviceDatabases.DIR + "common.zip");
		assertTrue(zip.delete());
		AppSettings.setLastDownloadDate("");
		AppSettings.setDataDownloadComplete(false);

		// Starts the download service directly with flags 0 and start id 2, without opening the
		// sync page.
		Robolectric.buildService(DownLoadDataService.class).create().startCommand(0, 2);
		assertTrue(waitUntil(AppSettings::isDataDownloadComplete, 20000));
		// An empty last-download date after completion shows the service finished without fetching
		// the zip.
		assertEquals("nothing was downloaded", "", AppSettings.getLastDownloadDate());
		assertFalse(zip.exists());
		assertEquals(OfflineDb.dbMd5(), AppSettings.getDbFileMd5());
	}

	/** A failed download tells the user, leaves the local data empty, and the dialog's cancel closes it. */
	@Test
	public void aFailedDownloadKeepsTheLocalDataEmptyAndCancelClosesTheProgress() {
		OfflineDb.setBrokenDownload(true);
		PrivateFundMenuActivity activity = openSyncTile();
		ListView list = (ListView) activity.findViewById(R.id.mLvContent);
		assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3, 10000));

		activity.findViewById(R.id.mBtnSynchronism).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The failure toast appears while the progress dialog is still showing; the dialog stays
		// open until the user dismisses it.
		assertTrue(waitUntil(() -> "数据更新失败，请重试。".equals(LoginTest.toast()), 20000));
		assertTrue(progress.isShowing());
		assertFalse(AppSettings.isDataDownloadComplete());

		// The dialog's positive button acts as its cancel, and pressing it must close the dialog.
		progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitUntil(() -> !progress.isShowing(), 2000));
		assertEquals("", AppSettings.getDbFileMd5());
		assertEquals(0, ((BaseDataSynchronism) list.getAdapter().getItem(0)).getNativeDataCount());
	}

	/** Cancel pressed at once, before the update check has answered, stops the download that would follow. */
	@Test
	public void cancelRightAfterSyncStopsTheDownload() {
		PrivateFundMenuActivity activity = openSyncTile();
		ListView list = (ListView) activity.findViewById(R.id.mLvContent);
		assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3, 10000));

		activity.findViewById(R.id.mBtnSynchronism).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Pressed immediately after the sync click, before the asynchronous update check has
		// answered.
		progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// waitUntil returning false means the MD5 stayed empty for the whole 8 s, so no database
		// was stored after the cancel.
		assertFalse("the database was downloaded after cancel",
				waitUntil(() -> !"".equals(AppSettings.getDbFileMd5()), 8000));
		assertFalse(progress.isShowing());
		assertEquals(0, ((BaseDataSynchronism) list.getAdapter().getItem(0)).getNativeDataCount());
	}
}
