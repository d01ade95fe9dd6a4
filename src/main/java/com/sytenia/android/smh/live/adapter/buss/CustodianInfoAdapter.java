/*
 * Shows one custodian's details as a vertical two-column table, where each row holds a field label
 * and that field's value. Row i takes its label from tables entry i+1, so the first Table entry is
 * not shown and getCount reports tables.size() - 1 rows. getView maps each position to one getter
 * of PrivateFundCustodianInfoDetails and formats the capital amounts. It passes the text to
 * fillRow, or to fillRowTrimmed for the website row. With no details object there are no rows.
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

public class CustodianInfoAdapter extends TableRowAdapter {

    /**
     * A single record shown across all rows; null means an empty table.
     */
    private PrivateFundCustodianInfoDetails custodianInfo;

    public CustodianInfoAdapter(Context context, AutoCreateViewByObject viewHolder,
                                List<Table> tables, PrivateFundCustodianInfoDetails custodianInfo) {
        super(context, viewHolder, tables);
        this.custodianInfo = custodianInfo;
    }


    @Override
    public int getCount() {
        if (custodianInfo != null) {
            // Skips the first Table entry; for example, 17 entries give 16 rows at positions 0 to
            // 15.
            return tables.size() - 1;
        }
        return 0;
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
        // The inherited holder is used after this call, so the row view must be obtained first.
        View v = getRowView(7, convertView, position);

        if (custodianInfo != null) {
            // Position order must match the order of labels in tables, shifted by one, or values
            // appear next to the wrong labels.
            switch (position) {
                case 0:
                    fillRow(position, holder, custodianInfo.getMngCName());
                    break;
                case 1:
                    fillRow(position, holder, custodianInfo.getMngEName());
                    break;
                case 2:
                    fillRow(position, holder, custodianInfo.getMngId());
                    break;
                case 3:
                    fillRow(position, holder, custodianInfo.getOrganizationCode());
                    break;
                case 4:
                    fillRow(position, holder, custodianInfo.getRegistDate());
                    break;
                case 5:
                    fillRow(position, holder, custodianInfo.getEstabDate());
                    break;
                case 6:
                    fillRow(position, holder, custodianInfo.getMngAddress());
                    break;
                case 7:
                    fillRow(position, holder, custodianInfo.getOfficeAddress());
                    break;
                case 8:
                    // Both capital rows go through formatAmount before display.
                    fillRow(position, holder, StringUtil.formatAmount(custodianInfo.getRegistCapital()));
                    break;
                case 9:
                    fillRow(position, holder, StringUtil.formatAmount(custodianInfo.getPaidinCapital()));
                    break;
                case 10:
                    fillRow(position, holder, custodianInfo.getProportion());
                    break;
                case 11:
                    fillRow(position, holder, custodianInfo.getSourceEnTnature());
                    break;
                case 12:
                    fillRow(position, holder, custodianInfo.getPrimaryInvestType());
                    break;
                case 13:
                    fillRow(position, holder, custodianInfo.getApplication());
                    break;
                case 14:
                    fillRow(position, holder, custodianInfo.getEmployeeNum());
                    break;
                case 15:
                    // The website row is trimmed instead of being passed through toDisplayText.
                    fillRowTrimmed(position, holder, custodianInfo.getMngWeb());
                    break;
                // Positions past 15 show an empty value beside their label.
                default:
                    fillRow(position, holder, "");
                    break;
            }
        } else {
            // Reached only if getView is called while getCount reports zero rows; every cell
            // except the label shows "--".
            fillRow(position, holder, "--");
        }

        return v;
    }


    public void fillRow(int i, RowViewHolder rowViewHolder, String text) {
        int index = 0;
        for (TextView tv : rowViewHolder.textViews) {
            switch (index) {
                case 0:
                    // The label comes from tables entry i+1, matching the one-entry offset in
                    // getCount.
                    tv.setText(StringUtil.toDisplayText(tables.get(i + 1).getDisplayName()));
                    break;
                default:
                    // Every cell after the first gets the same value text.
                    tv.setText(StringUtil.toDisplayText(text));
                    break;
            }
            index++;
        }
    }

    /**
     * Works like fillRow, except the value cells use StringUtil.trim rather than toDisplayText.
     */
    public void fillRowTrimmed(int i, RowViewHolder rowViewHolder, String text) {
        int index = 0;
        for (TextView tv : rowViewHolder.textViews) {
            switch (index) {
                case 0:
                    tv.setText(StringUtil.toDisplayText(tables.get(i + 1).getDisplayName()));
                    break;
                default:
                    tv.setText(StringUtil.trim(text));
                    break;
            }
            index++;
        }
    }

}
