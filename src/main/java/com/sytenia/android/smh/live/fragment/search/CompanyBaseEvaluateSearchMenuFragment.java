/*
 * Hosts two tabs in the support action bar, paged by a ViewPager, for the manager base evaluation
 * search in descending and ascending order. bindViews switches the bar to tab navigation, sets the
 * title, then rebuilds both tabs through ActionBarTabsAdapter; the other lifecycle hooks do
 * nothing.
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
 * 私募基金管理人公示信息基础评价查询（降序/升序）
 */
public class CompanyBaseEvaluateSearchMenuFragment extends IBaseFragment {

    /**
     * Injected by xUtils from the inflated fragment_viewpager layout and handed to the tab adapter
     * in bindViews, so that layout must contain R.id.mViewPager.
     */
    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager, null);
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void bindViews() {

        ActionBar supportActionBar = getSupportBar();

        supportActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Clears only the DISPLAY_SHOW_CUSTOM flag and leaves the other display options unchanged.
        supportActionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar.setTitle("私募基金管理人公示信息基础评价");
        supportActionBar.show();

        ActionBarTabsAdapter adapter = new ActionBarTabsAdapter(getContext(), viewPager);
        // The bar's tabs and the adapter's own tab list are both emptied first, so a second
        // bindViews call ends with exactly two tabs.
        supportActionBar.removeAllTabs();
        adapter.tabs.clear();
        if( supportActionBar.getTabCount()==0){
            adapter.addTab(supportActionBar.newTab(), AutoSearchCompanyBaseEvaluateFragment.class, null);
            adapter.addTab(supportActionBar.newTab(), AutoSearchCompanyBaseEvaluateASCFragment.class, null);
            // Labels are applied by position, so their order must match the addTab calls:
            // descending first, ascending second.
            TabUtil.setupTabs(getContext(), supportActionBar, new String[]{"管理人查询(降序)", "管理人查询(升序)"});
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View v) {

    }

}
