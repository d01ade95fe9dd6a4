/*
 * Lists CompanyIsNotManage items in a table through ListAdapterBase. Each row gets a visible query
 * button that reports its position to the OnRowSelectListener given at construction. getView
 * fetches a row view, wires the button, and fills the columns with a descending row number, the
 * name, the registration date and the id.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter.OnRowSelectListener;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.CompanyIsNotManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 未管理基金的资管机构
 *
 */
public class CompanyIsNotManageAdapter extends ListAdapterBase<CompanyIsNotManage> {
	private OnRowSelectListener listener;
	
	public CompanyIsNotManageAdapter(Context context, AutoCreateViewByObject tableView, ArrayList<Table> sections, List<CompanyIsNotManage> mngs, OnRowSelectListener listener) {
		super(context, tableView, sections);
		// The list goes into the inherited items field, which getItemAt reads in getView.
		this.items = mngs;
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = getRowView(0, convertView, position);
		holder.queryButton.setVisibility(View.VISIBLE);
		// A fresh listener is set on every call, so a reused row view reports its current position
		// rather than an earlier one.
		holder.queryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onRowSelected(position);
			}
		});
		
		CompanyIsNotManage mng = getItemAt(position);
		fillRow(position, holder.textViews, mng);
		
		return convertView;
	}

	private void fillRow(int rowPosition, ArrayList<TextView> textViews, CompanyIsNotManage mng) {
		int columnIndex = 0;
		
		for (TextView tv : textViews) {
			switch(columnIndex) {
			case 0:
				// Row numbers count down. With 5 items, position 0 shows 5 and position 4 shows 1.
				tv.setText("" + (getCount() - rowPosition));
				break;
			case 1:
				tv.setText("" + mng.getMngcname());
				break;
			case 2:
				tv.setText("" + mng.getRegistdate());
				break;
			case 3:
				tv.setText("" + mng.getMngid());
				break;
			}
			columnIndex++;
		}
	}
}
