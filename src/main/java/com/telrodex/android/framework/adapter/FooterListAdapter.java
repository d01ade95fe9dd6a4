/*
 * Binds a table-driven list whose last row is a footer filled by bindCells. Every other row is
 * bound like ObjectListAdapter, with a query button that reports the row position to
 * itemClickListener.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.PropertyReader;
import app.util.StringUtil;

import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;

public class FooterListAdapter extends ObjectListAdapter<Object> {

	public FooterListAdapter(Context context, AutoCreateViewByObject viewCreater, ArrayList<Table> tables, ArrayList<Object> items) {
		super(context, viewCreater, tables, items);
	}

	/**
	 * Blanks cell 0. Each later cell takes the next Table column, skipping columns with an empty
	 * field name or a non-zero view type, and shows that property of item. With tables [t0, t1
	 * without a field name, t2 "amount"] and two cells, cell 0 is empty and cell 1 skips t1 and
	 * shows amount.
	 */
	public void bindCells(int position, ArrayList<TextView> cells, Object item) {
		TextView textCell;
		// Shared across cells, so each search resumes after the previous column. It starts at 0
		// and is incremented before each read, so tables[0] is never consulted.
		int index = 0;
		for (int i = 0; i < cells.size(); i++) {
			textCell = cells.get(i);
			if (i != 0) {
				do {
					index += 1;
					Table table = this.tables.get(index);
					if (StringUtil.isEmpty(table.getFieldName()) || table.getViewType() != 0)
						continue;
					textCell.setText(StringUtil.toDisplayText(PropertyReader.getProperty(table.getFieldName(), item)));
					break;
				} while (true);
			} else
				textCell.setText("");
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = bindRowView(convertView, position);
		
		if(holder.queryButton != null){
			holder.queryButton.setVisibility(View.VISIBLE);
			holder.queryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onRowSelected(position);
				}
			});
		}
		// For the footer row the query button is hidden and the cells are filled by bindCells
		// instead of the normal row binding.
		if (position == this.getCount() - 1) {
			if(holder.queryButton != null){
				holder.queryButton.setVisibility(View.INVISIBLE);
			}
			this.bindCells(position, this.holder.textViews, this.items.get(position));
		} else {
			if (this.useDetailedBinding) {
				this.fillRowNumbers(position, this.holder.textViews, this.items.get(position));
			} else {
				this.fillRowValues(this.holder.textViews, this.items.get(position));
			}
			if(holder.queryButton != null){
				holder.queryButton.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
}
