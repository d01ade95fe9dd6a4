/*
 * Builds a tabbed page of news lists. initData creates one FundNewsIBaseFragment per category key
 * in tabTitles. initViewPager then hands that list to MyTabAdapter, with display titles from a
 * string array, attaches the adapter to the ViewPager and links the TabLayout. bindViews must run
 * initData first, because the adapter is built around the filled list.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.FundNewsIBaseFragment;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.MyTabAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class SuperviseAndAutonomyMenuFragment extends IBaseFragment   {
 	//界面元素：
	@ViewInject(R.id.tabLayout)
	private TabLayout tabLayout;
	@ViewInject(R.id.viewPager)
	private ViewPager viewPager;
 	//懒加载的Fragment；
	private FundNewsIBaseFragment newsFragment ;
	//每个标签一页的列表
	private List<Fragment> newsFragments = new ArrayList<Fragment>();
	//自定义的PagerAdaper
	private MyTabAdapter tabAdapter;
	//当前选中的标签Item
	private int currentTabIndex = 0;
	/**
	 * Category keys passed to each page fragment, one page per key in this order; the visible tab
	 * texts come from R.array.supervise_and_autonomy_tab_titles instead.
	 */
	private String[] tabTitles={"information_smt_xzcf_xzcfa","information_smt_jlcf","information_smt_hmd","information_smt_slmd","information_smt_cxglrdjmd" };

 	/**
	 * 初始化ViewPager与Tab切换
	 */
	private void initViewPager() {
		//初始化自定义的tabAdaper;
		tabAdapter = new MyTabAdapter(newsFragments, getResources().getStringArray(R.array.supervise_and_autonomy_tab_titles), getChildFragmentManager(), getContext());
		//添加页卡视图列表；
		viewPager.setOffscreenPageLimit(4);
		// The offscreen limit of 4 set just above keeps all five pages alive from any position, so
		// switching tabs does not recreate them.
		viewPager.setAdapter(tabAdapter);
		//设置默认开启第一个fragment
		viewPager.setCurrentItem(0);
		//设置页卡的滑动监听事件；
		tabLayout.setupWithViewPager(viewPager);
   		//设置每个页卡的自定义视图
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			// setupWithViewPager has just rebuilt the tabs from the adapter, so the custom views
			// must be applied after it, one per tab index.
			TabLayout.Tab tabAt = tabLayout.getTabAt(i);
			if (tabAt!=null){ //设置tab视图
				tabAt.setCustomView(tabAdapter.createTabView(i));
			}
		}
  	}
 	/**
	 * 初始化数据
	 */
	private void initData() {
		// Called before any page fragment is built.
		ReportRequests.init();
		for (String catName : tabTitles) {
			// newsFragment ends up holding only the last page created; the list keeps every page.
			newsFragment = new FundNewsIBaseFragment(catName);
			newsFragments.add(newsFragment);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab, null);
	}

	@Override
	protected void bindViews() {
		initData();
 		initViewPager();

 	}
	@Override
	protected void loadContent() {
  		//加载页面，选择默认的tab进行加载；
		selectTab(currentTabIndex);
	}

	private void selectTab(int tabIndex) {
 	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
 	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
  	}


	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void setListeners() {

	}
 

}
