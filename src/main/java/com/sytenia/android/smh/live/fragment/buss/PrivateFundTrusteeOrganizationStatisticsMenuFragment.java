/*
 * Hosts two tabbed views of the trustee organization statistics in a ViewPager. The first tab
 * holds the branch-inclusive figures and the second the legal-entity figures.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import app.util.TabUtil;

import com.telrodex.android.framework.adapter.ActionBarTabsAdapter;
import com.telrodex.android.framework.fragment.CommonIBaseFragment;
import com.sytenia.android.smh.R;

import org.xutils.view.annotation.ViewInject;

/**
 *
 * 托管机构统计（含分支机构口径 / 法人口径）标签页
 */
public class PrivateFundTrusteeOrganizationStatisticsMenuFragment extends CommonIBaseFragment {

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
    protected void bindViews() {
        final ActionBar supportBar = getSupportBar();
        // Switches the action bar to tab navigation. It then clears only the DISPLAY_SHOW_CUSTOM
        // flag and leaves the other display options as they were.
        supportBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        supportBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_CUSTOM);
        supportBar.show();

        final ActionBarTabsAdapter adapter = new ActionBarTabsAdapter(getContext(), viewPager);
        adapter.addTab(supportBar.newTab(), PrivateFundTrusteeOrganizationStatisticsFragment.class, null);
        adapter.addTab(supportBar.newTab(), PrivateFundTrusteeOrganizationStatisticsOfCorpFragment.class, null);

        // Names are applied by position, so this order must match the order of the addTab calls
        // above: branch-inclusive first, legal-entity second.
        String[] tabNames = {"含分支机构口径", "法人口径"};
        TabUtil.setupTabs(getContext(), supportBar, tabNames);
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void handleClick(View view) {
    }
}
