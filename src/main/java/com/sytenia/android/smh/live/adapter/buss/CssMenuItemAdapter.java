/*
 * Drives a single-choice grid of menu items. Each cell shows an item's display name, bold when the
 * item says so. The cell at selectedPosition gets the highlight text color and background, and
 * every other cell gets the normal ones. All cells share one minimum line count, which grows to
 * fit the longest wrapped name, so the cells match in height.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.BaseGalaxyAdapter;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CssMenuItem;

import java.util.ArrayList;

/**
 * CssMenuItem Adapter
 *
 */
public class CssMenuItemAdapter extends BaseGalaxyAdapter {
    /**
     * -1 means no cell is selected, because no position equals it.
     */
    private int selectedPosition = -1;
    private ArrayList<CssMenuItem> items;
    /**
     * Shared by every cell; it starts at 2 and only grows.
     */
    private int minLines = 2;

    public CssMenuItemAdapter(Context context, ArrayList<CssMenuItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).getDisplayName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemViewHolder holder = null;
        // A view without a holder tag is treated like a missing view and inflated anew.
        if (convertView == null || convertView.getTag() == null) {
            holder = new MenuItemViewHolder();
            convertView = View.inflate(getActivity(),
                    R.layout.grid_single_choose_menu_item, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.mTvMenuName);
            convertView.setTag(holder);
            holder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.grid_single_linear);
        } else {
            holder = (MenuItemViewHolder) convertView.getTag();
        }
        CssMenuItem model = items.get(position);
        holder.nameView.setMinLines(minLines);
        holder.nameView.setText(model.getDisplayName());
        holder.nameView.getPaint().setFakeBoldText(model.isBold());
        final TextView nameView = holder.nameView;
        // The line count is known only after layout, so the check is posted to run later. If this
        // name wraps to more lines than minLines, minLines takes that count and the whole grid is
        // redrawn. For example, with minLines at 2, a name wrapping to 3 lines sets it to 3, and
        // the next check stops because 3 is not below 3.
        nameView.post(new Runnable() {
            @Override
            public void run() {
                if (minLines < nameView.getLineCount()) {
                    minLines = nameView.getLineCount();
                    notifyDataSetChanged();
                }
            }
        });
        if (selectedPosition == position) {
            holder.nameView.setTextColor(Color.parseColor("#845A2E"));
            holder.containerLayout.setBackgroundResource(R.drawable.shape_current_bg);
        } else {
            holder.nameView.setTextColor(Color.parseColor("#A1A1A1"));
            holder.containerLayout.setBackgroundResource(R.drawable.shape_normal_bg);

        }

        return convertView;
    }

    /**
     * 设置选中的位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Refreshing lets the previously and newly selected cells swap styles; passing -1 clears
        // the selection.
        notifyDataSetChanged();
    }

    class MenuItemViewHolder {
        TextView nameView;
        RelativeLayout containerLayout;
    }
}
