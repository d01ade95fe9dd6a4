/*
 * Shows one row per SpecialStatistics entry, with publication date and three sums as columns.
 * getView takes the entry at its position and bindStatistics writes each getter's value with + "",
 * so a null value appears as the text "null". Without a list, getCount is zero.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.SpecialStatistics;

import java.util.ArrayList;
import java.util.Iterator;

public class SpecialStatisticsAdapter extends TableRowAdapter {

	private ArrayList<SpecialStatistics> statistics;

	public SpecialStatisticsAdapter(Context context,
			AutoCreateViewByObject viewObj, ArrayList<Table> tables,
			ArrayList<SpecialStatistics> statistics) {
		super(context, viewObj, tables);

		this.statistics = statistics;
	}

	/**
	 * Writes the first four text views in order; any further views in the row are left untouched.
	 */
	private void bindStatistics(int row, ArrayList<TextView> views,
			SpecialStatistics statistics) {

		int index = 0;

		for (Iterator<TextView> i = views.iterator(); i.hasNext();) {
			TextView view = i.next();

			if (index == 0) {
				view.setText(statistics.getPubdate() + "");
			} else if (index == 1) {
				view.setText(statistics.getSumjj() + "");
			} else if (index == 2) {
				view.setText(statistics.getSumxt() + "");
			} else if (index == 3) {
				view.setText(statistics.getSumzh() + "");
			}

			index++;
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is not reached.
		return (statistics != null) ? statistics.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// Returns the statistics entry at the position.
		return statistics.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = getRowView(0, convertView, position);

		// The position indexes the list directly, one entry per row.
		SpecialStatistics cur = statistics.get(position);

		bindStatistics(position, holder.textViews, cur);

		return v;
	}

}
