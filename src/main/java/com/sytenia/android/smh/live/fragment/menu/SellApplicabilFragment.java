/*
 * Shows a sales-suitability menu screen: a list of business menu entries read from a string
 * resource, each opening GeneralTableActivity, plus four grids that each get their own adapter.
 * Two paging callbacks append fetched Information items to the first or second tab's list, record
 * which page loaded, and hide the footer once a page comes back short. Both callbacks then post
 * message 21 to the handler, which ends the loading state on both lists. onRequestFinished rolls
 * the current tab's page counter back to its last page that held data.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import callback.BaseResultCallback;

import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.InformationListAdapter;
import com.telrodex.android.framework.adapter.MenuListAdapter;
import com.telrodex.android.framework.adapter.ProductMatchGridAdapter;
import com.telrodex.android.framework.adapter.ProductMatch2GridAdapter;
import com.telrodex.android.framework.adapter.GroupMatchGridAdapter;
import com.telrodex.android.framework.adapter.SellApplicabilGridAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.view.CssGridView;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 销售适用
 * 
 */
@Deprecated
public class SellApplicabilFragment extends IBaseFragment {

	// 当前刷新的页ID
	private int firstPage = 1, secondPage = 1;

	// 最后一次（成功）加载的页ID
	private int firstLoadedPage = 1, secondLoadedPage = 1;

	/**
	 * Cleared when the first tab receives fewer than 5 items; nothing in this class sets it back
	 * to true.
	 */
	private boolean hasMoreFirst;

	private boolean hasMoreSecond;

	/**
	 * Chooses which page counter onRequestFinished restores: 1 for the first tab, 2 for the
	 * second; any other value restores neither.
	 */
	private int currentTab = 1;

	/**
	 * 第一个tab数据
	 */
	private ArrayList<Information> firstItems = new ArrayList<Information>();

	/**
	 * 第二个tab数据
	 */
	private ArrayList<Information> secondItems = new ArrayList<Information>();

	/**
	 * 第一个tab的列表
	 */
	private InScrollCssListView firstListView;

	/**
	 * 第二个tab的列表
	 */
	private InScrollCssListView secondListView;

	private InformationListAdapter firstAdapter;

	private InformationListAdapter secondAdapter;
	

	/**
	 * 业务菜单 listview
	 */
	@ViewInject(R.id.mLvPrivateFundBusinessAndService)
	private InScrollCssListView businessListView;


	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sell_applicabil, null);
	}

	@Override
	protected void bindViews() {
		// 绑定menu按钮的listview
		String[] businessMenus = getResources().getStringArray(R.array.private_fund_business_menu);
		// The rows come from the same array the listener receives, so a clicked position indexes
		// the matching title.
		businessListView.setAdapter(new MenuListAdapter(getContext(), businessMenus));
		businessListView.setOnItemClickListener(new mTextBusinessMenuViewListener(businessMenus));
		// The grids are looked up from baseView rather than injected, and each cast to CssGridView
		// requires that id to be that view type in the layout.
		GridView productMatchGrid = (CssGridView) baseView.findViewById(R.id.mGvProductMatch);
		GridView productMatch2Grid = (CssGridView) baseView.findViewById(R.id.mGvProductMatch2);
		GridView groupMatchGrid = (CssGridView) baseView.findViewById(R.id.mGvGroupMatch);
		GridView groupMatch2Grid = (CssGridView) baseView.findViewById(R.id.mGvGroupMatch2);


		productMatchGrid.setAdapter(new ProductMatchGridAdapter(getContext()));
		productMatch2Grid.setAdapter(new ProductMatch2GridAdapter(getContext()));
		groupMatchGrid.setAdapter(new GroupMatchGridAdapter(getContext()));
		groupMatch2Grid.setAdapter(new SellApplicabilGridAdapter(getContext()));
	}

	@Override
	protected void loadContent() {
	}

	@Override
	protected void setListeners() {
	}

	private BaseResultCallback<ArrayList<Information>> loadMoreCallback1 = new BaseResultCallback<ArrayList<Information>>() {

		@Override
		public void onResult(ArrayList<Information> result, boolean cacheResult) {
			// A non-empty page is appended and counts as loaded; a null or empty result only shows
			// the no-data toast, so firstLoadedPage keeps its old value and onRequestFinished can
			// roll firstPage back to it.
			if (result != null && result.size() > 0) {
				firstLoadedPage = firstPage;
				firstItems.addAll(result);
				firstAdapter.notifyDataSetChanged();
				firstListView.setFooterViewVisibility(View.VISIBLE);
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}

			// Fewer than 5 items marks the last page: with 3 items the footer is shown above and
			// then hidden here. An empty list also hides it, while a null result leaves the footer
			// as it was.
			if (result != null && result.size() < 5) {
				hasMoreFirst = false;
				firstListView.setFooterViewVisibility(View.GONE);
			} 

			// Sent whatever the result was, so the lists always leave their loading state.
			handler.sendEmptyMessage(21);
		}
	};

	private BaseResultCallback<ArrayList<Information>> loadMoreCallback2 = new BaseResultCallback<ArrayList<Information>>() {

		@Override
		public void onResult(ArrayList<Information> result, boolean cacheResult) {
			// Same flow as the first callback, applied to the second tab's page counters, items,
			// adapter and list.
			if (result != null && result.size() > 0) {
				secondLoadedPage = secondPage;
				secondItems.addAll(result);
				secondAdapter.notifyDataSetChanged();
				secondListView.setFooterViewVisibility(View.VISIBLE);
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}

			if (result != null && result.size() < 5) {
				hasMoreSecond = false;
				secondListView.setFooterViewVisibility(View.GONE);
			} 

			handler.sendEmptyMessage(21);
		}
	};

	@Override
	public void onRequestFinished() {
		super.onRequestFinished();
		// Only the tab being viewed is reset: if firstPage was advanced to 3 but page 3 came back
		// empty, firstLoadedPage is still 2 and firstPage returns to 2, so the counter never
		// points past the last page that held data.
		switch (currentTab) {
		case 1:
			firstPage = firstLoadedPage;
			break;

		case 2:
			secondPage = secondLoadedPage;
			break;
		}
	}

	@Override
	protected void handleClick(View v) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 redraws both tab lists from their current items; any other code only
		// reaches the superclass.
		if (requestCode == 0) {
			firstAdapter.notifyDataSetChanged();
			secondAdapter.notifyDataSetChanged();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}



	class mTextBusinessMenuViewListener implements AdapterView.OnItemClickListener {
		private String[] businessMenus;
		public mTextBusinessMenuViewListener(String[] businessMenus) {
			this.businessMenus = businessMenus;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int p, long id) {
			Intent intent = new Intent(getContext(), GeneralTableActivity.class);
			// The fixed 7 and the clicked position go out as mainMenuPosition and
			// thirdMenuPosition, with the menu text as the title.
			intent.putExtra("mainMenuPosition", 7);
			intent.putExtra("mTitle", businessMenus[p]);
			intent.putExtra("thirdMenuPosition", p);
			startActivity(intent);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what 21 is handled; it completes loading on both lists because either callback
			// may have sent it.
			switch (msg.what) {
			case 21:
				firstListView.onLoadComplete();
				secondListView.onLoadComplete();
				break;
			}
		};
	};
}
