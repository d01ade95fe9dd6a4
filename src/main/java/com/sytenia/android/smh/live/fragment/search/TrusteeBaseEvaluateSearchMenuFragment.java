/*
 * Switches the action bar into tab mode and fills a ViewPager with two search fragments through
 * ActionBarTabsAdapter, labelling the tabs in the order they are added.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import app.util.TabUtil;

import com.telrodex.android.framework.adapter.ActionBarTabsAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 托管人基础评价搜索菜单界面
 */
@Deprecated
public class TrusteeBaseEvaluateSearchMenuFragment extends IBaseFragment {

	/**
	 * Filled by xUtils view injection from the fragment_viewpager layout, and used in bindViews to
	 * back the tab adapter.
	 */
	@ViewInject(R.id.mViewPager)
	private ViewPager viewPager;

	@Override
	protected void setListeners() {

	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_viewpager, null);
	}

	@Override
	protected void loadContent() {

	}

	@Override
	protected void bindViews() {
		ActionBar ab = getSupportBar();
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Clears only the DISPLAY_SHOW_CUSTOM flag and leaves the other display options as they
		// were.
		ab.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_CUSTOM);
		ab.setTitle("托管人基础评价");
		ab.show();
		ActionBarTabsAdapter tabsAdapter = new ActionBarTabsAdapter(getContext(), viewPager);
		// Removing the old tabs first means each bindViews call rebuilds the pair instead of
		// adding duplicates.
		ab.removeAllTabs();
		if (ab.getTabCount() == 0) {
			tabsAdapter.addTab(ab.newTab(), AutoSearchTrusteeBaseEvaluateFragment.class, null);
			tabsAdapter.addTab(ab.newTab(), AutoSearchTrusteeBaseEvaluateOfCorpFragment.class, null);
			// Labels map by position: the first goes to AutoSearchTrusteeBaseEvaluateFragment, the
			// second to AutoSearchTrusteeBaseEvaluateOfCorpFragment.
			TabUtil.setupTabs(getContext(), ab, new String[] {  "含分支机构口径","法人口径"});
		}
	}

	@Override
	protected void handleClick(View v) {

	}

}
