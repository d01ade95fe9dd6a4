/*
 * Shows a five-row table of registered-capital figures read from one CapitalStatistics object
 * (countall, rcall, rcavg, rcmax, rcmin), each beside its label from labels. Rows 3 and 4 are
 * built through getRowView and the other rows through bindListItem with the extra table layout.
 * fillRow then writes the label and the formatted value into the row's cells. When a row has a
 * query button, the button opens GeneralTableActivity under the str_list_of_private_fund_managers
 * title, passing the menu type, the pubdate and, on rows 3 and 4, that row's value.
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
import com.sytenia.android.smh.live.pojo.buss.CapitalStatistics;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册资本统计图Adapter
 *
 */
public class CapitalStatisticsAdapter extends TableRowAdapter {
    /**
     * Source of every row value; when null, getCount reports no rows.
     */
    private CapitalStatistics statistics;
    private ArrayList<String> labels;
    /**
     * Layout passed to bindListItem for every row other than 3 and 4.
     */
    private ArrayList<Table> tables3;
    private int menuType;
    private String pubdate;

    public CapitalStatisticsAdapter(Context context, AutoCreateViewByObject viewService, List<Table> tables, ArrayList<Table> tableList, ArrayList<String> labels, CapitalStatistics capitalStatistics, int menuType, String pubdate) {
        super(context, viewService, tables);
        this.statistics = capitalStatistics;
        this.labels = labels;
        this.tables3 = tableList;
        this.menuType = menuType;
        this.pubdate = pubdate;
    }

    @Override
    public int getCount() {
        // The row count comes from labels, not from statistics, so labels must hold an entry for
        // each row, since fillRow reads labels.get(position).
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
            // holder, used below, is the inherited field rather than a local, so it is read only
            // after the row view has been obtained here.
            view = getRowView(0, convertView, position);
        } else {
            view = bindListItem(convertView, tables3);
        }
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
                    // Only rows 3 and 4 add mContent; a button on any other row starts the
                    // activity without it.
                    switch (position) {
                        case 3:// 最高注册资本
                            intent.putExtra("mContent", statistics.getRcmax());
                            break;
                        case 4:// 最低注册资本
                            intent.putExtra("mContent", statistics.getRcmin());
                            break;
                    }
                    getActivity().startActivity(intent);
                }
            });
        }
        if (statistics != null) {
            switch (position) {
                case 0:
                    this.fillRow(position, holder, statistics.getCountall());
                    break;
                case 1:
                    this.fillRow(position, holder, statistics.getRcall());
                    break;
                case 2:
                    this.fillRow(position, holder, statistics.getRcavg());
                    break;
                case 3:
                    this.fillRow(position, holder, statistics.getRcmax());
                    break;
                case 4:
                    this.fillRow(position, holder, statistics.getRcmin());
                    break;
            }
        } else {
            this.fillRow(position, holder, "");
        }
        // Rows alternate colors by parity; for example, position 3 uses rowColors[1].
        view.setBackgroundColor(rowColors[position % 2]);
        return view;
    }

    /**
     * Walks the row's cells by index. The first cell gets the label, left-aligned with 8 px side
     * padding, the second gets the value passed through StringUtil.formatNumber, and the third is
     * blanked. Any further cell keeps its text.
     */
    public void fillRow(final int position, RowViewHolder holder, String content) {
        int index = 0;
        for (TextView textField : holder.textViews) {
            // Every cell is first reset to centered with no padding, so only the first cell ends
            // up left-aligned and padded, even on a recycled row.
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
