/*
 * Backs a multiple-choice grid. A boolean array parallel to the items records the picks,
 * toggleSelection flips them and refreshes, and getView paints picked cells white on a colored
 * background and the others black on white.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 多选列表适配器
 */
public class MultipleChoiceMenuAdapter extends BaseGalaxyAdapter {
    private String[] items;
    /**
     * Same length as items; selected[i] holds the state of items[i].
     */
    private boolean[] selected;

    public MultipleChoiceMenuAdapter(Context context, String[] items) {
        super(context);
        this.items = items;
        // items must not be null here, because its length sizes the selection array.
        selected = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            selected[i] = false;
        }
    }

    /**
     * 切换某项的选中状态。index为-1时取消全部选中；切换最后一项时先取消其余各项。
     * @param index 项的位置，-1表示清除全部
     */
    public void toggleSelection(int index) {
        if (index == -1) {
            for (int i = 0; i < items.length; i++) {
                selected[i] = false;
            }
        } else {
            // Example with four items selected as {true,false,true,false}: toggleSelection(3)
            // first clears indices 0 to 2, then flips index 3, giving {false,false,false,true}.
            // Toggling any other index leaves the last item unchanged.
            if (index == getCount() - 1) {
                for (int i = 0; i < items.length - 1; i++) {
                    selected[i] = false;
                }
            }
            selected[index] = !selected[index] ? true : false;
        }
        // Redraws the visible cells so the new selection colors appear.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultipleChoiceHolder holder = null;
        if (convertView == null || convertView.getTag() == null) {
            holder = new MultipleChoiceHolder();
            convertView = View.inflate(getActivity(), LayoutIds.grid_multiple_choices_menu_item, null);
            holder.textView = (TextView) convertView.findViewById(ViewIds.mTvMenuName);
            convertView.setTag(holder);
        } else {
            holder = (MultipleChoiceHolder) convertView.getTag();
        }
        holder.textView.setText(items[position]);
        // Both branches set the text and background colors, since a recycled cell may still show
        // the other state.
        if (selected[position]) {
            holder.textView.setTextColor(Color.WHITE);
            convertView.setBackgroundResource(ColorRes.menu3_normal_color_petermannriver);
        } else {
            holder.textView.setTextColor(Color.BLACK);
            convertView.setBackgroundResource(ColorRes.white);
        }
        return convertView;
    }

    static class MultipleChoiceHolder {
        TextView textView;
    }
}
