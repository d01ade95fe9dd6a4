/*
 * Robolectric test of a module screen built from CMS channels. Launching PrivateFundMenuActivity
 * with a menuTag places a CmsIBaseFragment in content_frame, whose child fragments are channel
 * news lists. shownList finds the visible child that holds items, and the test uses it to check
 * the first channel, the paging of its more row, and the switch to another channel through the
 * module's grid.
 */
package com.sytenia.android.smh.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;
import com.telrodex.android.framework.fragment.FundNewsIBaseFragment;

import org.junit.Test;

import app.res.ViewIds;

/** The CMS-configured channels of a module whose menu carries a menuTag. */
public class CmsChannelsTest extends AppTest {

	/**
	 * Returns the first child that is a news list, not hidden, and already holding items. It
	 * returns null while loading, so callers poll it.
	 */
	private static FundNewsIBaseFragment shownList(FragmentManager fm) {
		for (Fragment f : fm.getFragments()) {
			if (f instanceof FundNewsIBaseFragment && !f.isHidden() && ((FundNewsIBaseFragment) f).items.size() > 0) {
				return (FundNewsIBaseFragment) f;
			}
		}
		return null;
	}

	@Test
	public void readsTheChannelsOfTheMenuTag() {
		// Cleared so this test does not start with the channel map an earlier test left in the
		// static.
		FundApplication.cmsInfoMap = null;
		Intent intent = new Intent().putExtra("mainMenuPosition", 15).putExtra("menuTag", "xhdt").putExtra("title", "协会动态");
		PrivateFundMenuActivity module = launch(PrivateFundMenuActivity.class, intent);
		Fragment cms = module.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(cms instanceof CmsIBaseFragment);
		FragmentManager fm = cms.getChildFragmentManager();
		assertTrue(waitUntil(() -> shownList(fm) != null, 10000));
		assertEquals("information_smt_zxdt", shownList(fm).items.get(0).getParam());
		// 更多 loads the channel's second page
		FundNewsIBaseFragment latest = shownList(fm);
		assertTrue(latest.hasMore);
		ListView lv = (ListView) latest.getView().findViewById(ViewIds.mLvContent);
		// The adapter's last row is the more row; the list growing past 20 items is taken as a
		// further page having been appended.
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		assertTrue(waitUntil(() -> latest.items.size() > 20, 10000));

		GridView grid = (GridView) module.findViewById(R.id.mGvNewsMenu);
		assertEquals(4, grid.getAdapter().getCount());
		TextView second = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.mTvMenuName);
		assertEquals("协会公告", second.getText().toString());
		// Clicking grid item 1 swaps the shown list, and the poll only accepts it once the shown
		// list's first param is the second channel's.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertTrue(waitUntil(() -> shownList(fm) != null && "information_smt_jjyxhgg".equals(shownList(fm).items.get(0).getParam()), 10000));
	}
}
