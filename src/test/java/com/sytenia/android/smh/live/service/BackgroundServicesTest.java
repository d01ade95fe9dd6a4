package com.sytenia.android.smh.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.DeviceDatabases;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.LoginTest;
import com.sytenia.android.smh.live.fragment.news.BulletinBoardTest;
import com.sytenia.android.smh.live.ui.PreferenceHelper;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.sytenia.android.smh.live.ui.SplashActivity;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.net.NetUtil;
import app.util.AppSettings;
import app.util.DateUtil2;
import stubs.server.OfflineDb;
import stubs.server.StubServer;

/** The background services: the start's base-data download, the server clock, the bulletin check. */
public class BackgroundServicesTest extends AppTest {

	@Before
	public void devicePaths() throws Exception {
		DeviceDatabases.link();
		org.robolectric.shadows.ShadowLog.stream = System.out;
	}

	@After
	public void stubAsItWas() {
		OfflineDb.setBrokenDownload(false);
	}

	/** The next service the app started with the given action (skipping others), or null. */
	private static Intent startedService(String action) {
		Intent service;
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (action.equals(service.getAction())) {
				return service;
			}
		}
		return null;
	}

	/** The splash (privacy already accepted) starts the download service once the version check allows it. */
	private static Intent downloadStartedBySplash() {
		PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), "hhh", "ok");
		launch(SplashActivity.class, new Intent());
		Intent[] service = new Intent[1];
		assertTrue(waitUntil(() -> (service[0] = startedService("com.sytenia.android.smh.DownLoadDataService")) != null, 10000));
		return service[0];
	}

	@Test
	public void theStartDownloadsTheBaseDataAndTheReceiverStopsTheService() {
		Intent service = downloadStartedBySplash();
		Robolectric.buildService(DownLoadDataService.class, service).create().startCommand(0, 1);

		assertTrue(waitUntil(() -> AppSettings.isDataDownloadComplete() && !AppSettings.getDbFileMd5().isEmpty(), 30000));
		assertEquals(OfflineDb.dbMd5(), AppSettings.getDbFileMd5());
		assertTrue(new File(DeviceDatabases.DIR + "smhbase.db").length() > 0);
		assertEquals(DateUtil2.getToday(), AppSettings.getLastDownloadDate());
		assertNotNull("the server clock was read first", GalaxyApplication.beijingTime);

		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertNotNull("DownloadDataCompleteReceiver stops the service", stopped);
		assertEquals("com.sytenia.android.smh.DownLoadDataService", stopped.getAction());
	}

	/** A download that fails leaves the data marked incomplete, tells the user, and keeps the service running. */
	@Test
	public void aFailedDownloadLeavesTheDataIncomplete() {
		OfflineDb.setBrokenDownload(true);
		Intent service = downloadStartedBySplash();
		Robolectric.buildService(DownLoadDataService.class, service).create().startCommand(0, 1);

		assertTrue(waitUntil(() -> "数据更新失败，请重试。".equals(LoginTest.toast()), 30000));
		assertFalse(AppSettings.isDataDownloadComplete());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
	}

	/** The heartbeat service reads the server clock an hour after it starts, and again every hour. */
	@Test
	public void theHeartbeatReadsTheServerClockEveryHour() throws Exception {
		// the host the app's first activity selected (GalaxyIBaseActivity.onCreate)
		NetUtil.switchServer(AppSettings.getHostAddress());
		Robolectric.buildService(ConnectService.class,
				new Intent().setPackage("com.sytenia.android.smh").setAction("com.sytenia.android.smh.ConnectService")).create().startCommand(0, 1);
		GalaxyApplication.beijingTime = null;
		advance(59 * 60 * 1000);
		assertNull(GalaxyApplication.beijingTime);

		advance(60 * 1000);
		assertTrue(waitUntil(() -> GalaxyApplication.beijingTime != null, 10000));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(GalaxyApplication.beijingTime), GalaxyApplication.getStartTime());

		GalaxyApplication.beijingTime = null;
		advance(60 * 60 * 1000);
		assertTrue(waitUntil(() -> GalaxyApplication.beijingTime != null, 10000));
	}

	/** A heartbeat service that has been destroyed no longer reads the server clock. */
	@Test
	public void aDestroyedHeartbeatNoLongerReadsTheServerClock() {
		NetUtil.switchServer(AppSettings.getHostAddress());
		Robolectric.buildService(ConnectService.class,
				new Intent().setPackage("com.sytenia.android.smh").setAction("com.sytenia.android.smh.ConnectService")).create().startCommand(0, 1).destroy();
		GalaxyApplication.beijingTime = null;

		advance(60 * 60 * 1000);
		assertFalse(waitUntil(() -> GalaxyApplication.beijingTime != null, 3000));
	}

	/**
	 * The home screen's bulletin check counts the stub's newest bulletin (a day old: still new) and one left
	 * unread on an earlier visit on the tab's badge, and keeps every bulletin of the first page.
	 */
	@Test
	public void theBulletinCheckCountsARecentBulletinOnTheBadge() throws Exception {
		BulletinBoardTest.keepUnreadFromEarlierVisit();

		PrivateFundHomeActivity home = launch(PrivateFundHomeActivity.class, new Intent());
		Intent service = startedService("com.sytenia.android.smh.NewsService");
		assertNotNull(service);
		TextView badge = (TextView) home.findViewById(R.id.mTvMsgCount);
		assertEquals(View.GONE, badge.getVisibility());

		Robolectric.buildService(NewsService.class, service).create().startCommand(0, 1);
		assertTrue(waitUntil(() -> badge.getVisibility() == View.VISIBLE, 10000));
		assertEquals("2", badge.getText().toString());
		assertNotNull(GalaxyApplication.getCommonDb().findById(Information.class, "5000001"));
	}

	/** Without a network the home screen's bulletin check cannot load the bulletins and stops itself. */
	@Test
	public void theBulletinCheckStopsItselfWithoutANetwork() {
		launch(PrivateFundHomeActivity.class, new Intent());
		Intent service = startedService("com.sytenia.android.smh.NewsService");
		assertNotNull(service);
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		NewsService news = Robolectric.buildService(NewsService.class, service).create().startCommand(0, 1).get();
		assertTrue(waitUntil(() -> shadowOf(news).isStoppedBySelf(), 10000));
	}

	/**
	 * The heartbeat of a logged-in user whose base database is older than the server's opens the
	 * data-sync screen, once: the tip flag the download set is then cleared.
	 */
	@Test
	public void aNewerBaseDatabaseOnTheHeartbeatOpensTheSyncScreenOnce() {
		DeviceDatabases.syncWithService();
		assertTrue(AppSettings.isShowUpdateDbTip());
		StubServer.reset();
		GalaxyApplication.clearUserSession();
		LoginTest.logIn(launch(PrivateFundHomeActivity.class, new Intent()), "13800138000", "abc12345");
		// the server has published a newer file since the device's download
		AppSettings.setDbFileMd5("0123456789ABCDEF0123456789ABCDEF");
		Robolectric.buildService(ConnectService.class,
				new Intent().setPackage("com.sytenia.android.smh").setAction("com.sytenia.android.smh.ConnectService")).create().startCommand(0, 1);
		while (nextStarted() != null) {
			// what the home and login screens started
		}

		advance(30 * 1000);
		Intent[] sync = new Intent[1];
		assertTrue(waitUntil(() -> (sync[0] = nextStarted()) != null, 10000));
		assertEquals(PrivateFundMenuActivity.class.getName(), sync[0].getComponent().getClassName());
		assertEquals(8, sync[0].getIntExtra("mainMenuPosition", -1));
		assertEquals(2, sync[0].getIntExtra("intOpenType", -1));
		assertFalse(AppSettings.isShowUpdateDbTip());

		advance(30 * 1000);
		assertFalse(waitUntil(() -> nextStarted() != null, 3000));
	}
}
