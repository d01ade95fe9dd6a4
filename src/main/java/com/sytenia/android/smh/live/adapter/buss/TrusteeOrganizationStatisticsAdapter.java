/*
 * Shows dated trustee organisation statistics, one row per entry, with the date followed by totals
 * per category. Rows come from the inherited getRowView and are filled by fillRow in cell order;
 * the class is marked deprecated.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.TrusteeOrganizationStatistics;

import java.util.ArrayList;

/**
 * Title: TrusteeOrganizationStatisticsAdapter<br>
 */
@Deprecated
public class TrusteeOrganizationStatisticsAdapter extends TableRowAdapter {
    
    private ArrayList<TrusteeOrganizationStatistics> statistics;
    
    public TrusteeOrganizationStatisticsAdapter(Context context, AutoCreateViewByObject c,
            ArrayList<Table> tables, ArrayList<TrusteeOrganizationStatistics> statistics) {
        super(context, c, tables);
        this.statistics = statistics;
    }
    
    @Override
    public int getCount() {
        return statistics != null ? statistics.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = getRowView(0, convertView, position);
        TrusteeOrganizationStatistics mStatistics = statistics.get(position);
        
        fillRow(position, holder.textViews, mStatistics);
        
        return convertView;
    }
    
    /** 填充行数据 */
    private void fillRow(int position, ArrayList<TextView> cells,
            TrusteeOrganizationStatistics statistics) {
        
        int i = 0;
        // Columns by cell order: 0 date, 1 overall total, then sumyh, sumzq and sumxt, two blank
        // cells at 5 and 6, and sumqt at 7; cells past the eighth are untouched.
        for (TextView cell : cells) {
            switch (i) {
                case 0:
                    // String concatenation turns a null date into the text null rather than
                    // throwing.
                    String date = statistics.getPubdate() + "";
                    cell.setText(date);
                    break;
                case 1:
                    cell.setText(statistics.getSumall() + "");
                    break;
                case 2:
                    cell.setText(statistics.getSumyh() + "");
                    break;
                case 3:
                    cell.setText(statistics.getSumzq() + "");
                    break;
                case 4:
                    cell.setText(statistics.getSumxt() + "");
                    break;
                case 5:
                    // The blank cells are written with an empty string on each bind, so a recycled
                    // row does not keep old text in them.
                    cell.setText("");
                    break;
                case 6:
                    cell.setText("");
                    break;
                case 7:
                    cell.setText(statistics.getSumqt() + "");
                    break;
                
                default:
                    break;
            }
            i++;
        }
        
    }
    
}
