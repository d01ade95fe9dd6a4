package com.sytenia.android.smh.live.fragment.buss;

import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.fromTile;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.list;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.pickDate;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.row;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.tapRowButton;
import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.openModule;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundTypeStatistics;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssHorizontalScrollView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;

/**
 * The reports about private-fund managers (私募基金管理人), opened from the tiles of the
 * managers' module (and of the employee module) and their drill-downs.
 */
public class ManagerReportsTest extends AppTest {

	private static final String MODULE = "私募基金管理人";
	/** The stub's data reaches the current year (its dates are moved on by whole years). */
	private static final int YEAR = LocalDate.now().getYear();
	/** pageSize of SmhReportViewIBaseFragment. */
	private static final int PAGE = 30;

	@Before
	public void loggedIn() {
		logIn();
		FundApplication.secondLevelMenu = null;
	}

	private static GeneralTableActivity tile(String name) {
		return fromTile(1, MODULE, name, 1);
	}

	/** The report's texts, with every row of its tables (drawn by their adapters). */
	private static String shown(Fragment f) {
		StringBuilder sb = new StringBuilder(text(f.getView()));
		for (ListView l : lists(f)) {
			for (int i = 0; i < rows(l); i++) {
				sb.append(row(l, i));
			}
		}
		return sb.toString();
	}

	/** All table lists of a report, top to bottom. */
	private static List<ListView> lists(View v, List<ListView> out) {
		if (v instanceof ListView) {
			out.add((ListView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				lists(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	private static List<ListView> lists(Fragment f) {
		return lists(f.getView(), new ArrayList<ListView>());
	}

	/** The rows of a table, without its header and footer views. */
	private static int rows(final ListView l) {
		android.widget.ListAdapter a = l.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return a == null ? 0 : a.getCount();
	}

	/** Picks a date in the picker opened by the view viewId of the report. */
	private static void pick(View report, int viewId, String date) {
		report.findViewById(viewId).performClick();
		CssDatePickerDialog picker = (CssDatePickerDialog) ShadowDialog.getLatestDialog();
		LocalDate d = LocalDate.parse(date);
		picker.getDatePicker().updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the dialog's button handler delivers the date on the main looper
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Rule: after the short list of the data's first day, the date of the latest list's
	 * eleventh row lists from that date, and its next page goes on below it, each day once.
	 */
	static void nextPageKeepsPickedDate(Fragment f, List<java.util.Map<String, String>> data, String column) {
		final ListView l = list(f);
		assertTrue(waitUntil(() -> rows(l) == PAGE, 8000));
		String before = row(l, 10).split("\\|")[0];
		final String first = data.stream().map(m -> m.get(column)).min(String::compareTo).get();
		pick(f.getView(), R.id.mTvQueryDate, first);
		assertTrue(waitUntil(() -> rows(l) == 1 && row(l, 0).startsWith(first + "|"), 8000));
		pick(f.getView(), R.id.mTvQueryDate, before);
		assertTrue(waitUntil(() -> rows(l) == PAGE, 8000));
		((com.telrodex.android.framework.view.CssListView.OnLoadListener) f).onLoad();
		assertTrue(waitUntil(() -> rows(l) > PAGE, 8000));
		for (int i = 0; i < rows(l); i++) {
			String day = row(l, i).split("\\|")[0];
			assertTrue(i + ": " + day + " after " + before, i == 0 ? day.equals(before) : day.compareTo(before) < 0);
			before = day;
		}
	}

	private static Fragment loaded(final GeneralTableActivity a, final String expected) {
		boolean ok = waitUntil(() -> shown(content(a)).contains(expected), 8000);
		assertTrue(expected + " in " + shown(content(a)), ok);
		return content(a);
	}

	/** Managers per region on a date, by registered address and by office address, with a total row. */
	@Test
	public void managersPerRegion() {
		GeneralTableActivity a = tile("按地区分组统计");
		final List<SmhReportViewIBaseFragment> tabs = new ArrayList<>();
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof PrivateFundCompanyGroupByTerritoryFragment || f instanceof PrivateFundCompanyGroupByTerritoryOfOfficeFragment) {
				tabs.add((SmhReportViewIBaseFragment) f);
			}
		}
		assertEquals(2, tabs.size());
		for (final SmhReportViewIBaseFragment f : tabs) {
			assertTrue(waitUntil(() -> rows(list(f)) > 1, 8000));
			ListView l = list(f);
			String total = row(l, rows(l) - 1);
			assertTrue(total, total.contains("合计|"));
		}
	}

	/** Managers located in one region (of one type), and open one. */
	@Test
	public void managersInOneRegion() {
		GeneralTableActivity a = tile("按地区查询管理人");
		PrivateFundCompanyTerritoryQueryFragment f = null;
		for (Fragment x : a.getSupportFragmentManager().getFragments()) {
			if (x instanceof PrivateFundCompanyTerritoryQueryFragment) {
				f = (PrivateFundCompanyTerritoryQueryFragment) x;
			}
		}
		final PrivateFundCompanyTerritoryQueryFragment q = f;
		q.getView().findViewById(R.id.mBtnQuery).performClick();
		assertTrue(waitUntil(() -> rows(list(q)) > 0, 8000));
		final int all = rows(list(q));
		for (int i = 0; i < all; i++) {
			assertTrue(row(list(q), i), row(list(q), i).contains("|北京"));
		}
		// of one manager type only: 证券 (securities) is a part of them
		((android.widget.Spinner) q.getView().findViewById(R.id.mSpMngType)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		q.getView().findViewById(R.id.mBtnQuery).performClick();
		assertTrue(waitUntil(() -> rows(list(q)) > 0 && rows(list(q)) < all, 8000));
		Intent detail = tapRowButton(list(q), 0, "query");
		assertEquals(2001500, detail.getIntExtra("thirdMenuPosition", -1));
		GeneralTableActivity d = launch(GeneralTableActivity.class, detail);
		loaded(d, "登记编号|");
	}

	/** Counts by manager type per cut-off date, and its rules: another date gives that date's rows; paging adds the older dates. */
	@Test
	public void managersByTypePerDate() {
		GeneralTableActivity a = tile("机构类型统计");
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(a);
		assertTrue(waitUntil(() -> f.dataList.size() == PAGE, 8000));
		String latest = row(list(f), 0);
		String date = (YEAR - 5) + "-06-30";
		pickDate(f.getView(), YEAR - 5, 6, 30);
		assertTrue(waitUntil(() -> f.dataList.size() == PAGE && row(list(f), 0).startsWith(date + "|"), 8000));
		assertTrue(!latest.equals(row(list(f), 0)));
		assertTrue(row(list(f), 1).startsWith((YEAR - 5) + "-05-31|"));
		((com.telrodex.android.framework.view.CssListView.OnLoadListener) f).onLoad();
		assertTrue(waitUntil(() -> f.dataList.size() == 2 * PAGE, 8000));
		assertTrue(row(list(f), PAGE).startsWith(YearMonth.of(YEAR - 5, 6).minusMonths(PAGE).atEndOfMonth() + "|"));
	}

	/** Rule: a drag across a table's columns is reported as stopped once, however many touch events it takes. */
	@Test
	public void aDragAcrossTheColumnsStopsOnce() {
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(tile("机构类型统计"));
		assertTrue(waitUntil(() -> f.dataList.size() == PAGE, 8000));
		CssHorizontalScrollView bar = (CssHorizontalScrollView) f.getView().findViewById(R.id.mGalaxyHorizontalScrollView);
		final int[] stops = {0};
		bar.setOnScrollStopListner(new CssHorizontalScrollView.OnScrollStopListner() {
			public void onScrollStoped() {
				stops[0]++;
			}

			public void onScrollToLeftEdge() {
			}

			public void onScrollToRightEdge() {
			}

			public void onScrollToMiddle() {
			}
		});
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 10, 0));
		advance(1000);
		assertEquals(1, stops[0]);
	}

	/** The first row of a per-date count report once loaded: the server's date, total and first count in their columns. */
	private static void firstRowShowsCounts(String tile) {
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(tile(tile));
		assertTrue(tile, waitUntil(() -> f.dataList.size() > 0, 8000));
		FundTypeStatistics r = (FundTypeStatistics) f.dataList.get(0);
		assertTrue(row(list(f), 0), row(list(f), 0).contains(r.getPubDate() + "|" + r.getSumAll() + "|" + r.getSum1() + "|"));
		assertTrue(Integer.parseInt(r.getSum1()) > 0);
	}

	/** Counts by organisational form per date (有限公司 the first). */
	@Test
	public void managersByOrganisationalForm() {
		firstRowShowsCounts("组织形式统计");
	}

	/** Counts by enterprise nature per date (内资企业 the first). */
	@Test
	public void managersByEnterpriseNature() {
		firstRowShowsCounts("企业性质统计");
	}

	/** Counts by financial-institution background, with a total row. */
	@Test
	public void managersByFinancialBackground() {
		final Fragment f = loaded(tile("金融机构属性统计"), "合计|");
		ListView l = list(f);
		for (int i = 0; i < rows(l); i++) {
			assertTrue(row(l, i), row(l, i).matches("[^|]+\\|\\d+\\|"));
		}
	}

	/** Overall situation, and the managers with no fund. */
	@Test
	public void managersWithNoFund() {
		Fragment all = loaded(tile("管理基金情况统计"), "未备案基金的管理人|");
		assertTrue(row(list(all), 1), row(list(all), 1).matches("未备案基金的管理人\\|\\d+\\|.*"));
		Fragment not = loaded(tile("未管理基金统计"), "合计|");
		ListView l = list(not);
		assertTrue(row(l, rows(l) - 1), row(l, rows(l) - 1).matches("合计\\|\\d+\\|"));
	}

	/** Securities-fund managers' special summary. */
	@Test
	public void specialStatistic() {
		loaded(tile("特别提示统计"), "合计|");
	}

	/** Registration flow per year, per month of the current year, for a period, per day. */
	@Test
	public void registrationFlow() {
		Fragment years = loaded(tile("历年管理人数量"), YEAR + "|");
		assertTrue(row(list(years), 0).startsWith(YEAR + "|"));

		final Fragment months = loaded(tile("月末管理人数量"), YEAR + "-01|");
		months.getView().findViewById(R.id.mTvQueryDate).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((NumberPicker) d.findViewById(ViewIds.numberPicker)).setValue(1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		boolean lastYear = waitUntil(() -> rows(list(months)) == 12 && row(list(months), 0).startsWith((YEAR - 1) + "-01|"), 8000);
		assertTrue(shown(months), lastYear);

		GeneralTableActivity p = tile("期间登记与注销");
		final Fragment pf = content(p);
		pick(pf.getView(), R.id.mTvQueryBeginDate, (YEAR - 3) + "-01-01");
		pick(pf.getView(), R.id.mTvQueryEndDate, (YEAR - 3) + "-12-31");
		pf.getView().findViewById(R.id.mBtnQuery).performClick();
		assertTrue(waitUntil(() -> rows(list(pf)) == 1, 8000));
		assertTrue(row(list(pf), 0), row(list(pf), 0).matches("1\\|" + (YEAR - 3) + "-01-01\\|" + (YEAR - 3) + "-12-31(\\|\\d+){5}\\|"));

		nextPageKeepsPickedDate(loaded(tile("按登记日期统计"), "当日登记"), stubs.server.Data.MANAGERS, "registdate");
	}

	/** Registration trend charts of the managers' module (yearly bars, month-end curve, monthly bars of a year). */
	@Test
	public void registrationCharts() {
		final PrivateFundMenuActivity page = openModule(1, MODULE).get();
		GridView grid = (GridView) content(page).getView().findViewById(R.id.mGvTypeOfCharMenu);
		grid.performItemClick(grid.getAdapter().getView(11, null, grid), 11, 11);
		// the charts reach the stub's latest registration date, in the current year
		assertTrue(waitUntil(() -> text(page.findViewById(R.id.mFrameLayoutOfCharView)).contains("最新登记日期：" + YEAR + "-"), 8000));
		assertTrue(text(page.findViewById(R.id.mFrameLayoutOfCharView)).contains("每月登记管理人数量"));
		// the three monthly charts, each made once
		Fragment charts = FundReportsTest.shown(content(page).getChildFragmentManager(), com.sytenia.android.smh.live.fragment.chartview.PrivateFundCustodianChartFragment.class);
		assertEquals(3, charts.getChildFragmentManager().getFragments().size());
	}

	/** Managers by establishment date per year, per month, for a period and per day. */
	@Test
	public void managersByEstablishmentDate() {
		loaded(tile("历年数量（成立日期）"), YEAR + "|");
		loaded(tile("月末数量（成立日期）"), YEAR + "-01|");
		GeneralTableActivity p = tile("期间成立与注销");
		final Fragment pf = content(p);
		pick(pf.getView(), R.id.mTvQueryBeginDate, (YEAR - 10) + "-01-01");
		pick(pf.getView(), R.id.mTvQueryEndDate, YEAR + "-12-31");
		pf.getView().findViewById(R.id.mBtnQuery).performClick();
		boolean found = waitUntil(() -> rows(list(pf)) == 1 && Integer.parseInt(row(list(pf), 0).split("\\|")[3]) > 0, 8000);
		assertTrue(shown(pf), found);
		nextPageKeepsPickedDate(loaded(tile("按成立日期统计"), "当日成立数量"), stubs.server.Data.MANAGERS, "estabdate");
	}

	/**
	 * Taps 查询 on the first band row with managers (from row {@code first}, leaving out the last
	 * {@code skipLast} rows), checks that the list it opens holds exactly that many managers and
	 * returns the intent the row sent.
	 */
	static Intent bandListsItsManagers(ListView bands, int first, int skipLast) {
		int band = -1;
		for (int i = first; i + skipLast < rows(bands) && band < 0; i++) {
			if (!row(bands, i).split("\\|")[1].equals("0")) {
				band = i;
			}
		}
		final int count = Integer.parseInt(row(bands, band).split("\\|")[1]);
		Intent in = tapRowButton(bands, band, "query");
		final SmhReportViewIBaseFragment managers = (SmhReportViewIBaseFragment) content(launch(GeneralTableActivity.class, in));
		boolean listed = waitUntil(() -> rows(list(managers)) == count, 8000);
		assertTrue(count + " in " + shown(managers), listed);
		return in;
	}

	/** Registered / paid-in capital statistics and bands; a band lists exactly its managers. */
	@Test
	public void capitalBandsListTheirManagers() {
		final Fragment f = loaded(tile("注册与实缴资本统计"), "注册资本分段统计");
		Intent in = bandListsItsManagers(lists(f).get(1), 1, 0);
		assertEquals(2001502, in.getIntExtra("thirdMenuPosition", -1));
		// the maximum (亿元, row 4 below the title) lists its managers, whose column is in 万元
		ListView stat = lists(f).get(0);
		final String max = row(stat, 4).split("\\|")[1];
		final Fragment top = content(launch(GeneralTableActivity.class, tapRowButton(stat, 4, "query")));
		assertTrue(waitUntil(() -> rows(list(top)) > 0, 8000));
		assertEquals(Double.parseDouble(max) * 10000, Double.parseDouble(row(list(top), 0).split("\\|")[2]), 0.01);
	}

	/** Capital totals per cut-off date. */
	@Test
	public void capitalTotalsPerDate() {
		Fragment f = loaded(tile("资本与人员统计"), "实缴资本");
		assertTrue(waitUntil(() -> rows(list(f)) > 1, 8000));
	}

	/** Staff statistics and bands (employee module), and the managers in a band. */
	@Test
	public void staffBandsListTheirManagers() {
		GeneralTableActivity a = fromTile(3, "从业人员", "人员分布统计", 4);
		final Fragment f = loaded(a, "从业人员分段统计");
		bandListsItsManagers(lists(f).get(1), 1, 0);
		// the 高管 1-5 band lists each manager's 高管 count
		final Fragment seniors = content(launch(GeneralTableActivity.class, tapRowButton(lists(f).get(3), 2, "query")));
		assertTrue(waitUntil(() -> rows(list(seniors)) > 0, 8000));
		for (int i = 0; i < rows(list(seniors)); i++) {
			int n = Integer.parseInt(row(list(seniors), i).split("\\|")[2]);
			assertTrue(row(list(seniors), i), n >= 1 && n <= 5);
		}
		// on a month end, the 从业人员 total is that of 从业人员统计 for the date
		final Fragment t = loaded(tile("从业人员统计"), "法定代表人");
		assertTrue(waitUntil(() -> rows(list(t)) > 1, 8000));
		final String[] month = row(list(t), 1).split("\\|");
		pick(f.getView(), R.id.mTvQueryDate, month[0]);
		assertTrue(month[2] + " in " + shown(f), waitUntil(() -> row(lists(f).get(0), 2).split("\\|")[1].equals(month[2]), 8000));
	}

	/** Staff totals per cut-off date. */
	@Test
	public void staffTotalsPerDate() {
		final Fragment f = loaded(tile("从业人员统计"), "法定代表人");
		assertTrue(waitUntil(() -> rows(list(f)) > 1, 8000));
	}

	/** Managers per scale band of each fund category, and the managers in a band. */
	@Test
	public void scaleBandsListTheirManagers() {
		loaded(tile("管理规模统计"), "顾问管理类");
		final Fragment f = loaded(tile("证券投资类规模"), "合计|");
		ListView l = list(f);
		Intent in = bandListsItsManagers(l, 0, 1);
		assertEquals(2001505, in.getIntExtra("thirdMenuPosition", -1));
		// the tile of the first band lists the same managers as that band's row
		final SmhReportViewIBaseFragment first = (SmhReportViewIBaseFragment) content(tile("证券投资类0-1亿元"));
		final int firstCount = Integer.parseInt(row(l, 0).split("\\|")[1]);
		assertTrue(waitUntil(() -> first.dataList.size() == firstCount, 8000));
	}

	/** Funds filed per manager, one manager's funds, to the fund's detail. */
	@Test
	public void fundsOfOneManager() {
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(tile("管理基金数量统计"));
		assertTrue(waitUntil(() -> rows(list(f)) > 0, 8000));
		final int filed = Integer.parseInt(row(list(f), 0).split("\\|")[2]);
		Intent in = tapRowButton(list(f), 0, "query");
		assertEquals(2001501, in.getIntExtra("thirdMenuPosition", -1));
		final Fragment funds = content(launch(GeneralTableActivity.class, in));
		boolean listed = waitUntil(() -> rows(list(funds)) == filed, 8000);
		assertTrue(filed + " in " + shown(funds), listed);
		// 管理类型 shows the type's name
		assertTrue(row(list(funds), 0), row(list(funds), 0).matches(".*\\|(受托管理|顾问管理|自我管理|其他)\\|.*"));
		Intent fund = tapRowButton(list(funds), 0, "query");
		assertEquals(2, fund.getIntExtra("mainMenuPosition", -1));
		assertEquals(2002500, fund.getIntExtra("thirdMenuPosition", -1));
	}

	/** One manager's public profile and its product lists. */
	@Test
	public void managerProfileAndProducts() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
		com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany c = new com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany();
		c.setMngid("P1000001");
		c.setMngcname("广州明德创业投资管理合伙企业（有限合伙）");
		in.putExtra("privateFundCompany", c);
		in.putExtra("mainMenuPosition", 1);
		in.putExtra("thirdMenuPosition", 2001500);
		in.putExtra("mTitle", "管理人详情");
		final Fragment f = loaded(launch(GeneralTableActivity.class, in), "P1000001|");
		// the legal representative's own qualification (林志强: 资格认定)
		assertTrue(shown(f), shown(f).contains("是否有从业资格|是|") && shown(f).contains("资格取得方式|资格认定|"));
		ListView filing = null;
		for (ListView l : lists(f)) {
			for (int i = 0; i < rows(l) && filing == null; i++) {
				View r = l.getAdapter().getView(i, null, l);
				if (r.findViewWithTag("query") != null) {
					filing = l;
				}
			}
		}
		Intent products = null;
		for (int i = 0; i < rows(filing) && products == null; i++) {
			View r = filing.getAdapter().getView(i, null, filing);
			if (r.findViewWithTag("query") != null) {
				nextStarted();
				r.findViewWithTag("query").performClick();
				products = nextStarted();
			}
		}
		final Fragment list = content(launch(GeneralTableActivity.class, products));
		assertTrue(waitUntil(() -> shown(list).contains("广州明德"), 8000));
	}

	/** Managers found through a person: a legal representative's name, or résumé keywords. */
	@Test
	public void managersThroughAPerson() {
		GeneralTableActivity a = fromTile(3, "从业人员", "法定代表人查询", 4);
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(a);
		((EditText) f.getView().findViewById(R.id.mEtManagerName)).setText("林志强");
		f.getView().findViewById(R.id.mBtnQuery).performClick();
		assertTrue(waitUntil(() -> rows(list(f)) > 0 && row(list(f), 0).contains("林志强|"), 8000));
		Intent in = tapRowButton(list(f), 0, "query");
		assertEquals(2001500, in.getIntExtra("thirdMenuPosition", -1));
		// 胡芳 is an executive, not a legal representative
		for (String tile : new String[] {"高管查询", "法定代表人及高管查询"}) {
			final SmhReportViewIBaseFragment e = (SmhReportViewIBaseFragment) content(fromTile(3, "从业人员", tile, 4));
			((EditText) e.getView().findViewById(R.id.mEtManagerName)).setText("胡芳");
			e.getView().findViewById(R.id.mBtnQuery).performClick();
			assertTrue(tile, waitUntil(() -> rows(list(e)) > 0 && row(list(e), 0).contains("胡芳|"), 8000));
		}

		final SmhReportViewIBaseFragment k = (SmhReportViewIBaseFragment) content(fromTile(3, "从业人员", "按工作单位查询", 4));
		((EditText) k.getView().findViewById(R.id.mEtRecordKey)).setText("中信证券");
		k.getView().findViewById(R.id.mBtnSave).performClick();
		k.getView().findViewById(R.id.mBtnQuery).performClick();
		assertTrue(waitUntil(() -> rows(list(k)) > 0, 8000));
	}

	/** The make-up of managers as donut charts in the managers' module. */
	@Test
	public void makeUpDonuts() {
		final PrivateFundMenuActivity page = openModule(1, MODULE).get();
		GridView grid = (GridView) content(page).getView().findViewById(R.id.mGvTypeOfCharMenu);
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		assertTrue(waitUntil(() -> text(page.findViewById(R.id.mFrameLayoutOfCharView)).contains("有限"), 8000));
	}

	/** The managers in a score band, one manager's evaluation (item score 0-100, weight in percent). */
	@Test
	public void evaluationOfAManager() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
		in.putExtra("mainMenuPosition", 5);
		in.putExtra("thirdMenuPosition", 10);
		in.putExtra("mTitle", "分值区间管理人");
		in.putExtra("mMin", "60");
		in.putExtra("mMax", "70");
		final Fragment band = content(launch(GeneralTableActivity.class, in));
		assertTrue(waitUntil(() -> rows(list(band)) > 0, 8000));
		Intent detail = tapRowButton(list(band), 0, "query");
		assertEquals(8, detail.getIntExtra("thirdMenuPosition", -1));
		final Fragment f = content(launch(GeneralTableActivity.class, detail));
		assertTrue(waitUntil(() -> shown(f).contains("注册资本|"), 8000));
		String s = shown(f);
		String item = s.substring(s.indexOf("注册资本|"));
		String[] cells = item.split("\\|");
		assertEquals("30%", cells[2]);
	}
}
