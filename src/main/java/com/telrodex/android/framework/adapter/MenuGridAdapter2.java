/*
 * Shows an array of menu names as a grid of text cells, reusing each cell through a holder kept in
 * the view's tag, and colours one chosen position blue. Cell heights are kept even: each cell's
 * minimum line count is the largest line count measured so far. That count is learned after
 * layout, so later cells grow to match earlier tall ones.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ViewIds;

public class MenuGridAdapter2 extends BaseGalaxyAdapter {
	private String[] menuNames;
	/**
	 * -1 means no item is selected, since positions start at 0.
	 */
	private int selectedIndex = -1;
	private int minLines = 2;
	public MenuGridAdapter2(Context context, String[] menuNames) {
		super(context);
		this.menuNames = menuNames;
	}

	public MenuGridAdapter2(Context context, String[] menuNames, int unused) {
		this(context, menuNames);
	}

	@Override
	public int getCount() {
		return menuNames != null ? menuNames.length : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MenuViewHolder holder;
		if (convertView != null && convertView.getTag() != null) {
			holder = (MenuViewHolder) convertView.getTag();
		} else {
			holder = new MenuViewHolder();
			convertView = View.inflate(getActivity(),
					LayoutIds.grid_single_choose_menus_layout, null);
			holder.nameView = ((TextView) convertView
					.findViewById(ViewIds.mTvMenuName));
			convertView.setTag(holder);
			RelativeLayout linear = (RelativeLayout) convertView.findViewById(ViewIds.grid_single_linear);
			convertView.setTag(holder);
		}
		holder.nameView.setMinLines(minLines);
		holder.nameView.setText(menuNames[position]);
		final TextView nameText = holder.nameView;
		// 记录出现过的最大行数，作为后续菜单项的最小行数
		nameText.post(new Runnable() {
			
			@Override
			public void run() {
				// getLineCount is only valid after layout, which is why this runs in a posted
				// Runnable. The value only ever grows, so cells already drawn keep their smaller
				// minimum until they are bound again.
				if(minLines<nameText.getLineCount()){
					minLines = nameText.getLineCount();
				}
				
			}
		});

		if (selectedIndex == position) {
			holder.nameView.setTextColor(Color.parseColor("#4A90E2"));
		} else {
			holder.nameView.setTextColor(Color.BLACK);
			convertView
					.setBackgroundResource(ColorRes.white);
		}
		return convertView;
	}

	/**
	 * Redraws the visible cells so that both the old and the new selection pick up their colours.
	 */
	public void setSelectedPosition(int selectedPosition) {
		selectedIndex = selectedPosition;
		notifyDataSetChanged();
	}

	class MenuViewHolder {
		TextView nameView;
	}
}
