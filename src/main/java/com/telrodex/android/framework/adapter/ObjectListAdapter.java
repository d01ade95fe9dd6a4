/*
 * Generic table-driven list adapter. ListAdapterBase builds the row views from the Table column
 * definitions, and getView fills them from items[position] with either fillRowNumbers or
 * fillRowValues, as useDetailedBinding chooses. Rows that have a query button report their
 * position to itemClickListener.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;
import java.util.List;

public class ObjectListAdapter<T> extends ListAdapterBase<T> {

	/**
	 * When true, binding goes through fillRowNumbers, which also receives the position; when
	 * false, fillRowValues gets only the cells and the item.
	 */
	protected boolean useDetailedBinding = false;

	public TableRowAdapter.OnRowSelectListener itemClickListener;

	/**
	 * Primary constructor that all the others delegate to. The others pass view type 0, default
	 * useDetailedBinding to true when it is not given, and set itemClickListener afterwards.
	 */
	public ObjectListAdapter(Context context, AutoCreateViewByObject viewCreater, List<Table> tables, ArrayList<T> items,
			Integer viewType, boolean useDetailedBinding) {
		super(context, viewCreater, tables, items, viewType);
		this.useDetailedBinding = useDetailedBinding;
	}
	
	public ObjectListAdapter(Context context, AutoCreateViewByObject viewCreater, List<Table> tables, ArrayList<T> items,
			boolean useDetailedBinding) {
		this(context, viewCreater, tables, items, Integer.valueOf(0), useDetailedBinding);
	}
	
	public ObjectListAdapter(Context context, AutoCreateViewByObject viewCreater, List<Table> tables, ArrayList<T> items) {
		this(context, viewCreater, tables, items, Integer.valueOf(0), true);
	}

	public ObjectListAdapter(Context context, AutoCreateViewByObject viewCreater, List<Table> tables, ArrayList<T> items,
			TableRowAdapter.OnRowSelectListener itemClickListener) {
		this(context, viewCreater, tables, items, Integer.valueOf(0), true);
		this.itemClickListener = itemClickListener;
	}

	public ObjectListAdapter(Context context, AutoCreateViewByObject viewCreater, List<Table> tables, ArrayList<T> items,
			TableRowAdapter.OnRowSelectListener itemClickListener, boolean useDetailedBinding) {
		this(context, viewCreater, tables, items, Integer.valueOf(0), useDetailedBinding);
		this.itemClickListener = itemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// holder is read only after bindRowView has run for this position.
		convertView = bindRowView(convertView, position);
		if (this.useDetailedBinding) {
			this.fillRowNumbers(position, this.holder.textViews, this.items.get(position));
		} else {
			this.fillRowValues(this.holder.textViews, this.items.get(position));
		}
		
		if(holder.queryButton != null){
			holder.queryButton.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind, so recycled rows report their current
			// position. itemClickListener must be set through a constructor or the public field
			// before a click arrives.
			holder.queryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onRowSelected(position);
				}
			});
		}
		
		return convertView;
	}
}
