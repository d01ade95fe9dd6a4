/*
 * Shows how many entries fall into each numbered category, one row per label. Counts are looked up
 * in the StaffDistribution list by matching employeenum against the 1-based row number. When a row
 * has a query button, clicking it opens GeneralTableActivity with type, pubdate and that category
 * number as extras. fillCount finds the count, and fillRow writes the label, the count and an
 * empty third cell. Each row's background alternates by position.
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
import com.sytenia.android.smh.live.pojo.buss.StaffDistribution;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

/**
 * 资管机构从业人员分布
 *
 */
public class StaffDistributionAdapter extends TableRowAdapter {
	private List<StaffDistribution> distributions;
	private ArrayList<Table> headers;
	private ArrayList<String> labels;
	private String pubdate;
	private int type;
	
	public StaffDistributionAdapter(Context context, AutoCreateViewByObject tableView, List<Table> sections, ArrayList<Table> headers, ArrayList<String> labels, List<StaffDistribution> distributions, int type, String pubdate) {
		super(context, tableView, sections);
		this.distributions = distributions;
		this.headers = headers;
		this.labels = labels;
		this.type = type;
		this.pubdate = pubdate;
	}

	@Override
	public int getCount() {
		// Row count follows labels, not the distribution list, so categories missing from the list
		// still appear with count 0. A null list gives 0 rows.
		return distributions != null ? labels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Position 8 is the only row bound through bindListItem with headers. All other positions
		// use getRowView.
		if (position != 8) {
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
					// The category sent is the 1-based position, so row 0 sends "1".
					i.putExtra("mContent", "" + (position + 1));
					getActivity().startActivity(i);
				}
				
			});
		}
		
		fillCount(position, holder);
		
		// Background colours alternate by position: even rows use rowColors[0] and odd rows use
		// rowColors[1].
		convertView.setBackgroundColor(rowColors[position % 2]);
		
		return convertView;
	}

	/**
	 * 补全分类,找不到的分类将设置为0
	 */
	private void fillCount(int position, RowViewHolder rowViews) {
		// Codes are compared as strings, so position 2 looks for an employeenum of exactly "3".
		// When no entry matches, the count stays "0"; with duplicates, the last match wins.
		String sign = "" + (position + 1);
		String count = "0";
		for (StaffDistribution distribution : distributions) {
			if (sign.equals(distribution.getEmployeenum())) {
				count = distribution.getCountall();
			}
		}
		fillRow(position, rowViews, count);
	}

	public void fillRow(int rowPosition, RowViewHolder rowViews, String label) {
		int columnIndex = 0;
		for (TextView tv : rowViews.textViews) {
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 0, 0, 0);
			switch (columnIndex) {
			case 0:
				// The label column is left-aligned with padding of 8. Gravity and padding are
				// reset above for every cell, so reused views do not keep the wrong alignment.
				tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				tv.setPadding(8, 0, 8, 0);
				tv.setText(StringUtil.nullToEmpty(labels.get(rowPosition)));
				break;
			case 1:
				tv.setText(label);
				break;
			case 2:
				// The third column is cleared on every bind.
				tv.setText("");
				break;
			}
			columnIndex++;
		}
	}
}
