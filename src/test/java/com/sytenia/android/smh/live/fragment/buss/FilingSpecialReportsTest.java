/*
 * Tests module 12's two filing reports against counts worked out from Data. fromList opens the
 * module, clicks a row of its list and launches the report that click starts. need counts the
 * managers at a cut-off whose flag column is "1", optionally in one region. The expected cells are
 * built from need and searched for in the rendered rows.
 */
package com.sytenia.android.smh.live.fragment.buss;

import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.list;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.pickDate;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.row;
import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.openModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import stubs.server.Data;

/** Managers that still had to file a first fund before 5.1 / 8.1, by fund type and by region (module 12). */
public class FilingSpecialReportsTest extends AppTest {

	@Before
	public void loggedIn() {
		logIn();
		// Clears the statically cached special count, so module 12 shows no numbers from an
		// earlier test.
		FundApplication.specialCount = null;
	}

	/** Opens module 12 and the report of row position of its list. */
	private static GeneralTableActivity fromList(int position) {
		PrivateFundMenuActivity page = openModule(12, "5.1与8.1备案专题").get();
		ListView list = (ListView) content(page).getView().findViewById(R.id.mLvPrivateFundCompanyByOther);
		nextStarted();
		// The click passes a freshly built row view, with position used for both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent started = nextStarted();
		assertEquals(12, started.getIntExtra("mainMenuPosition", -1));
		return launch(GeneralTableActivity.class, started);
	}

	/**
	 * Counts the managers at date whose col is "1". A null region counts all of them; otherwise
	 * only rows whose regionCol equals region count. For example, with three managers flagged
	 * need51, one of them in the region, need gives 3 for null and 1 for that region.
	 */
	private static int need(String date, String col, String regionCol, String region) {
		int n = 0;
		for (Map<String, String> m : Data.managersAt(date)) {
			if ("1".equals(m.get(col)) && (region == null || region.equals(m.get(regionCol)))) {
				n++;
			}
		}
		return n;
	}

	/** The totals by fund type, as of the latest date and of a picked date. */
	@Test
	public void managersToFileByFundType() {
		GeneralTableActivity a = fromList(3);
		final PutOnRecordsSpecialStatisticFragment f = (PutOnRecordsSpecialStatisticFragment) content(a);
		// Both the newest and the picked cut-off give three rows; rows 0 and 1 carry the need51
		// and need81 totals.
		assertTrue(waitUntil(() -> f.dataList.size() == 3, 8000));
		String max = Data.maxDate();
		assertTrue(row(list(f), 0), row(list(f), 0).contains("5月1日前需备案首只产品|" + need(max, "need51", null, null) + "|"));
		assertTrue(row(list(f), 1), row(list(f), 1).contains("8月1日前需备案首只产品|" + need(max, "need81", null, null) + "|"));

		pickDate(f.getView(), 2019, 12, 31);
		final String then = "5月1日前需备案首只产品|" + need("2019-12-31", "need51", null, null) + "|";
		// Confirms Data differs between the two cut-offs, so the wait below can pass only after
		// the table has really reloaded.
		assertTrue(need("2019-12-31", "need51", null, null) < need(max, "need51", null, null));
		assertTrue(waitUntil(() -> f.dataList.size() == 3 && row(list(f), 0).contains(then), 8000));
	}

	/** By region of the registered address and of the office address, each with its total row. */
	@Test
	public void managersToFileByRegion() {
		final GeneralTableActivity a = fromList(4);
		assertTrue(content(a) instanceof PutOnRecordsSpecialStatisticGroupByTerritoryMenuFragment);
		// Two tabs: region of the registered address and region of the office.
		assertEquals(2, a.getSupportActionBar().getTabCount());
		String max = Data.maxDate();
		Map<String, String> region = Data.REGIONS.get(0);
		for (int tab = 0; tab < 2; tab++) {
			a.getSupportActionBar().selectTab(a.getSupportActionBar().getTabAt(tab));
			final Class<?> type = tab == 0 ? PutOnRecordsSpecialStatisticGroupByTerritoryFragment.class : PutOnRecordsSpecialStatisticGroupByTerritoryOfOfficeFragment.class;
			// A one-element array lets the lambda hand back the fragment it finds, since a lambda
			// can capture only effectively final locals.
			final Fragment[] shown = new Fragment[1];
			assertTrue(waitUntil(() -> {
				for (Fragment f : a.getSupportFragmentManager().getFragments()) {
					// The tab's fragment counts as loaded once its list has more positions than
					// there are regions.
					if (f != null && f.getClass() == type && list(f) != null && list(f).getAdapter().getCount() > Data.REGIONS.size()) {
						shown[0] = f;
					}
				}
				return shown[0] != null;
			}, 8000));
			String col = tab == 0 ? "regioncode" : "officeregioncode";
			// The region's row shows the sum of both flags first. For example, 4 managers flagged
			// need51 and 2 flagged need81 in the region make the row read region|6|4|2|.
			int a51 = need(max, "need51", col, region.get("regioncode")), a81 = need(max, "need81", col, region.get("regioncode"));
			ListView l = list(shown[0]);
			assertTrue(row(l, 0), row(l, 0).contains(region.get("region") + "|" + (a51 + a81) + "|" + a51 + "|" + a81 + "|"));
			// The last position holds the total row, which counts all managers with no region
			// filter.
			String total = row(l, l.getAdapter().getCount() - 1);
			assertTrue(total, total.contains("合计|" + (need(max, "need51", null, null) + need(max, "need81", null, null)) + "|"));
		}
	}

	static List<Map<String, String>> regions() {
		return Data.REGIONS;
	}
}
