/*
 * Shows one table row per CompanyGroupByRegistdate from the list given to the constructor, using
 * the inherited TableRowAdapter rows. getView obtains a row view, and fillRow writes the group's
 * registration date and seven numeric fields into the row's text views in column order, passing
 * the numeric fields through StringUtil.formatNumber.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CompanyGroupByRegistdate;

import java.util.ArrayList;

import app.util.StringUtil;

public class CompanyGroupAdapter2 extends TableRowAdapter {
	private ArrayList<CompanyGroupByRegistdate> groups;
	
	public CompanyGroupAdapter2(Context context, AutoCreateViewByObject tableView, ArrayList<Table> headers, ArrayList<CompanyGroupByRegistdate> groups) {
		super(context, tableView, headers);
		this.groups = groups;
	}

	@Override
	public int getCount() {
		// A null list gives an empty table rather than failing.
		return groups != null ? groups.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the group object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inherited holder read below belongs to the row from this call, so this call must
		// come first.
		convertView = getRowView(0, convertView, position);
		
		CompanyGroupByRegistdate group = groups.get(position);
		
		fillRow(position, holder.textViews, group);
		
		return convertView;
	}

	private void fillRow(int rowPosition, ArrayList<TextView> textViews, CompanyGroupByRegistdate group) {
		int columnPosition = 0;
		
		// Columns follow the order of the text views. Column 0 shows the date unformatted, and
		// columns 1 to 7 are formatted; any later view gets its colour but no new text.
		for (TextView tv : textViews) {
			// Colour is set on every cell, so a reused row view always ends up black.
			tv.setTextColor(getContext().getResources().getColor(R.color.black));
			switch(columnPosition) {
			case 0:
				tv.setText("" + group.getRegistdate());
				break;
			case 1:
				tv.setText("" + StringUtil.formatNumber(group.getCountdj()));
				break;
			case 2:
				tv.setText("" + StringUtil.formatNumber(group.getCountzx()));
				break;
			case 3:
				tv.setText("" + StringUtil.formatNumber(group.getCountby()));
				break;
			case 4:
				tv.setText("" + StringUtil.formatNumber(group.getSumZj()));
				break;
			case 5:
				tv.setText("" + StringUtil.formatNumber(group.getSumGq()));
				break;
			case 6:
				tv.setText("" + StringUtil.formatNumber(group.getSumQt()));
				break;
			case 7:
				tv.setText("" + StringUtil.formatNumber(group.getSumDd()));
				break;
			}
			columnPosition++;
		}
	}
}
