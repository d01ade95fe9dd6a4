/*
 * Shows a labelled table of counts, one row per Count, where each row pairs a label from labelList
 * with that Count's value. getView picks the row layout: position 7 is built by bindListItem from
 * tableList, and other positions by getRowView. If the row has a query button, getView wires it to
 * open GeneralTableActivity with the fund type, the publication date and the row's Count type.
 * fillRow then writes the label and value, and rows alternate between two background colors.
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
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

public class CountTableAdapter extends TableRowAdapter {

    private List<Count> countList;

    /**
     * Column definitions used only to build the special row at position 7.
     */
    private ArrayList<Table> tableList;

    /**
     * Row labels indexed by position. It needs at least as many entries as countList, or fillRow
     * fails with an index error.
     */
    private ArrayList<String> labelList;

    private String pubDate;

    private int fundType;

    public CountTableAdapter(Context context, AutoCreateViewByObject viewHolder, List<Table> tables,
                             ArrayList<Table> tableList, ArrayList<String> labelList,
                             List<Count> values, int fundType, String pubDate
    ) {
        super(context, viewHolder, tables);

        this.countList = values;
        this.labelList = labelList;
        this.tableList = tableList;
        this.fundType = fundType;
        this.pubDate = pubDate;
    }

    @Override
    public int getCount() {
        return countList != null ? countList.size() : 0;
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

        // Position 7 uses a different row built from tableList; every other position uses the
        // standard row.
        switch (position) {
            case 7:
                v = bindListItem(convertView, tableList);
                break;
            default:
                v = getRowView(0, convertView, position);
                break;
        }
        // The button is only wired when the chosen layout provides one.
        if (null != holder.queryButton) {
            holder.queryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GeneralTableActivity.class);
                    intent.putExtra("mainMenuPosition", 1);
                    intent.putExtra("mTitle", getActivity().getString(R.string.str_list_of_private_fund_managers));
                    intent.putExtra("thirdMenuPosition", 2001502);
                    intent.putExtra("mType", fundType);
                    intent.putExtra("mPubdate", pubDate);
                    // Reads the clicked row's Count type when the button is pressed, so the list
                    // must still hold that position then.
                    intent.putExtra("mContent", countList.get(position).getType());
                    getActivity().startActivity(intent);
                }
            });
        }
        fillRow(position, holder, countList.get(position).getCount());

        // Alternates colors by parity; for example, position 3 uses rowColors[1].
        v.setBackgroundColor(rowColors[position % 2]);

        return v;
    }

    /**
     * 填充行显示内容
     */
    public void fillRow(int i, RowViewHolder holder, String field) {
        int index = 0;
        for (TextView tv : holder.textViews) {
            // Each cell is first reset to centered with no padding, so only column 0 ends up
            // left-aligned with its 8px side padding, even on a recycled row.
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
