/*
 * Drives the custody donut of module 2 and the practitioner charts of module 3 by clicking grid
 * menu items through pick, then checks what is drawn. Expected values come from the stub Data
 * (FUNDS, PERSONS) or from FundApplication.employeeCount. They are compared either with the
 * flattened text of the chart frame or with bar values read reflectively from a CssBarChart. Each
 * wait polls for up to 8000 ms.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.openModule;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;
import com.sytenia.android.smh.live.pojo.buss.CareerQualificationStatistics;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;
import com.sytenia.android.smh.live.view.CssBarChart;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Data;

/**
 * Custody charts of module 2, practitioners' make-up donuts and practitioner
 * registration trends for a chosen year of module 3.
 */
public class CustodyAndPersonChartsTest extends AppTest {

	@Before
	public void fresh() {
		logIn();
		// Clears the static employee statistics, so a test that reads them after choosing a chart
		// sees data loaded by its own run.
		FundApplication.employeeCount = null;
	}

	private static void pick(View root, int gridId, int position) {
		GridView grid = (GridView) root.findViewById(gridId);
		// Builds a fresh item view and passes the position as both position and id, so the grid's
		// click listener fires as for a tap.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/**
	 * Matches items against the year plus "年" (for "2020", the item "2020年") and returns -1 when
	 * no item matches.
	 */
	private static int yearIndex(GridView grid, String year) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if ((year + "年").equals(grid.getAdapter().getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	/** The bars of the chart drawn under v. */
	@SuppressWarnings("unchecked")
	private static List<BarChartData> bars(View v) {
		// Depth-first search: the first CssBarChart found wins, and its "score" field is read by
		// reflection.
		if (v instanceof CssBarChart) {
			return (List<BarChartData>) ReflectionHelpers.getField(v, "score");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				List<BarChartData> b = bars(((ViewGroup) v).getChildAt(i));
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static int sum(List<BarChartData> bars) {
		int n = 0;
		for (BarChartData b : bars) {
			// Each value is truncated to int before it is added, so 2.0 and 3.0 sum to 5.
			n += (int) b.getValue();
		}
		return n;
	}

	/** The custody donut counts the funds of the chosen fund type and run state. */
	@Test
	public void custodyChartFollowsFundTypeAndRunState() {
		final PrivateFundMenuActivity a = openModule(2, "私募基金托管人").get();
		final View page = content(a).getView();
		final String max = Data.maxDate();
		int all = 0, running = 0;
		for (Map<String, String> f : Data.FUNDS) {
			// The date check is a lexical string comparison. It orders dates correctly only when
			// every date shares one zero-padded format.
			if (f.get("registdate").compareTo(max) <= 0 && "1".equals(f.get("sourceFundType"))) {
				all++;
				if ("01".equals(f.get("operationState"))) {
					running++;
				}
			}
		}
		// 证券投资基金, all states
		pick(page, R.id.mGvSecondMenu, 1);
		// The total row reads "合计|" then the count, e.g. "合计|12|" for twelve matching funds.
		final String allTotal = "合计|" + all + "|";
		assertTrue(waitUntil(() -> text(page.findViewById(R.id.mFrameLayoutOfCharView)).contains(allTotal), 8000));
		// each legend square has the colour of its slice (the total row closes the legend)
		android.widget.ListView legend = (android.widget.ListView) page.findViewById(R.id.mLvChartView);
		// The cast assumes the legend list wraps its adapter with headers or footers; the wrapped
		// adapter holds only the data rows.
		android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) legend.getAdapter()).getWrappedAdapter();
		// More than two rows means at least two slice rows besides the closing total row.
		assertTrue(rows.getCount() > 2);
		// Stops before the final total row and checks at most eight rows.
		for (int i = 0; i + 1 < rows.getCount() && i < 8; i++) {
			View square = rows.getView(i, null, legend).findViewById(R.id.mTvItemTag);
			assertEquals(a.getResources().getColor(colors.ColorTypes.typeColors[i]), ((android.graphics.drawable.ColorDrawable) square.getBackground()).getColor());
		}
		// 证券投资基金, 运作中
		pick(page, R.id.mGvThirdMenu, 1);
		final String runningTotal = "合计|" + running + "|";
		// Running must be strictly fewer than all, so the two totals differ and the next wait
		// cannot pass on the old chart.
		assertTrue(running < all);
		// Also requires the old total to disappear, proving the chart was redrawn rather than
		// extended.
		assertTrue(waitUntil(() -> text(page.findViewById(R.id.mFrameLayoutOfCharView)).contains(runningTotal)
				&& !text(page.findViewById(R.id.mFrameLayoutOfCharView)).contains(allTotal), 8000));
	}

	/** Executives' qualification (securities managers) as a donut with its table. */
	@Test
	public void executivesQualificationDonut() {
		final PrivateFundMenuActivity a = openModule(3, "从业人员").get();
		final View page = content(a).getView();
		pick(page, R.id.mGvTypeOfCharMenu, 5);
		// Read after the chart choice, on the assumption that loading the module filled this
		// static.
		List<CareerQualificationStatistics> zq = FundApplication.employeeCount.getHighlevelmngzq();
		final CareerQualificationStatistics last = zq.get(zq.size() - 1);
		// The last entry must balance, e.g. a count of 10 with 7 qualified and 3 not.
		assertEquals(Integer.parseInt(last.getCount()), Integer.parseInt(last.getQualifi()) + Integer.parseInt(last.getNoqualifi()));
		assertTrue(waitUntil(() -> text(page.findViewById(R.id.mFrameLayoutOfCharView))
				.contains("有从业资格（人）|") && text(page.findViewById(R.id.mFrameLayoutOfCharView)).contains(last.getQualifi() + "|"), 8000));
		assertTrue(text(page.findViewById(R.id.mFrameLayoutOfCharView)).contains(last.getNoqualifi() + "|"));
	}

	/** A chosen year's monthly registrations add up to that year's bar; month-end counts follow the persons on record. */
	@Test
	public void practitionerTrendsForAChosenYear() {
		final PrivateFundMenuActivity a = openModule(3, "从业人员").get();
		final View page = content(a).getView();
		pick(page, R.id.mGvTypeOfCharMenu, 7);
		// Waits for either a "graphics" child fragment or a visible employee chart fragment to
		// appear.
		assertTrue(waitUntil(() -> content(a).getChildFragmentManager().findFragmentByTag("graphics") != null
				|| findChart(content(a)) != null, 8000));
		final Fragment chart = findChart(content(a));
		// Waits until a bar chart is actually drawn, not just until the fragment exists.
		assertTrue(waitUntil(() -> bars(chart.getView().findViewById(R.id.mCharViewGroup)) != null, 8000));
		// the three monthly charts, each made once
		assertEquals(3, chart.getChildFragmentManager().getFragments().size());

		int registered2020 = 0;
		for (Map<String, String> p : Data.PERSONS) {
			if (p.get("registdate").startsWith("2020")) {
				registered2020++;
			}
		}
		// Persons on record on the last day of the year; compared below with the December
		// month-end bar.
		int onRecordAtEnd = Data.personsAt("2020-12-31").size();

		GridView regGrid = (GridView) chart.getView().findViewById(R.id.mGvPutOnRecordsOfMonthChartMenu);
		int i = yearIndex(regGrid, "2020");
		regGrid.performItemClick(regGrid.getAdapter().getView(i, null, regGrid), i, i);
		final View regFrame = chart.getView().findViewById(R.id.mPutOnRecordsFrameLayout);
		// The monthly fragment is tagged with the year label plus a suffix, and shownBars stays
		// null until it is attached, visible and has a view.
		assertTrue(waitUntil(() -> shownBars(chart, "2020年PutOnRecords") != null, 8000));
		assertEquals(12, shownBars(chart, "2020年PutOnRecords").size());
		// Twelve monthly bars must add up to the year's registrations counted from Data.PERSONS.
		assertEquals(registered2020, sum(shownBars(chart, "2020年PutOnRecords")));
		assertTrue(text(regFrame).contains("每月注册从业人员数量"));

		GridView countGrid = (GridView) chart.getView().findViewById(R.id.mGvPutOnRecordsCountOfMonthChartMenu);
		i = yearIndex(countGrid, "2020");
		countGrid.performItemClick(countGrid.getAdapter().getView(i, null, countGrid), i, i);
		assertTrue(waitUntil(() -> shownBars(chart, "2020年PutOnRecordsCount") != null, 8000));
		List<BarChartData> monthEnd = shownBars(chart, "2020年PutOnRecordsCount");
		// Index 11 is December, the year-end count.
		assertEquals(onRecordAtEnd, (int) monthEnd.get(11).getValue());
	}

	private static Fragment findChart(Fragment menu) {
		// The fragment list is checked for null before it is walked.
		if (menu.getChildFragmentManager().getFragments() != null) {
			for (Fragment f : menu.getChildFragmentManager().getFragments()) {
				if (f instanceof PrivateFundEmployeeChartFragment && !f.isHidden()) {
					return f;
				}
			}
		}
		return null;
	}

	private static List<BarChartData> shownBars(Fragment chart, String tag) {
		Fragment f = chart.getChildFragmentManager().findFragmentByTag(tag);
		// Returns null while the fragment is missing, hidden or has no view yet, which keeps the
		// waits above polling.
		return f == null || f.isHidden() || f.getView() == null ? null : bars(f.getView());
	}
}
