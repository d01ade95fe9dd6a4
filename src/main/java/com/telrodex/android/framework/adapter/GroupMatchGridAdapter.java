/*
 * Fills a grid with the names from a string-array resource and tints each cell from a fixed color
 * table at the same position. The names live in a static field, so every construction reloads them
 * and all instances share the latest array. Cells reuse recycled views through a tagged holder.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.res.AttrRes;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 销售适用性网格
 */
public class GroupMatchGridAdapter extends BaseGalaxyAdapter implements ListAdapter {
    /**
     * Indexed by position, with 16 entries: position 4 gets ColorRes.RED, 8 ColorRes.YELLOW and 12
     * ColorRes.GREEN, and the rest are LIGHTBLUE. The resource array must not hold more than 16
     * names.
     */
    private static int[] colors = new int[] { ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE,
            ColorRes.LIGHTBLUE, ColorRes.RED, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE,
            ColorRes.YELLOW, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.GREEN,
            ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE };
    private static String[] matchNames;
    private LayoutInflater inflater;

    public GroupMatchGridAdapter(Context context) {
        super(context);
        matchNames = context.getResources().getStringArray(AttrRes.group_match);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return matchNames != null ? matchNames.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return matchNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMatchHolder holder = null;
        if (convertView == null) {
            holder = new GroupMatchHolder();
            convertView = inflater.inflate(LayoutIds.grid_sellapplicabil_item, null);
            holder.textView = (TextView) convertView.findViewById(ViewIds.mTvName);
            convertView.setTag(holder);
        } else {
            holder = (GroupMatchHolder) convertView.getTag();
        }
        holder.textView.setTextSize(14);
        holder.textView.setText(matchNames[position]);
        // The background is set on every bind because a recycled cell still shows the color of the
        // position it last held.
        holder.textView.setBackgroundColor(getContext().getResources().getColor(colors[position]));
        return convertView;
    }

    static class GroupMatchHolder {
        TextView textView;
    }
}
