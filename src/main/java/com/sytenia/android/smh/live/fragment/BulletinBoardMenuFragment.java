/*
 * Hosts a two-tab pager of news screens, CentreNewsFragment and BulletinBoardFragment, with
 * TabsAdapter linking a TabHost to a ViewPager. bindViews builds the tabs, sets their title size
 * and reselects the tab whose tag onSaveInstanceState saved under "tab".
 */
package com.sytenia.android.smh.live.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.util.LogUtil;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TabsAdapter;
import com.sytenia.android.smh.live.fragment.news.BulletinBoardFragment;
import com.sytenia.android.smh.live.fragment.news.CentreNewsFragment;

public class BulletinBoardMenuFragment extends IBaseFragment{
	private TabHost tabHost;
	private Bundle arguments;
	@Override
	protected View createContentView(LayoutInflater inflater, Bundle saveInstanceState)
	{
		// The saved-state bundle is kept so bindViews can reselect the tab; on a first start it is
		// null and the default tab stays selected.
		arguments = saveInstanceState;
		View view = inflater.inflate(R.layout.fragment_fund_calculator, null);
		return view;
	}

	@Override
	protected void loadContent()
	{}

	@Override
	protected void setListeners()
	{

	}
	
	@Override
	protected void bindViews()
	{
		LogUtil.info(TAG, "公告板");
		tabHost= (TabHost) baseView.findViewById(android.R.id.tabhost);
        // setup() must run before tabs are added, because this TabHost is looked up by id rather
        // than provided by a TabActivity.
        tabHost.setup();

        ViewPager viewPager = (ViewPager) baseView.findViewById(R.id.pager);

        
        TabsAdapter tabsAdapter = new TabsAdapter(getContext(), this, tabHost, viewPager);
        tabsAdapter.addTab(tabHost.newTabSpec("tab1").setIndicator("动态与风采"), CentreNewsFragment.class, null);
        tabsAdapter.addTab(tabHost.newTabSpec("tab2").setIndicator("公告板"), BulletinBoardFragment.class, null);
        
        TabWidget tabWidget = tabHost.getTabWidget();
        // Every tab title gets text size 15, in sp as setTextSize uses by default.
        for(int index=0; index<tabWidget.getChildCount(); index++){
        	View view = tabWidget.getChildAt(index);
        	TextView textView = (TextView) view.findViewById(android.R.id.title);
        	textView.setTextSize(15);
        }
        
        if(arguments != null){
        	tabHost.setCurrentTabByTag(arguments.getString("tab"));
        }
        
        LogUtil.info(TAG, tabHost.getTabWidget().getTabCount()+"");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Stores the current tab's tag, "tab1" or "tab2", which createContentView later receives
	    // back as arguments.
	    outState.putString("tab", tabHost.getCurrentTabTag());
	}

	@Override
	protected void handleClick(View v){}
}
