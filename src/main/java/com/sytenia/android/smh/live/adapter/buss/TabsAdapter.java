/*
 * Keeps a TabHost and a ViewPager on the same index. The constructor installs this object as the
 * pager's adapter and as the listener for both widgets, so a tab change moves the pager and a page
 * selection moves the tab. addTab appends the fragment class and arguments to mTabs and the spec
 * to the TabHost in one call, which keeps both in the same order. Pages are created on demand
 * through Fragment.instantiate in the parent fragment's child fragment manager.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import app.util.LogUtil;

import java.util.ArrayList;

/**
 * <p/>
 * 切换选项卡的Page的Adapter
 * <p/>
 */
@Deprecated
public class TabsAdapter extends FragmentStatePagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private final TabHost mTabHost;
    private final ActionBarActivity mContext;
    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private final ViewPager mViewPager;

    public TabsAdapter(ActionBarActivity activity, Fragment parentFragment, TabHost tabHost, ViewPager pager) {
        super(parentFragment.getChildFragmentManager());
        mContext = activity;
        mTabHost = tabHost;
        mViewPager = pager;
        mTabHost.setOnTabChangedListener(this);
        // setAdapter runs before any tab exists, so the pager starts with zero pages and grows
        // through notifyDataSetChanged in addTab.
        mViewPager.setAdapter(this);
        mViewPager.setOnPageChangeListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
        LogUtil.d("TabsAdapter","tabSpec   " + tabSpec.getTag());
        // Tab content is an empty view, because the pager shows the real page.
        tabSpec.setContent(new EmptyTabContentFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clazz, args);
        mTabs.add(info);
        mTabHost.addTab(tabSpec);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        LogUtil.d("TabsAdapter","mTabs.size()   " + mTabs.size());
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        LogUtil.d("TabsAdapter","info" + info.fragmentClass.getName());
        // Each call builds a new fragment from the stored class name and arguments; nothing is
        // cached here.
        return Fragment.instantiate(mContext, info.fragmentClass
                .getName(), info.arguments);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        TabWidget widget = mTabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        // Blocking descendant focus while switching tabs keeps the tab widget from taking focus on
        // a swipe; the previous setting is restored right after.
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mTabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabChanged(String tabId) {
        // Reads the index from the TabHost rather than from the tag, which works because tab and
        // page indices match.
        int position = mTabHost.getCurrentTab();
        mViewPager.setCurrentItem(position);
    }

    static final class TabInfo {

        private final Class<?> fragmentClass;
        private final Bundle arguments;

        TabInfo(String tag, Class<?> clazz, Bundle args) {
            fragmentClass = clazz;
            arguments = args;
        }
    }

    /**
     * 创建一个空的View对象，不需要设置Content
     */
    static class EmptyTabContentFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        public EmptyTabContentFactory(Context ctx) {
            mContext = ctx;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
