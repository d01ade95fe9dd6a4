/*
 * Shows staff-structure counts as a labelled table with one row per entry of labelList.
 * fillCountRow finds row i's value by searching distributionList for the entry whose employee
 * number equals i+1 as text, and falls back to "0". Position 8 is built by bindListItem from
 * tableList, and other positions by getRowView. When a row has a query button, it opens
 * GeneralTableActivity with the fund type, the publication date and i+1 as content. Rows alternate
 * between two background colors.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.StaffDistribution;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

/**
 * 员工构成
 */
public class StaffDistributionAdapter2 extends TableRowAdapter {
    /**
     * Entries are matched by employee number, not by list position, so their order does not
     * matter.
     */
    private List<StaffDistribution> distributionList;

    private ArrayList<Table> tableList;

    private ArrayList<String> labelList;

    private String pubDate;

    private int fundType;

    public StaffDistributionAdapter2(Context context, AutoCreateViewByObject viewHolder, List<Table> tables,
                                     ArrayList<Table> tableList, ArrayList<String> labelList,
                                     List<StaffDistribution> values, int fundType, String pubDate
    ) {
        super(context, viewHolder, tables);

        this.distributionList = values;
        this.tableList = tableList;
        this.labelList = labelList;
        this.fundType = fundType;
        this.pubDate = pubDate;
    }

    @Override
    public int getCount() {
        // The row count follows labelList rather than the data, so a label with no matching entry
        // still gets a row showing "0".
        return distributionList != null ? labelList.size() : 0;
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

        switch (position) {
            // Position 8 uses a different row built from tableList.
            case 8:
                v = bindListItem(convertView, tableList);
                break;
            default:
                v = getRowView(0, convertView, position);
                break;
        }
        if (null!=holder.queryButton) {
            holder.queryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GeneralTableActivity.class);
                    intent.putExtra("mainMenuPosition", 1);
                    intent.putExtra("mTitle", getActivity().getString(R.string.str_list_of_private_fund_managers));
                    intent.putExtra("thirdMenuPosition", 2001502);
                    intent.putExtra("mType", fundType);
                    intent.putExtra("mPubdate", pubDate);
                    // Sends the 1-based row number as text; for example, position 2 sends "3", the
                    // same key fillCountRow matches on.
                    intent.putExtra("mContent", position + 1 + "");
                    getActivity().startActivity(intent);
                }
            });
        }
        fillCountRow(position, holder);

        // Alternates colors by parity; for example, position 8 uses rowColors[0].
        v.setBackgroundColor(rowColors[position % 2]);

        return v;
    }

    private void fillCountRow(int i, RowViewHolder holder) {
        // Row 0 looks for "1", row 1 for "2", and so on.
        String num = (i + 1) + "";
        String count = "0";
        for (StaffDistribution s : distributionList) {
            if (num.equals(s.getEmployeenum())) {
                // The loop has no break, so if several entries share the number, the last one
                // wins.
                count = s.getCountall();
            }
        }
        fillRow(i, holder, count);
    }

    /**
     * 填充行显示内容
     */
    public void fillRow(int i, RowViewHolder holder, String field) {
        int index = 0;
        for (TextView tv : holder.textViews) {
            // Reset before the switch so that only column 0 is left-aligned with 8px padding, even
            // on a recycled row.
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 0, 0, 0);
            switch (index) {
                case 0:
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    tv.setPadding(8, 0, 8, 0);
                    tv.setText(StringUtil.toDisplayText(labelList.get(i)));
                    break;
                case 1:
                    tv.setText(field);
                    break;
                case 2:
                    // The third column is always cleared.
                    tv.setText("");
                    break;
            }
            index++;
        }
    }
}
