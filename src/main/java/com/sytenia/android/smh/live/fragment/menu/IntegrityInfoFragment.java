/*
 * Deprecated menu screen that combines a grid of private-fund count categories, a help button and
 * an expandable menu on top of the screenshot and menu handling of MenuIBaseFragment. A grid tap
 * goes to showTypeFragment, which hides every fragment the manager holds and, in the same
 * transaction, passes the count list for the chosen position to addCountItems. Child rows of the
 * inherited menuAdapter open GeneralTableActivity, while group rows swallow their clicks. The
 * annotated views must be bound before setListeners runs, since it attaches listeners to them
 * directly.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.chartview.ManagerTypeCharOfPrivateFundCustodianChartFragment;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.FundNewsActivity;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import app.util.NewsNavigator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

@Deprecated
public class IntegrityInfoFragment extends MenuIBaseFragment {

	/**
	 * Injected from the layout by the xUtils annotation; the group and child listeners in
	 * setListeners are attached to this list.
	 */
	@ViewInject(R.id.mExpandableLvMenu)
	private ExpandableListView menuListView;
	
	@ViewInject(R.id.mGvTypeOfCharMenu)
	private GridView typeGrid;
	@ViewInject(R.id.mBtnHelpInfo)
	private View helpInfoButton;

	/**
	 * Supplies the transaction and the tag lookup used in showTypeFragment.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Maps a grid position to the tag string of that category's chart fragment and tracks the
	 * highlighted cell.
	 */
	private MenuGridAdapter2 menuAdapter2;
	/**
	 * Last grid position chosen; showTypeFragment stores it before its switch reads it.
	 */
	private int selectedPosition;

	public IntegrityInfoFragment() {
		new ArrayList<>();
	}

	@Override
	protected void loadContent() {
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		captureScreenshot();
	}

	@Override
	protected void setListeners() {

		helpInfoButton.setOnClickListener(this);
		// A grid tap highlights the cell and switches the visible chart content.
		typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				menuAdapter2.setSelectedPosition(position);
				showTypeFragment(position);
			}
		});

		// 设置父目录不可以点击
		menuListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			// Returning true marks the group click as handled, so a tap never collapses or expands
			// a group.
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		// 设置子目录可以点击
		menuListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(getContext(), GeneralTableActivity.class);

				// The item comes from the inherited menuAdapter built in setMenuData; its
				// third-menu position and sub-position are sent as thirdMenuPosition and
				// queryType, while mainMenuPosition is fixed at 11 for this screen.
				GalaxyMenuItem item = (GalaxyMenuItem) menuAdapter.getChild(groupPosition, childPosition);
				intent.putExtra("mainMenuPosition", 11);
				intent.putExtra("thirdMenuPosition", item.getThirdMenuPosition());
				intent.putExtra("queryType", item.getThirdMenuSubPosition());
				intent.putExtra("mTitle", item.getMainMenuName());
				startActivity(intent);
				// Returning false reports the click as unhandled, after the activity has already
				// been started.
				return false;
			}
		});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_layout, null);
		return view;
	}

	@Override
	protected void handleClick(View v) {
		// The help button opens FundNewsActivity at the fixed positions 10 and 6, mViewLink opens
		// a fixed news id through NewsNavigator, and any other view id does nothing.
		switch (v.getId()) {
		case R.id.mBtnHelpInfo:
			Intent intent = new Intent(getContext(), FundNewsActivity.class);
			intent.putExtra("mainMenuPosition", 10);
			intent.putExtra("thirdMenuPosition", 6);
			startActivity(intent);
			break;
		case R.id.mViewLink:
			NewsNavigator.openNews(getContext(), "5150293");
			break;
		default:
			break;
		}
	}

	/**
	 * 显示该功能的 fragment
	 */
	private void showTypeFragment(int position) {

		menuAdapter2.setSelectedPosition(position);
		this.selectedPosition = position;
		// All steps share one transaction: every fragment is hidden first, then the category's
		// items are added, and the single commit applies both together.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		String tag = (String) menuAdapter2.getItem(position);
		ManagerTypeCharOfPrivateFundCustodianChartFragment fragment = (ManagerTypeCharOfPrivateFundCustodianChartFragment) fragmentManager.findFragmentByTag(tag);
		hideFragments(ft, fragmentManager.getFragments());

		// Each position from 0 to 5 picks one count list from FundApplication.privateFundCount;
		// for example, position 2 sends getIstrustee() with its category and unit labels. Any
		// other position adds nothing, so the commit only hides.
		switch (selectedPosition) {
		case 0:// 基金类型
			addCountItems(ft, tag, FundApplication.privateFundCount.getSourcefundtype(), "基金类型", "数量（只）");
			break;
		case 1:// 管理类型
			addCountItems(ft, tag, FundApplication.privateFundCount.getSourcemanagetype(), "管理类型", "数量（只）");
			break;
		case 2:// 是否托管
			addCountItems(ft, tag, FundApplication.privateFundCount.getIstrustee(), "是否托管", "数量（只）");
			break;
		case 3:// 运作状态
			addCountItems(ft, tag, FundApplication.privateFundCount.getOperationstate(), "运作状态", "数量（只）");
			break;
		case 4:// 基金备案阶段
			addCountItems(ft, tag, FundApplication.privateFundCount.getFilingpage(), "基金备案阶段", "数量（只）");
			break;
		case 5:// 基金组织形式
			addCountItems(ft, tag, FundApplication.privateFundCount.getOrganizeform(), "基金组织形式", "数量（只）");
			break;
		}
		// Unlike a plain commit, this does not throw an IllegalStateException after the host has
		// saved its state, but the change may be lost if that state is restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * 隐藏所有的fragment
	 */
	private void hideFragments(FragmentTransaction ft, List<Fragment> fragments) {
		// Checks both the list and each entry for null, because FragmentManager.getFragments may
		// return null or contain null slots.
		if (fragments != null && fragments.size() > 0) {
			for (Fragment f : fragments) {
				if (f != null) {
					ft.hide(f);
				}
			}
		}
	}

	/**
	 * Called with the open transaction, the fragment tag, one category's Count list and two
	 * labels, the category name and the quantity unit.
	 */
	private void addCountItems(FragmentTransaction ft, String tag, ArrayList<Count> items, String pTitle, String cTitle) {

	}

	private void captureScreenshot() {

	}
}
