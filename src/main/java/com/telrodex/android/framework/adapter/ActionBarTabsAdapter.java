/*
 * Keeps a ViewPager and the action bar's tabs in step, each page being a Fragment built from a
 * class and an argument Bundle. addTab records a TabInfo, sets it as the tab's tag, and appends it
 * to both the list and the action bar, so a tab's index and its page index match. Swiping a page
 * selects the matching navigation item. Selecting a tab finds its TabInfo by identity and moves
 * the pager to that page.
 */
package com.telrodex.android.framework.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import java.util.ArrayList;

/**
 * 该类必须在ActionBarActivity中使用
 * 
 * @See ActionBar.Tab
 * 
 */
public class ActionBarTabsAdapter extends FragmentStatePagerAdapter implements ActionBar.TabListener, ViewPager.OnPageChangeListener {
	
	private final ActionBarActivity activity;
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	/**
	 * Page order. Index i here must match tab i in the action bar, which holds as long as tabs
	 * reach the action bar only through addTab.
	 */
	public final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

	static final class TabInfo {
		private final Class<?> fragmentClass;
		private final Bundle args;

		TabInfo(Class<?> fragmentClass, Bundle args) {
			this.fragmentClass = fragmentClass;
			this.args = args;
		}
	}

	/**
	 * Registers itself as the pager's adapter and page listener, so the pager is fully wired once
	 * this constructor returns.
	 */
	public ActionBarTabsAdapter(ActionBarActivity activity, ViewPager pager) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
		actionBar = activity.getSupportActionBar();
		viewPager = pager;
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Add a tab that will host a specific Fragment class
	 */
	public void addTab(ActionBar.Tab tab, Class<?> fragmentClass, Bundle args) {
		TabInfo info = new TabInfo(fragmentClass, args);
		tab.setTag(info);
		tab.setTabListener(this);
		tabs.add(info);
		actionBar.addTab(tab);
		// Tells the pager the count grew; without it the new page would not appear.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
		// Builds a new Fragment from the stored class name and args whenever the pager asks, so
		// each page's content depends only on what addTab recorded.
		return Fragment.instantiate(activity, info.fragmentClass.getName(), info.args);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
		Object tag = tab.getTag();
		for (int i = 0; i < tabs.size(); i++) {
			// Compares by reference against the TabInfo that addTab set as the tag.
			if (tabs.get(i) == tag) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}
}
