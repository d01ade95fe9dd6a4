/*
 * Shows a score distribution as a table. Each row has a label from labels, a count from the
 * ScoreDistribution at the same index, a blank column, and a query button that opens
 * GeneralTableActivity for that row's bounds. labels, distributions, minValues and maxValues are
 * all read at the same position, so each must hold at least labels.size() entries. Row backgrounds
 * alternate between the inherited rowColors.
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
import com.sytenia.android.smh.live.pojo.buss.ScoreDistribution;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建描述：基金的档位描述
 */
public class ScoreDistributionAdapter extends TableRowAdapter {

    private List<ScoreDistribution> distributions;
    private ArrayList<String> labels;
    /**
     * Chooses the button's target: 0 and 1 each set a title and a thirdMenuPosition, and any other
     * value sets neither.
     */
    private int type;
    /**
     * Per-row bounds sent as the mMin and mMax extras; index i belongs to row i.
     */
    private ArrayList<String> minValues,maxValues;
    private ArrayList<Table> tables6;

    public ScoreDistributionAdapter(Context context,
                                    AutoCreateViewByObject autoCreateViewByObject,
                                    List<Table> tables4,
                                    ArrayList<Table> tables6,
                                    ArrayList<String> labels,
                                    List<ScoreDistribution> distributions,
                                    int type,
                                    String roundType,
                                    ArrayList<String> minValues,
                                    ArrayList<String> maxValues) {
        super(context, autoCreateViewByObject, tables4 );
        this.distributions = distributions;
        this.labels = labels;
        this.tables6=tables6;
        this.type=type;
        this.minValues=minValues;
        this.maxValues=maxValues;
    }

    @Override
    public int getCount() {
        // The row count follows labels, not distributions; distributions only decides between zero
        // rows and labels.size() rows.
        return distributions != null ? labels.size(): 0;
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
        View mView;
        // 第10行使用单独的列配置
        if(position==10){
            // The code after this if reads the inherited holder, whichever branch ran.
            mView = bindListItem(convertView,tables6);
        }else{
            mView = getRowView(0, convertView, position);
        }
        if (holder.queryButton!=null){
            // The listener captures position, so each row's button sends its own bounds. The
            // button's visibility is not changed here.
            holder.queryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent1 = new Intent(getActivity(), GeneralTableActivity.class);
                    mIntent1.putExtra("mainMenuPosition", 5);
                    switch (type){
                        case 0:
                            mIntent1.putExtra("mTitle","私募基金管理人基础评价一览表");
                            mIntent1.putExtra("thirdMenuPosition", 10);
                            break;
                        case 1:
                            mIntent1.putExtra("mTitle", "私募基金基础评价一览表");
                            mIntent1.putExtra("thirdMenuPosition", 11);
                            break;
                        default:break;
                    }
                    // Example: at position 2 the extras are minValues.get(2) and maxValues.get(2).
                    mIntent1.putExtra("mMin",minValues.get(position));
                    mIntent1.putExtra("mMax",maxValues.get(position));
                    getActivity().startActivity(mIntent1);
                }
            });
        }
        fillRow(position, holder, distributions.get(position));
        // position % 2 alternates between the first two rowColors entries: even rows take index 0
        // and odd rows index 1.
        mView.setBackgroundColor(rowColors[position % 2]);
        return mView;
    }

    public void fillRow(int position, RowViewHolder holder, ScoreDistribution distribution) {
        int colNum = 0;
        for (TextView tv : holder.textViews) {
            // Every cell is reset to centred text with no padding before column 0 switches to left
            // alignment with 8-pixel side padding, so recycled cells lose earlier settings.
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 0, 0, 0);
            switch (colNum) {
                case 0:
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    tv.setPadding(8, 0, 8, 0);
                    tv.setText(StringUtil.toDisplayText(labels.get(position)));
                    break;
                case 1:
                    // Joining with an empty string turns the count into text, so setText never
                    // treats it as a resource id.
                    tv.setText(distribution.getCountall()+"");
                    break;
                case 2:
                    tv.setText("");
                    break;
                default:
                    break;
            }
            colNum++;
        }
    }
}
