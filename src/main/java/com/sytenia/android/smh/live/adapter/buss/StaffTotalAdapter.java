/*
 * Shows staff and fund totals, one row per StaffTotal, in eight columns starting with the data
 * date. getView gets a row from getRowView and takes the StaffTotal at that position. bindRow then
 * writes its fields into the row's text cells in order, all in black. Rows have no click handling.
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
import com.sytenia.android.smh.live.pojo.buss.StaffTotal;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工总数 个基金数
 */
public class StaffTotalAdapter extends TableRowAdapter {

    /**
     * May be null, in which case there are no rows.
     */
    private List<StaffTotal> totalList;

    public StaffTotalAdapter(Context context, AutoCreateViewByObject viewHolder,
                             List<Table> tables, List<StaffTotal> values) {
        super(context, viewHolder, tables);
        this.totalList = values;
    }

    @Override
    public int getCount() {
        return totalList != null ? totalList.size() : 0;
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
        View v = null;

        // The inherited holder is read after this call, so this call must come first.
        v = getRowView(0, convertView, position);

        StaffTotal staffTotal = totalList.get(position);
        bindRow(position, holder.textViews, staffTotal);

        return v;
    }

    private void bindRow(int position, ArrayList<TextView> textViews, StaffTotal staffTotal) {
        int index = 0;
        for (TextView tv : textViews) {
            // The color is reset on each cell, so recycled rows all show black text.
            tv.setTextColor(getContext().getResources().getColor(R.color.black));
            switch (index) {
                case 0://数据日期
                    // Appending "" turns each value into text, so a null field shows as "null".
                    tv.setText(staffTotal.getPubdate() + "");
                    break;
                case 1:
                    tv.setText(staffTotal.getCount() + "");
                    break;
                case 2:
                    tv.setText(staffTotal.getRegistCapital() + "");
                    break;
                case 3:
                    tv.setText(staffTotal.getPaidinCapital() + "");
                    break;
                case 4:
                    tv.setText(staffTotal.getAllNum() + "");
                    break;
                case 5:
                    tv.setText(staffTotal.getEmployeeNum() + "");
                    break;
                case 6:
                    tv.setText(staffTotal.getRepresentativeNum() + "");
                    break;
                case 7:
                    tv.setText(staffTotal.getPersonNum() + "");
                    // Cells past column 7 are left untouched.
                    break;
            }
            ++index;
        }
    }

}
