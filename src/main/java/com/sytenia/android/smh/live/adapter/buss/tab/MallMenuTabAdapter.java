/*
 * Supplies pages from a ready list of fragments, with the page count taken from a separate CmsItem
 * list. The fragment list must have at least as many entries as the items list, or getItem fails
 * for the last pages.
 */
package com.sytenia.android.smh.live.adapter.buss.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telrodex.android.framework.model.pojo.CmsItem;

import java.util.ArrayList;
import java.util.List;

public class MallMenuTabAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments;
	private ArrayList<CmsItem> items;

	@Override
	public int getCount() {
		// The page count comes from items, not from fragments.
		return items.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	/**
	 * Being protected, this can be called only from this package or a subclass.
	 */
	protected MallMenuTabAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<CmsItem> items) {
		super(fm);
		this.fragments = fragments;
		this.items = items;
	}

}
