/*
 * Shows two swipeable tabs in the host activity's action bar: a policy-situation page and a laws
 * page, each backed by its own child fragment class. All setup happens in bindViews. It switches
 * the support action bar to tab navigation, registers both fragment classes with an
 * ActionBarTabsAdapter bound to the injected ViewPager, and then passes the two tab titles to
 * TabUtil. The loading, listener and click hooks are left empty.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import app.util.TabUtil;

import com.telrodex.android.framework.adapter.ActionBarTabsAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.news.PolicySituationFragment;
import com.sytenia.android.smh.live.fragment.news.PrivateFundLawsFragment;

import org.xutils.view.annotation.ViewInject;

public class PrivateFundPolicySituationAndLawsFragment extends IBaseFragment {

    /**
     * xUtils fills this from the inflated fragment_viewpager layout. bindViews hands it to the
     * tabs adapter.
     */
    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager, null);
    }

    @Override
    protected void bindViews() {
        ActionBar actionBar = getSupportBar();
        // Tab navigation is switched on before any tab is created or labelled below.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        ActionBarTabsAdapter actionBarTabsAdapter = new ActionBarTabsAdapter(getContext(), viewPager);
        Resources resources = getResources();
        // Tabs are added in page order: policy situation first, laws second. The titles array
        // passed to TabUtil lists its strings in that same order.
        actionBarTabsAdapter.addTab(actionBar.newTab(), PolicySituationFragment.class, null);
        actionBarTabsAdapter.addTab(actionBar.newTab(), PrivateFundLawsFragment.class, null);

        TabUtil.setupTabs(getContext(), actionBar, new String[]{resources.getString(R.string.policy_situation)
                , resources.getString(R.string.laws)});
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View v) {

    }
}
