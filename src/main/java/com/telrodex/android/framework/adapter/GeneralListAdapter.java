/*
 * Shows a plain string array as one-line rows, reusing recycled rows through a holder stored as
 * the row's tag.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 通用列表adapter
 */
public class GeneralListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] items;

    public GeneralListAdapter(Context context, String[] items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows nothing instead of failing.
        return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the array directly, so callers must pass positions below getCount().
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GeneralHolder holder = null;
        // Only a fresh row is inflated and has its TextView looked up; a recycled row hands back
        // the cached holder from its tag, so only the text is rebound.
        if (convertView == null) {
            holder = new GeneralHolder();
            convertView = inflater.inflate(LayoutIds.galaxy_listview_general_item, null);
            holder.textView = (TextView) convertView.findViewById(ViewIds.mTvMenuName);
            convertView.setTag(holder);
        } else {
            holder = (GeneralHolder) convertView.getTag();
        }
        holder.textView.setText(items[position]);
        return convertView;
    }

    static class GeneralHolder {
        TextView textView;
    }
}
