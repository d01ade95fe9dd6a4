/*
 * Pages a list of fragments under string titles and builds a custom tab view for each title. The
 * page count comes from titles, so fragments needs at least as many entries as titles.
 * createTabView sets each new tab's minimum line count from the tallest title measured so far.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytenia.android.smh.R;

import java.util.List;

public class MyTabAdapter extends FragmentPagerAdapter {

	private String[] titles;
	private Context context;
	List<Fragment> fragments;
	// 所有标签共用的最大行数，随标题实际行数增长
	private int maxLines = 1;
	public MyTabAdapter(List<Fragment> fragments, String[] titles, FragmentManager supportFragmentManager, Context context) {
		super(supportFragmentManager);
		this.context = context;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	public View createTabView(final int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.grid_single_choose_menu_item, null);
		final TextView titleView = (TextView) view.findViewById(R.id.mTvMenuName);
		titleView.setText(titles[position]);
		// The posted runnable measures only after layout, so a tall title raises the minimum for
		// tabs created later, while tabs already built keep their own minimum.
		titleView.setMinLines(maxLines);
		titleView.post(new Runnable() {
			@Override
			public void run() {
				if (maxLines < titleView.getLineCount()) {
					maxLines = titleView.getLineCount();
				}
			}
		});
		return view;
	}


}
