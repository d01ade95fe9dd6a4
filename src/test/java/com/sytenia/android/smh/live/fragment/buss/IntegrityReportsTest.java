/*
 * Checks the reports behind the integrity tiles against the stub server's data. Each test logs in,
 * opens a tile through the shared report helpers and waits for the report's list to fill. It then
 * compares the shown rows with counts or manager ids worked out directly from the Data stub.
 */
package com.sytenia.android.smh.live.fragment.buss;

import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.fromTile;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.list;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.pickDate;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.row;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.rows;
import static com.sytenia.android.smh.live.fragment.buss.CustodianReportsTest.tapRowButton;
import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import stubs.server.Data;

/**
 * Integrity information and special tips (module 5) and abnormal and lost-contact
 * institutions (module 10): the reports their tiles open.
 */
public class IntegrityReportsTest extends AppTest {

	@Before
	public void loggedIn() {
		logIn();
		// The static menu and tips count are cleared so that each test's tiles load without values
		// left behind by an earlier test.
		FundApplication.secondLevelMenu = null;
		FundApplication.specialTipsCount = null;
	}

	/**
	 * Returns the mngid of every manager in the latest snapshot whose column holds exactly "1", in
	 * the stub's order; a missing column counts as not flagged.
	 */
	private static List<String> flagged(String col) {
		List<String> ids = new ArrayList<>();
		for (Map<String, String> m : Data.managersAt(Data.maxDate())) {
			if ("1".equals(m.get(col))) {
				ids.add(m.get("mngid"));
			}
		}
		return ids;
	}

	/** The association's reminder counts, as of a picked registration cut-off. */
	@Test
	public void associationRemindersForAPickedDate() {
		GeneralTableActivity a = fromTile(5, "诚信信息与提示", "协会提示统计", 11);
		final TheFundIndustryAssociationRemindersStatisticsFragment f = (TheFundIndustryAssociationRemindersStatisticsFragment) content(a);
		final ListView l = list(f);
		// The default report must finish drawing before a date is picked, so the later wait only
		// passes on the picked date's rows.
		assertTrue(waitUntil(() -> l.getAdapter() != null && rows(l).contains("实缴比例低于25%"), 8000));
		final String date = "2019-12-31";
		int below25 = 0, noFunder = 0;
		for (Map<String, String> m : Data.managersAt(date)) {
			// For example, registered 1000 and paid-in 200 counts, because 200 < 250.
			if (Data.num(m, "paidincapital") < 0.25 * Data.num(m, "registcapital")) {
				below25++;
			}
			// managers (not executives) with an executive lacking the qualification
			for (Map<String, String> p : Data.personsAt(date)) {
				if (p.get("mngid").equals(m.get("mngid")) && "1".equals(p.get("isSenior")) && "0".equals(p.get("isFunder"))) {
					noFunder++;
					// The break counts each manager once, however many of its executives lack the
					// qualification.
					break;
				}
			}
		}
		pickDate(f.getView(), 2019, 12, 31);
		// A row's cells are joined by "|", and the title cell carries its own line break and unit.
		final String expected = "实缴比例低于25%\n（家）|" + below25 + "|";
		final String unqualified = "高管无基金从业资格\n（家）|" + noFunder + "|";
		assertTrue(waitUntil(() -> list(f).getAdapter() != null && rows(list(f)).contains(date + "|") && rows(list(f)).contains(expected)
				&& rows(list(f)).contains(unqualified), 8000));
	}

	/**
	 * The abnormal institutions tile of module 5 and of module 10 lists the managers flagged
	 * abnormal; a row opens the manager's detail.
	 */
	@Test
	public void abnormalInstitutionsFromBothModules() {
		List<String> abnormal = flagged("isBadOrg");
		// Both flags must pick out different managers, or the test could not tell the abnormal
		// list from the lost-contact list.
		assertTrue(abnormal.size() > 0);
		assertTrue(!abnormal.equals(flagged("isLost")));
		int[] modules = {5, 10};
		String[] names = {"诚信信息与提示", "异常与失联机构"};
		GeneralTableActivity a = null;
		for (int i = 0; i < 2; i++) {
			a = fromTile(modules[i], names[i], "异常机构", modules[i] == 5 ? 11 : 14);
			final AbnormityOrgListFragment f = (AbnormityOrgListFragment) content(a);
			assertTrue(waitUntil(() -> f.dataList.size() > 0, 8000));
			List<String> shown = new ArrayList<>();
			for (Object o : f.dataList) {
				shown.add(((PrivateFundCompany) o).getMngid());
			}
			// Only the first page of 30 is loaded, so 45 abnormal managers compare their first 30
			// and 12 compare all 12.
			assertEquals(abnormal.subList(0, Math.min(30, abnormal.size())), shown);
			// the row names the manager's type
			String code = Data.find(Data.MANAGERS, "mngid", abnormal.get(0)).get("primaryInvestType");
			// Codes other than 1, 4 and 9 fall back to 待定.
			String type = "1".equals(code) ? "私募证券投资基金管理人" : "4".equals(code) ? "私募股权、创业投资基金管理人" : "9".equals(code) ? "其他私募投资基金管理人" : "待定";
			assertTrue(row(list(f), 0), row(list(f), 0).contains("|" + type + "|"));
		}
		// the row's 查询 (the same list in both modules) opens the manager's detail
		final AbnormityOrgListFragment f = (AbnormityOrgListFragment) content(a);
		PrivateFundCompany first = (PrivateFundCompany) f.dataList.get(0);
		// The tap is captured as an intent and then launched by hand, so the detail screen's
		// fragment and text can be checked.
		Intent in = tapRowButton(list(f), 0, "query");
		assertEquals(1, in.getIntExtra("mainMenuPosition", -1));
		assertEquals(2001500, in.getIntExtra("thirdMenuPosition", -1));
		final GeneralTableActivity detail = launch(GeneralTableActivity.class, in);
		assertTrue(content(detail) instanceof PrivateFundCompanyDetailsFragment);
		assertTrue(waitUntil(() -> text(content(detail).getView()).contains(first.getMngid()), 8000));
		assertTrue(text(content(detail).getView()).contains(first.getMngcname()));
	}
}
