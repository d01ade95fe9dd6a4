/*
 * Shows fund evaluation results as table rows, each with a query button. getView takes a row from
 * the inherited getRowView and wires the button to report the row position to the
 * OnRowSelectListener given at construction. fillRow then writes rank, fund name, a score rounded
 * to two decimals, registration date and fund code into the cells in order.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

/**
 * Title: PrivateFundBaseEvaluateAdapter<br>
 * Description: 基金评测
 */
public class PrivateFundBaseEvaluateAdapter extends TableRowAdapter {
    
    private OnRowSelectListener listener;
    
    /**
     * Public and read on every call, so replacing it takes effect on the next bind; getCount
     * reports no rows when it is null.
     */
    public List<PrivateFundBaseEvaluate> evaluates;
    
    public PrivateFundBaseEvaluateAdapter(Context context, List<PrivateFundBaseEvaluate> evaluates,
            AutoCreateViewByObject c, List<Table> tables, OnRowSelectListener l) {
        super(context, c, tables);
        this.evaluates = evaluates;
        this.listener = l;
    }
    
    @Override
    public int getCount() {
        return evaluates != null ? evaluates.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return evaluates.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        if (evaluates.size() == 0) {
            return null;
        }
        convertView = getRowView(0, convertView, position);
        PrivateFundBaseEvaluate evaluate = evaluates.get(position);
        
        holder.queryButton.setVisibility(View.VISIBLE);
        // A new click listener replaces the old one on each bind, so a recycled button reports the
        // position it shows now, not the one it was built for.
        holder.queryButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                listener.onRowSelected(position);
            }
        });
        
        fillRow(position, holder.textViews, evaluate);
        
        return convertView;
    }
    
    /** 填充行数据 */
    private void fillRow(int position, ArrayList<TextView> cells, PrivateFundBaseEvaluate t) {
        
        int i = 0;
        String text;
        
        for (TextView cell : cells) {
            // Cells map to columns by order: 0 rank, 1 fund name, 2 score, 3 registration date, 4
            // fund code; cells past the fifth keep their text.
            cell.setTextColor(getContext().getResources().getColor(R.color.black));
            switch (i) {
                case 0:
                    // Rank is one-based: position 0 shows 1.
                    cell.setText((1 + position) + "");
                    break;
                case 1:
                    cell.setText(t.getFundsname() + "");
                    break;
                case 2:
                    text = t.getScore() + "";
                    if (StringUtil.isNumeric(text)) {
                        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 3.14159 becomes 3.14 and
                        // 2.345 becomes 2.35; text that is not numeric is shown unchanged.
                        text = new BigDecimal(text).setScale(2, 4).toString() + "";
                    }
                    
                    // The score cell is the only one this method makes bold.
                    cell.getPaint().setFakeBoldText(true);
                    cell.setText(text);
                    break;
                case 3:
                    cell.setText(t.getRegistdate() + "");
                    break;
                case 4:
                    cell.setText(t.getFundcode() + "");
                    break;
                
                default:
                    break;
            }
            i++;
        }
        
    }
}
