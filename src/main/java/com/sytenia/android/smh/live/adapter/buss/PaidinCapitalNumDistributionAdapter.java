/*
 * Shows a paid-in capital distribution table in which row p stands for bucket p+1. Each row shows
 * the label at that position and the countall found for that bucket in the distribution list, or 0
 * when the bucket is absent. Row 16 is built through bindListItem with the extra table layout, and
 * every other row through getRowView. When a row has a query button, the button opens
 * GeneralTableActivity under the str_list_of_private_fund_managers title, passing the menu type,
 * the pubdate and the bucket number as its content.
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
import com.sytenia.android.smh.live.pojo.buss.PaidinCapitalNumDistribution;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

public class PaidinCapitalNumDistributionAdapter extends TableRowAdapter {

    private List<PaidinCapitalNumDistribution> distributions;
    private ArrayList<String> labels;
    private ArrayList<Table> tables2;
    private int menuType;
    private String pubdate;

    public PaidinCapitalNumDistributionAdapter(Context context, AutoCreateViewByObject viewService, List<Table> tables, ArrayList<Table> tableList, ArrayList<String> labels, List<PaidinCapitalNumDistribution> priaidinCapitalNumDistributions, int menuType, String pubdate) {
        super(context, viewService, tables);
        this.distributions = priaidinCapitalNumDistributions;
        this.labels = labels;
        this.tables2 = tableList;
        this.menuType = menuType;
        this.pubdate = pubdate;
    }

    @Override
    public int getCount() {
        // Rows follow labels rather than the distribution list, so a bucket absent from the data
        // still gets a row showing 0.
        return (distributions != null) ? labels.size() : 0;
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
        View view = null;
        if (position != 16) {
            view = getRowView(0, convertView, position);
        } else {
            view = bindListItem(convertView, tables2);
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
                    // Buckets are 1-based, so the row at position 0 sends "1".
                    intent.putExtra("mContent", "" + (position + 1));// 实缴资本
                    getActivity().startActivity(intent);
                }
            });
        }
        this.bindDistribution(position, holder);
        view.setBackgroundColor(rowColors[position % 2]);
        return view;
    }

    private void bindDistribution(int position, RowViewHolder holder) {
        // Scans the whole list for entries whose paidincapital equals the bucket as text; for
        // example, position 2 looks for "3". With no match the count stays "0", and with several
        // matches the last one wins.
        String findInfo = "" + (position + 1);
        String countall = "0";
        for (PaidinCapitalNumDistribution statistics : distributions) {
            if (findInfo.equals(statistics.getPaidincapital())) {
                countall = statistics.getCountall();
            }
        }
        fillRow(position, holder, countall);
    }

    public void fillRow(final int position, RowViewHolder holder, String content) {
        int index = 0;
        for (TextView textField : holder.textViews) {
            // Every cell is reset to centered with no padding, so only the first cell keeps the
            // left alignment and padding set below.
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
                    // The count is shown as found, without number formatting.
                    textField.setText(content);
                    break;
                case 2:
                    textField.setText("");
                    break;
            }

            index++;
        }
    }
}
