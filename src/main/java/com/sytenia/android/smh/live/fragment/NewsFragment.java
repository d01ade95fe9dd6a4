/*
 * Switches the host activity's action bar to tab navigation and adds one tab per entry in
 * cmsItems. Each tab shows the entry's name and hosts a FundNewsIBaseFragment for its id.
 * ActionBarTabsForFragmentAdapter connects these tabs with newsPager.
 */
package com.sytenia.android.smh.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import com.telrodex.android.framework.adapter.ActionBarTabsForFragmentAdapter;
import com.telrodex.android.framework.fragment.FundNewsIBaseFragment;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.CmsItem;
import com.sytenia.android.smh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 新闻Fragment
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends IBaseFragment {
    @ViewInject(R.id.mViewPager)
    private ViewPager newsPager;
    /**
     * Only the tabs for entries present when bindViews runs are created.
     */
    private ArrayList<CmsItem> cmsItems = new ArrayList<>();

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindViews() {
        // getContext() here returns the host activity, which provides the support action bar.
        ActionBar ab = getContext().getSupportActionBar();
        // 使用Tab导航模式
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The adapter ties the tabs to newsPager, with this fragment as the owner of the tab
        // fragments.
        ActionBarTabsForFragmentAdapter adapter = new ActionBarTabsForFragmentAdapter(getContext(), this, newsPager);
        for (CmsItem cms : cmsItems) {
            adapter.addTab(ab.newTab().setText(cms.getCmsName()), new FundNewsIBaseFragment(cms.getCmsId()), null);
        }
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle container) {
        return inflater.inflate(R.layout.fragment_viewpager, null);
    }

    @Override
    protected void handleClick(View view) {

    }
}
