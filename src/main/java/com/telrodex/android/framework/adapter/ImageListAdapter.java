/*
 * Binds a table-driven list whose rows ListAdapterBase builds with view type 5, filling every row
 * through fillRowNumbers. Each row's delete button is shown, and its click reports the row
 * position to the OnRowClickListener.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;

public class ImageListAdapter extends ListAdapterBase<Object> {

	protected TableRowAdapter.OnRowClickListener clickListener;

	public ImageListAdapter(Context context, AutoCreateViewByObject viewCreater, ArrayList<Table> tables, ArrayList<Object> items,
			TableRowAdapter.OnRowClickListener listener) {
		super(context, viewCreater, tables, items, Integer.valueOf(5));
		this.clickListener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = bindRowView(convertView, position);
		this.fillRowNumbers(position, this.holder.textViews, this.items.get(position));
		if (this.holder.deleteButton != null) {
			this.holder.deleteButton.setVisibility(View.VISIBLE);
			// A new listener is set on every bind, so a recycled row reports its current position,
			// not the one it was built for.
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// clickListener comes from the constructor; onRowClick receives only the
					// position.
					clickListener.onRowClick(position);
				}
			});
		}
		return convertView;
	}
}
