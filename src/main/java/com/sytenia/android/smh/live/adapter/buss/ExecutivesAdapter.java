/*
 * Binds a list of Executives into table rows produced by the inherited ListAdapterBase row code,
 * filling four text cells per row and drawing the name bold when it matches the search keyword
 * given at construction.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.Executives;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

/**
 * Title: ExecutivesAdapter<br>
 * Description: 私募公司高管信息列表
 */
public class ExecutivesAdapter extends ListAdapterBase<Executives> {
    
    /**
     * Search term fixed at construction; fillRow tests each name against it to decide whether the
     * name is bold.
     */
    private String keyword;
    
    public ExecutivesAdapter(Context context, AutoCreateViewByObject c, ArrayList<Table> tables,
            List<Executives> items, String keyword) {
        super(context, c, tables);
        this.items = items;
        this.keyword = keyword;
        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // The row comes from the base class's getRowView; its cells are then read through the
        // inherited holder.
        convertView = getRowView(0, convertView, position);
        
        Executives item = getItemAt(position);
        
        fillRow(holder.textViews, item);
        
        return convertView;
    }
    
    private void fillRow(ArrayList<TextView> cells, Executives t) {
        int i = 0;
        // Cells map to fields by order: 0 name, 1 position, 2 getIsFunder, 3 qualification way;
        // any cell past the fourth is left as it is. The colour is reset on each cell at every
        // bind, so a recycled row shows black text.
        for (TextView cell : cells) {
            cell.setTextColor(getContext().getResources().getColor(R.color.black));
            switch (i) {
                case 0:
                    String name = StringUtil.safeText(t.getNameCn());
                    // Set on every bind, true or false, so a recycled name cell loses bold when
                    // the new name does not match.
                    cell.getPaint().setFakeBoldText(containsPattern(keyword, name));
                    cell.setText(name + "");
                    
                    break;
                case 1:
                    
                    cell.setText(StringUtil.safeText(t.getPosition()) + "");
                    
                    break;
                case 2:
                    cell.setText(StringUtil.safeText(t.getIsFunder()) + "");
                    break;
                case 3:
                    cell.setText(StringUtil.safeText(t.getAcquireQualiFicationWay()) + "");
                    break;
                
                default:
                    break;
            }
            i++;
        }
        
    }
}
