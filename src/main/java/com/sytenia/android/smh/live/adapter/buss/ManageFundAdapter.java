/*
 * Shows a fund list as rows numbered in descending order. getView builds each row through
 * getRowView, shows the query button and sends clicks to the OnRowSelectListener with the
 * position. bindRow then writes six columns of ManageFund fields in black text. getItem returns
 * the ManageFund at the given position.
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
import com.sytenia.android.smh.live.pojo.buss.ManageFund;

import java.util.ArrayList;
import java.util.List;

public class ManageFundAdapter extends TableRowAdapter {

    /**
     * Public and read on every call, so replacing or changing it from outside changes the row
     * count on the next refresh.
     */
    public List<ManageFund> fundList;

    private OnRowSelectListener clickListener;

    public ManageFundAdapter(Context context, List<ManageFund> fundList,
                             AutoCreateViewByObject viewHolder, List<Table> tables, OnRowSelectListener clickListener) {
        super(context, viewHolder, tables);
        this.fundList = fundList;
        this.clickListener = clickListener;
    }


    @Override
    public int getCount() {
        return fundList != null ? fundList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fundList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (fundList.size() == 0) {
            return null;
        }
        View v = null;

        v = getRowView(0, convertView, position);

        // Fetched before the button is wired; bindRow uses this same entry.
        final ManageFund fund = fundList.get(position);
        holder.queryButton.setVisibility(View.VISIBLE);
        holder.queryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onRowSelected(position);
            }
        });

        bindRow(position, holder.textViews, fund);
        return v;
    }

    private void bindRow(int position, ArrayList<TextView> textViews, ManageFund fund) {
        int index = 0;
        for (TextView tv : textViews) {
            // Every cell is set to black each time, so a recycled row does not keep another color.
            tv.setTextColor(getContext().getResources().getColor(R.color.black));
            switch (index) {
                case 0:
                    // Numbering counts down; for example, with 5 funds, position 0 shows "5" and
                    // position 4 shows "1".
                    tv.setText(getCount() - position + "");
                    break;
                case 1:
                    tv.setText(fund.getFundsname() + "");
                    break;
                case 2:
                    tv.setText(fund.getRegistdate() + "");
                    break;
                case 3:
                    tv.setText(fund.getSourceManageType() + "");
                    break;
                case 4:
                    tv.setText(fund.getFundcode() + "");
                    break;
                case 5:
                    String trusteecname;
                    // A missing trustee name shows "--" instead of the text "null" that the other
                    // columns would show.
                    if (fund.getTrusteecname() == null) {
                        trusteecname = "--";
                    } else {
                        trusteecname = fund.getTrusteecname();
                    }
                    tv.setText(trusteecname);
                    break;
            }
            ++index;
        }
    }

}
