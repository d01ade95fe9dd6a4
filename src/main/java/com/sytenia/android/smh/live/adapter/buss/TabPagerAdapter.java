/*
 * Pager adapter that always reports six pages and returns null for every page, passing a null
 * FragmentManager to its superclass; its constructor is protected.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    protected TabPagerAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 6;
    }
}
