/*
 * Binds arbitrary objects to table rows: the first cell shows a descending row number and each
 * further cell shows one text-type column from tables. Each value is read from the row's object by
 * field name through PropertyReader. getView binds the row, fills it, and routes query button taps
 * to the inherited itemClickListener.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.PropertyReader;
import app.util.StringUtil;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;

public class TableRowAdapter extends ObjectListAdapter {

    public TableRowAdapter(Context context, AutoCreateViewByObject autoCreateViewByObject, ArrayList<Table> tables, ArrayList<Object> items, ObjectListAdapter.OnRowSelectListener listener) {
        super(context, autoCreateViewByObject, tables, items, listener);
    }

    /**
     * 填充数据
     */
    public void fillRow(int position, ArrayList<TextView> textViews, Object item, int number) {
        // j indexes tables separately from the TextViews; table 0 pairs with the number cell, so
        // lookups start from table 1.
        int j = 0;
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            // With number 10, position 0 shows 10 and position 9 shows 1.
            if (i == 0) {
                // 序号按倒序显示
                textView.setText(number - position + "");
                continue;
            }
            j++;
            Table table = tables.get(j);
            // 跳过没有字段名或非文本类型的列
            while (StringUtil.isEmpty(table.getFieldName()) || table.getViewType() != 0) {
                j++;
                table = tables.get(j);
            }
            String field = PropertyReader.getProperty(table.getFieldName(), item);
            String text = StringUtil.toDisplayText(field);
            textView.setText(text);
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = bindRowView(convertView, position);
        Object item = items.get(position);
        // Passing items.size() as number makes the first row show the item count and the last row
        // show 1.
        fillRow(position, holder.textViews, item, items.size());

        if (holder.queryButton != null) {
            holder.queryButton.setVisibility(View.VISIBLE);
            holder.queryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onRowSelected(position);
                }
            });
        }
        return rowView;
    }
}
