/*
 * Hosts the two address queries as action-bar tabs over a ViewPager, with the registered address
 * first and the office address second. bindViews switches the bar to tab navigation and gives each
 * fragment class to ActionBarTabsAdapter, which links tabs to pager pages.
 */
package com.sytenia.android.smh.live.fragment.buss;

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
 * 私募基金管理人公示
 *
 */
public class PrivateFundCompanyTerritoryQueryMenuFragment extends IBaseFragment {

    /**
     * Injected from the layout. bindViews hands it to the tabs adapter, so injection has to have
     * run first.
     */
    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager, null);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {
        ActionBar bar = getSupportBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        ActionBarTabsAdapter mTabsAdapter = new ActionBarTabsAdapter(getContext(),
                viewPager);

        // Removing existing tabs first lets the count check pass, so the two tabs are added fresh
        // rather than beside tabs left on the bar.
        bar.removeAllTabs();
        if (bar.getTabCount() == 0) {
            mTabsAdapter.addTab(bar.newTab(), PrivateFundCompanyTerritoryQueryFragment.class, null);
            mTabsAdapter.addTab(bar.newTab(), PrivateFundCompanyTerritoryOfOfficeQueryFragment.class, null);
            // Titles must follow the addTab order: registered address, then office address.
            TabUtil.setupTabs(getContext(), bar, new String[]{getString(R.string.the_registered_address), getString(R.string.office_address)});
        }
    }
}
