/*
 * Shows one trustee evaluation as a vertical table of label and value rows. Row i takes its label
 * from tables entry i+1, so getCount reports tables.size() - 1 rows when an evaluation is present
 * and none otherwise. getView maps positions 0 to 4 to the evaluation's fields, rounds the score
 * to two decimals and passes the text to fillRow.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluate;

import java.math.BigDecimal;
import java.util.List;

import app.util.StringUtil;

public class TrusteeEvaluateAdapter extends TableRowAdapter {

    /**
     * A public single record; null means an empty table.
     */
    public TrusteeBaseEvaluate evaluate;


    public TrusteeEvaluateAdapter(Context context, AutoCreateViewByObject viewHolder,
                                  List<Table> tables, TrusteeBaseEvaluate evaluate) {
        super(context, viewHolder, tables);
        this.evaluate = evaluate;

    }


    @Override
    public int getCount() {
        if (evaluate != null) {
            // Skips the first Table entry; for example, 6 entries give rows 0 to 4.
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
        View v = getRowView(1, convertView, position);

        if (evaluate != null) {
            switch (position) {
                case 0:
                    fillRow(position, holder, evaluate.getParaname());
                    break;
                case 1:
                    String score = "" + evaluate.getScore();
                    // Rounds half up to two places; for example, 87.456 becomes "87.46" and 90
                    // becomes "90.00".
                    if (StringUtil.hasValue(score)) {
                        BigDecimal b = new BigDecimal(evaluate.getScore());
                        score = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    }
                    fillRow(position, holder, score);
                    break;
                case 2:
                    fillRow(position, holder, evaluate.getBegindate());
                    break;
                case 3:
                    fillRow(position, holder, evaluate.getEnddate());
                    break;
                case 4:
                    fillRow(position, holder, evaluate.getInstruction());
                    break;

                // Positions past 4 are not filled here.
                default:
                    break;
            }
        } else {
            fillRow(position, holder, "--");
        }

        return v;
    }


    public void fillRow(int i, RowViewHolder holder, String field) {
        int index = 0;
        for (TextView tv : holder.textViews) {
            switch (index) {
                case 0:
                    // The label is tables entry i+1, matching the offset in getCount.
                    tv.setText(StringUtil.toDisplayText(tables.get(i + 1).getDisplayName()));
                    break;
                default:
                    tv.setText(StringUtil.toDisplayText(field));
                    break;
            }
            index++;
        }
    }

}
