/*
 * Each test opens GeneralTableActivity on one search screen, chosen by its menu-position extras.
 * It waits for the list to fill and types a keyword into the search field. It then compares the
 * row count with a count computed from the stub server's `Data` tables using the same column
 * rules, and finally clicks a row and checks the extras of the next started intent. `rows` returns
 * -1 until an adapter exists, so the waits stay false until the first load. Most tests call
 * `syncWithService` first; the empty-database test deliberately does not.
 */
package com.sytenia.android.smh.live.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.DeviceDatabases;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrusteeOfCrop;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.util.AppSettings;
import stubs.server.Data;
import stubs.server.OfflineDb;

/**
 * The local searches over the synced base database narrow as the user types, show the
 * count (the first row's number) and open the detail screen the code names.
 */
public class SearchTest extends AppTest {

	/**
	 * Runs before every test, so the database paths are linked before any screen opens.
	 */
	@Before
	public void devicePaths() throws Exception {
		DeviceDatabases.link();
	}

	/**
	 * queryType is written to both `thirdMenuSubPosition` and `queryType`; for example, open(13,
	 * 2011001, 0) is the fund search used below.
	 */
	private static GeneralTableActivity open(int main, int third, int queryType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class)
				.putExtra("mainMenuPosition", main).putExtra("thirdMenuPosition", third)
				.putExtra("thirdMenuSubPosition", queryType).putExtra("queryType", queryType).putExtra("mTitle", "查询");
		return launch(GeneralTableActivity.class, intent);
	}

	private static ListView list(GeneralTableActivity a) {
		return (ListView) a.findViewById(R.id.mLvSearchContent);
	}

	/**
	 * Setting the text only starts the narrowing, so callers poll the list with `waitUntil`
	 * instead of reading it at once.
	 */
	private static void type(GeneralTableActivity a, String text) {
		((EditText) a.findViewById(R.id.mEtSearch)).setText(text);
	}

	/** Rows the list shows (without its footer). */
	private static int rows(ListView lv) {
		ListAdapter ad = lv.getAdapter();
		// Returning -1 when there is no adapter keeps "no list yet" apart from an empty result, so
		// a `== 0` wait cannot pass early. For example, an adapter count of 11 with one footer and
		// no header gives 10.
		return ad == null ? -1 : ad.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The texts of the row at position, as the adapter draws it. */
	private static List<String> texts(ListView lv, int position) {
		List<String> out = new ArrayList<>();
		// A null convertView makes the adapter inflate a fresh row, so the texts reflect only this
		// position's data.
		collect(lv.getAdapter().getView(position, null, lv), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// Collects depth-first, parent before children, so index 0 is the first TextView in layout
		// order.
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}

	private static View viewWithText(View v, String text) {
		// Returns the first depth-first match, or null when no TextView shows exactly this text.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = viewWithText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	private static boolean has(Map<String, String> r, String kw, String... cols) {
		// A column that is absent is skipped, and a match in any one listed column is enough.
		for (String c : cols) if (r.get(c) != null && r.get(c).contains(kw)) return true;
		return false;
	}

	private static int count(List<Map<String, String>> t, String kw, String... cols) {
		int n = 0;
		for (Map<String, String> r : t) if (has(r, kw, cols)) n++;
		return n;
	}

	/** Legal-person custodians holding funds alive today whose name or spell holds kw (the corp search's rows). */
	private static int corpsWithFunds(String kw) {
		int n = 0;
		for (Map<String, String> t : Data.TRUSTEES) {
			// Only legal persons (empty `corpId`) whose name or spell contains kw are candidates.
			if (!t.get("corpId").isEmpty() || !has(t, kw, "trusteecname", "spell")) continue;
			for (Map<String, String> f : Data.fundsAt(Data.today())) {
				// A fund whose trustee id is not in TRUSTEES gives null and is skipped.
				Map<String, String> ft = Data.find(Data.TRUSTEES, "trusteeid", f.get("trusteeid"));
				// A fund counts for its trustee's `corpId`, or for the trustee itself when that is
				// empty. For example, a branch with `corpId` T1 that holds a live fund makes legal
				// person T1 count once, and the break stops further counting of T1.
				if (ft != null && t.get("trusteeid").equals(ft.get("corpId").isEmpty() ? ft.get("trusteeid") : ft.get("corpId"))) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	@Test
	public void fundSearchNarrowsByNameAndOpensTheFundDetail() {
		DeviceDatabases.syncWithService();
		GeneralTableActivity a = open(13, 2011001, 0);
		ListView lv = list(a);
		// The first load gets 30 s; later narrowing waits get 10 s.
		assertTrue(waitUntil(() -> rows(lv) > 0, 30000));
		// Row 0 carries the number of matching funds, here every fund.
		assertTrue(texts(lv, 0).contains(String.valueOf(Data.FUNDS.size())));
		// in filing order, the same day by fund code
		Map<String, String> oldest = Collections.min(Data.FUNDS, Comparator.comparing((Map<String, String> f) -> f.get("registdate") + f.get("fundcode")));
		assertEquals(oldest.get("fundcode"), ((PrivateFund) lv.getAdapter().getItem(0)).getFundcode());

		// The expected count is taken before typing, from name, spell or code.
		int wide = count(Data.FUNDS, "明德", "fundsname", "spell", "fundcode");
		type(a, "明德");
		assertTrue(waitUntil(() -> rows(lv) == wide, 10000));
		assertTrue(texts(lv, 0).contains(String.valueOf(wide)));
		int narrow = count(Data.FUNDS, "明德医疗", "fundsname", "spell", "fundcode");
		type(a, "明德医疗");
		// Guards against a vacuous test: the longer keyword must really match fewer funds.
		assertTrue(narrow < wide);
		assertTrue(waitUntil(() -> rows(lv) == narrow, 10000));

		PrivateFund first = (PrivateFund) lv.getAdapter().getItem(0);
		// A click with a null view at position 0 still reaches the list's item listener.
		lv.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(GeneralTableActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen is the same activity class, selected by a different
		// `thirdMenuPosition`.
		assertEquals(2002500, detail.getIntExtra("thirdMenuPosition", 0));
		assertEquals(first.getFundcode(), ((PrivateFund) detail.getParcelableExtra("privateFund")).getFundcode());
	}

	@Test
	public void fundSearchOnAnEmptyDatabaseDownloadsItFirst() throws Exception {
		// a sync that was cancelled: the flag says complete but no table is there
		AppSettings.setDataDownloadComplete(true);
		GeneralTableActivity a = open(13, 2011001, 0);
		ListView lv = list(a);
		assertTrue(waitUntil(() -> rows(lv) > 0, 30000));
		// Matching the stub's file hash shows that the rows came from a freshly downloaded file.
		assertEquals(OfflineDb.dbMd5(), AppSettings.getDbFileMd5());
		type(a, "明德");
		assertTrue(waitUntil(() -> rows(lv) == count(Data.FUNDS, "明德", "fundsname", "spell", "fundcode"), 10000));
	}

	@Test
	public void managerSearchNarrowsByNameOrNumberAndOpensTheManagerDetail() {
		DeviceDatabases.syncWithService();
		GeneralTableActivity a = open(13, 2011002, 0);
		ListView lv = list(a);
		assertTrue(waitUntil(() -> rows(lv) > 0, 30000));
		// the 失联机构 tile lists the registered managers whose lost-contact flag (irregular) is set, as the chart counts them
		final int lost = Data.where(Data.managersAt(Data.maxDate()), m -> "1".equals(m.get("irregular"))).size();
		// Opens a second screen while the manager search stays open; only its row count is
		// checked.
		final ListView lostList = list(open(14, 2007010, 26));
		assertTrue(waitUntil(() -> rows(lostList) == lost, 10000));
		// 管理规模为零: the registered managers with no fund running on the data date
		final int zero = Data.where(Data.managersAt(Data.maxDate()), m -> Data.where(Data.fundsAt(Data.maxDate()), f -> m.get("mngid").equals(f.get("mngid"))).isEmpty()).size();
		final ListView zeroList = list(open(11, 2007002, 16));
		assertTrue(waitUntil(() -> rows(zeroList) == zero, 10000));

		// Expecting exactly one row holds only while no other manager's name, spell or id contains
		// this id.
		String id = Data.MANAGERS.get(1).get("mngid");
		type(a, id);
		assertTrue(waitUntil(() -> rows(lv) == 1, 10000));
		int named = count(Data.MANAGERS, "上海", "mngcname", "spell", "mngid");
		type(a, "上海");
		assertTrue(waitUntil(() -> rows(lv) == named, 10000));
		assertTrue(texts(lv, 0).contains(String.valueOf(named)));

		PrivateFundCompany first = (PrivateFundCompany) lv.getAdapter().getItem(0);
		lv.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(1, detail.getIntExtra("mainMenuPosition", 0));
		assertEquals(2001500, detail.getIntExtra("thirdMenuPosition", 0));
		assertNotNull(first.getMngid());
	}

	@Test
	public void custodianSearchListsLegalPersonsWithFundsAndOpensTheirFundList() {
		DeviceDatabases.syncWithService();
		GeneralTableActivity a = open(13, 2011003, 0);
		ListView lv = list(a);
		assertTrue(waitUntil(() -> rows(lv) > 0, 30000));
		// 按托管基金数量排序
		for (int i = 1; i < rows(lv); i++) {
			// Rows must not increase in `sumAll` from top to bottom; equal neighbours are allowed.
			assertTrue(((PrivateFundTrusteeOfCrop) lv.getAdapter().getItem(i - 1)).sumAll >= ((PrivateFundTrusteeOfCrop) lv.getAdapter().getItem(i)).sumAll);
		}
		type(a, "银行");
		// The expected rows are only the legal persons holding a live fund today, as counted by
		// `corpsWithFunds`.
		assertTrue(waitUntil(() -> rows(lv) == corpsWithFunds("银行"), 10000));

		PrivateFundTrusteeOfCrop first = (PrivateFundTrusteeOfCrop) lv.getAdapter().getItem(0);
		View row = lv.getAdapter().getView(0, null, lv);
		// Clicks the row's detail text rather than the row itself; that text has to be in the
		// inflated row.
		viewWithText(row, a.getString(R.string.the_detail_of_search)).performClick();
		Intent detail = nextStarted();
		assertEquals(3, detail.getIntExtra("mainMenuPosition", 0));
		assertEquals(2003001, detail.getIntExtra("thirdMenuPosition", 0));
		assertEquals(first.trusteeid, ((PrivateFundTrusteeOfCrop) detail.getParcelableExtra("privateFundTrustee")).trusteeid);
	}

	@Test
	public void custodianTabSearchNarrowsTheLegalPersonsAndOpensTheFundList() {
		DeviceDatabases.syncWithService();
		GeneralTableActivity a = open(5, 2005001, 0);
		// The custodian tab screen has exactly two tabs: legal persons first, branches second.
		assertEquals(2, a.getSupportActionBar().getTabCount());
		assertTrue(waitUntil(() -> a.getSupportFragmentManager().getFragments().stream()
				.anyMatch(f -> f instanceof AutoSearchPrivateFundTrusteeStardOfCorpFragment && f.getView() != null), 10000));
		View tab = a.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof AutoSearchPrivateFundTrusteeStardOfCorpFragment).findFirst().get().getView();
		ListView lv = (ListView) tab.findViewById(R.id.mLvSearchContent);
		// Unlike the corp search, this tab lists every legal person, with or without funds.
		long corps = Data.TRUSTEES.stream().filter(t -> t.get("corpId").isEmpty()).count();
		assertTrue(waitUntil(() -> rows(lv) == corps, 30000));
		long n = Data.TRUSTEES.stream().filter(t -> t.get("corpId").isEmpty() && has(t, "招商", "trusteecname", "spell")).count();
		((EditText) tab.findViewById(R.id.mEtSearch)).setText("招商");
		assertTrue(n < corps);
		assertTrue(waitUntil(() -> rows(lv) == n, 10000));
		// The keyword must appear in row 0's first text, its first TextView.
		assertTrue(texts(lv, 0).get(0).contains("招商"));

		PrivateFundTrusteeOfCrop first = (PrivateFundTrusteeOfCrop) lv.getAdapter().getItem(0);
		lv.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(3, detail.getIntExtra("mainMenuPosition", 0));
		assertEquals(2003001, detail.getIntExtra("thirdMenuPosition", 0));
		assertEquals(first.trusteeid, ((PrivateFundTrusteeOfCrop) detail.getParcelableExtra("privateFundTrustee")).trusteeid);

		// the branch tab has no table in the base data: it fetches the branch-level list into its own
		a.getSupportActionBar().selectTab(a.getSupportActionBar().getTabAt(1));
		assertTrue(waitUntil(() -> a.getSupportFragmentManager().getFragments().stream()
				.anyMatch(f -> f instanceof AutoSearchPrivateFundTrusteeStardOfBranchFragment && f.getView() != null), 10000));
		View branchTab = a.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof AutoSearchPrivateFundTrusteeStardOfBranchFragment).findFirst().get().getView();
		ListView blv = (ListView) branchTab.findViewById(R.id.mLvSearchContent);
		// More rows than legal persons shows that branch-level rows were fetched.
		assertTrue(waitUntil(() -> rows(blv) > corps, 30000));
		((EditText) branchTab.findViewById(R.id.mEtSearch)).setText("招商");
		// The branch list matches over all trustees, legal persons and branches alike.
		assertTrue(waitUntil(() -> rows(blv) == count(Data.TRUSTEES, "招商", "trusteecname", "spell"), 10000));
		// Clicks the second row, position 1; its intent carries type 0.
		blv.performItemClick(null, 1, 1);
		detail = nextStarted();
		assertEquals(0, detail.getIntExtra("type", -1));
		assertEquals(2003001, detail.getIntExtra("thirdMenuPosition", 0));
	}

	@Test
	public void outsourcerSearchNarrowsByNameAndOpensTheAgencyDetail() {
		DeviceDatabases.syncWithService();
		GeneralTableActivity a = open(13, 2011005, 0);
		ListView lv = list(a);
		// Unfiltered, the list holds exactly one row per outsourcer.
		assertTrue(waitUntil(() -> rows(lv) == Data.OUTSOURCERS.size(), 30000));
		// Only `orgName` is matched here, with no spell or code column.
		int n = count(Data.OUTSOURCERS, "证券", "orgName");
		type(a, "证券");
		assertTrue(waitUntil(() -> rows(lv) == n, 10000));

		lv.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(8, detail.getIntExtra("mainMenuPosition", 0));
		assertEquals(2, detail.getIntExtra("thirdMenuPosition", 0));
		assertNotNull(detail.getStringExtra("mRecordnumber"));
	}

	@Test
	public void executiveSearchFindsPartTimePostsAndOpensThePersonsPosts() {
		DeviceDatabases.syncWithService();
		// Query type 4 again fills both the sub-position and `queryType` extras.
		GeneralTableActivity a = open(4, 4, 4);
		ListView lv = list(a);
		assertTrue(waitUntil(() -> rows(lv) > 0, 30000));
		// her second post is cancelled
		type(a, "罗芳");
		// A person whose only matching posts are cancelled yields no row.
		assertTrue(waitUntil(() -> rows(lv) == 0, 10000));
		String name = "郭伟";
		type(a, name);
		assertTrue(waitUntil(() -> rows(lv) == 1, 10000));
		assertTrue(texts(lv, 0).contains(name));

		lv.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(4, detail.getIntExtra("mainMenuPosition", 0));
		assertEquals(2, detail.getIntExtra("thirdMenuPosition", 0));
		// The person's name travels in `mRepresentative` for the posts screen.
		assertEquals(name, detail.getStringExtra("mRepresentative"));
	}
}
