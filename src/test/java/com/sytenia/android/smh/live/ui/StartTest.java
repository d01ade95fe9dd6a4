/*
 * Walks the launch path from the splash screen to the home screen and out of the app. Helpers run
 * the main looper in 25 ms steps until a condition holds, catch ExitCalled to detect System.exit,
 * switch the shadow network on or off, and find the consent dialog and click its text spans. The
 * tests change the stub server, the static user and tab fields, and the first-run flag, and
 * restore puts these back after each test. The splash tests read the status line, the dialogs and
 * the started intents to see how far the launch got.
 */
package com.sytenia.android.smh.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.AccountFragment;
import com.sytenia.android.smh.live.fragment.HomeFragment;
import com.sytenia.android.smh.live.fragment.MoreFragment;
import com.sytenia.android.smh.live.fragment.news.BulletinBoardSFragment;
import com.sytenia.android.smh.live.system.FundApplication;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.util.AppSettings;
import stubs.server.StubServer;

/**
 * The start from the launcher (consent, network, version and service checks, the
 * forced update, the guide) to the home screen (tabs, advert, carousel) and leaving the app.
 * The module grid is ModulesTest's.
 */
public class StartTest extends AppTest {

	@After
	public void restore() {
		StubServer.reset();
		GalaxyApplication.pendingUserId = null;
		GalaxyApplication.currentUser = null;
		FundApplication.currentTab = 0;
		AppSettings.setFirst(true);
	}

	/** Lets the main looper's clock run (the splash's progress ticks) until the condition holds. */
	private static boolean runUntil(Callable<Boolean> condition, long timeoutMs) {
		// Each poll first moves the clock by 25 ms so delayed tasks such as the progress ticks
		// fire; the result is whatever waitUntil reports for the timeout.
		return waitUntil(() -> {
			advance(25);
			return condition.call();
		}, timeoutMs);
	}

	/** Runs the action; true if the app called System.exit there (AppTest turns it into ExitCalled). */
	private static boolean exits(Runnable action) {
		// Only ExitCalled is caught; any other throwable still fails the test.
		try {
			action.run();
			return false;
		} catch (ExitCalled exit) {
			return true;
		}
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A later launch: the consent was given before, the guide was seen. */
	private static void seenBefore() {
		// "ok" under hhh is the value that tapping agree stores, so the splash treats consent as
		// given.
		PreferenceHelper.putPreference(app(), "hhh", "ok");
		AppSettings.setFirst(false);
	}

	private static SplashActivity launchSplash() {
		return launch(SplashActivity.class, new Intent(app(), SplashActivity.class));
	}

	private static String status(Activity splash) {
		return ((TextView) splash.findViewById(R.id.mTvContent)).getText().toString();
	}

	/** The next activity started, waiting for it while the clock runs. */
	private static Intent started(long timeoutMs) {
		final Intent[] next = new Intent[1];
		// A one-slot array carries the poll result out of the lambda, which can capture only
		// effectively final locals; if nothing starts in time, the last poll's null is returned.
		runUntil(() -> (next[0] = nextStarted()) != null, timeoutMs);
		return next[0];
	}

	private static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected wifi NetworkInfo means online; null active network info means no network.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	private static Dialog consentDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		// The agree view marks the consent dialog, so any other latest dialog fails here.
		assertNotNull(d.getWindow().findViewById(R.id.tv_agree));
		return d;
	}

	/** Taps the link of the consent text that covers the given words. */
	private static void tapLink(Dialog consent, String words) {
		TextView text = (TextView) consent.getWindow().findViewById(R.id.text_content);
		Spanned s = (Spanned) text.getText();
		// Only a span whose covered text equals words exactly is clicked; a partial overlap does
		// not count, and no match throws an AssertionError that quotes the text.
		for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
			if (s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)).toString().equals(words)) {
				link.onClick(text);
				return;
			}
		}
		throw new AssertionError("no link on " + words + " in: " + s);
	}

	@Test
	public void firstLaunchAsksForConsentAndGoesOnOnlyAfterIt() {
		AppSettings.setFirst(true);
		SplashActivity splash = launchSplash();
		Dialog consent = consentDialog();
		assertTrue(consent.isShowing());
		// The consent dialog is not cancelable, so the back key cannot dismiss it without an
		// answer.
		assertFalse(shadowOf(consent).isCancelable());
		String text = ((TextView) consent.getWindow().findViewById(R.id.text_content)).getText().toString();
		assertTrue(text, text.startsWith("尊敬的用户："));
		// nothing is asked of the server before the answer
		assertEquals("正在检测网络", status(splash));

		consent.getWindow().findViewById(R.id.tv_agree).performClick();
		assertEquals("ok", PreferenceHelper.getPreference(app(), "hhh", ""));
		assertFalse(consent.isShowing());
		assertEquals("正在检测版本", status(splash));
		// the first run goes on to the guide
		Intent next = started(10000);
		assertEquals(GuideViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// refusing closes the app and stores nothing
		PreferenceHelper.putPreference(app(), "hhh", "");
		SplashActivity again = launchSplash();
		consentDialog().getWindow().findViewById(R.id.tv_cancel).performClick();
		assertTrue(again.isFinishing());
		assertEquals("", PreferenceHelper.getPreference(app(), "hhh", ""));
	}

	@Test
	public void consentLinkOpensThePrivacyPolicy() {
		launchSplash();
		// tapLink fires the span's onClick directly rather than touching the text at a position.
		tapLink(consentDialog(), "《隐私政策》");
		Intent next = nextStarted();
		assertEquals(PrivacyAgreementActivity.class.getName(), next.getComponent().getClassName());
		PrivacyAgreementActivity page = launch(PrivacyAgreementActivity.class, next);
		assertEquals("隐私政策", ((TextView) page.findViewById(R.id.mTvGalaxyAppbarTitle)).getText().toString());
		assertEquals("https://www.fund-portal.example/app/privacy",
				shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void consentLinkOpensTheUserAgreement() {
		launchSplash();
		tapLink(consentDialog(), "《用户协议》");
		Intent next = nextStarted();
		assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
		UserAgreementActivity page = launch(UserAgreementActivity.class, next);
		assertEquals("用户协议", ((TextView) page.findViewById(R.id.mTvGalaxyAppbarTitle)).getText().toString());
		assertEquals("https://www.fund-portal.example/#/agreement",
				shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void laterLaunchChecksTheVersionLoadsAndOpensTheHomeScreen() {
		seenBefore();
		SplashActivity splash = launchSplash();
		// With consent stored and the guide seen, no dialog appears.
		assertNull(ShadowDialog.getLatestDialog());
		Intent next = started(10000);
		assertEquals(PrivateFundHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("加载数据100%", status(splash));
		assertTrue(splash.isFinishing());
		// the stub's version rows say "10:00:00": after 7 o'clock the data service starts
		Intent service = shadowOf(splash).getNextStartedService();
		assertEquals("com.sytenia.android.smh.DownLoadDataService", service.getAction());
	}

	@Test
	public void offlineLaunchAsksConsentThenOffersTheWifiSettingsAndGoesOnWhenBack() {
		AppSettings.setFirst(true);
		setOnline(false);
		SplashActivity splash = launchSplash();
		Dialog consent = consentDialog();
		consent.getWindow().findViewById(R.id.tv_agree).performClick();

		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络连接不可用", shadowOf(offline).getTitle().toString());
		assertEquals(splash.getString(R.string.net_error), shadowOf(offline).getMessage().toString());
		// The positive button opens the wifi settings for a result; advance(0) lets the click's
		// posted work run before the intent is read.
		offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0);
		Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
		// The same intent also heads the plain started queue, so reading it here keeps later
		// nextStarted calls in step.
		assertEquals(settings, nextStarted());

		setOnline(true);
		// Returning from settings with the network up resumes at the version check and, since this
		// is a first run, goes on to the guide.
		shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);
		assertEquals("正在检测版本", status(splash));
		assertEquals(GuideViewActivity.class.getName(), started(10000).getComponent().getClassName());
	}

	@Test
	public void outsideServiceHoursShowsTheServerNoticeAndStays() {
		StubServer.setRunTime(0);
		seenBefore();
		SplashActivity splash = launchSplash();
		assertTrue(runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("系统维护中，请稍后再试", shadowOf(notice).getMessage().toString());
		assertEquals("退出", notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// A second of clock time passes without any activity starting, so the notice holds the
		// launch until the user exits.
		advance(1000);
		assertNull("no way past the notice", nextStarted());
		notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		advance(0);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void higherVersionOnTheServerForcesTheUpdate() {
		StubServer.setShippedVersion(2, "2.0");
		// The forced update runs with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		seenBefore();
		// the check, the notice and the download follow each other at once: the app ends with them
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, new Intent(app(), SplashActivity.class));
		// setup() runs inside exits() because the launch ends in System.exit; the never-true
		// condition just runs the clock for up to ten seconds.
		assertTrue(exits(() -> {
			c.setup();
			runUntil(() -> false, 10000);
		}));
		SplashActivity splash = c.get();
		assertTrue(splash.isFinishing());
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新的版本", shadowOf(update).getTitle().toString());
		assertFalse(shadowOf(update).isCancelable());
		assertEquals("版本号：2.0", ((TextView) update.findViewById(R.id.mTvVersionNum)).getText().toString());
		assertEquals("首个版本", ((TextView) update.findViewById(R.id.mTvUpdateContent)).getText().toString());
		assertEquals("正在下载新版本", status(splash));
		// The rate reads 100.0%, so the download finished before the exit.
		assertEquals("100.0%", ((TextView) update.findViewById(R.id.mTvUpdateRate)).getText().toString());

		// the apk of the new version was saved and the installer opened on it
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The apk lands in the cache path, and the 2 in its name matches the shipped version code.
		assertEquals(new File(GalaxyApplication.getCachePath(), "SiMuHui2.apk"), apk);
		assertTrue(apk.length() > 0);
	}

	@Test
	public void guideOfTheFirstRunEntersTheHomeScreenOnce() {
		AppSettings.setFirst(true);
		GuideViewActivity guide = launch(GuideViewActivity.class, new Intent(app(), GuideViewActivity.class));
		View enter = guide.findViewById(R.id.tvInNew);
		assertNotNull(enter);
		enter.performClick();
		assertEquals(PrivateFundHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		// Entering clears the first-run flag.
		assertFalse(AppSettings.isFirst());
	}

	private static PrivateFundHomeActivity launchHome() {
		PrivateFundHomeActivity home = launch(PrivateFundHomeActivity.class, new Intent(app(), PrivateFundHomeActivity.class));
		// Drains every intent the home screen started on launch, so later reads see only what the
		// test triggers.
		while (nextStarted() != null) {
			// what the home screen started for itself (the storage permission request)
		}
		return home;
	}

	private static Object tab(PrivateFundHomeActivity home, String tag) {
		// The wait's result is ignored; the tag is looked up again and may still be null.
		waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null, 5000);
		return home.getSupportFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void bottomTabsSwitchTheScreensAndAccountAsksAGuestToLogIn() {
		PrivateFundHomeActivity home = launchHome();
		String[] tags = { "home", "bulletinBoard", "more", "account" };
		int[] titles = { R.string.buttom_home, R.string.buttom_billboard, R.string.buttom_more, R.string.buttom_account };
		for (int i = 0; i < 4; i++) {
			// The indicator view of each tab is reached through the shadows of the tab host and
			// its spec.
			View indicator = shadowOf(shadowOf(home.tabHost).getSpecByTag(tags[i])).getIndicatorAsView();
			assertEquals(home.getString(titles[i]), ((TextView) indicator.findViewById(R.id.title)).getText().toString());
		}
		HomeFragment homeTab = (HomeFragment) tab(home, "home");
		assertTrue(homeTab.isVisible());

		home.tabHost.setCurrentTab(1);
		assertTrue(tab(home, "bulletinBoard") instanceof BulletinBoardSFragment);
		assertTrue(homeTab.isHidden());
		assertEquals(1, FundApplication.currentTab);

		home.tabHost.setCurrentTab(2);
		assertTrue(tab(home, "more") instanceof MoreFragment);
		// the bulletin board is dropped, home is only hidden
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("bulletinBoard").isDetached());
		assertTrue(homeTab.isHidden());

		// a guest is sent to the login screen and stays on the tab he was on
		home.tabHost.setCurrentTab(3);
		// For a guest, the account tab starts LoginActivity for a result, the host stays on tab 2,
		// and no account fragment is created.
		Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(2, home.tabHost.getCurrentTab());
		assertNull(home.getSupportFragmentManager().findFragmentByTag("account"));

		// a logged-in user gets the account tab
		GalaxyApplication.pendingUserId = "13800000000";
		home.tabHost.setCurrentTab(3);
		assertTrue(tab(home, "account") instanceof AccountFragment);
		assertEquals(3, FundApplication.currentTab);

		home.tabHost.setCurrentTab(0);
		waitUntil(homeTab::isVisible, 5000);
		assertTrue(homeTab.isVisible());
		// Leaving the account tab detaches it, as leaving the bulletin board did.
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("account").isDetached());
	}

	@Test
	public void startupAdvertShowsTodaysAdvertsAndOpensOne() {
		PrivateFundHomeActivity home = launchHome();
		assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ViewPager pages = findPager((ViewGroup) ad.getWindow().getDecorView());
		// AD03 ran out in 2020
		assertEquals(2, pages.getAdapter().getCount());
		ViewGroup first = (ViewGroup) pages.getChildAt(0);
		// The second child of the first advert page holds its title.
		assertEquals("私募基金信息查询", ((TextView) first.getChildAt(1)).getText().toString());
		first.performClick();
		assertFalse(ad.isShowing());
		Intent article = nextStarted();
		assertEquals(TelroDexNewsActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("5000001", article.getStringExtra("docId"));
		// The advert opens the article by docId and passes no url extra.
		assertNull(article.getStringExtra("url"));
		home.finish();
	}

	private static ViewPager findPager(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof ViewPager) {
				return (ViewPager) v;
			}
			// Returns the first ViewPager found depth-first, or null when the tree has none.
			if (v instanceof ViewGroup && findPager((ViewGroup) v) != null) {
				return findPager((ViewGroup) v);
			}
		}
		return null;
	}

	@Test
	public void homeCarouselShowsTheFeaturedArticlesAndOpensOne() {
		PrivateFundHomeActivity home = launchHome();
		View homeView = ((HomeFragment) tab(home, "home")).getView();
		ViewPager carousel = (ViewPager) homeView.findViewById(R.id.mViewPager);
		assertTrue(waitUntil(() -> carousel.getAdapter().getCount() > 0, 10000));
		// one page and one dot per featured article of the stub (6 of information_smt_lzgggl)
		assertEquals(6, carousel.getAdapter().getCount());
		LinearLayout dots = (LinearLayout) homeView.findViewById(R.id.mLayoutLable);
		assertEquals(6, dots.getChildCount());
		// The first dot is selected before any move, and setCurrentItem moves the selection to the
		// matching dot.
		assertTrue(dots.getChildAt(0).isSelected());

		carousel.setCurrentItem(1);
		assertTrue(dots.getChildAt(1).isSelected());
		assertFalse(dots.getChildAt(0).isSelected());
		// Drains the queue so the next read is the carousel click's intent.
		nextStarted();
		carousel.getChildAt(1).performClick();
		Intent article = nextStarted();
		assertEquals(TelroDexNewsActivity.class.getName(), article.getComponent().getClassName());
		assertNotNull(article.getStringExtra("docId"));
		TelroDexNewsActivity page = launch(TelroDexNewsActivity.class, article);
		assertEquals("资讯详情", ((TextView) page.findViewById(R.id.mTvGalaxyAppbarTitle)).getText().toString());
	}

	@Test
	public void backOnTheHomeScreenAsksAndExitsTheApp() {
		PrivateFundHomeActivity home = launchHome();
		// A pending user is set so the test can see the exit close the session.
		GalaxyApplication.pendingUserId = "13800000000";
		// onKeyDown is called directly with a back key-down event rather than through key
		// dispatch.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.str_exit_app), shadowOf(ask).getMessage().toString());

		// 再看看 keeps the app
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// advance(0) lets the dialog click's posted work run before the activity is checked.
		advance(0);
		assertFalse(home.isFinishing());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button leads to System.exit, which exits() catches; by then the activity is
		// finishing and pendingUserId is cleared.
		assertTrue(exits(() -> {
			again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			advance(0);
		}));
		assertTrue(home.isFinishing());
		assertNull("the session is closed", GalaxyApplication.pendingUserId);
	}
}
