/*
 * Binds outsourcing statistics rows, each showing a type name, a count, a people figure, a
 * coloured tag and a row background chosen by position. The number of rows comes from the counts
 * array while the contents come from the statistics list, so the two must line up for every
 * position shown. Views are reused through a StatisticsHolder in the tag, while the row background
 * layout is kept in a field and looked up again on each bind.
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
import com.sytenia.android.smh.live.pojo.buss.OutsourcAllStatistics;

import java.util.ArrayList;

/**
 * Title: OutsourcingStatisticsAdapter<br>
 */
public class OutsourcingStatisticsAdapter extends BaseGalaxyAdapter {
    
    private ArrayList<OutsourcAllStatistics> statistics;
    
    /**
     * Only its length is used, to set how many rows the list has. Every position below
     * counts.length must also be a valid index into statistics, since getView reads
     * statistics.get(position).
     */
    private int[] counts;
    
    /**
     * Holds the background layout of the row currently being bound, and nothing else; every
     * getView call overwrites it, fresh or recycled, and it is not kept in the holder.
     */
    private RelativeLayout rowBackground;
    
    public OutsourcingStatisticsAdapter(Context context, int[] counts,
            ArrayList<OutsourcAllStatistics> statistics, int[] colors) {
        super(context);
        this.counts = counts;
        this.statistics = statistics;
    }
    
    @Override
    public int getCount() {
        return counts != null ? counts.length : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return statistics.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatisticsHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getActivity(),
                    R.layout.galaxy_listview_private_fund_outsourcing_char_view_item, null);
            holder = new StatisticsHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.mTvItemName);
            holder.valueView = (TextView) convertView.findViewById(R.id.mTvItemValue);
            holder.rateView = (TextView) convertView.findViewById(R.id.mTvItemPersonValueRati);
            rowBackground = (RelativeLayout) convertView
                    .findViewById(R.id.galaxy_listview_general_relativelayout);
            holder.tagView = (TextView) convertView.findViewById(R.id.mTvItemTag);
            
            convertView.setTag(holder);
        } else {
            holder = (StatisticsHolder) convertView.getTag();
            // 复用的行视图需取回其自身的背景布局
            rowBackground = (RelativeLayout) convertView
                    .findViewById(R.id.galaxy_listview_general_relativelayout);
        }
        OutsourcAllStatistics item = statistics.get(position);
        
        holder.nameView.setText(item.getType());
        holder.valueView.setText(item.getCount());
        holder.rateView.setText(item.getPeopleNum());
        
        // Since position must be below statistics.size(), the modulo equals position. Rows 0 to 4
        // alternate between two background values, starting with the first, so position 3 takes
        // the second. Rows from 5 on set nothing and keep their previous background.
        if (position % statistics.size() == 0) {
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (position % statistics.size() == 1) {
            rowBackground.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else if (position % statistics.size() == 2) {
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (position % statistics.size() == 3) {
            rowBackground.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else if (position % statistics.size() == 4) {
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Each of the first five rows gets its own tag colour; from position 5 on the tag keeps
        // the colour it already had, such as one left on a recycled view.
        if (position % statistics.size() == 0) {
            holder.tagView.setBackgroundColor(Color.parseColor("#6092F6"));
        } else if (position % statistics.size() == 1) {
            holder.tagView.setBackgroundColor(Color.parseColor("#FF9D4E"));
        } else if (position % statistics.size() == 2) {
            holder.tagView.setBackgroundColor(Color.parseColor("#E96C5B"));
        } else if (position % statistics.size() == 3) {
            holder.tagView.setBackgroundColor(Color.parseColor("#62DAAB"));
        } else if (position % statistics.size() == 4) {
            holder.tagView.setBackgroundColor(Color.parseColor("#F6E9D3"));
        }
        return convertView;
    }
    
    /** 封装view类 */
    static class StatisticsHolder {
        TextView nameView;
        
        TextView valueView;
        
        TextView rateView;
        
        TextView tagView;
    }
    
}
