/*
 * Checks how a report fragment's result callback handles response codes, using hand-built
 * ResponseMsg objects in place of server replies. The test opens a report activity straight from
 * an intent and takes its SmhReportViewIBaseFragment. It then calls requestCallback.onResult
 * directly and reads dataList, the adapter's rendered row and the latest toast after each call.
 */
package com.sytenia.android.smh.live.fragment;

import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyManagerFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyManager;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.telrodex.android.framework.model.pojo.ResponseMsg;

import com.telrodex.android.framework.system.GalaxyApplication;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the report framework (SmhReportViewIBaseFragment and its callbacks) that the
 * reports rest on: the codes of SimpleResultCallback. Paging from the list footer and the date
 * picker are tested with 基金类型统计 (FundReportsTest), a row's drill-down with 异常机构
 * (IntegrityReportsTest).
 */
public class ReportRulesTest extends AppTest {

	@Before
	public void loggedIn() {
		logIn();
		// Clears toasts left over from logging in, so the null check after the first page sees
		// only what the callback shows.
		ShadowToast.reset();
	}

	/**
	 * GeneralTableActivity picks the fragment it hosts from these extras. Main 4 with third 0
	 * gives the manager query report asserted below.
	 */
	private static GeneralTableActivity report(int main, int third, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", main);
		intent.putExtra("thirdMenuPosition", third);
		intent.putExtra("mTitle", title);
		return launch(GeneralTableActivity.class, intent);
	}

	@After
	public void loggedOut() {
		// Resets the static current user, so the next test logs in from none.
		GalaxyApplication.currentUser = null;
	}

	/** The text of the app's latest toast (ToastUtil shows its own view). */
	private static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Toasts here carry a custom view, so the text is read from its mTvToast child. The method
		// returns null when no toast has been shown since the last reset.
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.mTvToast)).getText().toString();
	}

	/** SimpleResultCallback: 200 appends, 100102 "no data", 100103 "no more data". */
	@Test
	public void simpleResultCallbackCodes() {
		GeneralTableActivity a = report(4, 0, "法定代表人查询");
		final SmhReportViewIBaseFragment f = (SmhReportViewIBaseFragment) content(a);
		assertTrue(f instanceof PrivateFundCompanyManagerFragment);

		ResponseMsg<Object> page = new ResponseMsg<>();
		page.setResponseCode(200);
		ArrayList<Object> rows = new ArrayList<>();
		PrivateFundCompanyManager m = new PrivateFundCompanyManager();
		m.setName("张三");
		m.setMngcname("北京朗润资产管理有限公司");
		rows.add(m);
		page.setResponseResults(rows);
		// Calling the callback directly skips the network. A code 200 page with one row must grow
		// dataList from 0 to 1 and render that row.
		f.requestCallback.onResult(page, false);
		assertEquals(1, f.dataList.size());
		assertTrue(text(f.listView.getAdapter().getView(0, null, f.listView)).contains("张三"));
		assertNull(toast());

		ResponseMsg<Object> none = new ResponseMsg<>();
		none.setResponseCode(100102);
		f.requestCallback.onResult(none, false);
		assertEquals(a.getString(R.string.str_no_data), toast());

		ResponseMsg<Object> noMore = new ResponseMsg<>();
		noMore.setResponseCode(100103);
		// Code 100103 shows its toast but keeps the row already loaded, so dataList stays at 1.
		f.requestCallback.onResult(noMore, false);
		assertEquals(a.getString(R.string.str_no_more_data), toast());
		assertEquals(1, f.dataList.size());
	}
}
