/*
 * Renders each row of an object-backed table list with the inherited row binding. If the layout
 * has a query button, it is wired to report the row position to the row-select listener. The last
 * row keeps the button's space but hides it.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;

/**
 * 列表Adapter
 */
public class ButtonListAdapter extends ObjectListAdapter {

    public ButtonListAdapter(Context context,
                             AutoCreateViewByObject autoCreateViewByObject,
                             ArrayList<Table> visibleTableList,
                             ArrayList<Object> items,
                             TableRowAdapter.OnRowSelectListener itemClickLst) {
        super(context, autoCreateViewByObject, visibleTableList, items, itemClickLst);
    }

    @Override
    public View getView(final int position, View v, ViewGroup group) {
        // bindRowView runs first because the lines below read the inherited holder for the row it
        // returns.
        v = bindRowView(v, position);
        fillRowValues(holder.textViews, items.get(position));
        if (holder.queryButton != null) {
            // Made visible on every bind so that a recycled view that was once the last row shows
            // its button again.
            holder.queryButton.setVisibility(View.VISIBLE);
            holder.queryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onRowSelected(position);
                }
            });
            // 最后一行不显示按钮
            if(position == getCount()-1){
                holder.queryButton.setVisibility(View.INVISIBLE);
            }
        }
        return v;
    }
}
