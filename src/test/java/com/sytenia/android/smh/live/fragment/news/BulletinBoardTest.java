package com.sytenia.android.smh.live.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;

import app.res.ViewIds;

/** The bulletin board tab of the home screen. */
public class BulletinBoardTest extends AppTest {

	private PrivateFundHomeActivity home;

	private ListView openBoard() {
		home = launch(PrivateFundHomeActivity.class, new Intent());
		while (nextStarted() != null) {
			// what the home screen started for itself (the storage permission request)
		}
		// Robolectric's TabHost keeps the indicators off the TabWidget; selecting the tab is the tap.
		home.tabHost.setCurrentTab(1);
		assertTrue(waitUntil(() -> board() != null && board().adapter.getCount() > 0, 10000));
		return board().listView;
	}

	private BulletinBoardSFragment board() {
		return (BulletinBoardSFragment) home.getSupportFragmentManager().findFragmentByTag("bulletinBoard");
	}

	@Test
	public void readsTheBoardAndOpensAnArticle() throws Exception {
		ListView list = openBoard();
		Information first = (Information) board().adapter.getItem(0);
		assertEquals("公告（第12期）", first.getTitle());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("公告（第12期）", ((TextView) row.findViewById(R.id.mTvTitle)).getText().toString());

		list.performItemClick(row, 1, 0);
		Intent started = nextStarted();
		assertNotNull(started);
		assertEquals(TelroDexNewsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("5000001", started.getStringExtra("docId"));
		TelroDexNewsActivity page = launch(TelroDexNewsActivity.class, started);
		String url = shadowOf((WebView) page.findViewById(ViewIds.mWviewGalaxyWeb)).getLastLoadedUrl();
		assertTrue(url, new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("公告第12期正文。"));
	}

	private View row(ListView list, int index) {
		return list.getAdapter().getView(index + 1, null, list);
	}

	private static int rowOf(BulletinBoardSFragment board, String docId) {
		for (int i = 0; i < board.adapter.getCount(); i++) {
			if (docId.equals(((Information) board.adapter.getItem(i)).getDocId())) {
				return i;
			}
		}
		return -1;
	}

	/** Keeps a bulletin the user was shown as new on an earlier visit and has not opened. */
	public static void keepUnreadFromEarlierVisit() throws Exception {
		DbManager db = GalaxyApplication.getCommonDb();
		db.delete(Information.class);
		Information earlier = new Information("5000003", "公告（第10期）");
		earlier.setUploadDateStr("2024-06-21 08:58:00");
		earlier.setHasRead(1);
		db.save(earlier);
	}

	/**
	 * The read flags kept in COMMON.db: a listed bulletin still unread from an earlier visit counts on the
	 * tab's badge and carries the row's tag until it is opened; opening a bulletin that was not unread
	 * leaves the count alone.
	 */
	@Test
	public void readFlagsAreKeptAndTheBadgeCountsTheUnread() throws Exception {
		keepUnreadFromEarlierVisit();
		DbManager db = GalaxyApplication.getCommonDb();

		ListView list = openBoard();
		TextView badge = (TextView) home.findViewById(R.id.mTvMsgCount);
		assertTrue(waitUntil(() -> badge.getVisibility() == View.VISIBLE, 5000));
		// the newest bulletin (yesterday's, the first row) and the one kept unread
		assertEquals("2", badge.getText().toString());
		assertNotNull("every listed bulletin is kept", db.findById(Information.class, "5000001"));
		int unread = rowOf(board(), "5000003");
		assertEquals(View.VISIBLE, row(list, unread).findViewById(R.id.mTvItemTag).getVisibility());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mTvItemTag).getVisibility());
		assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.mTvItemTag).getVisibility());

		list.performItemClick(row(list, 1), 2, 0);
		advance(0);
		assertEquals("2", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());

		list.performItemClick(row(list, 0), 1, 0);
		list.performItemClick(row(list, unread), unread + 1, 0);
		advance(0);
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals(2, db.findById(Information.class, "5000003").getHasRead());
		assertEquals(View.INVISIBLE, row(list, unread).findViewById(R.id.mTvItemTag).getVisibility());
	}

	/** A finger pulling the list down from its top (the screen is in touch mode, as under a finger). */
	private static void pull(ListView list) {
		list.getViewRootImpl().touchModeChanged(true);
		list.setSelection(0);
		advance(100);
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 1000, 0));
	}

	/**
	 * Paging: a full first page (20) shows "more", whose tap asks for page 2 and appends it; a page
	 * shorter than the page size is the last one, so "more" is hidden and a tap on it asks for nothing;
	 * pulling down loads the first page again in place of the list.
	 */
	@Test
	public void aShortPageEndsThePagingAndPullingDownReloadsIt() {
		ListView list = openBoard();
		assertEquals(20, board().adapter.getCount());
		assertEquals(true, board().hasMore);
		View footer = list.getAdapter().getView(21, null, list);
		assertEquals(View.VISIBLE, footer.findViewById(R.id.mLMore).getVisibility());

		footer.performClick();
		assertTrue(waitUntil(() -> board().adapter.getCount() > 20, 10000));
		int count = board().adapter.getCount();
		assertEquals(26, count);
		assertEquals("5000174", ((Information) board().adapter.getItem(20)).getDocId());
		assertEquals(2, board().currentPage);
		assertEquals(false, board().hasMore);
		assertEquals(View.GONE, footer.findViewById(R.id.mLMore).getVisibility());

		footer.performClick();
		advance(0);
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast);
		assertEquals(home.getString(R.string.str_no_more_data), toast.getText().toString());
		assertEquals(2, board().currentPage);
		assertEquals(count, board().adapter.getCount());

		pull(list);
		assertEquals(0, board().adapter.getCount());
		assertTrue(waitUntil(() -> board().adapter.getCount() > 0, 10000));
		assertEquals(20, board().adapter.getCount());
		assertEquals(true, board().hasMore);
		assertEquals("5000001", ((Information) board().adapter.getItem(0)).getDocId());
	}
}
