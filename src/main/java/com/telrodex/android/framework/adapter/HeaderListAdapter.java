/*
 * Shows one row per Table after the first, each filled from a single header object through
 * fillRowWithTitle, so n tables give n-1 rows.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;

public class HeaderListAdapter extends TableRowAdapter {

	private Object header;

	public HeaderListAdapter(Context context, AutoCreateViewByObject viewCreater, ArrayList<Table> tables, Object header) {
		super(context, viewCreater, tables);
		this.header = header;
	}

	@Override
	public int getCount() {
		// Returns no rows without a header object or tables; for 5 tables the count is 4.
		if ((this.header == null) || (this.tables == null)) {
			return 0;
		}
		return this.tables.size() - 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = getRowView(1, convertView, position);
		if (this.header != null) {
			this.fillRowWithTitle(position, this.holder.textViews, this.header);
		}
		return convertView;
	}

}
