/*
 * Shows a custodian's representative details as a label and value table. The label of row n comes
 * from the inherited tables list at index n+1, and the value comes from custodianInfo. getView
 * picks the value by row, and only row 0 goes through fillBoldCell, which bolds the value when it
 * matches the keyword given at construction. Other rows use fillCell, which clears any bold left
 * on a recycled view.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.LogUtil;
import app.util.StringUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianInfoDetails;

import java.util.List;

/**
 * 创建描述：托管人代表人
 */
public class LegalRepresentativeInfoAdapter extends TableRowAdapter {
    private PrivateFundCustodianInfoDetails custodianInfo;
    private String keyword;
    private String[] values= new String[2];
    public LegalRepresentativeInfoAdapter(Context context, AutoCreateViewByObject autoCreateViewByObject,
                                          List<Table> het, PrivateFundCustodianInfoDetails custodianInfo, String keyword) {
        super(context, autoCreateViewByObject, het);
        this.custodianInfo = custodianInfo;
        this.keyword = keyword;
        values[0]=keyword;
        values[1]=escapeRegex(keyword);
        LogUtil.log("LegalRepresentativeInfoAdapter", keyword);
    }

    @SuppressWarnings("UnusedAssignment")
    public void fillCell(int rowNum, RowViewHolder holder, String colValue){
        int colNum = 0;
        for (final TextView tv : holder.textViews) {
            if (colNum == 0) {
                // Row n reads tables at n+1, skipping the first entry; for example, row 0 shows
                // the display name of tables[1].
                tv.setText(StringUtil.toDisplayText(tables.get(rowNum + 1)
                    .getDisplayName()));
            } else {
                // Bold is turned off explicitly because a recycled view may come from row 0, where
                // fillBoldCell could have set it.
                tv.getPaint().setFakeBoldText(false);
                tv.setText(StringUtil.toDisplayText(colValue));
            }
            colNum++;
        }
    }

    /**
     * 加粗托管人代表人相关字段
     */
    @SuppressWarnings("UnusedAssignment")
    public void fillBoldCell(int rowNum, RowViewHolder holder, String colValue) {
        int colNum = 0;
        for (final TextView tv : holder.textViews) {
            if (colNum == 0) {
                tv.setText(StringUtil.toDisplayText(tables.get(rowNum + 1)
                    .getDisplayName()));
            } else {
                // The keyword is matched against the display text, the same string that the cell
                // shows.
                tv.getPaint().setFakeBoldText(containsPattern(keyword,StringUtil.toDisplayText(colValue)));
                tv.setText(StringUtil.toDisplayText(colValue));
            }
            colNum++;
        }
    }

    @Override
    public int getCount() {
        // One row per table entry after the first, matching the n+1 lookup in the fill methods;
        // for example, 4 tables give 3 rows.
        return tables.size()-1;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int rowNum, View mView, ViewGroup mGroup) {
        mView = getRowView(7, mView,rowNum);
        if(custodianInfo!=null){
            switch(rowNum){
                case 0:
                    // Rows 0 to 2 map to representative, funder flag and qualification. Any
                    // further row is filled from an empty string.
                    fillBoldCell(rowNum, holder, custodianInfo.getRepresentative());
                break;
                case 1:
                    fillCell(rowNum, holder, custodianInfo.getIsFunder());
                break;
                case 2:
                    fillCell(rowNum, holder, custodianInfo.getQualification());
                break;
            default:
                fillCell(rowNum, holder, "");
                break;
            }
        }else{
            // Without custodian data, every row, row 0 included, gets the placeholder and no
            // bolding.
            fillCell(rowNum,holder,"--");
        }
        return mView;
    }
}
