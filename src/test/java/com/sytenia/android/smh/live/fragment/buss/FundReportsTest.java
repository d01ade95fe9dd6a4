/*
 * Tests the fund reports of module 0, some custodian-module variants, and the evaluation screens
 * of main menu 5. Most tests open a report through CustodianReportsTest.fromTile, wait for rows
 * and compare the first rendered row, read as pipe-joined cells, with the fragment's dataList.
 * Others check paging through the footer or onLoad, date pickers that restart a table, drill-down
 * intents, charts nested in child fragment managers, and totals worked out again from Data or
 * FundApplication's cached counts. Helpers such as shown, lists and firstButton walk the view and
 * fragment trees to find what the screens add at run time.
 */
package com.sytenia.android.smh.live.fragment.buss;

import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.fromTile;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.list;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.pickDate;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.row;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.tapRowButton;
import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FinancialTypeStatistics;
import com.sytenia.android.smh.live.pojo.buss.FundRegistdateList;
import com.sytenia.android.smh.live.pojo.buss.FundTypeStatistics;
import com.sytenia.android.smh.live.pojo.buss.ManageFund;
import com.sytenia.android.smh.live.pojo.buss.OperationStateStatistics;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The fund (私募基金) reports, opened from the tiles of the funds module (menuId 0) and, for
 * the custodian-status variants, of the custodian module; the evaluations from the intents the
 * risk-assessment menu sends.
 */
public class FundReportsTest extends AppTest {

	@Before
	public void loggedIn() {
		logIn();
		// Clears the statically cached second-level menu, so no menu from an earlier test carries
		// over.
		FundApplication.secondLevelMenu = null;
	}

	/**
	 * Opens a funds-module tile and waits until dataList holds more than one row; the tile name is
	 * the failure message.
	 */
	static SmhReportViewIBaseFragment fundReport(String tile) {
		GeneralTableActivity a = fromTile(0, "私募基金", tile, 2);
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(a);
		assertTrue(tile, waitUntil(() -> f.dataList.size() > 1, 8000));
		return f;
	}

	/** A report whose rows live in its own list: opened, and the cells of its first row once shown. */
	static String[] firstRowCells(String tile, Class<?> type) {
		GeneralTableActivity a = fromTile(0, "私募基金", tile, 2);
		final android.support.v4.app.Fragment f = content(a);
		assertTrue(type.isInstance(f));
		// Waits until the first row starts with a four-digit year and a dash, so a placeholder row
		// is never split as data. (?s) lets . match line breaks inside cell texts.
		assertTrue(tile, waitUntil(() -> list(f).getAdapter().getCount() > 1 && row(list(f), 0).matches("(?s)\\d{4}-.*"), 8000));
		// Splitting on '|' gives the cells in order; String.split drops the empty string after the
		// final '|'.
		return row(list(f), 0).split("\\|");
	}

	/**
	 * An empty or non-numeric cell throws NumberFormatException, which fails the test.
	 */
	static int n(String s) {
		return Integer.parseInt(s);
	}

	/** Fund counts by fund type; the first row shows the server's date, total and first count. */
	@Test
	public void fundCountsByFundType() {
		SmhReportViewIBaseFragment f = fundReport("基金类型统计");
		assertTrue(f instanceof PrivateFundTypeStatisticsFragment);
		FundTypeStatistics r = (FundTypeStatistics) f.dataList.get(0);
		assertTrue(row(list(f), 0), row(list(f), 0).contains(r.getPubDate() + "|" + r.getSumAll() + "|" + r.getSum1() + "|"));
	}

	/**
	 * Rules: the list's footer asks for the next page, which is appended and goes on from the
	 * last row; a picked date starts the table again from page 1 at that cut-off.
	 */
	@Test
	public void pickedDateAndNextPage() {
		final SmhReportViewIBaseFragment f = fundReport("基金类型统计");
		// One page holds 30 rows.
		assertEquals(30, f.dataList.size());
		final String last = ((FundTypeStatistics) f.dataList.get(29)).getPubDate();
		ListView list = list(f);
		// The footer is the adapter's last position, after the 30 data rows. A visible mLMore
		// means another page is offered.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		assertEquals(View.VISIBLE, footer.findViewById(com.sytenia.android.smh.R.id.mLMore).getVisibility());
		footer.performClick();
		assertTrue(waitUntil(() -> f.dataList.size() > 30, 8000));
		// Row 29 is unchanged, so the new page was appended and did not replace the first.
		assertEquals(last, ((FundTypeStatistics) f.dataList.get(29)).getPubDate());
		String next = ((FundTypeStatistics) f.dataList.get(30)).getPubDate();
		// Dates are compared as yyyy-MM-dd strings, whose text order is date order. The next page
		// goes on with earlier dates.
		assertTrue(next + " < " + last, next.compareTo(last) < 0);
		// The list has one position more than dataList: the footer.
		assertEquals(f.dataList.size() + 1, list.getCount());

		// Row 12 comes from the loaded rows, so its date surely exists. Picking it must make it
		// row 0 and row 13's date row 1, with dataList back to a single 30-row page.
		final FundTypeStatistics then = (FundTypeStatistics) f.dataList.get(12);
		final String after = ((FundTypeStatistics) f.dataList.get(13)).getPubDate();
		String[] d = then.getPubDate().split("-");
		// The date parts are passed with a 1-based month, and pickDate lowers it.
		pickDate(f.getView(), n(d[0]), n(d[1]), n(d[2]));
		assertTrue(waitUntil(() -> f.dataList.size() == 30 && then.getPubDate().equals(((FundTypeStatistics) f.dataList.get(0)).getPubDate()), 8000));
		assertEquals(then.getSumAll(), ((FundTypeStatistics) f.dataList.get(0)).getSumAll());
		assertEquals(after, ((FundTypeStatistics) f.dataList.get(1)).getPubDate());
		// The picker writes the chosen date back into the query-date field.
		assertEquals(then.getPubDate(), ((android.widget.TextView) f.getView().findViewById(com.sytenia.android.smh.R.id.mTvQueryDate)).getText().toString());
	}

	/** Fund counts by management type (total, 受托/顾问/自我/其他). */
	@Test
	public void fundCountsByManagementType() {
		String[] c = firstRowCells("管理类型统计", PrivateFundManagertypeStatisticsFragment.class);
		// The pattern requires exactly a yyyy-MM-dd date followed by five whole numbers.
		assertTrue(String.join("|", c), String.join("|", c).matches("\\d{4}-\\d{2}-\\d{2}(\\|\\d+){5}"));
	}

	/** Custody status per date (funds module), per month and per year and by custodian nature (custodian module). */
	@Test
	public void fundCountsByCustody() {
		SmhReportViewIBaseFragment f = fundReport("托管情况统计");
		assertTrue(f instanceof PrivateFundIsTrusteeStatisticsFragment);
		FundTypeStatistics r = (FundTypeStatistics) f.dataList.get(0);
		assertTrue(row(list(f), 0).contains(r.getPubDate() + "|" + r.getSumAll() + "|"));

		// The monthly and yearly custody variants are opened from the custodian module's tiles, at
		// main 3.
		final SmhReportViewIBaseFragment month = (SmhReportViewIBaseFragment) content(fromTile(2, "私募基金托管人", "托管情况（月度）", 3));
		assertTrue(month instanceof PrivateFundIsTrusteeStatisticsOfMonthFragment);
		assertTrue(waitUntil(() -> month.dataList.size() > 0, 8000));
		// The year comes from the device clock, so every row of the monthly report must be a month
		// of the current year.
		String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
		for (Object o : month.dataList) {
			assertTrue(((FundTypeStatistics) o).getPubDate(), ((FundTypeStatistics) o).getPubDate().startsWith(year + "-"));
		}

		final SmhReportViewIBaseFragment years = (SmhReportViewIBaseFragment) content(fromTile(2, "私募基金托管人", "托管情况（年度）", 3));
		assertTrue(years instanceof PrivateFundIsTrusteeStatisticsOfYearFragment);
		assertTrue(waitUntil(() -> years.dataList.size() > 1, 8000));
		FundTypeStatistics y = (FundTypeStatistics) years.dataList.get(0);
		// The yearly report's first row is the current year, with the bare year as its date.
		assertEquals(year, y.getPubDate());
		assertTrue(row(list(years), 0).contains(year + "|" + y.getSumAll() + "|"));

		final SmhReportViewIBaseFragment fin = (SmhReportViewIBaseFragment) content(fromTile(2, "私募基金托管人", "金融机构托管统计", 3));
		assertTrue(fin instanceof PrivateFundIsTrusteeStatisticsByFinancialOrgFragment);
		assertTrue(waitUntil(() -> fin.dataList.size() > 1, 8000));
		FinancialTypeStatistics c = (FinancialTypeStatistics) fin.dataList.get(0);
		assertTrue(row(list(fin), 0).contains(c.getPubDate() + "|" + c.getSumAll() + "|"));
	}

	/** Fund counts by operation state. */
	@Test
	public void fundCountsByOperationState() {
		SmhReportViewIBaseFragment f = fundReport("运行状态统计");
		assertTrue(f instanceof PrivateFundOperationStateStatisticsFragment);
		OperationStateStatistics r = (OperationStateStatistics) f.dataList.get(0);
		// Row 0 shows the date, the total and the first state count, in that order.
		assertTrue(row(list(f), 0), row(list(f), 0).contains(r.getPubDate() + "|" + r.getSumAll() + "|" + r.getSum01() + "|"));
	}

	/** Fund counts by investment direction (total, 证券/股权/创业/其他). */
	@Test
	public void fundCountsByInvestDirection() {
		String[] c = firstRowCells("投资方向统计", PrivateFundInvestdirectionStatisticsFragment.class);
		assertTrue(String.join("|", c), String.join("|", c).matches("\\d{4}-\\d{2}-\\d{2}(\\|\\d+){5}"));
	}

	/** Fund counts by organisation form (total, 契约/合伙/公司/其他). */
	@Test
	public void fundCountsByOrganizationForm() {
		String[] c = firstRowCells("组织形式统计", PrivateFundOrganizationStatisticsFragment.class);
		assertTrue(String.join("|", c), String.join("|", c).matches("\\d{4}-\\d{2}-\\d{2}(\\|\\d+){5}"));
	}

	/** Rule: after a short date ends the paging, a newly picked date pages on again. */
	@Test
	public void organizationFormPagesAgainAfterAShortDate() {
		final PrivateFundOrganizationStatisticsFragment f = (PrivateFundOrganizationStatisticsFragment) content(fromTile(0, "私募基金", "组织形式统计", 2));
		final ListView l = list(f);
		// Adapter count minus one leaves out the footer; a full first page is 30.
		assertTrue(waitUntil(() -> l.getAdapter().getCount() - 1 == 30, 8000));
		// An early cut-off gives fewer than 30 rows, which ends paging for that date.
		pickDate(f.getView(), 2015, 6, 30);
		assertTrue(waitUntil(() -> l.getAdapter().getCount() - 1 > 0 && l.getAdapter().getCount() - 1 < 30, 8000));
		// Yesterday by the clock gives a full page again. Calendar.MONTH starts at 0, so one is
		// added here and pickDate takes it off again.
		java.util.Calendar y = java.util.Calendar.getInstance();
		y.add(java.util.Calendar.DAY_OF_MONTH, -1);
		pickDate(f.getView(), y.get(java.util.Calendar.YEAR), y.get(java.util.Calendar.MONTH) + 1, y.get(java.util.Calendar.DAY_OF_MONTH));
		assertTrue(waitUntil(() -> l.getAdapter().getCount() - 1 == 30, 8000));
		// Calling onLoad directly, as the footer does, must fetch a second page now that the new
		// date has restarted paging.
		f.onLoad();
		assertTrue(waitUntil(() -> l.getAdapter().getCount() - 1 > 30, 8000));
	}

	/** Participating institutions per date: funds, managers (fewer than funds), custodians. */
	@Test
	public void participatingInstitutions() {
		String[] c = firstRowCells("参与机构统计", PrivateFundParticipatingOrganizationStatisticsFragment.class);
		// Cells 1 and 2 are the fund and manager counts. The manager count must be at least 1 and
		// no more than the fund count.
		assertTrue(n(c[2]) > 0 && n(c[2]) <= n(c[1]));
		// the custodians stand under the last header; 自我管理 and 其他管理 have no value and show no header text
		assertEquals("", c[4] + c[5]);
		assertTrue(n(c[6]) > 0);
	}

	/** Fund counts filed before / after the interim measures. */
	@Test
	public void fundCountsByFilingStage() {
		SmhReportViewIBaseFragment f = fundReport("备案阶段统计");
		assertTrue(f instanceof PrivateFundFilingpageStatisticsFragment);
		FundTypeStatistics r = (FundTypeStatistics) f.dataList.get(0);
		assertTrue(row(list(f), 0), row(list(f), 0).contains(r.getPubDate() + "|" + r.getSumAll() + "|"));
	}

	/** Filing flow per year and per month. */
	@Test
	public void filingFlowPerYearAndMonth() {
		SmhReportViewIBaseFragment f = fundReport("历年基金数量");
		assertTrue(f instanceof PrivateFundNumCountHistoryFragment);
		FundRegistdateList latest = (FundRegistdateList) f.dataList.get(0);
		// Row 0 is the newest year: the year, then the count at its start.
		assertTrue(row(list(f), 0), row(list(f), 0).contains(latest.getYear() + "|" + latest.getQichu() + "|"));

		final SmhReportViewIBaseFragment m = (SmhReportViewIBaseFragment) content(fromTile(0, "私募基金", "月末基金数量", 2));
		assertTrue(m instanceof PrivateFundNumCountOfMonthEndFragment);
		assertTrue(waitUntil(() -> m.dataList.size() > 0, 8000));
		// The last data row is compared, cell by cell, with its record.
		FundRegistdateList mo = (FundRegistdateList) m.dataList.get(m.dataList.size() - 1);
		String last = row(list(m), m.dataList.size() - 1);
		assertTrue(last, last.contains(mo.getMonth() + "|" + mo.getQichu() + "|" + mo.getChengli() + "|" + mo.getCancel() + "|" + mo.getZhongzhi() + "|" + mo.getQimo()));
	}

	static void pick(View report, int id, String date) {
		// Like pickDate, but for any date field and a yyyy-MM-dd string, lowering the month by one
		// for DatePicker.
		report.findViewById(id).performClick();
		com.telrodex.android.framework.view.CssDatePickerDialog picker = (com.telrodex.android.framework.view.CssDatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		String[] d = date.split("-");
		picker.getDatePicker().updateDate(n(d[0]), n(d[1]) - 1, n(d[2]));
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true, 0);
	}

	/** Filing flow for chosen periods; each query adds its row on top; a begin after the end asks nothing. */
	@Test
	public void filingFlowForPeriods() {
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(fromTile(0, "私募基金", "期间备案与清算", 2));
		assertTrue(f instanceof PrivateFundEstablishedToTerminateFragment);
		View v = f.getView();
		pick(v, com.sytenia.android.smh.R.id.mTvQueryBeginDate, "2019-01-01");
		pick(v, com.sytenia.android.smh.R.id.mTvQueryEndDate, "2019-12-31");
		v.findViewById(com.sytenia.android.smh.R.id.mBtnQuery).performClick();
		// The first query adds exactly one row.
		assertTrue(waitUntil(() -> f.dataList.size() == 1, 8000));
		FundRegistdateList y2019 = (FundRegistdateList) f.dataList.get(0);
		// The end count must equal start plus new filings minus cancelled and terminated funds;
		// for example 100 + 20 - 3 - 5 = 112.
		assertEquals(n(y2019.getQimo()), n(y2019.getQichu()) + n(y2019.getChengli()) - n(y2019.getCancel()) - n(y2019.getZhongzhi()));
		assertTrue(n(y2019.getChengli()) > 0);

		pick(v, com.sytenia.android.smh.R.id.mTvQueryBeginDate, "2020-01-01");
		pick(v, com.sytenia.android.smh.R.id.mTvQueryEndDate, "2020-06-30");
		v.findViewById(com.sytenia.android.smh.R.id.mBtnQuery).performClick();
		assertTrue(waitUntil(() -> f.dataList.size() == 2, 8000));
		FundRegistdateList half = (FundRegistdateList) f.dataList.get(0);
		assertEquals("2020-01-01", half.getBegin());
		// The second period begins the day after the first ends, so its start count equals the
		// earlier end count.
		assertEquals(y2019.getQimo(), half.getQichu());
		assertTrue(text(v), text(v).contains("2020-01-01|2020-06-30|" + half.getQichu() + "|" + half.getChengli() + "|"));

		pick(v, com.sytenia.android.smh.R.id.mTvQueryBeginDate, "2021-06-30");
		pick(v, com.sytenia.android.smh.R.id.mTvQueryEndDate, "2021-01-01");
		v.findViewById(com.sytenia.android.smh.R.id.mBtnQuery).performClick();
		// The one-second idle wait gives any reply time to arrive; the table must still hold two
		// rows.
		waitUntil(() -> false, 1000);
		assertEquals(2, f.dataList.size());
	}

	/** Filings per filing day. */
	@Test
	public void filingsPerDay() {
		GeneralTableActivity a = fromTile(0, "私募基金", "按备案日期统计", 2);
		final PrivateFundGroupByRegistdateFragment f = (PrivateFundGroupByRegistdateFragment) content(a);
		final ListView l = list(f);
		// The adapter may be unset at first, so it is null-checked before counting.
		assertTrue(waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 1, 8000));
		// A row starts with a yyyy-MM-dd date and three counts.
		assertTrue(row(l, 0), row(l, 0).matches("\\d{4}-\\d{2}-\\d{2}\\|\\d+\\|\\d+\\|\\d+\\|.*"));
		// Passes the fragment, the Data fund table and its registdate column to
		// ManagerReportsTest's shared check.
		ManagerReportsTest.nextPageKeepsPickedDate(f, stubs.server.Data.FUNDS, "registdate");
	}

	/** One fund's public detail, from a fund row of a list (non-financial custodians' funds). */
	@Test
	public void fundDetail() {
		GeneralTableActivity a = fromTile(2, "私募基金托管人", "非金融机构托管基金", 3);
		final SmhReportViewIBaseFragment l = (SmhReportViewIBaseFragment) content(a);
		assertTrue(waitUntil(() -> list(l).getAdapter().getCount() > 0 && l.dataList.size() > 0, 8000));
		ManageFund fund = (ManageFund) l.dataList.get(0);
		Intent detail = tapRowButton(list(l), 0, "query");
		assertEquals(2002500, detail.getIntExtra("thirdMenuPosition", -1));
		final GeneralTableActivity page = launch(GeneralTableActivity.class, detail);
		assertTrue(content(page) instanceof PrivateFundDetailsFragment);
		// Waits on the fund code, then checks the same record's name, filing date and manager.
		assertTrue(waitUntil(() -> text(content(page).getView()).contains(fund.getFundcode()), 8000));
		String shown = text(content(page).getView());
		assertTrue(shown, shown.contains(fund.getFundsname()) && shown.contains(fund.getRegistdate()) && shown.contains(fund.getMngcname()));
	}

	/**
	 * Returns the first fragment of type that is not hidden, or null. Tabbed menus keep hidden
	 * fragments in the same manager, so matching on type alone could pick the wrong one.
	 */
	static <T> T shown(android.support.v4.app.FragmentManager fm, Class<T> type) {
		for (android.support.v4.app.Fragment c : fm.getFragments()) {
			if (type.isInstance(c) && !c.isHidden()) {
				return type.cast(c);
			}
		}
		return null;
	}

	static void tapGridItem(android.widget.GridView g, int position) {
		// Performs an item click with a freshly built item view, using position as both position
		// and id.
		g.performItemClick(g.getAdapter().getView(position, null, g), position, position);
	}

	/** The make-up of funds as donuts; the run-state tab limits the donut to funds in that state. */
	@Test
	public void fundMakeUpDonutByRunState() {
		com.sytenia.android.smh.live.ui.PrivateFundMenuActivity page = com.sytenia.android.smh.live.ui.ModulesTest.openModule(0, "私募基金").get();
		final android.support.v4.app.Fragment menu = content(page);
		// The type menu lives in the module fragment's child manager and the donut in the type
		// menu's own child manager, so each level is waited for in turn.
		assertTrue(waitUntil(() -> shown(menu.getChildFragmentManager(), com.sytenia.android.smh.live.fragment.menu.PrivateFundTypeMenuFragment.class) != null, 8000));
		final android.support.v4.app.Fragment types = shown(menu.getChildFragmentManager(), com.sytenia.android.smh.live.fragment.menu.PrivateFundTypeMenuFragment.class);
		final Class<com.sytenia.android.smh.live.fragment.chartview.FundTypeCharOfPrivateFundChartFragment> donut = com.sytenia.android.smh.live.fragment.chartview.FundTypeCharOfPrivateFundChartFragment.class;
		assertTrue(waitUntil(() -> shown(types.getChildFragmentManager(), donut) != null, 8000));
		String all = text(shown(types.getChildFragmentManager(), donut).getView());

		// Grid item 1 is the run-state tab.
		tapGridItem((android.widget.GridView) types.getView().findViewById(com.sytenia.android.smh.R.id.mGvTypeOfCharMenu), 1);
		// The result is not asserted; if the text never changes, the sum checks below fail
		// instead.
		waitUntil(() -> !text(shown(types.getChildFragmentManager(), donut).getView()).equals(all), 4000);
		String running = text(shown(types.getChildFragmentManager(), donut).getView());
		int runningCount = 0;
		// The expected count is the running-state entry of the statically cached privateFundCount;
		// if several entries match, the last one wins.
		for (com.sytenia.android.smh.live.pojo.buss.Count c : FundApplication.privateFundCount.getOperationstate()) {
			if ("正在运作".equals(c.getType())) {
				runningCount = n(c.getCount());
			}
		}
		assertTrue(runningCount > 0);
		int shownSum = 0;
		// Captures each count that stands between '|' marks and is followed by a percentage. In
		// "A|120|60.0%|B|80|40.0%|200|100%" the counts are 120, 80 and 200.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\|(\\d+)\\|[\\d.]+%").matcher(running);
		List<Integer> counts = new ArrayList<>();
		while (m.find()) {
			counts.add(n(m.group(1)));
		}
		// Every count but the last is a slice, and the slices must add up to the running count.
		// The last count is the total shown, which must equal it as well.
		for (int i = 0; i + 1 < counts.size(); i++) {
			shownSum += counts.get(i);
		}
		assertEquals(running, runningCount, shownSum);
		assertEquals(runningCount, (int) counts.get(counts.size() - 1));
	}

	/** The graphics tab: yearly and year-end bars, the curve, and the current year's monthly filings. */
	@Test
	public void filingCharts() {
		com.sytenia.android.smh.live.ui.PrivateFundMenuActivity page = com.sytenia.android.smh.live.ui.ModulesTest.openModule(0, "私募基金").get();
		final android.support.v4.app.Fragment menu = content(page);
		// the seven chart types stand in one row of the strip
		assertEquals(7, ((android.widget.GridView) menu.getView().findViewById(com.sytenia.android.smh.R.id.mGvTypeOfCharMenu)).getNumColumns());
		// Position 6, the last of the seven, is the graphics tab.
		tapGridItem((android.widget.GridView) menu.getView().findViewById(com.sytenia.android.smh.R.id.mGvTypeOfCharMenu), 6);
		final Class<com.sytenia.android.smh.live.fragment.chartview.PrivateFundChartFragment> type = com.sytenia.android.smh.live.fragment.chartview.PrivateFundChartFragment.class;
		// The graphics fragment is ready once its chart group holds three children.
		assertTrue(waitUntil(() -> ((ViewGroup) shown(menu.getChildFragmentManager(), type).getView().findViewById(com.sytenia.android.smh.R.id.mCharViewGroup)).getChildCount() == 3, 8000));
		final android.support.v4.app.Fragment charts = shown(menu.getChildFragmentManager(), type);
		// one monthly chart and one cumulative chart, each made once
		assertEquals(2, charts.getChildFragmentManager().getFragments().size());
		String year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "年";
		// The monthly chart is found by its tag: the current year, then 年, then PutOnRecords. A
		// chart built for another year would not match.
		final com.sytenia.android.smh.live.fragment.chartview.PutOnRecordsOfMonthChartFragment month = (com.sytenia.android.smh.live.fragment.chartview.PutOnRecordsOfMonthChartFragment)
				charts.getChildFragmentManager().findFragmentByTag(year + "PutOnRecords");
		assertTrue(month != null);
		// The chart has drawn once its group holds exactly one child.
		assertTrue(waitUntil(() -> ((ViewGroup) month.getView().findViewById(com.sytenia.android.smh.R.id.mCharViewGroup)).getChildCount() == 1, 8000));
	}

	// ---- evaluations (main 5), opened with the intents RiskAssessmentFragment sends ----

	static GeneralTableActivity evaluation(int third, String title) {
		// Builds the intent the risk-assessment menu sends: main 5, a title, and the third
		// position that picks the evaluation screen.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
		i.putExtra("mainMenuPosition", 5);
		i.putExtra("mTitle", title);
		i.putExtra("thirdMenuPosition", third);
		return launch(GeneralTableActivity.class, i);
	}

	/**
	 * Collects visible ListViews depth-first, in layout order, into out and returns out. Only the
	 * view's own visibility flag is checked, and a skipped ListView's children are still searched.
	 */
	static List<ListView> lists(View v, List<ListView> out) {
		if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
			out.add((ListView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				lists(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	/**
	 * Depth-first search for the first Button that has a click listener; buttons without one are
	 * passed over.
	 */
	static Button firstButton(View v) {
		if (v instanceof Button && v.hasOnClickListeners()) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = firstButton(((ViewGroup) v).getChildAt(i));
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Score bands, the funds of a band (scores inside it), one fund's evaluation. */
	@Test
	public void scoreBandsToFundsToEvaluation() {
		final GeneralTableActivity a = evaluation(7, "私募基金基础评价分值分布");
		// The second visible list holds the score bands.
		assertTrue(waitUntil(() -> lists(a.getWindow().getDecorView(), new ArrayList<>()).size() >= 2, 8000));
		List<ListView> sections = lists(a.getWindow().getDecorView(), new ArrayList<>());
		ListView bands = sections.get(1);
		View band = null;
		for (int i = 0; i < bands.getAdapter().getCount() && band == null; i++) {
			View r = bands.getAdapter().getView(i, null, bands);
			String[] cells = text(r).split("\\|");
			// A band qualifies when its second cell is a positive whole number, so its fund list
			// has at least one row.
			if (cells.length > 1 && cells[1].matches("[1-9]\\d*")) {
				band = r;
			}
		}
		assertTrue(band != null);
		final int count = n(text(band).split("\\|")[1]);
		nextStarted();
		// The band's first clickable button opens its funds at third position 11, with the band's
		// bounds in mMin and mMax.
		firstButton(band).performClick();
		Intent started = nextStarted();
		assertEquals(11, started.getIntExtra("thirdMenuPosition", -1));
		// The bounds are read as untyped extras and parsed from their text, so any numeric extra
		// type works.
		double min = Double.parseDouble(String.valueOf(started.getExtras().get("mMin")));
		double max = Double.parseDouble(String.valueOf(started.getExtras().get("mMax")));
		final GeneralTableActivity funds = launch(GeneralTableActivity.class, started);
		final PrivateFundScoreDistributionDetailFragment f = (PrivateFundScoreDistributionDetailFragment) content(funds);
		final ListView l = lists(f.getView(), new ArrayList<>()).get(0);
		assertTrue(waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > 1, 8000));
		// After subtracting the footer, the list holds exactly the band's count.
		assertEquals(count, l.getAdapter().getCount() - 1);
		String first = row(l, 0);
		// Cell 2 of a row is the score, which must lie inside the band, bounds included.
		double score = Double.parseDouble(first.split("\\|")[2]);
		assertTrue(score + " in [" + min + "," + max + "]", score >= min && score <= max);

		nextStarted();
		// Tapping row 0 opens that fund's evaluation at third position 9, which must show cell 1
		// of the row.
		l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
		Intent one = nextStarted();
		assertEquals(9, one.getIntExtra("thirdMenuPosition", -1));
		final GeneralTableActivity eval = launch(GeneralTableActivity.class, one);
		assertTrue(content(eval) instanceof PrivateFundBaseEvaluateDetailsFragment);
		assertTrue(waitUntil(() -> text(content(eval).getView()).contains(first.split("\\|")[1]), 8000));
		// each item: score (0-100), weight in percent, weighted score
		assertTrue(waitUntil(() -> text(content(eval).getView()).contains("%|"), 8000));
		// Each item reads as a numbered title, score, weight with %, then weighted score. For
		// example "1.title|80|25%|20|" gives score 80 and weight 25.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d\\.[^|]+\\|([\\d.]+)\\|([\\d.]+)%\\|([\\d.]+)\\|")
				.matcher(text(content(eval).getView()));
		int items = 0;
		while (m.find()) {
			double xm = Double.parseDouble(m.group(1)), qz = Double.parseDouble(m.group(2));
			assertTrue(xm >= 0 && xm <= 100 && qz > 0 && qz < 100);
			items++;
		}
		// Exactly four items must match.
		assertEquals(text(content(eval).getView()), 4, items);
	}

	/** Rule: a band with more funds than a page lists them over two pages, each fund once. */
	@Test
	public void largeBandPagesThroughAllItsFunds() {
		final GeneralTableActivity a = evaluation(7, "私募基金基础评价分值分布");
		assertTrue(waitUntil(() -> lists(a.getWindow().getDecorView(), new ArrayList<>()).size() >= 2, 8000));
		ListView bands = lists(a.getWindow().getDecorView(), new ArrayList<>()).get(1);
		View band = null;
		for (int i = 0; i < bands.getAdapter().getCount() && band == null; i++) {
			View r = bands.getAdapter().getView(i, null, bands);
			String[] cells = text(r).split("\\|");
			// The band must hold more than 50 funds, which is more than one page.
			if (cells.length > 1 && cells[1].matches("\\d+") && n(cells[1]) > 50) {
				band = r;
			}
		}
		assertTrue(band != null);
		final int count = n(text(band).split("\\|")[1]);
		nextStarted();
		firstButton(band).performClick();
		final GeneralTableActivity funds = launch(GeneralTableActivity.class, nextStarted());
		final PrivateFundScoreDistributionDetailFragment f = (PrivateFundScoreDistributionDetailFragment) content(funds);
		final ListView l = lists(f.getView(), new ArrayList<>()).get(0);
		// The first page shows 50 funds plus the footer.
		assertTrue(waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() - 1 == 50, 8000));
		// onLoad, called as the footer would, fetches the rest; the list must then show the band's
		// full count.
		f.onLoad();
		assertTrue(waitUntil(() -> l.getAdapter().getCount() - 1 == count, 8000));
		java.util.Set<String> names = new java.util.HashSet<>();
		for (int i = 0; i < count; i++) {
			// Cell 5 of each row goes into the set; a row repeated across pages would leave the
			// set smaller than count.
			names.add(row(l, i).split("\\|")[5]);
		}
		assertEquals(count, names.size());
	}

	/** Base evaluation per fund type and per management type, and a type's detail. */
	@Test
	public void baseEvaluationPerType() {
		final GeneralTableActivity a = evaluation(0, "私募基金类型基础评价");
		final PrivateFundTypeBaseEvaluateFragment f = (PrivateFundTypeBaseEvaluateFragment) content(a);
		assertTrue(waitUntil(() -> text(f.getView()).contains("证券投资基金"), 8000));
		// The row reads rank, type, then score with two decimals.
		assertTrue(text(f.getView()).contains("1|证券投资基金|82.50|"));
		// onItemClick(0) swaps the content of the same activity for the type's detail fragment.
		f.onItemClick(0);
		assertTrue(waitUntil(() -> content(a) instanceof PrivateFundTypeBaseEvaluateDetailsFragment
				&& text(content(a).getView()).contains("评价得分"), 8000));
		assertTrue(text(content(a).getView()), text(content(a).getView()).contains("基金类型|证券投资基金|评价得分|82.50|"));

		final GeneralTableActivity b = evaluation(1, "管理类型基础评价");
		final PrivateFundManagerTypeBaseEvaluateFragment m = (PrivateFundManagerTypeBaseEvaluateFragment) content(b);
		assertTrue(waitUntil(() -> text(m.getView()).contains("受托管理"), 8000));
		// The management-type list opens the same detail fragment class as the fund-type list.
		m.onItemClick(0);
		assertTrue(waitUntil(() -> content(b) instanceof PrivateFundTypeBaseEvaluateDetailsFragment
				&& text(content(b).getView()).contains("受托管理"), 8000));
		assertTrue(text(content(b).getView()), text(content(b).getView()).contains("|受托管理|") && text(content(b).getView()).contains("|79.10|"));
	}
}
