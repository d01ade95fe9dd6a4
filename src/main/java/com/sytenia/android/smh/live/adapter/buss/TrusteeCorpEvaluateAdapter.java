/*
 * Lists corporate trustee evaluation results as table rows built by the inherited ListAdapterBase.
 * Each bind wires the row's query button to the OnRowSelectListener with the current position,
 * then fills rank, trustee name with keyword highlighting, a two-decimal score and a total.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluateOfCorp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

public class TrusteeCorpEvaluateAdapter extends ListAdapterBase<TrusteeBaseEvaluateOfCorp> {
    
    private TableRowAdapter.OnRowSelectListener listener;
    
    /**
     * Read by highlightMatches for the name column on every bind; it starts null, and a new value
     * shows once rows are bound again.
     */
    public String highlightKeyword;
    
    public TrusteeCorpEvaluateAdapter(Context context, AutoCreateViewByObject c, ArrayList<Table> tables,
            List<TrusteeBaseEvaluateOfCorp> items, TableRowAdapter.OnRowSelectListener l) {
        super(context, c, tables);
        this.items = items;
        this.listener = l;
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = getRowView(0, convertView, position);
        
        holder.queryButton.setVisibility(View.VISIBLE);
        // Replaced on every bind, so a recycled row's button reports the position it now shows.
        holder.queryButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                listener.onRowSelected(position);
            }
        });
        
        TrusteeBaseEvaluateOfCorp item = getItemAt(position);
        fillRow(position, holder.textViews, item);
        
        return convertView;
    }
    
    /** 填充行数据 */
    private void fillRow(int position, ArrayList<TextView> cells, TrusteeBaseEvaluateOfCorp t) {
        
        int i = 0;
        String text;
        
        // Cells map to columns by order: rank, name, score, total; cells past the fourth are
        // untouched.
        for (TextView cell : cells) {
            switch (i) {
                case 0:
                    // One-based rank: position 4 shows 5.
                    text = (1 + position) + "";
                    cell.setText(StringUtil.safeText(text));
                    
                    break;
                case 1:
                    text = t.getTrusteecname() + "";
                    cell.setText(highlightMatches(highlightKeyword, text));
                    break;
                case 2:
                    text = t.getScore() + "";
                    if (StringUtil.isNumeric(text)) {
                        // 保留两位小数点
                        text = new BigDecimal(text).setScale(2, 4).toString();
                    }
                    cell.setText(StringUtil.safeText(text));
                    break;
                case 3:
                    text = t.getSumall() + "";
                    cell.setText(StringUtil.safeText(text));
                    break;
                default:
                    break;
            }
            
            i++;
        }
        
    }
    
}
