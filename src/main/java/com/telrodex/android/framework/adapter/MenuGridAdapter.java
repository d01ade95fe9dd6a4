/*
 * Grid of CMS menu entries showing each entry's name, with at most one entry drawn as selected.
 * setSelectedPosition stores the index and triggers a redraw. getView then compares each cell's
 * position with it to pick the selected or normal text colour and background.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.model.pojo.CmsItem;

import java.util.ArrayList;

public class MenuGridAdapter extends BaseGalaxyAdapter {

	private ArrayList<CmsItem> items = new ArrayList<CmsItem>();
	/**
	 * -1 means nothing is selected, since no position equals it.
	 */
	private int selectedPosition = -1;
	
	public MenuGridAdapter(Context context, ArrayList<CmsItem> items) {
		super(context);
		this.items = items;
	}
	
	public void setSelectedPosition(int position){
		selectedPosition = position;
		// Redraws so both the old and the new selected cell change their look.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(items != null){
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder = null;
		// Also inflates when a recycled view carries no tag, so the cast below only sees views
		// this adapter built.
		if(convertView == null || convertView.getTag() == null)
		{
			holder = new MenuViewHolder();
			convertView = View.inflate(this.getActivity(), LayoutIds.grid_single_choose_menu_item, null);
			holder.label = (TextView) convertView.findViewById(ViewIds.mTvMenuName);
			holder.background = (RelativeLayout) convertView.findViewById(ViewIds.grid_single_linear);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MenuViewHolder) convertView.getTag();
		}
		
		CmsItem item = items.get(position);
		holder.label.setText(item.getCmsName());
		
		// Both branches set the colour and the background, so a recycled cell never keeps the look
		// of its former position.
		if(selectedPosition == position){
			holder.label.setTextColor(Color.parseColor("#845A2E"));
			holder.background.setBackgroundResource(DrawableIds.shape_current_bg);
		}else{
			holder.label.setTextColor(Color.parseColor("#A1A1A1"));
			holder.background.setBackgroundResource(DrawableIds.shape_normal_bg);
		}
		
		return convertView;
	}
	
	static class MenuViewHolder
	{
		RelativeLayout background;
		TextView label;
	}
}
