/*
 * Hosts two action-bar tabs over a view pager for private fund base evaluation scores: segment
 * statistics from PrivateFundScoreDistributionFragment and range score queries from
 * PrivateFundBaseEvaluateOfSectionQueryFragment. The fragment handles no clicks and loads nothing
 * itself. bindViews configures the action bar and registers the tabs, and each tab fragment
 * fetches its own data.
 */
package com.sytenia.android.smh.live.fragment.buss.menu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import app.util.TabUtil;

import com.telrodex.android.framework.adapter.ActionBarTabsAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundScoreDistributionFragment;
import com.sytenia.android.smh.live.fragment.search.PrivateFundBaseEvaluateOfSectionQueryFragment;

import org.xutils.view.annotation.ViewInject;

// 私募基金基础评价分值分段统计 - 菜单集合类
public class PrivateFundScoreDistributionMenuFragment extends IBaseFragment {

    /**
     * Injected from the fragment_viewpager layout; the tabs adapter created in bindViews pages it.
     */
    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated without a parent view.
        return inflater.inflate(R.layout.fragment_viewpager, null);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void handleClick(View v) {
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void bindViews() {
        // 设置ActionBar
        ActionBar mActionBar = this.getSupportBar();
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Only the show-custom display flag is cleared; the mask leaves all other options
        // untouched.
        mActionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setTitle("私募基金基础评价分值分段统计");
        mActionBar.show();

        ActionBarTabsAdapter mTabsAdapter = new ActionBarTabsAdapter(this.getContext(), viewPager);
        // Emptying both the bar's tabs and the adapter's list keeps a repeated bind from
        // duplicating the two tabs.
        mActionBar.removeAllTabs();
        mTabsAdapter.tabs.clear();
        if (mActionBar.getTabCount() == 0) {

            mTabsAdapter.addTab(mActionBar.newTab(), PrivateFundScoreDistributionFragment.class, null);
            mTabsAdapter.addTab(mActionBar.newTab(), PrivateFundBaseEvaluateOfSectionQueryFragment.class, null);

            // The titles line up with the addTab calls above: segment statistics first, then the
            // range score query.
            String[] titles = { "分段统计", "区间分值查询" };
            TabUtil.setupTabs(getContext(), mActionBar, titles);
        }
    }

    @Override
    protected void loadContent() {
    }

}
