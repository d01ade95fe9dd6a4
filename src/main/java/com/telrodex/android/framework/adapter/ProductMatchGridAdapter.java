/*
 * Fills a grid with names from a string-array resource and colors each cell from a fixed table at
 * the same position. The names sit in a static field that each construction overwrites, and cells
 * are recycled through a tagged holder.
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
public class ProductMatchGridAdapter extends BaseGalaxyAdapter implements ListAdapter {
    /**
     * Eight colors in pairs: positions 0-1 LIGHTBLUE, 2-3 RED, 4-5 YELLOW and 6-7 GREEN. The
     * resource array must hold no more than 8 names.
     */
    private static int[] colors = new int[] { ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.RED, ColorRes.RED,
            ColorRes.YELLOW, ColorRes.YELLOW, ColorRes.GREEN, ColorRes.GREEN };
    private static String[] matchNames;
    private LayoutInflater inflater;

    public ProductMatchGridAdapter(Context context) {
        super(context);
        // Assigning the static field here replaces the names for every live instance of this
        // adapter.
        matchNames = context.getResources().getStringArray(AttrRes.product_match);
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
        ProductMatchHolder holder = null;
        if (convertView == null) {
            holder = new ProductMatchHolder();
            convertView = inflater.inflate(LayoutIds.grid_sellapplicabil_item, null);
            holder.textView = (TextView) convertView.findViewById(ViewIds.mTvName);
            convertView.setTag(holder);
        } else {
            holder = (ProductMatchHolder) convertView.getTag();
        }
        holder.textView.setTextSize(14);
        holder.textView.setText(matchNames[position]);
        // Reapplied on every bind, since a recycled cell keeps its old background.
        holder.textView.setBackgroundColor(getContext().getResources().getColor(colors[position]));
        return convertView;
    }

    static class ProductMatchHolder {
        TextView textView;
    }
}
