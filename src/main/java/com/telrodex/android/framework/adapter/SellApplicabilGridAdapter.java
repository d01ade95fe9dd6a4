/*
 * Fills a grid with names from a string-array resource and colors each cell from a fixed table at
 * the same position. The names are kept in a static field shared by all instances, and cells are
 * recycled through a tagged holder.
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
public class SellApplicabilGridAdapter extends BaseGalaxyAdapter implements ListAdapter {
    /**
     * 36 entries indexed by position. The first six are LIGHTBLUE, RED, BROWN, YELLOW, GREEN2 and
     * BLUE. After that most cells are LIGHTBLUE, except position 6 RED, 12 BROWN, 18 YELLOW, 24
     * GREEN2 and 30 BLUE. The resource array must hold no more than 36 names.
     */
    private static int[] colors = new int[] { ColorRes.LIGHTBLUE, ColorRes.RED, ColorRes.BROWN, ColorRes.YELLOW,
            ColorRes.GREEN2, ColorRes.BLUE, ColorRes.RED, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE,
            ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.BROWN, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE,
            ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.YELLOW, ColorRes.LIGHTBLUE,
            ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.GREEN2,
            ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE,
            ColorRes.BLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE,
            ColorRes.LIGHTBLUE };
    private static String[] matchNames;
    private LayoutInflater inflater;

    public SellApplicabilGridAdapter(Context context) {
        super(context);
        // Overwrites the shared static names, so every existing instance of this adapter shows
        // this array too.
        matchNames = context.getResources().getStringArray(AttrRes.group_match2);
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
        SellApplicabilHolder holder = null;
        if (convertView == null) {
            holder = new SellApplicabilHolder();
            convertView = inflater.inflate(LayoutIds.grid_sellapplicabil_item, null);
            holder.textView = (TextView) convertView.findViewById(ViewIds.mTvName);
            convertView.setTag(holder);
        } else {
            holder = (SellApplicabilHolder) convertView.getTag();
        }
        holder.textView.setTextSize(14);
        holder.textView.setText(matchNames[position]);
        // Set on every bind because a recycled cell keeps the previous position's background.
        holder.textView.setBackgroundColor(getContext().getResources().getColor(colors[position]));
        return convertView;
    }

    static class SellApplicabilHolder {
        TextView textView;
    }
}
