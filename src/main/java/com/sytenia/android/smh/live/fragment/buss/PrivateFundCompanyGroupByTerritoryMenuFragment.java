/*
 * Hosts two report tabs in a ViewPager, with tabs for the registered address and the office
 * address. bindViews switches the action bar to tab mode, clears its tabs, and adds
 * PrivateFundCompanyGroupByTerritoryFragment then
 * PrivateFundCompanyGroupByTerritoryOfOfficeFragment through an ActionBarTabsAdapter. It then
 * labels the tabs in that same order.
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
 * 行政区域菜单
 */

public class PrivateFundCompanyGroupByTerritoryMenuFragment extends IBaseFragment {

    /**
     * Filled by xUtils view injection, which must happen before bindViews passes it to the
     * adapter.
     */
    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_viewpager, null);
    }


    @Override
    protected void bindViews() {
        ActionBar bar = getSupportBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        ActionBarTabsAdapter adapter = new ActionBarTabsAdapter(getContext(), viewPager);

        // After removeAllTabs the count is zero, so the check below passes and both tabs are
        // rebuilt on each bindViews call.
        bar.removeAllTabs();
        if (bar.getTabCount() == 0) {
            adapter.addTab(bar.newTab(), PrivateFundCompanyGroupByTerritoryFragment.class,null);
            adapter.addTab(bar.newTab(), PrivateFundCompanyGroupByTerritoryOfOfficeFragment.class,null);

            // The labels are applied in the order the tabs were added, so the first label goes
            // with the registered-address fragment.
            TabUtil.setupTabs(getContext(), bar, new String[]{getString(R.string.the_registered_address), getString(R.string.office_address)});
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {

    }
}
