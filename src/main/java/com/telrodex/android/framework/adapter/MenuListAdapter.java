/*
 * Shows menu names as a numbered list, prefixing each row with its one-based index.
 */
package com.telrodex.android.framework.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 菜单列表适配器
 */
public class MenuListAdapter extends BaseGalaxyAdapter {

    private String[] menuNames = null;
    /**
     * Added to the zero-based position to form the displayed number; the constructor fixes it at
     * 1.
     */
    private int offset;

    public MenuListAdapter(Activity activity, String[] menuNames) {
        super(activity);
        this.menuNames = menuNames;
        offset = 1;
    }

    @Override
    public int getCount() {
        return menuNames != null ? menuNames.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return menuNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuHolder holder = null;
        if (convertView == null) {
            // Inflates with the stored Activity; recycled rows reuse the holder from their tag.
            convertView = View.inflate(getActivity(), LayoutIds.galaxy_listview_general_item, null);
            holder = new MenuHolder();
            holder.textView = (TextView) convertView.findViewById(ViewIds.mTvMenuName);
            convertView.setTag(holder);
        } else {
            holder = (MenuHolder) convertView.getTag();
        }
        // For example, position 2 with name X renders as "3、  X": offset plus position, then the
        // ideographic comma and two spaces, then the name.
        holder.textView.setText(offset + position + "、  " + menuNames[position]);
        return convertView;
    }

    static class MenuHolder {
        TextView textView;
    }

}
