/*
 * Does the same tab-to-page syncing for tabs whose pages are ready-made Fragment instances. Those
 * instances are placed in a host Fragment's child fragment manager, so the pager can live inside
 * that Fragment. addTab tags each tab with a FragmentTabInfo and appends it, keeping tab and page
 * indices equal. Page changes select the matching navigation item, and selecting a tab moves the
 * pager to the page whose entry is that tab's tag.
 */
package com.telrodex.android.framework.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * 该类和Fragment进行绑定
 * 
 * @See ActionBar.Tab
 * 
 */
public class ActionBarTabsForFragmentAdapter extends FragmentStatePagerAdapter implements ActionBar.TabListener, ViewPager.OnPageChangeListener {
	
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	private final ArrayList<FragmentTabInfo> tabs = new ArrayList<FragmentTabInfo>();

	static final class FragmentTabInfo {
		private final Fragment fragment;

		FragmentTabInfo(Fragment fragment, Bundle args) {
			this.fragment = fragment;
		}
	}

	public ActionBarTabsForFragmentAdapter(AppCompatActivity activity, Fragment fragment, ViewPager pager) {
		// Uses the host's child fragment manager, not the activity's, so the page fragments are
		// nested under the host fragment.
		super(fragment.getChildFragmentManager());
		actionBar = activity.getSupportActionBar();
		viewPager = pager;
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Add a tab that will host the given Fragment
	 */
	public void addTab(ActionBar.Tab tab, Fragment fragment, Bundle args) {
		FragmentTabInfo info = new FragmentTabInfo(fragment, args);
		tab.setTag(info);
		tab.setTabListener(this);
		this.tabs.add(info);
		this.actionBar.addTab(tab);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs != null ? tabs.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the very instance passed to addTab each time, instead of building a new
		// Fragment.
		return tabs.get(position).fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Runs for swipes and for setCurrentItem alike, keeping the action bar's selected tab on
		// the visible page.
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
			// Identity check against the FragmentTabInfo that addTab stored as the tag.
			if (tabs.get(i) == tag) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}
}
