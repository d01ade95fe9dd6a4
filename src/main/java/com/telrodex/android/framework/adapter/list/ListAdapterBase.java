/*
 * Shows a list of rows in an adapter view, built on TableRowAdapter. Callers hand in the items
 * list or add to it, and each setter then calls notifyDataSetChanged so the view redraws.
 * getCount, getItem and getItemId all read positions directly from items, so this one list decides
 * what the view shows.
 */
package com.telrodex.android.framework.adapter.list;

import android.content.Context;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapterBase<T> extends TableRowAdapter {

	/**
	 * Raw list that is read by position; null means no rows, which gives a count of zero and null
	 * items.
	 */
	public List items;
    public long groupId;
    public String filter = "";
	
	public ListAdapterBase(Context context) {
		super(context);
	}

	public ListAdapterBase(Context context, AutoCreateViewByObject viewCreator,
			List<Table> tables) {
		super(context, viewCreator, tables);
	}


    public ListAdapterBase(Context context, AutoCreateViewByObject viewCreator,
                           List<Table> tables, List<T> items, Integer viewType) {
        super(context, viewCreator, tables);
        this.items = items;
        this.viewType = viewType;
    }
    
	public T getItemAt(int position) {
		// Returns null when the list is absent or empty; otherwise the position is expected to lie
		// in 0..size-1.
		if (items == null || items.size() <= 0){
			return null;
		}
		// Unchecked cast to T, so an element of another type only fails where the caller uses it
		// as T.
		return (T)items.get(position);
	}

    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        Object result = getItemAt(i);
        return result;
    }

    @Override
	public long getItemId(int position) {
		// The position is the id, so ids shift whenever rows are inserted or removed.
		return position;
	}

	public void setItemsAndGroup(List items, long groupId) {
        this.items = items;
        this.groupId = groupId;
        this.notifyDataSetChanged();
    }

    public void appendItems(List list) {
        if (list != null) {
            // Adds to the current list, so items must already be set; a null argument changes
            // nothing and skips the redraw.
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
}
