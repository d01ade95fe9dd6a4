/*
 * Lists one table row per CareerQualificationStatistics entry, showing its type, its count, and
 * its qualifi and noqualifi counts, each with its ratio followed by a percent sign. Each row also
 * gets a colored tag on its left, chosen by position from five colors, and a white or light-gray
 * background chosen by parity. Rows are inflated from career_qualification_chart_view_item, and
 * their child views are cached in a CareerViewHolder stored as the row's tag, so a recycled row
 * skips the findViewById lookups.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.BaseGalaxyAdapter;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CareerQualificationStatistics;

import java.util.ArrayList;

public class CareerQualificationAdapter extends BaseGalaxyAdapter {
    private ArrayList<CareerQualificationStatistics> items;

    /**
     * Per-row cache of child views; it is created once per inflated row and read back through
     * getTag.
     */
    static class CareerViewHolder {
        TextView tagView;
        TextView typeView;
        TextView countView;
        TextView qualifiedView;
        TextView qualifiedRatioView;
        TextView unqualifiedView;
        TextView unqualifiedRatioView;
        LinearLayout chartLayout;
    }

    public CareerQualificationAdapter(Context context, ArrayList<CareerQualificationStatistics> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows an empty table instead of failing.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the model itself, whereas getItemId returns the position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CareerViewHolder holder = null;
        // A row is inflated only when no view is offered for reuse; a reused view must carry a
        // CareerViewHolder tag, or the cast below fails.
        if (convertView == null) {
            convertView = View.inflate(getActivity(),
                    R.layout.career_qualification_chart_view_item, null);
            holder = new CareerViewHolder();
            holder.tagView = (TextView) convertView.findViewById(R.id.mTvItemTag);
            holder.typeView = (TextView) convertView.findViewById(R.id.mTvItemType);
            holder.countView = (TextView) convertView.findViewById(R.id.mTvItemCount);
            holder.qualifiedView = (TextView) convertView.findViewById(R.id.mTvQualifiItem);
            holder.qualifiedRatioView = (TextView) convertView.findViewById(R.id.mTvQualifiRatioItem);
            holder.unqualifiedView = (TextView) convertView.findViewById(R.id.mTvUnQualifiItem);
            holder.unqualifiedRatioView = (TextView) convertView.findViewById(R.id.mTvUnQualifiRatioItem);
            holder.chartLayout = (LinearLayout) convertView.findViewById(R.id.caeer_qualification_chart_view_linear);
            convertView.setTag(holder);
        } else {
            holder = (CareerViewHolder) convertView.getTag();
        }

        // The colors below depend only on the position. Since position is always below
        // items.size(), position % items.size() equals position. Backgrounds alternate by parity
        // for every position, so a recycled view never keeps its previous background.
        CareerQualificationStatistics model = items.get(position);
        // All texts are overwritten on every call, so a recycled row never keeps another entry's
        // values.
        holder.typeView.setText(model.getType());
        holder.countView.setText(model.getCount());
        holder.qualifiedView.setText(model.getQualifi());
        // A percent sign is appended to the ratio, so a value of 12.5 shows as "12.5%"; if the
        // getter returns null, concatenation shows "null%".
        holder.qualifiedRatioView.setText(model.getQualifibl() + "%");
        holder.unqualifiedView.setText(model.getNoqualifi());
        holder.unqualifiedRatioView.setText(model.getNoqualifibl() + "%");
        // 设置背景颜色
        if (position % items.size() == 0) {
            holder.chartLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (position % items.size() == 1) {
            holder.chartLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else if (position % items.size() == 2) {
            holder.chartLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (position % items.size() == 3) {
            holder.chartLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else if (position % items.size() == 4) {
            holder.chartLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (position % items.size() == 5) {
            holder.chartLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else if (position % items.size() == 6) {
            holder.chartLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            // Positions from 7 on land here and follow the same parity rule; for example, position
            // 8 is white and position 9 light gray.
            holder.chartLayout.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#FFFFFF" : "#FAFAFA"));
        }
        // 设置表格左侧tag显示的颜色
        if (position % 5 == 0) {
            // Tag colors cycle every five positions, so position 5 repeats position 0's color.
            holder.tagView.setBackgroundColor(Color.parseColor("#6092F6"));
        } else if (position % 5 == 1) {
            holder.tagView.setBackgroundColor(Color.parseColor("#FF9D4E"));
        } else if (position % 5 == 2) {
            holder.tagView.setBackgroundColor(Color.parseColor("#E96C5B"));
        } else if (position % 5 == 3) {
            holder.tagView.setBackgroundColor(Color.parseColor("#62DAAB"));
        } else if (position % 5 == 4) {
            holder.tagView.setBackgroundColor(Color.parseColor("#F6E9D3"));
        } else if (position % 5 == 5) {
            holder.tagView.setBackgroundColor(Color.parseColor("#6092F6"));
        }

        return convertView;
    }

}
