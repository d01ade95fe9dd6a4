/*
 * Sets the action bar to tab navigation and links two tabs to a ViewPager, each tab hosting one
 * news fragment class; all setup happens in bindViews.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import app.util.TabUtil;

import com.telrodex.android.framework.adapter.ActionBarTabsAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.news.PrivateFundTradeNewsFragment;
import com.sytenia.android.smh.live.fragment.news.PrivateFundViewPointFragment;

import org.xutils.view.annotation.ViewInject;

/**
 * 私募基金-基金新聞
 */
public class PrivateFundNewsFragment extends IBaseFragment {

    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager, null);
    }

    @Override
    protected void bindViews() {
        ActionBar actionBar = getSupportBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Clears the custom-view display flag and leaves the other display options unchanged.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_CUSTOM);

        ActionBarTabsAdapter tabsAdapter = new ActionBarTabsAdapter(getContext(), viewPager);

        Resources res = getResources();

        // Tabs are added in page order with no arguments; the label array below lists their titles
        // in that same order.
        tabsAdapter.addTab(actionBar.newTab(), PrivateFundTradeNewsFragment.class, null);
        tabsAdapter.addTab(actionBar.newTab(), PrivateFundViewPointFragment.class, null);
        TabUtil.setupTabs(
                getContext(),
                actionBar,
                new String[]{res.getString(R.string.viewpoint_and_comment), res.getString(R.string.research_report)}
        );
    }

    /**
     * No listeners, content loading or click handling are set here; bindViews does all the setup.
     */
    @Override
    protected void setListeners() {
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void handleClick(View v) {
    }
}
