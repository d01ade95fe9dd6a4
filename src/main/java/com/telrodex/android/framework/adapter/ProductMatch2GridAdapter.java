/*
 * Fills a grid with names from a string-array resource and colors each cell from a fixed table at
 * the same position. The names sit in a static field that every construction overwrites, so all
 * instances show the most recently loaded array. Cells are recycled through a tagged holder.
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
public class ProductMatch2GridAdapter extends BaseGalaxyAdapter implements ListAdapter {
    /**
     * Twelve colors in pairs: positions 0 and 1 share LIGHTBLUE, 2 and 3 RED, and so on up to 10
     * and 11 with BLUE. The resource array must hold no more than 12 names.
     */
    private static int[] colors = new int[] { ColorRes.LIGHTBLUE, ColorRes.LIGHTBLUE, ColorRes.RED, ColorRes.RED,
            ColorRes.BROWN, ColorRes.BROWN, ColorRes.YELLOW, ColorRes.YELLOW, ColorRes.GREEN2, ColorRes.GREEN2,
            ColorRes.BLUE, ColorRes.BLUE };
    private static String[] matchNames;
    private LayoutInflater inflater;

    public ProductMatch2GridAdapter(Context context) {
        super(context);
        matchNames = context.getResources().getStringArray(AttrRes.product_match2);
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
        ProductMatch2Holder holder = null;
        if (convertView == null) {
            holder = new ProductMatch2Holder();
            convertView = inflater.inflate(LayoutIds.grid_sellapplicabil_item, null);
            holder.textView = (TextView) convertView.findViewById(ViewIds.mTvName);
            convertView.setTag(holder);
        } else {
            holder = (ProductMatch2Holder) convertView.getTag();
        }
        holder.textView.setTextSize(14);
        holder.textView.setText(matchNames[position]);
        // The background is reapplied on each bind because a recycled cell keeps the color of its
        // previous position.
        holder.textView.setBackgroundColor(getContext().getResources().getColor(colors[position]));
        return convertView;
    }

    static class ProductMatch2Holder {
        TextView textView;
    }
}
