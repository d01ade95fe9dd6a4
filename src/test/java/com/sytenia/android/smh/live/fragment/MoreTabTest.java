/*
 * Robolectric tests of the More tab of the home screen and the screens its rows open. openMore
 * launches the home screen, empties the intents the screen started by itself, selects tab index 2,
 * and returns the fragment tagged more. tapRow clicks a list row through its adapter, and
 * loadedUrl launches a recorded intent and reads the URL its web view was given. The tests walk
 * both lists of the tab: product pages and their URLs, the core team screen with its three grids
 * and a member detail, the disclaimer, outside sites behind a confirm dialog, a hint toast, and
 * the share chooser.
 */
package com.sytenia.android.smh.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.MoreActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.sytenia.android.smh.live.ui.detail.KnowledgeStatementActivity;
import com.sytenia.android.smh.live.ui.detail.SHMYHZJJJActivity;
import com.sytenia.android.smh.live.ui.detail.SMHJJHInformationDetailActivty;
import com.sytenia.android.smh.live.ui.detail.SMHYHZJDetailActivty;
import com.sytenia.android.smh.live.ui.detail.SMHlToInformationDetailActivity;
import com.telrodex.android.framework.fragment.about.CrewIntroDetailFragment;
import com.telrodex.android.framework.ui.GalaxyWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;

/** Product introduction, core team, disclaimer, sites, WeChat hint and sharing: the More tab. */
public class MoreTabTest extends AppTest {

	private PrivateFundHomeActivity home;

	private MoreFragment openMore() {
		home = launch(PrivateFundHomeActivity.class, new Intent());
		// Emptying the record here means later nextStarted calls return only what the tests' own
		// taps start.
		while (nextStarted() != null) {
			// what the home screen started for itself (the storage permission request)
		}
		// Robolectric's TabHost keeps the indicators off the TabWidget; selecting the tab is the tap.
		home.tabHost.setCurrentTab(2);
		// The wait is not asserted; a missing fragment comes back as null and fails at the first
		// use.
		waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("more") != null, 5000);
		return (MoreFragment) home.getSupportFragmentManager().findFragmentByTag("more");
	}

	private static void tapRow(ListView list, int position) {
		// Builds the row's view from the adapter and passes the position as both position and id,
		// as a tap on the list would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String loadedUrl(Class<? extends Activity> type, Intent intent) {
		Activity page = launch(type, intent);
		// Reads the shadow's record of the last URL given to the WebView with id web.
		return shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
	}

	@Test
	public void readsTheProductIntroductionPages() {
		ListView list = (ListView) openMore().getView().findViewById(R.id.mLvMore1);
		Class<?>[] pages = { SMHlToInformationDetailActivity.class, SMHJJHInformationDetailActivty.class,
				SMHYHZJDetailActivty.class, SHMYHZJJJActivity.class };
		String[] urls = { "https://www.fundportal.example/#/Introduction", "https://www.fundportal.example/#/synopsis",
				"https://www.fundportal.example/#/summarized", "https://www.fundportal.example/#/research" };
		// Rows 0 to 3 each start their own detail screen; the started intent is checked for its
		// class and then launched to read the page's URL.
		for (int i = 0; i < 4; i++) {
			tapRow(list, i);
			Intent started = nextStarted();
			assertEquals(pages[i].getName(), started.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) pages[i];
			assertEquals(urls[i], loadedUrl(type, started));
		}
	}

	@Test
	public void seesTheCoreTeamAndAMember() {
		ListView list = (ListView) openMore().getView().findViewById(R.id.mLvMore1);
		// Row 4 opens MoreActivity, and the test checks that morePosition 6 is passed on.
		tapRow(list, 4);
		Intent started = nextStarted();
		assertEquals(MoreActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(6, started.getIntExtra("morePosition", -1));

		MoreActivity more = launch(MoreActivity.class, started);
		assertEquals("核心团队", more.getmTvGalaxyAppbarTitle().getText().toString());
		GridView principal = (GridView) more.findViewById(ViewIds.mGvPrincipal);
		// The grids fill after a request; once the principal grid has items, the counts 1, 2 and 1
		// are checked for the principal, researcher and develop grids.
		assertTrue(waitUntil(() -> principal.getAdapter().getCount() > 0, 10000));
		assertEquals(1, principal.getAdapter().getCount());
		assertEquals(2, ((GridView) more.findViewById(ViewIds.mGvResearcher)).getAdapter().getCount());
		assertEquals(1, ((GridView) more.findViewById(ViewIds.mGvDevelop)).getAdapter().getCount());

		// Clicking the first principal replaces content_frame with the member's detail fragment.
		principal.performItemClick(principal.getAdapter().getView(0, null, principal), 0, 0);
		// This wait is not asserted; the instanceof check just after fails instead.
		waitUntil(() -> more.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CrewIntroDetailFragment, 5000);
		Fragment detail = more.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(detail instanceof CrewIntroDetailFragment);
		TextView content = (TextView) detail.getView().findViewById(ViewIds.mTvContent);
		assertEquals("研究中心主任，长期从事私募基金行业研究。", content.getText().toString());
	}

	@Test
	public void theCoreTeamSurvivesRotationOnAMember() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("morePosition", 6);
		// Built through an ActivityController rather than launch so the test can recreate the
		// activity as a configuration change does.
		ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class, intent).setup();
		GridView principal = (GridView) controller.get().findViewById(ViewIds.mGvPrincipal);
		assertTrue(waitUntil(() -> principal.getAdapter().getCount() > 0, 10000));
		principal.performItemClick(principal.getAdapter().getView(0, null, principal), 0, 0);
		assertTrue(waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CrewIntroDetailFragment, 5000));

		// recreate tears down and rebuilds the activity while the detail fragment is shown; the
		// grid found in the new activity must fill again.
		controller.recreate();
		assertTrue(waitUntil(() -> {
			GridView again = (GridView) controller.get().findViewById(ViewIds.mGvPrincipal);
			return again != null && again.getAdapter().getCount() > 0;
		}, 10000));
	}

	@Test
	public void readsTheDisclaimer() {
		ListView list = (ListView) openMore().getView().findViewById(R.id.mLvMore1);
		// Row 5 starts the disclaimer screen, whose web view must be given the disclaimer URL.
		tapRow(list, 5);
		Intent started = nextStarted();
		assertEquals(KnowledgeStatementActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("https://www.fundportal.example/#/disclaimer", loadedUrl(KnowledgeStatementActivity.class, started));
	}

	@Test
	public void visitsTheSitesSeesTheWeChatHintAndSharesTheApp() {
		MoreFragment more = openMore();
		ListView list = (ListView) more.getView().findViewById(R.id.mLvMore2);

		tapRow(list, 0);
		// The site rows ask first, and the dialog's title holds the question.
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否访问官方网站？", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0);
		Intent site = nextStarted();
		assertEquals(GalaxyWebViewActivity.class.getName(), site.getComponent().getClassName());
		GalaxyWebViewActivity web = launch(GalaxyWebViewActivity.class, site);
		assertEquals("http://www.fund-site.example",
				shadowOf((WebView) web.findViewById(ViewIds.mWviewGalaxyWeb)).getLastLoadedUrl());

		// Row 1 also asks first; its address reaches the web screen as the webAddress extra.
		tapRow(list, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0);
		assertEquals("http://www.securities-site.example", nextStarted().getStringExtra("webAddress"));

		// Row 3 starts its web screen directly, with no dialog to confirm.
		tapRow(list, 3);
		assertEquals("http://weibo.com/1234567890", nextStarted().getStringExtra("webAddress"));

		// Row 4 shows a hint toast in the app's toast layout.
		tapRow(list, 4);
		TextView hint = (TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.mTvToast);
		assertTrue(hint.getText().toString().contains("微信公众号"));

		more.getView().findViewById(R.id.fragment_more_image).performClick();
		// Sharing starts a chooser that wraps the share intent, and the inner intent carries the
		// subject and the text.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("私募汇", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(home.getString(R.string.share_content_url), share.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(share);
	}
}
