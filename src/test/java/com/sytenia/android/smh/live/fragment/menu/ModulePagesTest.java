/*
 * Logs in and opens each statistics module through ModulesTest.openModule, then checks that its
 * chart area shows totals equal to the counts the module cached in FundApplication. Each test
 * switches the chart by tapping an entry of the module's chart menu and waits for the report
 * tiles, whose number must match the items of the cached level-2 menu. Tapping the first tile must
 * start GeneralTableActivity with the tile's mainMenuPosition. The last test shares a screenshot
 * of a module page and checks the chooser intent, its text and the saved image file. The count
 * caches and the level-2 menu are static, so they are cleared before each test.
 */
package com.sytenia.android.smh.live.fragment.menu;

import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.openModule;
import static com.sytenia.android.smh.live.ui.ModulesTest.showsDate;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;
import static com.sytenia.android.smh.live.ui.ModulesTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.chartview.CustodianRegeditAddChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.OutsourcChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.TrusteesCountOfBankChartFragment;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;

import com.telrodex.android.framework.system.GalaxyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Data;

/**
 * Each module's chart page (charts from the stub, its chart menu) and its report tiles;
 * sharing a watermarked screenshot of a module page.
 */
public class ModulePagesTest extends AppTest {

	@Before
	public void freshCaches() {
		logIn();
		// the menu fragments keep the counts and the level-2 menu for the whole process
		FundApplication.custodianCount = null;
		FundApplication.privateFundCount = null;
		FundApplication.employeeCount = null;
		FundApplication.outsourcCount = null;
		FundApplication.specialTipsCount = null;
		FundApplication.specialCount = null;
		FundApplication.secondLevelMenu = null;
	}

	@After
	public void loggedOut() {
		// Clears the user set by logIn so the login does not carry over past this test.
		GalaxyApplication.currentUser = null;
	}

	private static String total(ArrayList<Count> counts) {
		// Takes the last entry of a series, the value the tests expect in the 合计 row; for counts
		// [a, b, c] it returns c's count, and an empty list throws.
		return counts.get(counts.size() - 1).getCount();
	}

	private static int items(ArrayList<ChildMenu> groups) {
		// Sums the children of every group, so groups of 3 and 2 items give 5, the number of tiles
		// the page is expected to show.
		int n = 0;
		for (ChildMenu g : groups) {
			n += g.getData().size();
		}
		return n;
	}

	private static View chartArea(PrivateFundMenuActivity a) {
		return a.findViewById(R.id.mFrameLayoutOfCharView);
	}

	/** The first grid with that id under the page (the module's chart menu). */
	private static void pick(PrivateFundMenuActivity a, int gridId, int position) {
		GridView grid = (GridView) content(a).getView().findViewById(gridId);
		// The position also serves as the row id, and the item view is inflated fresh for the
		// click.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/** The chart fragments shown (not hidden) in the chart area, depth first. */
	private static List<Class<?>> shownCharts(Fragment parent) {
		List<Class<?>> out = new ArrayList<>();
		// A null fragment list is treated as having no fragments.
		if (parent.getChildFragmentManager().getFragments() != null) {
			for (Fragment f : parent.getChildFragmentManager().getFragments()) {
				// Null entries and hidden fragments are skipped, and so is everything nested under
				// a hidden fragment.
				if (f != null && !f.isHidden()) {
					out.add(f.getClass());
					out.addAll(shownCharts(f));
				}
			}
		}
		return out;
	}

	/** Taps the first tile and returns the report it starts. */
	private static Intent openFirstTile(PrivateFundMenuActivity a) {
		final View page = content(a).getView();
		assertTrue(waitUntil(() -> tiles(page).size() > 0, 8000));
		// Reads off any intent started earlier, so the read after the click returns the tile's
		// intent.
		nextStarted();
		tiles(page).get(0).performClick();
		Intent started = nextStarted();
		assertEquals(GeneralTableActivity.class.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void privateFundModule() {
		final PrivateFundMenuActivity a = openModule(0, "私募基金").get();
		assertNotNull(FundApplication.privateFundCount);
		// The first chart must already show the total of the getSourcefundtype series, with no tap
		// needed.
		assertTrue(text(chartArea(a)).contains("合计|" + total(FundApplication.privateFundCount.getSourcefundtype()) + "|"));
		// chart menu: 管理类型
		pick(a, R.id.mGvTypeOfCharMenu, 2);
		// The switch is asynchronous: first the managetype fragment must become visible, then the
		// total of its series must appear.
		assertTrue(waitUntil(() -> shownCharts(content(a)).contains(PrivateFundManagetypeMenuFragment.class), 5000));
		assertTrue(waitUntil(() -> text(chartArea(a)).contains("合计|" + total(FundApplication.privateFundCount.getSourcemanagetype()) + "|"), 5000));

		assertTrue(waitUntil(() -> tiles(content(a).getView()).size() == items(FundApplication.secondLevelMenu.getPrivateFund()), 8000));
		// The tile sends its own mainMenuPosition, which differs here from the module index 0 used
		// to open the page.
		assertEquals(2, openFirstTile(a).getIntExtra("mainMenuPosition", -1));
	}

	@Test
	public void managerModule() {
		final PrivateFundMenuActivity a = openModule(1, "私募基金管理人").get();
		assertNotNull(FundApplication.custodianCount);
		assertTrue(text(chartArea(a)).contains("合计|" + total(FundApplication.custodianCount.getOrgType()) + "|"));
		// chart menu: 注册地址
		pick(a, R.id.mGvTypeOfCharMenu, 9);
		// The check passes only when the registration-address chart is shown and its list, found
		// in the shown child fragment through chartTag, has more than one row.
		assertTrue(waitUntil(() -> shownCharts(content(a)).contains(CustodianRegeditAddChartFragment.class)
				&& ((ListView) content(a).getChildFragmentManager().findFragmentByTag(chartTag(a)).getView().findViewById(R.id.mLvChar)).getCount() > 1, 5000));

		assertTrue(waitUntil(() -> tiles(content(a).getView()).size() == items(FundApplication.secondLevelMenu.getPrivateFundCustodian()), 8000));
		assertEquals(1, openFirstTile(a).getIntExtra("mainMenuPosition", -1));
	}

	private static String chartTag(PrivateFundMenuActivity a) {
		// Returns the tag of the first child fragment that is not hidden, or null when there is
		// none.
		for (Fragment f : content(a).getChildFragmentManager().getFragments()) {
			if (f != null && !f.isHidden()) {
				return f.getTag();
			}
		}
		return null;
	}

	@Test
	public void custodianModule() {
		final PrivateFundMenuActivity a = openModule(2, "私募基金托管人").get();
		// Only the presence of a total row is checked here, because this module is not compared
		// against a cached count.
		assertTrue(text(chartArea(a)).contains("合计|"));
		// first menu: 商业银行排名, a ranking chart of its own type
		pick(a, R.id.mGvFirstMenu, 3);
		assertTrue(waitUntil(() -> shownCharts(content(a)).contains(TrusteesCountOfBankChartFragment.class) && text(chartArea(a)).contains("银行|"), 5000));

		assertTrue(waitUntil(() -> tiles(content(a).getView()).size() == items(FundApplication.secondLevelMenu.getPrivateFundTrustees()), 8000));
		assertEquals(3, openFirstTile(a).getIntExtra("mainMenuPosition", -1));
	}

	@Test
	public void employeeModule() {
		final PrivateFundMenuActivity a = openModule(3, "从业人员").get();
		assertNotNull(FundApplication.employeeCount);
		assertTrue(text(chartArea(a)).contains("合计|" + total(FundApplication.employeeCount.getTotal()) + "|"));
		// chart menu: 机构类型
		pick(a, R.id.mGvTypeOfCharMenu, 4);
		assertTrue(waitUntil(() -> text(chartArea(a)).contains("合计|" + total(FundApplication.employeeCount.getStatistics()) + "|"), 5000));

		assertTrue(waitUntil(() -> tiles(content(a).getView()).size() == items(FundApplication.secondLevelMenu.getPerson()), 8000));
		assertEquals(4, openFirstTile(a).getIntExtra("mainMenuPosition", -1));
	}

	@Test
	public void outsourcingModule() {
		final PrivateFundMenuActivity a = openModule(4, "外包服务机构").get();
		assertNotNull(FundApplication.outsourcCount);
		// The outsourcing page first shows the registration date from the cached portion data.
		assertTrue(text(chartArea(a)).contains(FundApplication.outsourcCount.getPortionDate().getRegistdate()));
		// chart menu: 基金份额登记
		pick(a, R.id.mGvTypeOfCharMenu1, 1);
		assertTrue(waitUntil(() -> shownCharts(content(a)).contains(OutsourcChartFragment.class)
				&& text(chartArea(a)).contains("合计|" + total(FundApplication.outsourcCount.getPortion()) + "|"), 5000));

		assertTrue(waitUntil(() -> tiles(content(a).getView()).size() == items(FundApplication.secondLevelMenu.getOutsourcing()), 8000));
		assertEquals(8, openFirstTile(a).getIntExtra("mainMenuPosition", -1));
	}

	@Test
	public void integrityModule() {
		final PrivateFundMenuActivity a = openModule(5, "诚信信息与提示").get();
		assertNotNull(FundApplication.specialTipsCount);
		assertTrue(text(chartArea(a)).contains("合计|" + total(FundApplication.specialTipsCount.getIsBadOrg()) + "|"));
		// chart menu: 管理规模为零
		pick(a, R.id.mGvTypeOfCharMenu, 6);
		assertTrue(waitUntil(() -> text(chartArea(a)).contains("合计|" + total(FundApplication.specialTipsCount.getScaleZero()) + "|"), 5000));
		// chart menu: 存在异常清算, the managers with an abnormal liquidation
		final int unclean = Data.where(Data.managersAt(Data.maxDate()), m -> "1".equals(m.get("noNormalClean"))).size();
		pick(a, R.id.mGvTypeOfCharMenu, 10);
		assertTrue(waitUntil(() -> text(chartArea(a)).contains("合计|" + unclean + "|"), 5000));

		assertTrue(waitUntil(() -> tiles(content(a).getView()).size() == items(FundApplication.secondLevelMenu.getIntegrityInfoAndTips()), 8000));
		assertEquals(11, openFirstTile(a).getIntExtra("mainMenuPosition", -1));
	}

	@Test
	public void abnormalAndLostModule() {
		final PrivateFundMenuActivity a = openModule(10, "异常与失联机构").get();
		assertNotNull(FundApplication.specialTipsCount);
		assertTrue(text(chartArea(a)).contains("合计|" + total(FundApplication.specialTipsCount.getIsBadOrg()) + "|"));
		// chart menu: 失联机构
		pick(a, R.id.mGvTypeOfCharMenu, 1);
		assertTrue(waitUntil(() -> text(chartArea(a)).contains("合计|" + total(FundApplication.specialTipsCount.getIrregular()) + "|"), 5000));

		assertTrue(waitUntil(() -> tiles(content(a).getView()).size() == items(FundApplication.secondLevelMenu.getAbnormityAndLoseTrack()), 8000));
		assertEquals(14, openFirstTile(a).getIntExtra("mainMenuPosition", -1));
	}

	@Test
	public void filingSpecialModule() {
		final PrivateFundMenuActivity a = openModule(12, "5.1与8.1备案专题").get();
		assertNotNull(FundApplication.specialCount);
		assertTrue(text(chartArea(a)).contains("合计|" + total(FundApplication.specialCount.getRegistration51()) + "|"));
		// chart menu: 8月1日前需备案
		pick(a, R.id.mGvTypeOfCharMenu, 1);
		assertTrue(waitUntil(() -> text(chartArea(a)).contains("2020年8月1日")
				&& text(chartArea(a)).contains("合计|" + total(FundApplication.specialCount.getRegistration81()) + "|"), 5000));

		// its own list of five reports
		ListView list = (ListView) content(a).getView().findViewById(R.id.mLvPrivateFundCompanyByOther);
		// This module lists its reports in a list instead of tiles; the row at index 3 must start
		// a report with thirdMenuPosition 3.
		assertEquals(5, list.getCount());
		nextStarted();
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		Intent started = nextStarted();
		assertEquals(12, started.getIntExtra("mainMenuPosition", -1));
		assertEquals(3, started.getIntExtra("thirdMenuPosition", -1));
	}

	@Test
	public void shareWatermarkedScreenshotOfModulePage() {
		// The controller is kept only to reach the activity; the page stays the manager module,
		// whose title the screenshot file name must carry.
		ActivityController<PrivateFundMenuActivity> c = openModule(1, "私募基金管理人");
		PrivateFundMenuActivity a = c.get();
		View share = a.findViewById(R.id.mFrameShare);
		assertEquals(View.VISIBLE, share.getVisibility());
		nextStarted();
		share.performClick();
		// A one-element array lets the lambda store the intent it polls for, since a lambda cannot
		// assign a local variable.
		final Intent[] chooser = new Intent[1];
		// The chooser is polled for instead of read at once, because the screenshot is drawn and
		// saved before the intent is started.
		assertTrue(waitUntil(() -> (chooser[0] = nextStarted()) != null, 8000));
		// the "正在截图" spinner was up while the page was drawn and saved, and is gone now
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT, and that intent carries the
		// text and the image.
		Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(a.getString(R.string.share_app_page_and_url), send.getStringExtra(Intent.EXTRA_TEXT));
		// The stream URI's path is the saved screenshot; a file with non-zero length shows the
		// image was written.
		File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(image.getName().startsWith("share_私募基金管理人"));
		assertTrue(image.length() > 0);
		assertTrue(!progress.isShowing());
	}
}
