/*
 * Covers the way from the home grid into each business module and from a module tile into a
 * report. Static helpers set up the logged-in state, open a module as the grid does and wait until
 * its chart shows a date, and walk view trees to collect tiles or join visible texts. Each test
 * drives activities through Robolectric controllers and reads the intents they start, checking
 * which fragment lands in content_frame. The @After hook clears the current user that logIn sets,
 * so no test inherits a login.
 */
package com.sytenia.android.smh.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.DevelopingFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundTypeStatisticsFragment;
import com.sytenia.android.smh.live.fragment.menu.AbnormityAndLoseTrackInfoFragment;
import com.sytenia.android.smh.live.fragment.menu.CorePersonFragment;
import com.sytenia.android.smh.live.fragment.menu.IntegrityInfoAndTipsFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivateFundMenuCompanyFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivateFundMenuFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivateFundMenuTrusteesFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivateFundOutsourcingFragment;
import com.sytenia.android.smh.live.fragment.menu.PutOnRecordsSpecialFragment;
import com.sytenia.android.smh.live.system.FundApplication;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A module from the home grid and a report from a module's tile.
 */
public class ModulesTest extends AppTest {

	/** The logged-in state as LoginFragment's success path leaves it. */
	public static void logIn() {
		// Both fields are static, so this state lasts across activities; loggedOut resets only
		// currentUser, not loginState.
		FundUser user = new FundUser();
		user.setUserId("13800000000");
		GalaxyApplication.currentUser = user;
		FundApplication.loginState = 0;
	}

	/** Opens module menuId as the home grid does, and waits for its chart page to be drawn. */
	public static ActivityController<PrivateFundMenuActivity> openModule(int menuId, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateFundMenuActivity.class);
		intent.putExtra("mainMenuPosition", menuId);
		intent.putExtra("menuTag", "");
		intent.putExtra("title", title);
		// setup() takes the activity through create, start and resume so the chart can load; the
		// controller is returned so the caller can tear the activity down.
		final ActivityController<PrivateFundMenuActivity> c = Robolectric.buildActivity(PrivateFundMenuActivity.class, intent).setup();
		// The chart counts as drawn once any visible text under its frame holds a date; the module
		// id in the message names the one that timed out.
		assertTrue("chart of module " + menuId, waitUntil(() -> showsDate(c.get().findViewById(R.id.mFrameLayoutOfCharView)), 8000));
		return c;
	}

	/** True once a chart under v shows its data date (the stub's latest record date). */
	public static boolean showsDate(View v) {
		// (?s) lets the dot cross line breaks, and matches needs the whole string, hence .* on
		// both sides; the date must be four digits, hyphen, two digits, hyphen, two digits, so
		// slashes or single digits do not match.
		return text(v).matches("(?s).*\\d{4}-\\d{2}-\\d{2}.*");
	}

	/** The tiles (level-2 menu items) of a module page. */
	public static List<View> tiles(View root) {
		List<View> out = new ArrayList<>();
		collect(root, R.id.mTvMenuPosition, out);
		return out;
	}

	/**
	 * Depth-first with the parent before its children, so tiles come out in layout order; a
	 * matching view is still searched for nested matches.
	 */
	private static void collect(View v, int id, List<View> out) {
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}

	/** All visible texts under v, joined. */
	public static String text(View v) {
		StringBuilder sb = new StringBuilder();
		appendText(v, sb);
		return sb.toString();
	}

	private static void appendText(View v, StringBuilder sb) {
		// A hidden view stops the walk, so its children are skipped even if they are visible
		// themselves.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			// Each text is followed by '|' so neighbouring texts cannot merge into a false match,
			// e.g. "12" and "34" join as "12|34|".
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				appendText(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/**
	 * The fragment in content_frame, used to check which page an activity chose; null if none is
	 * attached there.
	 */
	public static Fragment content(android.support.v4.app.FragmentActivity a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@After
	public void loggedOut() {
		GalaxyApplication.currentUser = null;
	}

	@Test
	public void homeGridOpensEachBusinessModule() {
		logIn();
		ActivityController<PrivateFundHomeActivity> h = Robolectric.buildActivity(PrivateFundHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrivateFundHomeActivity.class)).setup();
		PrivateFundHomeActivity home = h.get();
		final GridView grid = (GridView) home.findViewById(R.id.mGvHome);
		assertTrue(waitUntil(() -> grid.getCount() > 0, 8000));

		Map<Integer, Class<?>> modules = new HashMap<>();
		modules.put(0, PrivateFundMenuFragment.class);
		modules.put(1, PrivateFundMenuCompanyFragment.class);
		modules.put(2, PrivateFundMenuTrusteesFragment.class);
		modules.put(3, CorePersonFragment.class);
		modules.put(4, PrivateFundOutsourcingFragment.class);
		modules.put(5, IntegrityInfoAndTipsFragment.class);
		modules.put(10, AbnormityAndLoseTrackInfoFragment.class);
		modules.put(12, PutOnRecordsSpecialFragment.class);
		int opened = 0;
		// Only grid items whose menu id is a key of modules are opened; the rest are skipped, and
		// the final count must equal the 8 mapped ids.
		for (int i = 0; i < grid.getCount(); i++) {
			GalaxyMenuItem item = (GalaxyMenuItem) grid.getItemAtPosition(i);
			if (!modules.containsKey(item.getMenuId())) {
				continue;
			}
			// Draining the started queue first makes the next read return this click's intent, not
			// one left from earlier.
			nextStarted();
			// The click uses a freshly built item view, with i as both position and id.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			Intent started = nextStarted();
			assertEquals(PrivateFundMenuActivity.class.getName(), started.getComponent().getClassName());
			ActivityController<PrivateFundMenuActivity> c = Robolectric.buildActivity(PrivateFundMenuActivity.class, started).setup();
			final PrivateFundMenuActivity module = c.get();
			// The fragment class follows from the menu id carried by the started intent; e.g. id
			// 10 must give AbnormityAndLoseTrackInfoFragment.
			assertEquals(modules.get(item.getMenuId()), content(module).getClass());
			assertEquals(item.getMenuName(), ((TextView) module.findViewById(R.id.mTvGalaxyAppbarTitle)).getText().toString());
			assertTrue(item.getMenuName(), waitUntil(() -> showsDate(module.findViewById(R.id.mFrameLayoutOfCharView)), 8000));
			// Each module is destroyed before the next opens, so earlier screens do not keep
			// running during later iterations.
			c.pause().stop().destroy();
			opened++;
		}
		assertEquals(8, opened);
		h.pause().stop().destroy();
	}

	@Test
	public void homeGridSendsAGuestToLogin() {
		// With no current user, the first grid item must lead to LoginActivity, and without the
		// mainMenuPosition extra.
		GalaxyApplication.currentUser = null;
		ActivityController<PrivateFundHomeActivity> h = Robolectric.buildActivity(PrivateFundHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrivateFundHomeActivity.class)).setup();
		PrivateFundHomeActivity home = h.get();
		final GridView grid = (GridView) home.findViewById(R.id.mGvHome);
		assertTrue(waitUntil(() -> grid.getCount() > 0, 8000));
		nextStarted();
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent started = nextStarted();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(!started.hasExtra("mainMenuPosition"));
		h.pause().stop().destroy();
	}

	@Test
	public void tileOpensItsReportUnderTheActionBar() {
		logIn();
		ActivityController<PrivateFundMenuActivity> c = openModule(0, "私募基金");
		final View page = c.get().findViewById(R.id.content_frame);
		assertTrue(waitUntil(() -> tiles(page).size() > 0, 8000));
		View tile = null;
		// The loop keeps the last tile whose text contains the report name, not the first.
		for (View t : tiles(page)) {
			if (text(t).contains("基金类型统计")) {
				tile = t;
			}
		}
		assertNotNull(tile);
		nextStarted();
		tile.performClick();
		Intent started = nextStarted();
		assertEquals(GeneralTableActivity.class.getName(), started.getComponent().getClassName());
		// The report intent carries position 2 and report code 2002015, even though the tile sits
		// in module 0.
		assertEquals(2, started.getIntExtra("mainMenuPosition", -1));
		assertEquals(2002015, started.getIntExtra("thirdMenuPosition", -1));

		ActivityController<GeneralTableActivity> r = Robolectric.buildActivity(GeneralTableActivity.class, started).setup();
		final GeneralTableActivity report = r.get();
		assertEquals(PrivateFundTypeStatisticsFragment.class, content(report).getClass());
		assertEquals(report.getString(R.string.private_fund), ((TextView) report.findViewById(R.id.mTvGalaxyAppbarTitle)).getText().toString());
		assertEquals("基金类型统计", ((TextView) report.findViewById(R.id.mTvReprotTitle)).getText().toString());
		// the report loads its table from the stub
		assertTrue(waitUntil(() -> text(content(report).getView()).contains("证券投资基金"), 8000));

		// The app bar's back frame must finish the report.
		report.findViewById(R.id.mFrameBack).performClick();
		assertTrue(report.isFinishing());
	}

	@Test
	public void unknownReportCodeShowsDevelopingPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", 1);
		// A report code the page does not map falls back to DevelopingFragment, while the title
		// from mTitle is still shown.
		intent.putExtra("thirdMenuPosition", 2001999);
		intent.putExtra("mTitle", "新报表");
		GeneralTableActivity report = launch(GeneralTableActivity.class, intent);
		assertEquals(DevelopingFragment.class, content(report).getClass());
		assertEquals("新报表", ((TextView) report.findViewById(R.id.mTvReprotTitle)).getText().toString());
	}
}
