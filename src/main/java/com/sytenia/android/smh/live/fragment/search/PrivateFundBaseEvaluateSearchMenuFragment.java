/*
 * Shows two action bar tabs over a ViewPager for the private fund base evaluation search, one
 * descending and one ascending. bindViews switches the bar to tab navigation, hides any custom
 * view, sets the title and rebuilds the tabs; the other hooks are empty.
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
 * 私募基金公示基础查询查询
 * 
 */
public class PrivateFundBaseEvaluateSearchMenuFragment extends
		IBaseFragment {

	/**
	 * Filled by xUtils injection from fragment_viewpager and handed to the tab adapter in
	 * bindViews.
	 */
	@ViewInject(R.id.mViewPager)
	private ViewPager viewPager;

	@Override
	protected View createContentView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_viewpager, null);
	}

	@Override
	protected void loadContent() {

	}

	@Override
	protected void bindViews() {

		ActionBar supportActionBar = getSupportBar();

		supportActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		supportActionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_CUSTOM);
		supportActionBar.setTitle("私募基金公示信息基础评价");
		supportActionBar.show();
		ActionBarTabsAdapter adapter = new ActionBarTabsAdapter(getContext(),
				viewPager);
		// The bar's tabs are removed first, so the count check passes and both tabs are added
		// afresh on each bind.
		supportActionBar.removeAllTabs();
		if (supportActionBar.getTabCount() == 0) {
			adapter.addTab(supportActionBar.newTab(),
					AutoSearchPrivateFundBaseEvaluateFragment.class, null);
			adapter.addTab(supportActionBar.newTab(),
					AutoSearchPrivateFundBaseEvaluateASCFragment.class, null);
			// Labels follow the addTab order: descending first, then ascending.
			TabUtil.setupTabs(getContext(), supportActionBar, new String[] {
					"私募基金查询(降序)", "私募基金查询(升序)" });

		}

	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void handleClick(View v) {

	}

}
