/*
 * Logs in, opens the outsourcing statistics table and the single-institution detail screen under
 * Robolectric, and checks what their lists show against figures worked out directly from the stub
 * server's Data.OUTSOURCERS. Expected cells are built as pipe-separated text and matched by
 * substring against the row text from the shared helpers. Each wait polls for up to 8000 ms,
 * because the fragments fill their lists asynchronously.
 */
package com.sytenia.android.smh.live.fragment.buss;

import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.fromTile;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.list;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.row;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.rows;
import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Data;

/** Outsourcing institutions by service and institution type and one institution's detail. */
public class OutsourcingReportsTest extends AppTest {

	@Before
	public void loggedIn() {
		logIn();
		// FundApplication's field is static and outlives a single test, so it is cleared to keep
		// one test's menu state from reaching the next.
		FundApplication.secondLevelMenu = null;
	}

	/**
	 * Counts outsourcers with the given service type; a null mechanism matches every institution
	 * type, so count("01", null) is that service's total.
	 */
	private static int count(String service, String mechanism) {
		int n = 0;
		for (Map<String, String> o : Data.OUTSOURCERS) {
			if (service.equals(o.get("serviceType")) && (mechanism == null || mechanism.equals(o.get("mechanismType")))) {
				n++;
			}
		}
		return n;
	}

	/** Per service type, the total and the counts per institution type. */
	@Test
	public void institutionsByServiceAndInstitutionType() {
		GeneralTableActivity a = fromTile(4, "外包服务机构", "外包服务统计", 8);
		final OutsourcingCountFragment f = (OutsourcingCountFragment) content(a);
		// Waits for three rows, one for each service type checked below.
		assertTrue(waitUntil(() -> f.dataList.size() == 3, 8000));
		String[] services = {"01", "02", "03"}, names = {"份额登记", "估值核算", "信息技术"};
		for (int i = 0; i < 3; i++) {
			String s = services[i];
			// Cells run as name, total, then one count for each institution type in this fixed
			// order, each followed by "|". For example, a service with 4 institutions, one of them
			// of type 证券公司, gives "份额登记|4|1|0|0|0|0|" when the others are zero.
			String expected = names[i] + "|" + count(s, null) + "|" + count(s, "证券公司") + "|" + count(s, "商业银行") + "|" + count(s, "基金管理公司") + "|"
					+ count(s, "IT公司") + "|" + count(s, "独立外包机构") + "|";
			// The shown row doubles as the failure message, so a mismatch prints what the list
			// actually held.
			assertTrue(row(list(f), i), row(list(f), i).contains(expected));
		}
	}

	private static GeneralTableActivity detail(Map<String, String> o) {
		// as the outsourcing search row opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", 8);
		intent.putExtra("thirdMenuPosition", 2);
		intent.putExtra("mTitle", "服务机构详情");
		intent.putExtra("mServicetype", o.get("serviceType"));
		intent.putExtra("mRecordnumber", o.get("recordNumber"));
		return launch(GeneralTableActivity.class, intent);
	}

	/**
	 * Returns the first outsourcer of that service type in Data order, or null if there is none.
	 * The test dereferences the result, so the stub data must contain each service type asked for.
	 */
	private static Map<String, String> first(String service) {
		for (Map<String, String> o : Data.OUTSOURCERS) {
			if (service.equals(o.get("serviceType"))) {
				return o;
			}
		}
		return null;
	}

	/** One institution's detail; the IT system row only for information-technology services. */
	@Test
	public void institutionDetailWithItSystemOnlyForItServices() {
		Map<String, String> it = first("03");
		GeneralTableActivity a = detail(it);
		final OutsourcingDetailFragment f = (OutsourcingDetailFragment) content(a);
		final ListView l = list(f);
		// A non-null adapter alone is not enough: the wait also needs the institution's name in
		// the rows, which shows the detail data has arrived.
		assertTrue(waitUntil(() -> l.getAdapter() != null && rows(l).contains(it.get("orgName")), 8000));
		String shown = rows(l);
		assertTrue(shown, shown.contains(it.get("recordNumber") + "|"));
		assertTrue(shown, shown.contains(it.get("representative") + "|"));
		assertTrue(shown, shown.contains("信息技术|"));
		assertTrue(shown, shown.contains(it.get("itProduct") + "|"));

		Map<String, String> reg = first("01");
		final OutsourcingDetailFragment g = (OutsourcingDetailFragment) content(detail(reg));
		final ListView m = list(g);
		assertTrue(waitUntil(() -> m.getAdapter() != null && rows(m).contains(reg.get("orgName")), 8000));
		assertTrue(rows(m).contains("份额登记|"));
		assertFalse(rows(m).contains(reg.get("itProduct") + "|"));
		// The IT detail splits into exactly two more pipe-separated pieces than the registration
		// detail (e.g. 22 against 20).
		assertEquals(rows(l).split("\\|").length - 2, rows(m).split("\\|").length);
	}
}
