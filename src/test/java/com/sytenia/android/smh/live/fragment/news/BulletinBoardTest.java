package com.sytenia.android.smh.live.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;

import org.junit.Test;

/** J13: the bulletin board tab of the home screen. */
public class BulletinBoardTest extends AppTest {

	private PrivateFundHomeActivity home;

	private ListView openBoard() {
		home = launch(PrivateFundHomeActivity.class, new Intent());
		home.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
		assertTrue(waitUntil(() -> board() != null && board().adapter.getCount() > 0, 10000));
		return board().listView;
	}

	private BulletinBoardSFragment board() {
		return (BulletinBoardSFragment) home.getSupportFragmentManager().findFragmentByTag("bulletinBoard");
	}

	@Test
	public void readsTheBoardAndOpensAnArticle() {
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
	}
}
