/*
 * Serves a list of ready-made fragments to a ViewPager, one page per list entry in list order.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideViewViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public GuideViewViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The empty initial list is replaced by the caller's list reference, so later changes to
        // that list change the count.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
