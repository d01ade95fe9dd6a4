/*
 * Lists executives' part-time entries as numbered rows, using ListAdapterBase to hold the items.
 * getView builds a row with getRowView, makes its query button visible and routes clicks to the
 * OnRowSelectListener with the row position. bindRow then fills three cells: a 1-based number, the
 * name and the count.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.ExecutivePartTime;

import java.util.ArrayList;
import java.util.List;

public class ExecutivePartTimeAdapter extends ListAdapterBase<ExecutivePartTime> {


    private TableRowAdapter.OnRowSelectListener clickListener;


    /**
     * 高管兼职
     */
    public ExecutivePartTimeAdapter(Context context, AutoCreateViewByObject viewHolder,
                                    ArrayList<Table> tables, List<ExecutivePartTime> values,
                                    TableRowAdapter.OnRowSelectListener clickListener) {
        super(context, viewHolder, tables);
        // Hands the values to the base class's items field, which getItemAt reads.
        this.items = values;
        this.clickListener = clickListener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;

        v = getRowView(0, convertView, position);

        holder.queryButton.setVisibility(View.VISIBLE);
        holder.queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the position, so the listener must look up the entry itself.
                clickListener.onRowSelected(position);
            }
        });
        ExecutivePartTime executivePartTime = getItemAt(position);
        bindRow(position, holder.textViews, executivePartTime);

        return v;
    }

    private void bindRow(int position, ArrayList<TextView> textViews, ExecutivePartTime executivePartTime) {
        int index = 0;
        for (TextView tv : textViews) {
            switch (index) {
                case 0:
                    // Shows a 1-based number; for example, position 4 shows "5".
                    tv.setText((1 + position) + "");
                    break;
                case 1:
                    // Concatenating with "" turns any value, null included, into text.
                    tv.setText(executivePartTime.getName() + "");
                    break;
                case 2:
                    tv.setText(executivePartTime.getCountall() + "");
                    // Cells past the third are left unchanged.
                    break;

            }
            ++index;
        }
    }
}
