/*
 * Shows a five-row table of paid-in capital figures read from one PaidinCapitalStatistics object
 * (countall, pcall, pcavg, pcmax, pcmin), each beside its label. Rows 3 and 4 come from getRowView
 * and the others from bindListItem with the extra table layout. fillRow then writes the label and
 * the formatted value into the cells. When a row has a query button, the button opens
 * GeneralTableActivity under the str_list_of_private_fund_managers title, passing the menu type,
 * the pubdate and, on rows 3 and 4, that row's value.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PaidinCapitalStatistics;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 实缴资本统计图Adapter
 */
public class PaidinCapitalStatisticsAdapter extends TableRowAdapter {

    /**
     * When null, getCount reports no rows and no values are read.
     */
    private PaidinCapitalStatistics statistics;
    private ArrayList<String> labels;
    /**
     * Layout passed to bindListItem for rows other than 3 and 4.
     */
    private ArrayList<Table> tables4;
    private int menuType;
    private String pubdate;

    public PaidinCapitalStatisticsAdapter(Context context, AutoCreateViewByObject viewService, List<Table> tables, ArrayList<Table> tableList, ArrayList<String> labels, PaidinCapitalStatistics paidinCapitalStatistics, int menuType, String pubdate) {
        super(context, viewService, tables);
        this.statistics = paidinCapitalStatistics;
        this.labels = labels;
        this.tables4 = tableList;
        this.menuType = menuType;
        this.pubdate = pubdate;
    }

    @Override
    public int getCount() {
        // labels needs an entry for every row counted here, because fillRow reads
        // labels.get(position).
        return (statistics != null) ? labels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (position == 3 || position == 4) {
            view = getRowView(0, convertView, position);
        } else {
            view = bindListItem(convertView, tables4);
        }
        // holder is the inherited field, so it is read only after the row view has been obtained
        // above.
        if (holder.queryButton != null) {
            holder.queryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GeneralTableActivity.class);
                    intent.putExtra("mainMenuPosition", 1);
                    intent.putExtra("mTitle", getActivity().getString(R.string.str_list_of_private_fund_managers));
                    intent.putExtra("thirdMenuPosition", 2001502);
                    intent.putExtra("mType", menuType);
                    intent.putExtra("mPubdate", pubdate);
                    // Rows other than 3 and 4 start the activity without mContent.
                    switch (position) {
                        case 3:// 最高实缴资本
                            intent.putExtra("mContent", statistics.getPcmax());
                            break;
                        case 4:// 最小实缴资本
                            intent.putExtra("mContent", statistics.getPcmin());
                            break;
                    }
                    getActivity().startActivity(intent);
                }
            });
        }
        // Positions past 4 match no case, so their cells are left as the row view had them.
        if (statistics != null) {
            switch (position) {
                case 0:
                    this.fillRow(position, holder, statistics.getCountall());
                    break;
                case 1:
                    this.fillRow(position, holder, statistics.getPcall());
                    break;
                case 2:
                    this.fillRow(position, holder, statistics.getPcavg());
                    break;
                case 3:
                    this.fillRow(position, holder, statistics.getPcmax());
                    break;
                case 4:
                    this.fillRow(position, holder, statistics.getPcmin());
                    break;
            }
        } else {
            this.fillRow(position, holder, "");
        }
        // Parity picks the row color; for example, position 4 uses rowColors[0].
        view.setBackgroundColor(rowColors[position % 2]);
        return view;
    }

    /**
     * Fills the first cell with the label, left-aligned with 8 px padding, fills the second with
     * the value run through StringUtil.formatNumber, and blanks the third. Any other cells keep
     * their text.
     */
    public void fillRow(final int position, RowViewHolder holder, String content) {
        int index = 0;
        for (TextView textField : holder.textViews) {
            // The reset runs for every cell, so alignment and padding left on a recycled row do
            // not carry over.
            textField.setGravity(Gravity.CENTER);
            textField.setPadding(0, 0, 0, 0);
            switch (index) {
                case 0:
                    textField.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.LEFT);
                    textField.setPadding(8, 0, 8, 0);
                    textField.setText(StringUtil.formatText(labels.get(position)));
                    break;
                case 1:
                    textField.setText(StringUtil.formatNumber(content));
                    break;
                case 2:
                    textField.setText("");
                    break;
            }

            index++;
        }
    }
}
