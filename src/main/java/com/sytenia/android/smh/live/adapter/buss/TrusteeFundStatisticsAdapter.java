/*
 * Binds trustee fund statistics as table rows with collect and details buttons. Rather than using
 * the inherited row helper, getView builds each new row through viewCreator.initListViewItem and
 * caches its text cells and two buttons in a RowHolder stored in the view tag. Button taps call
 * the TrusteeActionListener with the row position, and fillRow writes rank, trustee name, total
 * and classification into the cells.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.TrusteeFundStatistics;

import java.util.ArrayList;

/**
 * Title: TrusteeFundStatisticsAdapter<br>
 */
public class TrusteeFundStatisticsAdapter extends TableRowAdapter {
    
    /**
     * Holds only the holder of the row being bound; every getView call reassigns it before use.
     */
    private RowHolder holder3;
    
    private ArrayList<TrusteeFundStatistics> statistics;
    
    private PrivateFundTrusteeAdapter.TrusteeActionListener statisticsListener;
    
    public TrusteeFundStatisticsAdapter(Context context, AutoCreateViewByObject c,
            ArrayList<Table> tables, ArrayList<TrusteeFundStatistics> statistics,
            PrivateFundTrusteeAdapter.TrusteeActionListener l) {
        super(context, c, tables);
        this.statistics = statistics;
        this.statisticsListener = l;
    }
    
    @Override
    public int getCount() {
        return statistics != null ? statistics.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        if (convertView == null) {
            holder3 = new RowHolder();
            holder3.cells = new ArrayList<TextView>();
            convertView = viewCreator.initListViewItem(fieldCount, tableWidth, tables);
            // Cells are found by the integer tags 0 to fieldCount - 1, and tags with no view are
            // skipped, so the list can be shorter than fieldCount; fillRow's column index then
            // counts found cells, not tags.
            for (int i = 0; i < fieldCount; i++) {
                TextView cell = (TextView) convertView.findViewWithTag(i);
                if (cell != null) {
                    holder3.cells.add(cell);
                }
            }
            // Buttons are looked up by string tag, separately from the integer cell tags.
            holder3.collectButton = (Button) convertView.findViewWithTag("queryCollect");
            convertView.setTag(holder3);
            holder3.detailsButton = (Button) convertView.findViewWithTag("queryDetails");
            convertView.setTag(holder3);
        } else {
            holder3 = (RowHolder) convertView.getTag();
        }
        
        // Both listeners are set on every bind, fresh or recycled, so they report the position the
        // row shows now rather than the one it was created for.
        holder3.collectButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                statisticsListener.onCollect(position);
            }
        });
        
        holder3.detailsButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                statisticsListener.onDetails(position);
            }
        });
        
        fillRow(position, holder3.cells, statistics.get(position));
        
        return convertView;
    }
    
    /** 填充行数据 */
    private void fillRow(int position, ArrayList<TextView> cells, TrusteeFundStatistics statistics) {
        int i = 0;
        for (TextView cell : cells) {
            switch (i) {
                case 0:
                    // One-based rank: position 0 shows 1.
                    int index = position + 1;
                    cell.setText(String.valueOf(index));
                    break;
                case 1:
                    cell.setText(String.valueOf(statistics.getTrusteecname()));
                    break;
                case 2:
                    cell.setText(String.valueOf(statistics.getSumAll()));
                    break;
                case 3:
                    cell.setText(String.valueOf(statistics.getTrusteeclassify()));
                    break;
                
                default:
                    break;
            }
            i++;
        }
    }
    
    /** cell holder */
    public static class RowHolder {
        public Button detailsButton;// 详情按钮
        
        public Button collectButton;// 收藏按钮
        
        // 单元格列表的内容textView
        public ArrayList<TextView> cells;
    }
    
}
