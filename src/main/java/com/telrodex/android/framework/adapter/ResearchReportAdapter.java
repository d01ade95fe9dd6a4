/*
 * Fills table rows with research report entries. Each row is built or reused by the base class's
 * query-row binder. Its text views are then filled in column order with a 1-based row number,
 * name, update frequency, yearly total and author.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.model.pojo.ResearchReport;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于展示研究报告列表的adapter
 */

public class ResearchReportAdapter extends TableRowAdapter {
	private ArrayList<ResearchReport> researchReports;

	public ResearchReportAdapter(Context context,
			ArrayList<ResearchReport> researchReports,
			AutoCreateViewByObject viewCreator, List<Table> fields,
			Boolean isMap) {
		super(context, viewCreator, fields);
		this.researchReports = researchReports;

	}

	@Override
	public int getCount() {
		if (researchReports != null) {
			return researchReports.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {

		return researchReports.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getRowView reassigns the shared holder field to this row's holder, so it must run before
		// holder.textViews is read below.
		convertView = getRowView(QUERY_VIEW, convertView, position);
		ResearchReport researchReport = researchReports.get(position);
		int i = 0;
		// Text views past the fifth column keep whatever text they already had.
		for (TextView textView : holder.textViews) {
			
			if (i == 0) {
				// Position 0 shows "1", position 9 shows "10".
				textView.setText(position + 1 + "");
			}else if (i == 1) {
				textView.setText(researchReport.getName());
			}else if (i == 2) {
				textView.setText(researchReport.getUpdateFrequency());
			}else if (i == 3) {
				textView.setText(researchReport.getTotalForYear());
			}else if (i == 4) {
				textView.setText(researchReport.getAuthor());
			}
			i ++;
		}

		return convertView;
	}
}
