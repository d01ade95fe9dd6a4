/*
 * Shows per-manager statistics rows, each with a query button that passes the row position to the
 * supplied OnRowSelectListener. getView gets a row view, binds the button, then calls fillRow.
 * fillRow writes a 1-based row number, the name, one value chosen by type, the registration date
 * and the id. The type fixed at construction decides which statistic fills the third column, so
 * one adapter serves several statistic kinds.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter.OnRowSelectListener;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.CompanyManagerFundStatistics;

import java.util.ArrayList;

/**
 * 资管机构统计分析
 *
 */
public class CompanyManagerStatisticsAdapter extends TableRowAdapter {
	private ArrayList<CompanyManagerFundStatistics> statistics;
	private OnRowSelectListener listener;
	private int type;
	
	public CompanyManagerStatisticsAdapter(Context context, AutoCreateViewByObject tableView, ArrayList<Table> sections, ArrayList<CompanyManagerFundStatistics> statistics, OnRowSelectListener listener, 
											int type) {
		super(context, tableView, sections);
		this.statistics = statistics;
		this.listener = listener;
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list gives an empty table.
		return statistics != null ? statistics.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return statistics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = getRowView(0, convertView, position);
		holder.queryButton.setVisibility(View.VISIBLE);
		// The listener is replaced on each bind, so a recycled row reports the position it now
		// shows.
		holder.queryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onRowSelected(position);
			}
		});
		
		CompanyManagerFundStatistics statistic = statistics.get(position);
		fillRow(position, holder.textViews, statistic);
		
		return convertView;
	}

	private void fillRow(int rowPosition, ArrayList<TextView> textViews, CompanyManagerFundStatistics statistic) {
		int columnIndex = 0;
		for (TextView tv : textViews) {
			switch(columnIndex) {
			case 0:
				// Numbering starts at 1, so position 0 shows 1.
				tv.setText("" + (rowPosition + 1));
				break;
			case 1:
				tv.setText("" + statistic.getMngcname());
				break;
			case 2:
				// The third column is made bold on every bind, and the paint flag stays on that
				// view.
				tv.getPaint().setFakeBoldText(true);
				// Types 0 and 4 show registered capital, types 1 to 3 and 5 to 7 the employee
				// count, types 8 and 9 paid-in capital, and type 10 the proportion. Any other type
				// sets no text, so the cell keeps whatever it held before.
				switch (type) {
				case 0:
				case 4:
					tv.setText("" + statistic.getRegistcapital());
					break;
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 7:
					tv.setText("" + statistic.getEmployeenum());
					break;
				case 8:
				case 9:
					tv.setText("" + statistic.getPaidinCapital());
					break;
				case 10:
					tv.setText("" + statistic.getProportion());
					break;
				}
				break;
			case 3:
				tv.setText("" + statistic.getRegistdate());
				break;
			case 4:
				tv.setText("" + statistic.getMngid());
				break;
			}
			columnIndex++;
		}
	}
}
