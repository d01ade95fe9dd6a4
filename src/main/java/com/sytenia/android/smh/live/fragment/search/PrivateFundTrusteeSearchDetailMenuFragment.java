/*
 * Presents the private fund custodian search as two action bar tabs over a ViewPager, one for
 * corporate scope and one for the scope that includes branches. bindViews takes the activity's
 * support action bar, switches it to tab navigation and registers both tab fragments with
 * ActionBarTabsAdapter. loadContent, setListeners and handleClick do nothing.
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
 * 私募基金托管人查询：法人口径 / 含分支机构口径
 *
 */
public class PrivateFundTrusteeSearchDetailMenuFragment extends IBaseFragment {

    /**
     * Injected from fragment_viewpager. The tab adapter pages the two tab fragments through it.
     */
    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return   inflater.inflate(R.layout.fragment_viewpager, null);
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void bindViews() {

        // The title and display options are left unchanged here, unlike in the evaluation menus.
        ActionBar supportActionBar = this.getContext().getSupportActionBar();

        supportActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        ActionBarTabsAdapter adapter = new ActionBarTabsAdapter(this.getContext(), viewPager);

        adapter.addTab(supportActionBar.newTab(), AutoSearchPrivateFundTrusteeOfCorpFragment.class, null);
        adapter.addTab(supportActionBar.newTab(), AutoSearchPrivateFundTrusteeOfBranchFragment.class, null);
        // Labels are applied by position: corporate scope for the first tab, the scope including
        // branches for the second.
        TabUtil.setupTabs(this.getContext(), supportActionBar, new String[]{"法人口径","含分支机构口径"});
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View v) {

    }

}
