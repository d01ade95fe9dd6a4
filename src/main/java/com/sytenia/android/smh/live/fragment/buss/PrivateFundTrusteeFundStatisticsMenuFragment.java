/*
 * Hosts two private fund custodian statistics views as action bar tabs over a ViewPager: one
 * labelled as including branch institutions, the other on a legal-entity basis. Labels are passed
 * in the same order the tabs are added, so the first belongs to
 * PrivateFundTrusteeFundStatisticsFragment and the second to
 * PrivateFundTrusteeFundStatisticsOfCorpFragment. The other lifecycle hooks do nothing.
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

public class PrivateFundTrusteeFundStatisticsMenuFragment extends CommonIBaseFragment {

    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;

    /**
     * @return View
     */
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager, null);
    }

    @Override
    protected void bindViews() {
        ActionBar actionBar = getSupportBar();
        // Tabs only appear in the action bar when it is in tab navigation mode.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // The adapter links each action bar tab to a ViewPager page that holds the given fragment
        // class, with no arguments passed.
        ActionBarTabsAdapter viewPageradapter = new ActionBarTabsAdapter(getContext(), viewPager);
        ActionBar.Tab tab_test1 = actionBar.newTab();
        viewPageradapter.addTab(tab_test1, PrivateFundTrusteeFundStatisticsFragment.class, null);

        ActionBar.Tab tab_test2 = actionBar.newTab();
        viewPageradapter.addTab(tab_test2, PrivateFundTrusteeFundStatisticsOfCorpFragment.class, null);

        TabUtil.setupTabs(getContext(), actionBar, new String[]{"含分支机构口径", "法人口径"});
    }

    /**
     * 其他View(除ListView)的点击事件可在此方法中处理
     *
     * @param view
     */
    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {

    }

}
