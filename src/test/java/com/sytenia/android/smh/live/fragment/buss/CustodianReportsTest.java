/*
 * Tests the custodian reports of module 2 end to end. fromTile opens the module menu, taps a tile
 * by its text, checks the intent that tap starts and launches GeneralTableActivity with it. The
 * static helpers list, row, rows, pickDate and tapRowButton are shared with the other report tests
 * in this package. They read a table as the pipe-joined texts of its rows and catch started
 * activities through nextStarted. Each test compares what the table shows with the fragment's
 * dataList or adapter items, and follows row buttons into further reports.
 */
package com.sytenia.android.smh.live.fragment.buss;

import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.openModule;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;
import static com.sytenia.android.smh.live.ui.ModulesTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.ManageFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;
import com.sytenia.android.smh.live.pojo.buss.TrusteeFundStatistics;
import com.sytenia.android.smh.live.pojo.buss.TrusteeOrganizationStatistics;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;
import com.telrodex.android.framework.view.CssDatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The custodian (托管人) reports, opened from the tiles of module 2 and their drill-downs.
 */
public class CustodianReportsTest extends AppTest {

	@Before
	public void loggedIn() {
		logIn();
		// Clears the second-level menu held statically in FundApplication, so no menu from an
		// earlier test carries over.
		FundApplication.secondLevelMenu = null;
	}

	/** Opens module menuId, taps the tile named name and starts the report it asks for. */
	static GeneralTableActivity fromTile(int menuId, String module, String name, int main) {
		PrivateFundMenuActivity page = openModule(menuId, module).get();
		final View root = content(page).getView();
		// Tiles appear only once the menu data arrives, so the tap waits until a tile named name
		// is present.
		assertTrue(waitUntil(() -> tileNamed(root, name) != null, 8000));
		// This is called once before the tap to consume any earlier started intent, so the call
		// after the tap returns the tile's intent.
		nextStarted();
		tileNamed(root, name).performClick();
		Intent started = nextStarted();
		assertEquals(GeneralTableActivity.class.getName(), started.getComponent().getClassName());
		// -1 as the default makes a missing extra fail the check instead of passing as 0.
		assertEquals(main, started.getIntExtra("mainMenuPosition", -1));
		assertEquals(name, started.getStringExtra("mTitle"));
		return launch(GeneralTableActivity.class, started);
	}

	static View tileNamed(View root, String name) {
		for (View v : tiles(root)) {
			// The match is name plus the '|' that text puts after each piece. This keeps a tile
			// whose text merely begins with name, such as a longer title, from matching.
			if (text(v).startsWith(name + "|")) {
				return v;
			}
		}
		return null;
	}

	/** The report's table (the list under its mLTable). */
	static ListView list(android.support.v4.app.Fragment f) {
		// Searches under mLTable because the list may sit at any depth inside it. Returns null
		// when mLTable holds no ListView.
		return firstList(f.getView().findViewById(R.id.mLTable));
	}

	/**
	 * The search is depth-first: the view itself, then each child in order. The first ListView
	 * found wins, and null comes back when none exists.
	 */
	private static ListView firstList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ListView l = firstList(((android.view.ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** The texts of row index of a report's table. */
	static String row(ListView list, int index) {
		// Builds a fresh row view from the adapter with no recycled view, so the row need not be
		// on screen.
		return text(list.getAdapter().getView(index, null, list));
	}

	/** The texts of all rows of a table. */
	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		// Goes over every adapter position, including any extra row the adapter adds after the
		// data.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(row(list, i));
		}
		return sb.toString();
	}

	/** Picks a date in the report's query-date picker. */
	static void pickDate(View report, int year, int month, int day) {
		report.findViewById(R.id.mTvQueryDate).performClick();
		CssDatePickerDialog picker = (CssDatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so the 1-based month is lowered by one; June is passed as
		// 6 and set as 5.
		picker.getDatePicker().updateDate(year, month - 1, day);
		// Pressing the positive button is what hands the chosen date to the report.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Taps the button tagged tag in row index of the list and returns the activity it starts. */
	static Intent tapRowButton(ListView list, int index, String tag) {
		// The tagged button is found inside a newly built row view. Its click must start an
		// activity, whose intent nextStarted then returns; null fails the test.
		View row = list.getAdapter().getView(index, null, list);
		nextStarted();
		row.findViewWithTag(tag).performClick();
		Intent started = nextStarted();
		assertNotNull(started);
		return started;
	}

	/** Custodian institutions by type at each cut-off date; another date gives that date's rows. */
	@Test
	public void custodianInstitutionsByTypePerDate() {
		GeneralTableActivity a = fromTile(2, "私募基金托管人", "托管机构类型统计", 3);
		assertEquals("私募基金托管人", ((TextView) a.findViewById(R.id.mTvGalaxyAppbarTitle)).getText().toString());
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(a);
		assertTrue(f instanceof PrivateFundTrusteeOrganizationStatisticsOfCorpFragment);
		// The first page of this report holds 30 rows.
		assertTrue(waitUntil(() -> f.dataList.size() == 30, 8000));
		TrusteeOrganizationStatistics latest = (TrusteeOrganizationStatistics) f.dataList.get(0);
		// Row 0 shows the newest cut-off's date, then its total, as its first two cells.
		assertTrue(row(list(f), 0).contains(latest.getPubdate() + "|" + latest.getSumall() + "|"));

		pickDate(f.getView(), 2017, 6, 30);
		// Picking a date reloads the table from that cut-off, so the first row becomes the picked
		// date.
		assertTrue(waitUntil(() -> "2017-06-30".equals(((TrusteeOrganizationStatistics) f.dataList.get(0)).getPubdate()), 8000));
		TrusteeOrganizationStatistics then = (TrusteeOrganizationStatistics) f.dataList.get(0);
		// At an earlier cut-off the total is smaller, and it splits exactly into its three parts.
		// The next row is the month-end before it.
		assertTrue(Integer.parseInt(then.getSumall()) < Integer.parseInt(latest.getSumall()));
		assertEquals(Integer.parseInt(then.getSumall()),
				Integer.parseInt(then.getSumyh()) + Integer.parseInt(then.getSumzq()) + Integer.parseInt(then.getSumqt()));
		assertEquals("2017-05-31", ((TrusteeOrganizationStatistics) f.dataList.get(1)).getPubdate());
	}

	/** Custodians ranked by funds custodied; one custodian's funds by type and as a list, to the fund. */
	@Test
	public void custodianFundsByTypeAndAsList() {
		GeneralTableActivity a = fromTile(2, "私募基金托管人", "托管人托管基金统计", 3);
		final PrivateFundTrusteeFundStatisticsOfCorpFragment f = (PrivateFundTrusteeFundStatisticsOfCorpFragment) content(a);
		final ListView list = list(f);
		// Waits until more than one position is in the list before reading item 0.
		assertTrue(waitUntil(() -> list.getAdapter().getCount() > 1, 8000));
		TrusteeFundStatistics first = (TrusteeFundStatistics) list.getAdapter().getItem(0);
		assertTrue(row(list, 0).contains(first.getTrusteecname() + "|" + first.getSumAll() + "|"));
		// ranked by funds custodied, largest first
		for (int i = 1; i < list.getAdapter().getCount() && list.getAdapter().getItem(i) != null; i++) {
			// The loop stops at the first null item, so positions without a data row are not
			// compared.
			assertTrue(((TrusteeFundStatistics) list.getAdapter().getItem(i - 1)).getSumAll() >= ((TrusteeFundStatistics) list.getAdapter().getItem(i)).getSumAll());
		}

		// by type: the custodian's fund-type table adds up to its count in the ranking
		Intent byType = tapRowButton(list, 0, "queryCollect");
		// Third positions used in this test: 2003002 opens the fund-type table, 2003001 the fund
		// list and 2002500 one fund's detail.
		assertEquals(2003002, byType.getIntExtra("thirdMenuPosition", -1));
		final GeneralTableActivity types = launch(GeneralTableActivity.class, byType);
		assertTrue(content(types) instanceof TrusteeFundCountOfFundTypeDetailsFragment);
		assertTrue(text(content(types).getView()).contains(first.getTrusteecname()));
		// content(types) is looked up on every poll because the table fills in after launch.
		assertTrue(waitUntil(() -> rows(list(content(types))).contains("合计|" + first.getSumAll() + "|"), 8000));

		// as a list: as many funds as counted, each opening the fund's detail
		Intent asList = tapRowButton(list, 0, "queryDetails");
		assertEquals(2003001, asList.getIntExtra("thirdMenuPosition", -1));
		final GeneralTableActivity funds = launch(GeneralTableActivity.class, asList);
		final PrivateFundTrusteeManageListFragment l = (PrivateFundTrusteeManageListFragment) content(funds);
		assertTrue(waitUntil(() -> list(l).getAdapter().getCount() > 0 && l.dataList.size() > 0, 8000));
		// sumAll from the ranking row and the size of the fund list's dataList must agree.
		assertEquals(first.getSumAll(), l.dataList.size());
		ManageFund fund = (ManageFund) l.dataList.get(0);
		Intent detail = tapRowButton(list(l), 0, "query");
		assertEquals(2002500, detail.getIntExtra("thirdMenuPosition", -1));
		final GeneralTableActivity fundPage = launch(GeneralTableActivity.class, detail);
		assertTrue(waitUntil(() -> text(content(fundPage).getView()).contains(fund.getFundsname()), 8000));
	}

	/** Rule: the category spinner limits the ranking to custodians of that category. */
	@Test
	public void custodianCategoryFiltersTheRanking() {
		GeneralTableActivity a = fromTile(2, "私募基金托管人", "托管人托管基金统计", 3);
		final PrivateFundTrusteeFundStatisticsOfCorpFragment f = (PrivateFundTrusteeFundStatisticsOfCorpFragment) content(a);
		assertTrue(waitUntil(() -> list(f).getAdapter().getCount() > 3, 8000));
		String[] categories = {"证券公司类", "其它金融机构类"};
		// Spinner positions 2 and 3 go with the two entries of categories, which pos - 2 maps to
		// indexes 0 and 1.
		for (int pos = 2; pos <= 3; pos++) {
			final String category = categories[pos - 2];
			Spinner spinner = (Spinner) f.getView().findViewById(R.id.mSpMngType);
			spinner.setSelection(pos);
			// A short idle wait lets the spinner's new selection be handled before Query reads it.
			waitUntil(() -> false, 100);
			f.getView().findViewById(R.id.mBtnQuery).performClick();
			// Waits until the first row has the chosen category, since the previous ranking stays
			// on screen until the new reply is bound. The category is the failure message.
			assertTrue(category, waitUntil(() -> list(f).getAdapter().getItem(0) != null
					&& category.equals(((TrusteeFundStatistics) list(f).getAdapter().getItem(0)).getTrusteeclassify()), 8000));
			ListView l = list(f);
			for (int i = 0; i < l.getAdapter().getCount() && l.getAdapter().getItem(i) != null; i++) {
				assertEquals(category, ((TrusteeFundStatistics) l.getAdapter().getItem(i)).getTrusteeclassify());
			}
		}
	}

	/** Custodied funds by run state at each cut-off date. */
	@Test
	public void custodiedFundsByRunState() {
		GeneralTableActivity a = fromTile(2, "私募基金托管人", "托管基金运行状态", 3);
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(a);
		assertTrue(f instanceof TrusteeFundStatisticsFragment);
		assertTrue(waitUntil(() -> f.dataList.size() > 1, 8000));
		TrusteeFundStatistics row = (TrusteeFundStatistics) f.dataList.get(0);
		// The four run-state parts of a row must add up to its sumAll.
		int parts = Integer.parseInt(row.getSumZzyz()) + Integer.parseInt(row.getSumQp()) + Integer.parseInt(row.getSum06()) + Integer.parseInt(row.getSumDd());
		assertEquals(row.getSumAll(), parts);
		assertTrue(row(list(f), 0).contains(row.getPubDate() + "|" + row.getSumAll() + "|"));
	}

	/** Funds custodied by non-financial institutions, each opening the fund's detail. */
	@Test
	public void fundsOfNonFinancialCustodians() {
		GeneralTableActivity a = fromTile(2, "私募基金托管人", "非金融机构托管基金", 3);
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(a);
		assertTrue(f instanceof NonFinancialOrgTrusteeFundListFragment);
		assertTrue(waitUntil(() -> f.dataList.size() > 0, 8000));
		// Every row of this report names the same custodian.
		for (Object o : f.dataList) {
			assertEquals("中国证券登记结算有限责任公司", ((ManageFund) o).getTrusteecname());
		}
		ManageFund fund = (ManageFund) f.dataList.get(0);
		Intent detail = tapRowButton(list(f), 0, "query");
		assertEquals(2002500, detail.getIntExtra("thirdMenuPosition", -1));
		final GeneralTableActivity fundPage = launch(GeneralTableActivity.class, detail);
		assertTrue(waitUntil(() -> text(content(fundPage).getView()).contains(fund.getFundsname()), 8000));
	}

	/** One custodian's detail, as the custodian search row opens it. */
	@Test
	public void custodianDetail() {
		// Builds the intent a custodian search row sends. The custodian object travels as an
		// extra; main 3, type 2 and third position 2003500 choose the detail fragment. The values
		// shown come from the StubServer record for id T0004.
		PrivateFundTrustee t = new PrivateFundTrustee();
		t.setTrusteeid("T0004");
		t.setTrusteecname("中信证券股份有限公司");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
		intent.putExtra("privateFundTrustee", t);
		intent.putExtra("mainMenuPosition", 3);
		intent.putExtra("type", 2);
		intent.putExtra("mTitle", "私募基金托管人基本信息");
		intent.putExtra("thirdMenuPosition", 2003500);
		final GeneralTableActivity a = launch(GeneralTableActivity.class, intent);
		assertTrue(content(a) instanceof PrivateFundTrusteeDetailsFragment);
		// The name cell appears once the detail reply has been bound.
		assertTrue(waitUntil(() -> text(content(a).getView()).contains("中信证券股份有限公司|"), 8000));
		String shown = text(content(a).getView());
		assertTrue(shown, shown.contains("证券公司类|"));
		assertTrue(shown, shown.contains("2014-12-07|"));
	}

	/** One custodian's evaluation, as a row of the custodian evaluation list opens it. */
	@Test
	public void custodianEvaluation() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", 5);
		intent.putExtra("thirdMenuPosition", 5);
		intent.putExtra("mTitle", "托管人评价");
		// pkid carries the custodian's id; main 5 with third 5 opens its evaluation.
		intent.putExtra("pkid", "T0002");
		final GeneralTableActivity a = launch(GeneralTableActivity.class, intent);
		assertTrue(content(a) instanceof TrusteeBaseEvaluateDetailsFragment);
		final ListView l = list(content(a));
		// the score to two places, the custodian's class as the parameter, the period up to the latest date
		assertTrue(waitUntil(() -> rows(l).contains("评价得分|93.50|"), 8000));
		assertTrue(rows(l), rows(l).contains("评价参数|商业银行类|"));
		assertTrue(rows(l), rows(l).contains("结束时间|" + stubs.server.Data.maxDate() + "|"));
	}
}
