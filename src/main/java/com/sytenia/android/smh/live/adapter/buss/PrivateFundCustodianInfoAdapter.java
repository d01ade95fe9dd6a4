/*
 * Shows one custodian's details as a label and value table. Row labels come from the table
 * definitions, offset by one, and row values come from seven fixed getters on the single details
 * object, chosen by row position. When details is null the list has no rows.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianInfoDetails;

import java.util.List;

import app.util.StringUtil;

/**
 * Title: PrivateFundCustodianInfoAdapter<br>
 */
public class PrivateFundCustodianInfoAdapter extends TableRowAdapter {
    
    private PrivateFundCustodianInfoDetails details;
    
    public PrivateFundCustodianInfoAdapter(Context context, AutoCreateViewByObject c,
            List<Table> tables, PrivateFundCustodianInfoDetails details) {
        super(context, c, tables);
        this.details = details;
    }
    
    @Override
    public int getCount() {
        // The first table entry is not used as a row, so the row count is one less than the table
        // list: eight tables give seven rows, matching the seven detail getters in getView.
        return details != null ? tables.size() - 1 : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        
        convertView = getRowView(7, convertView, position);
        if (details != null) {
            // Positions 0 to 6 each map to one detail field; a later position, which only occurs
            // with more than eight tables, shows an empty value.
            switch (position) {
                case 0:
                    fillRow(position, holder, details.getAssociationHint());
                    break;
                case 1:
                    fillRow(position, holder, details.getIntegrity());
                    break;
                case 2:
                    fillRow(position, holder, details.getChengxin_1());
                    break;
                case 3:
                    fillRow(position, holder, details.getChengxin_2());
                    break;
                case 4:
                    fillRow(position, holder, details.getXiehui_chenxin_1());
                    break;
                case 5:
                    fillRow(position, holder, details.getXiehui_chenxin_2());
                    break;
                case 6:
                    fillRow(position, holder, details.getXiehui_chenxin_3());
                    break;
                default:
                    fillRow(position, holder, "");
                    break;
            }
        } else {
            // Reached only when getView is called directly with details null, since getCount then
            // reports no rows.
            fillRow(position, holder, "--");
        }
        return convertView;
    }
    
    /**
     * Cell 0 takes its label from tables.get(position + 1), matching the offset in getCount, so
     * row 0 is labelled by the second table entry. Every other cell in the row gets the same value
     * string.
     */
    public void fillRow(int position, final RowViewHolder holder, String str) {
        int i = 0;
        
        for (TextView cell : holder.textViews) {
            switch (i) {
                case 0:
                    cell.setText(StringUtil.safeText(tables.get(position + 1).getDisplayName()));
                    break;
                
                default:
                    cell.setText(StringUtil.safeText(str));
                    break;
            }
            i++;
        }
        return;
    }
    
}
