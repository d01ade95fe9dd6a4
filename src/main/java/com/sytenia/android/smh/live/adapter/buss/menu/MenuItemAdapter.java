/*
 * Shows a menu of CssMenuItem tabs, each inflated from tab_layout and holding a name view and an
 * indicator. The selected tab gets black bold text and a visible indicator, and the others get
 * grey normal text. After a label is laid out, a posted check raises the shared minimum line count
 * to that label's actual line count and rebinds the list, so all tabs end up with equal height.
 */
package com.sytenia.android.smh.live.adapter.buss.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.BaseGalaxyAdapter;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CssMenuItem;

import java.util.ArrayList;

public class MenuItemAdapter extends BaseGalaxyAdapter {
	
	private ArrayList<CssMenuItem> items;
	/**
	 * -1 matches no position, so no tab is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	/**
	 * The minimum line count starts at 2 and only ever grows.
	 */
	private int minLines = 2;

	public MenuItemAdapter(Context context, ArrayList<CssMenuItem> menuItems) {
		super(context);
		this.items = menuItems;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the display name, not the CssMenuItem itself.
		return items.get(position).getDisplayName();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class ViewTag {
		TextView nameView;
		View indicator;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewTag tag = null;
		// A view without a tag is treated as new and inflated again, so every reused view carries
		// a ViewTag.
		if (convertView == null || convertView.getTag() == null) {
			tag = new ViewTag();
			convertView = View.inflate(getActivity(), R.layout.tab_layout, null);
			
			tag.nameView = (TextView) convertView.findViewById(R.id.mTvMenuName);
			convertView.setTag(tag);
			
			tag.indicator = (View) convertView.findViewById(R.id.tab_ids);
		} else {
			tag = (ViewTag) convertView.getTag();
		}
		
		CssMenuItem item = items.get(position);
		tag.nameView.setMinLines(minLines);
		tag.nameView.setText(item.getDisplayName());
		// The item's fake-bold flag is applied to the paint. The typeface set below from the
		// selection state is applied on top of it.
		tag.nameView.getPaint().setFakeBoldText(item.isBold());
		
		// grow the minimum line count to the tallest label once it is laid out
		final TextView nameView = tag.nameView;
		// For example, if a label wraps to 3 lines, minLines goes from 2 to 3 and every row is
		// rebound with 3. Later checks find 3 not below 3, so the rebinding stops there.
		nameView.post(new Runnable() {
			public void run() {
				if(minLines < nameView.getLineCount()) {
					minLines = nameView.getLineCount();
					notifyDataSetChanged();
				}
			};
		});
		
		if (selectedPosition == position) {
			tag.nameView.setTextColor(Color.parseColor("#000000"));
			tag.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

			tag.indicator.setVisibility(View.VISIBLE);
		} else {
			tag.nameView.setTextColor(Color.parseColor("#A1A1A1"));
			tag.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			tag.indicator.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public void setSelectedPosition(int position) {
		// Rebinding all rows moves the highlight and the indicator to the new position.
		selectedPosition = position;
		notifyDataSetChanged();
	}
}
