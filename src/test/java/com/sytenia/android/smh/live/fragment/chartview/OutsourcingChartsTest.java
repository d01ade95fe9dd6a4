/*
 * Logs in, opens the outsourcing module and checks its chart area against counts tallied directly
 * from the stub server's outsourcer rows. It then taps a chart-menu entry and waits for the
 * per-institution-type chart of one service type, with its total. The tally maps serviceType 1, 2
 * and 3 to array slots 0, 1 and 2. A row with serviceType 4 would index slot 3 and throw, and a
 * non-numeric value would fail in parseInt.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.openModule;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import stubs.server.Data;

/** As charts: institutions and their people per service type, and one service type by institution type. */
public class OutsourcingChartsTest extends AppTest {

	@Before
	public void fresh() {
		logIn();
		// Clearing the cached outsourcing counts makes the module fetch them again, so the chart
		// shows the stub data and not counts left by an earlier test in the same process.
		FundApplication.outsourcCount = null;
	}

	@Test
	public void overviewAndServiceTypeDonut() {
		final PrivateFundMenuActivity a = openModule(4, "外包服务机构").get();
		final View chart = a.findViewById(R.id.mFrameLayoutOfCharView);
		int[] orgs = new int[3];
		long[] people = new long[3];
		for (Map<String, String> o : Data.OUTSOURCERS) {
			// serviceType "3" becomes slot 2, so orgs[2] counts the institutions that the
			// mTvOrgNumOfXxjs label and the 信息技术 chart below are compared with.
			int i = Integer.parseInt(o.get("serviceType")) - 1;
			orgs[i]++;
			people[i] += Long.parseLong(o.get("peopleNum"));
		}
		assertEquals(String.valueOf(orgs[0]), ((TextView) chart.findViewById(R.id.mTvOrgNumOfFedj)).getText().toString());
		assertEquals(String.valueOf(orgs[2]), ((TextView) chart.findViewById(R.id.mTvOrgNumOfXxjs)).getText().toString());
		assertEquals(String.valueOf(people[1]), ((TextView) chart.findViewById(R.id.mTvOrgNumOfGzhsPerson)).getText().toString());

		// 信息技术: its institutions by institution type
		GridView grid = (GridView) content(a).getView().findViewById(R.id.mGvTypeOfCharMenu1);
		// Position and id are both 3, and the item view passed in is freshly inflated from the
		// adapter.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		// With, say, 4 institutions in slot 2 the chart text must contain "合计|4|", in the
		// label|value| form the other assertions use.
		final String total = "合计|" + orgs[2] + "|";
		// The new chart loads asynchronously, so the test polls for up to 8 s for both the total
		// and an IT公司 row.
		assertTrue(waitUntil(() -> text(chart).contains(total) && text(chart).contains("IT公司|"), 8000));
	}
}
