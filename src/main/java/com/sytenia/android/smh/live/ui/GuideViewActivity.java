/*
 * Shows the first-run guide in a ViewPager. findViewById fills the pager with a single Fragment4
 * page, so there is nothing to swipe to. The listener, logic and click hooks are left empty. It
 * relies on the layout from loadViewLayout being set before findViewById runs, since mVpGuide is
 * looked up in that layout.
 */
package com.sytenia.android.smh.live.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.GuideViewViewPagerAdapter;
import com.sytenia.android.smh.live.fragment.guideview.Fragment4;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页；最后一页（Fragment4）进入主界面。
 */
public class GuideViewActivity extends SmhGalaxyIBaseActivity {

    private ViewPager mVpGuide;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide_view);
    }

    @Override
    protected void findViewById() {
        mVpGuide = (ViewPager) findViewById(R.id.mVpGuide);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new Fragment4());
        mVpGuide.setAdapter(new GuideViewViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onClickEvent(View paramView) {
    }
}
