/*
 * Shows five summary figures from one StaffStatistics object as label and value rows, with labels
 * taken from the labels list. Positions 3 and 4 use getRowView, and the rest use bindListItem with
 * headers. Where a query button exists, clicking it opens GeneralTableActivity with type and
 * pubdate. For rows 3 and 4 the click also sends the emmax or emmin value. fillRow formats each
 * value with StringUtil.formatNumber and clears the third column.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter.RowViewHolder;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.StaffStatistics;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

/**
 * 从业人员统计
 *
 */
public class StaffStatisticsAdapter extends TableRowAdapter {
	private StaffStatistics statistics;
	private ArrayList<Table> headers;
	private ArrayList<String> labels;
	private int type;
	private String pubdate;
	
	public StaffStatisticsAdapter(Context context, AutoCreateViewByObject tableView, List<Table> sections, ArrayList<Table> headers, ArrayList<String> labels, StaffStatistics statistics, int type, String pubdate) {
		super(context, tableView, sections);
		this.statistics = statistics;
		this.labels = labels;
		this.headers = headers;
		this.type = type;
		this.pubdate = pubdate;
	}

	@Override
	public int getCount() {
		// Row count follows labels. Only positions 0 to 4 have a value assigned in getView.
		return statistics != null ? labels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Positions 3 and 4 take their layout from getRowView. The others are bound by
		// bindListItem with headers.
		if (position == 3 || position == 4) {
			convertView = getRowView(0, convertView, position);
		} else {
			convertView = bindListItem(convertView, headers);
		}
		
		Button btn = holder.queryButton;
		// Rows without a query button skip the click binding.
		if (btn != null) {
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), GeneralTableActivity.class);
					i.putExtra("mainMenuPosition", 1);
					i.putExtra("mTitle", getActivity().getString(R.string.str_list_of_private_fund_managers));
					i.putExtra("thirdMenuPosition", 2001502);
					i.putExtra("mType", type);
					i.putExtra("mPubdate", pubdate);
					// Rows 3 and 4 add the max or min figure as mContent. Other rows start the
					// activity without that extra.
					switch (position) {
					case 3:
						i.putExtra("mContent", statistics.getEmmax());
						break;
					case 4:
						i.putExtra("mContent", statistics.getEmmin());
						break;
					}
					getActivity().startActivity(i);
				}
			});
		}
		
		if (statistics != null) {
			// Positions 0 to 4 map to countall, emall, emavg, emmax and emmin in that order.
			switch (position) {
			case 0:
				fillRow(position, holder, statistics.getCountall());
				break;
			case 1:
				fillRow(position, holder, statistics.getEmall());
				break;
			case 2:
				fillRow(position, holder, statistics.getEmavg());
				break;
			case 3:
				fillRow(position, holder, statistics.getEmmax());
				break;
			case 4:
				fillRow(position, holder, statistics.getEmmin());
				break;
			}
		} else {
			// With no statistics, every row shows its label and an empty value.
			fillRow(position, holder, "");
		}
		
		// Background colours alternate by position: even rows use rowColors[0] and odd rows use
		// rowColors[1].
		convertView.setBackgroundColor(rowColors[position % 2]);
		
		return convertView;
	}
	
	public void fillRow(int rowPosition, RowViewHolder rowViews, String label) {
		int columnIndex = 0;
		for (TextView tv : rowViews.textViews) {
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 0, 0, 0);
			switch (columnIndex) {
			case 0:
				tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				tv.setPadding(8, 0, 8, 0);
				tv.setText(StringUtil.nullToEmpty(labels.get(rowPosition)));
				break;
			case 1:
				// Unlike StaffDistributionAdapter, which shows counts raw, values here pass
				// through StringUtil.formatNumber.
				tv.setText(StringUtil.formatNumber(label));
				break;
			case 2:
				tv.setText("");
				break;
			}
			columnIndex++;
		}
	}
}
