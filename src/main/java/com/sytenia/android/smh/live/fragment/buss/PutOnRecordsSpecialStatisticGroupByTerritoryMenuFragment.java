/*
 * Hosts the two territory tables as swipeable pages behind action bar tabs: one grouped by
 * registered address, one by office address. bindViews puts the action bar in tab mode and clears
 * any old tabs. It then adds one tab per fragment class through ActionBarTabsAdapter over the
 * injected ViewPager and applies the titles.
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
 * 应备案基金管理人统计按地域
 */
public class PutOnRecordsSpecialStatisticGroupByTerritoryMenuFragment extends IBaseFragment {


    /**
     * Injected from the inflated layout; it must exist before bindViews builds the tabs adapter.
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

        // Set up action bar.
        final ActionBar actionBar = getSupportBar();

        // Specify that we will be displaying tabs in the action bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        ActionBarTabsAdapter tabsAdapter = new ActionBarTabsAdapter(getContext(), viewPager);
        // Clears tabs left on the shared action bar, so rebuilding the view does not add the two
        // tabs twice.
        actionBar.removeAllTabs();
        if (actionBar.getTabCount() != 0) {
            return;
        }
        // For each of the sections in the app, add a tab to the action bar.
        tabsAdapter.addTab(actionBar.newTab(), PutOnRecordsSpecialStatisticGroupByTerritoryFragment.class,
                null);
        tabsAdapter.addTab(actionBar.newTab(), PutOnRecordsSpecialStatisticGroupByTerritoryOfOfficeFragment.class,
                null);
        // Titles are applied by position, so their order must match the addTab calls above.
        String[] titles = {"注册地址", "办公地址"};

        TabUtil.setupTabs(getContext(), actionBar, titles);


    }

    @Override
    protected void handleClick(View v) {
    }


}
