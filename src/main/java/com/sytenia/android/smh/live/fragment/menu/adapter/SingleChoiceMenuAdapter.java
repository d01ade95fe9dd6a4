/*
 * Adapter for a single-choice menu: each item shows one name from menuNames, and the item at
 * selectedIndex gets a distinct text color and background. minLines grows to the most lines any
 * name has needed, so items bound later share a uniform height. setSelectedIndex moves the
 * highlight and rebinds all rows.
 */
package com.sytenia.android.smh.live.fragment.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.BaseGalaxyAdapter;
import com.sytenia.android.smh.R;

/**
 * 单选菜单项适配器
 * 
 * 
 */
public class SingleChoiceMenuAdapter extends BaseGalaxyAdapter {

	class MenuItemViewHolder {
		TextView nameView;
		RelativeLayout gridLayout;
	}

	private String[] menuNames;

	private int selectedIndex = 0;

	/**
	 * Starts at 2 and only ever increases.
	 */
	private int minLines = 2;

	public SingleChoiceMenuAdapter(Context context, String[] menuNames) {
		super(context);
		this.menuNames = menuNames;
	}

	@Override
	public int getCount() {
		return menuNames != null ? menuNames.length : 0;
	}

	/**
	 * 获取菜单项个数
	 */
	public int getNameCount() {
		// Unlike getCount, this assumes menuNames is not null.
		return menuNames.length;
	}


	@Override
	public Object getItem(int position) {
		return menuNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuItemViewHolder holder = null;

		// A recycled view without a holder tag is inflated afresh, the same as when no view is
		// given.
		if (convertView == null || convertView.getTag() == null) {
			holder = new MenuItemViewHolder();
			convertView = View.inflate(getActivity(),
					R.layout.single_cloose_menu_two_layout, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.mTvMenuName);
			holder.gridLayout = (RelativeLayout) convertView.findViewById(R.id.grid_single_linear);
			convertView.setTag(holder);
		} else {
			holder = (MenuItemViewHolder) convertView.getTag();
		}

		holder.nameView.setMinLines(minLines);

		holder.nameView.setText(menuNames[position]);

		final TextView nameView = holder.nameView;

		// 记录出现过的最大行数，使各项高度一致
		nameView.post(new Runnable() {

			@Override
			public void run() {
				// Runs after layout, so a name that wraps to 3 lines raises minLines to 3 only for
				// rows bound afterwards, not for this one.
				if (minLines < nameView.getLineCount()) {
					minLines = nameView.getLineCount();
				}
			}
		});

		// selectedIndex starts at 0, so the first item is highlighted at first; an index outside
		// the list highlights none.
		if (selectedIndex == position) {
			holder.nameView.setTextColor(Color.parseColor("#845A2E"));
			holder.gridLayout.setBackgroundResource(R.drawable.shape_current_bg);
		} else {
			holder.nameView.setTextColor(Color.parseColor("#A1A1A1"));
			holder.gridLayout.setBackgroundResource(R.drawable.shape_normal_bg);
		}

		return convertView;
	}


	public void setSelectedIndex(int index) {
		selectedIndex = index;
		// Rebinding every row is what clears the old highlight.
		notifyDataSetChanged();
	}

}
