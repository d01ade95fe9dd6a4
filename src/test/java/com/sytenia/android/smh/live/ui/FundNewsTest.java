/*
 * Exercises the help and article entries of the first module page. The help button leads to a news
 * list fragment whose first page holds twenty items of one category, and a row tap opens the
 * article with that item's document id. The footer loads a shorter second page, which ends the
 * paging, and the module's link opens a fixed article whose web view loads from the test host.
 * Each test reopens module 0 through openModule0 and follows the started intents by hand,
 * launching each next screen from the intent the previous one started.
 */
package com.sytenia.android.smh.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.telrodex.android.framework.fragment.FundNewsIBaseFragment;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;

/** The business explanation and reading help of a module; the explanatory article of a module page. */
public class FundNewsTest extends AppTest {

	/**
	 * Uses the extras the module page reads and waits up to five seconds for the help button to
	 * exist, so later clicks do not land on a null view; a timeout fails the assertion.
	 */
	private PrivateFundMenuActivity openModule0() {
		Intent intent = new Intent().putExtra("mainMenuPosition", 0).putExtra("menuTag", "").putExtra("title", "私募基金");
		PrivateFundMenuActivity module = launch(PrivateFundMenuActivity.class, intent);
		assertTrue(waitUntil(() -> module.findViewById(R.id.mBtnHelpInfo) != null, 5000));
		return module;
	}

	@Test
	public void readsTheHelpOfAModuleAndOpensAnArticle() {
		openModule0().findViewById(R.id.mBtnHelpInfo).performClick();
		Intent help = nextStarted();
		assertEquals(FundNewsActivity.class.getName(), help.getComponent().getClassName());

		FundNewsActivity news = launch(FundNewsActivity.class, help);
		Fragment f = news.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(f instanceof FundNewsIBaseFragment);
		FundNewsIBaseFragment list = (FundNewsIBaseFragment) f;
		// The list fills asynchronously, so sizes are checked only after it becomes non-empty;
		// twenty is one full page.
		assertTrue(waitUntil(() -> list.items.size() > 0, 10000));
		assertEquals("业务说明与阅读帮助", news.getmTvGalaxyAppbarTitle().getText().toString());
		assertEquals(20, list.items.size());
		for (Information i : list.items) {
			assertEquals("information_smt_bz_smjj", i.getParam());
		}

		ListView lv = (ListView) list.getView().findViewById(ViewIds.mLvContent);
		// Position 1 is clicked and item 0's docId is expected, so the test relies on the adapter
		// holding one row ahead of the first item.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
		Intent article = nextStarted();
		assertEquals(TelroDexNewsActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(list.items.get(0).getDocId(), article.getStringExtra("docId"));
	}

	/**
	 * Paging of a news list: a full page (20) shows "more", whose tap asks for page 2 and appends it; the
	 * shorter page 2 ends the paging, so "more" is hidden and a further tap only says there is no more.
	 */
	@Test
	public void moreAppendsTheNextPageUntilAShortOneEndsThePaging() {
		openModule0().findViewById(R.id.mBtnHelpInfo).performClick();
		FundNewsActivity news = launch(FundNewsActivity.class, nextStarted());
		FundNewsIBaseFragment list = (FundNewsIBaseFragment) news.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(waitUntil(() -> list.items.size() > 0, 10000));
		assertEquals(20, list.items.size());
		assertTrue(list.hasMore);
		ListView lv = (ListView) list.getView().findViewById(ViewIds.mLvContent);
		// The last adapter position is the footer row that carries the more view.
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		assertEquals(View.VISIBLE, footer.findViewById(R.id.mLMore).getVisibility());

		footer.performClick();
		assertTrue(waitUntil(() -> list.items.size() > 20, 10000));
		// 20 items from page 1 plus the 6 from page 2 give 26; a page shorter than 20 clears
		// hasMore and hides the same footer's more view.
		assertEquals(26, list.items.size());
		assertEquals("5000197", list.items.get(20).getDocId());
		assertEquals(2, list.page);
		assertFalse(list.hasMore);
		assertEquals(View.GONE, footer.findViewById(R.id.mLMore).getVisibility());

		footer.performClick();
		// advance(0) lets work already posted to the main looper run, so the toast from this tap
		// exists before it is read.
		advance(0);
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast);
		assertEquals(news.getString(R.string.str_no_more_data), toast.getText().toString());
		// The page stays 2 and the size stays 26, so a tap after the last page neither appends nor
		// moves the page.
		assertEquals(2, list.page);
		assertEquals(26, list.items.size());
	}

	@Test
	public void opensTheExplanatoryArticleOfAModule() {
		openModule0().findViewById(R.id.mViewLink).performClick();
		Intent article = nextStarted();
		assertEquals(TelroDexNewsActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("5150292", article.getStringExtra("docId"));

		TelroDexNewsActivity page = launch(TelroDexNewsActivity.class, article);
		WebView web = (WebView) page.findViewById(ViewIds.mWviewGalaxyWeb);
		String url = shadowOf(web).getLastLoadedUrl();
		// The url is also the assertion message, so a mismatch shows what was loaded; only the
		// prefix up to docId= is fixed.
		assertTrue(url, url.startsWith(page.getString(R.string.test_host_url) + "/api/mobile/v1/information/getInformationById?docId="));
	}
}
