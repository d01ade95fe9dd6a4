/*
 * Lists trustee evaluations as ranked rows, using ListAdapterBase to hold the items. getView
 * builds each row with getRowView, shows the query button and sends clicks with the position to
 * the OnRowSelectListener. bindRow then writes a 1-based rank, the trustee name with matches of
 * keyword highlighted, the score rounded to two decimals and the sum field.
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
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

public class TrusteeEvaluateListAdapter extends ListAdapterBase<TrusteeBaseEvaluate> {

    /**
     * Public search text passed to highlightMatches for the name column; set it before the list is
     * redrawn so the highlighting follows.
     */
    public String keyword;

    private TableRowAdapter.OnRowSelectListener clickListener;


    public TrusteeEvaluateListAdapter(Context context, AutoCreateViewByObject viewHolder,
                                      ArrayList<Table> tables, List<TrusteeBaseEvaluate> values,
                                      TableRowAdapter.OnRowSelectListener clickListener) {
        super(context, viewHolder, tables);
        // Hands the values to the base class's items field, which getItemAt reads back.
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
                // Passes only the position, so the listener must look up the evaluation itself.
                clickListener.onRowSelected(position);
            }
        });

        TrusteeBaseEvaluate trusteeBaseEvaluate = getItemAt(position);
        bindRow(position, holder.textViews, trusteeBaseEvaluate);

        return v;
    }

    private void bindRow(int position, ArrayList<TextView> textViews, TrusteeBaseEvaluate trusteeBaseEvaluate) {
        int index = 0;
        for (TextView tv : textViews) {
            switch (index) {
                case 0:
                    // The rank is the 1-based position; for example, position 0 shows "1".
                    String pm = (1 + position) + "";
                    tv.setText(StringUtil.toDisplayText(pm));
                    break;
                case 1:
                    String string = trusteeBaseEvaluate.getTrusteecname() + "";
                    // Only the name column is highlighted; a null name becomes the text "null"
                    // before matching.
                    tv.setText(highlightMatches(keyword, string));
                    break;
                case 2://总分
                    String score = trusteeBaseEvaluate.getScore() + "";
                    // Only values that hasValue accepts are parsed and rounded half up to two
                    // places; for example, 75.126 becomes "75.13".
                    if (StringUtil.hasValue(score)) {
                        BigDecimal b = new BigDecimal(trusteeBaseEvaluate.getScore());
                        score = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    }
                    tv.setText(StringUtil.toDisplayText(score));
                    break;
                case 3:
                    // The sum field is shown as text through toDisplayText.
                    tv.setText(StringUtil.toDisplayText(trusteeBaseEvaluate.getSumall() + ""));
                    break;

            }
            ++index;
        }
    }

}
