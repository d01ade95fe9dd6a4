/*
 * Shows a menu of plain strings as tabs inflated from tab_layout, with the selected tab in black
 * bold with its indicator and the rest in grey. A posted check after layout raises the shared
 * minimum line count to the tallest label seen so far. It does not trigger a rebind, so the larger
 * minimum reaches only rows bound after it, such as on the next setSelectedPosition.
 */
package com.sytenia.android.smh.live.adapter.buss.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.BaseGalaxyAdapter;
import com.sytenia.android.smh.R;

public class StringMenuAdapter extends BaseGalaxyAdapter {

	private String[] items;
	/**
	 * This starts at 0, so the first tab is highlighted before any selection is made.
	 */
	private int selectedPosition = 0;
	private int minLines = 2;

	public StringMenuAdapter(Context context, String[] menuItems) {
		super(context);
		this.items = menuItems;
	}

	/**
	 * Unlike getCount, size has no null check, so it needs a non-null array.
	 */
	public int size() {
		return items.length;
	}

	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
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
		// A view without a tag is inflated again, which keeps the cast in the else branch valid.
		if (convertView == null || convertView.getTag() == null) {
			tag = new ViewTag();
			convertView = View.inflate(getActivity(), R.layout.tab_layout, null);
			tag.nameView = (TextView) convertView.findViewById(R.id.mTvMenuName);
			convertView.setTag(tag);
			
			@SuppressWarnings("unused")
			RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.tab_relativelayout);

			tag.indicator = (View) convertView.findViewById(R.id.tab_ids);
			convertView.setTag(tag);
		} else {
			tag = (ViewTag) convertView.getTag();
		}

		tag.nameView.setMinLines(minLines);
		tag.nameView.setText(items[position]);
		
		// remember the tallest label's line count for later rows
		final TextView nameView = tag.nameView;
		// For example, if the third label wraps to 3 lines, minLines becomes 3, but rows already
		// drawn keep 2 lines until something rebinds them.
		nameView.post(new Runnable() {
			public void run() {
				if(minLines < nameView.getLineCount()) {
					minLines = nameView.getLineCount();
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
		// Rebinding applies the new highlight and any minimum line count that has grown since the
		// last bind.
		selectedPosition = position;
		notifyDataSetChanged();
	}
}
