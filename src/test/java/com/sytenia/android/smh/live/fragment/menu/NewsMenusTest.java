/*
 * Opens the news modules through PrivateFundMenuActivity with a mainMenuPosition, an empty menuTag
 * and a title, then waits for each category's list page to load from the stub server. shownList
 * finds the loaded page by scanning the content fragment's child manager. A page counts only when
 * it is not hidden and its first item's getParam equals the expected category. Tabs, the news-menu
 * grid and item clicks switch categories. One test opens an article and fetches the page it loads,
 * and one recreates the activity and checks that the lists come back.
 */
package com.sytenia.android.smh.live.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.MyTabAdapter;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;
import com.telrodex.android.framework.fragment.FundNewsIBaseFragment;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.res.ViewIds;

/** Supervision and self-regulation lists, notices, information-sharing news (modules 6, 7, 9). */
public class NewsMenusTest extends AppTest {

	private PrivateFundMenuActivity openModule(int menuId, String title) {
		Intent intent = new Intent().putExtra("mainMenuPosition", menuId).putExtra("menuTag", "").putExtra("title", title);
		return launch(PrivateFundMenuActivity.class, intent);
	}

	/** The list page of the category that is shown, once its first page has come. */
	private static FundNewsIBaseFragment shownList(FragmentManager fm, String category) {
		// Returns null until a visible list page has at least one item; the category of the first
		// item decides which page it is, so an empty or hidden page is never returned.
		for (Fragment f : fm.getFragments()) {
			if (f instanceof FundNewsIBaseFragment && !f.isHidden() && ((FundNewsIBaseFragment) f).items.size() > 0
					&& category.equals(((FundNewsIBaseFragment) f).items.get(0).getParam())) {
				return (FundNewsIBaseFragment) f;
			}
		}
		return null;
	}

	private static void assertAllOf(FundNewsIBaseFragment list, String category) {
		// Every item must have the category, not just the first, so a list mixing categories
		// fails.
		for (Information i : list.items) {
			assertEquals(category, i.getParam());
		}
	}

	/**
	 * Native graphics and a 360x640 dp xhdpi screen give the tabs real widths and line counts for
	 * the layout checks below.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void readsTheSupervisionLists() {
		PrivateFundMenuActivity module = openModule(6, "监管与自律");
		Fragment menu = module.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(menu instanceof SuperviseAndAutonomyMenuFragment);
		TabLayout tabs = (TabLayout) module.findViewById(R.id.tabLayout);
		assertEquals(5, tabs.getTabCount());
		// the tabs show the names of their categories
		assertEquals("行政处罚", ((android.widget.TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.mTvMenuName)).getText().toString());
		assertEquals("撤销管理人登记名单", ((android.widget.TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.mTvMenuName)).getText().toString());
		// at a phone's width each fixed tab is on screen and draws its label whole, on at most two lines
		android.widget.TextView fifth = (android.widget.TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.mTvMenuName);
		advance(0);
		int[] at = new int[2];
		fifth.getLocationOnScreen(at);
		// The label's right edge (x plus width) must not pass the strip's width; for example, a
		// label at x 600 with width 110 ends at 710, inside a 720 px strip.
		assertTrue(at[0] + fifth.getWidth() <= tabs.getWidth());
		// More lines than getMaxLines would mean the label is cut.
		assertTrue(fifth.getLineCount() <= fifth.getMaxLines());
		FragmentManager fm = menu.getChildFragmentManager();
		assertTrue(waitUntil(() -> shownList(fm, "information_smt_xzcf_xzcfa") != null, 10000));

		// Selecting a tab must move the ViewPager to the same index, and the matching list must
		// then load.
		tabs.getTabAt(2).select();
		assertEquals(2, ((ViewPager) module.findViewById(R.id.viewPager)).getCurrentItem());
		assertTrue(waitUntil(() -> shownList(fm, "information_smt_hmd") != null, 10000));
		assertAllOf(shownList(fm, "information_smt_hmd"), "information_smt_hmd");
	}

	@Test
	public void readsTheNotices() throws Exception {
		PrivateFundMenuActivity module = openModule(7, "通知公告");
		FragmentManager fm = module.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager();
		assertTrue(waitUntil(() -> shownList(fm, "information_smt_smjjflfgyzlgz") != null, 10000));

		GridView grid = (GridView) module.findViewById(R.id.mGvNewsMenu);
		// The notices grid offers seven categories; the tap on index 3 must switch the shown list
		// to that category.
		assertEquals(7, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		assertTrue(waitUntil(() -> shownList(fm, "information_smt_jjyxhgg") != null, 10000));
		assertAllOf(shownList(fm, "information_smt_jjyxhgg"), "information_smt_jjyxhgg");

		shownList(fm, "information_smt_jjyxhgg").listView.performItemClick(null, 1, 0);
		Intent article = nextStarted();
		// The started intent carries the article's docId, and launching the news activity with it
		// loads the article page.
		assertEquals("5000055", article.getStringExtra("docId"));
		TelroDexNewsActivity page = launch(TelroDexNewsActivity.class, article);
		String url = shadowOf((WebView) page.findViewById(ViewIds.mWviewGalaxyWeb)).getLastLoadedUrl();
		// The URL the WebView loaded is fetched directly, and its body must contain the article
		// text; the URL is the assertion message.
		assertTrue(url, new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("基金业协会公告第3期正文。"));
	}

	@Test
	public void readsTheInformationSharingNews() {
		PrivateFundMenuActivity module = openModule(9, "信息共享");
		FragmentManager fm = module.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager();
		assertTrue(waitUntil(() -> shownList(fm, "information_smt_sxh_zxdt") != null, 10000));

		GridView grid = (GridView) module.findViewById(R.id.mGvNewsMenu);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertTrue(waitUntil(() -> shownList(fm, "information_smt_sxh_hdtz") != null, 10000));
	}

	/** After the activity is recreated (a rotation) the supervision pager still shows its lists. */
	@Test
	public void theSupervisionListsSurviveRecreation() {
		Intent intent = new Intent().putExtra("mainMenuPosition", 6).putExtra("menuTag", "").putExtra("title", "监管与自律");
		// The controller is kept so that the same activity can be recreated, as happens on a
		// rotation.
		ActivityController<PrivateFundMenuActivity> controller = Robolectric.buildActivity(PrivateFundMenuActivity.class, intent).setup();
		ViewPager before = (ViewPager) controller.get().findViewById(R.id.viewPager);
		// The first tab's fragment, taken from the adapter, must have items before recreation, so
		// the lists were loaded once.
		FundNewsIBaseFragment firstList = (FundNewsIBaseFragment) ((MyTabAdapter) before.getAdapter()).getItem(0);
		assertTrue(waitUntil(() -> firstList.items.size() > 0, 10000));

		controller.recreate();
		PrivateFundMenuActivity module = controller.get();
		ViewPager pager = (ViewPager) module.findViewById(R.id.viewPager);
		// After recreation the pager must have page views again; the list is then looked up afresh
		// in the new activity's child manager.
		assertTrue("the pager shows no pages", waitUntil(() -> pager.getChildCount() > 0, 10000));
		FragmentManager fm = module.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager();
		assertTrue(waitUntil(() -> shownList(fm, "information_smt_xzcf_xzcfa") != null, 10000));
	}
}
