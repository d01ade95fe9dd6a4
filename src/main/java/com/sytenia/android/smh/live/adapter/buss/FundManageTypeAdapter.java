/*
 * Lists a custodian's funds grouped by source manage type, one row per FundManageTypeOfCustodian:
 * type name, count and an empty third column. Each row's query button opens GeneralTableActivity
 * with thirdMenuPosition 2001503, the row's source manage type and report name, and the
 * custodian's id and name from custodianInfo. getView calls getRowView before fillRow and the
 * button code, which both read the inherited holder.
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
import com.sytenia.android.smh.live.pojo.buss.FundManageTypeOfCustodian;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianInfoDetails;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;

/**
 * 创建描述：托管人的管理在管基金档位
 */
public class FundManageTypeAdapter extends TableRowAdapter {

    /**
     * May be null. getCount then reports zero rows, so the list never asks getView to index into
     * it.
     */
    ArrayList<FundManageTypeOfCustodian> items;
    private PrivateFundCustodianInfoDetails custodianInfo;

    public FundManageTypeAdapter(Context context,
                                 AutoCreateViewByObject autoCreateViewByObject,
                                 ArrayList<Table> visibleTableList,ArrayList<FundManageTypeOfCustodian> items,PrivateFundCustodianInfoDetails custodianInfo) {
        super(context, autoCreateViewByObject, visibleTableList);
        this.items=items;
        this.custodianInfo=custodianInfo;
    }

    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }

    @Override
    public Object getItem(int arg0) {
        // Gives back the position rather than the entity stored at it.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View mView, ViewGroup arg2) {
        mView = getRowView(0, mView, position);
        final FundManageTypeOfCustodian entity = items.get(position);
        fillRow(position, holder, entity);
        if (holder.queryButton != null) {
            // Set visible each time because a recycled row view may arrive in any state.
            holder.queryButton.setVisibility(View.VISIBLE);
            holder.queryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getActivity(), GeneralTableActivity.class);
                    mIntent.putExtra("mainMenuPosition", 1);
                    mIntent.putExtra("thirdMenuPosition", 2001503);
                    // The row's source manage type is what sets one button's target apart from
                    // another's. mngid and mngcname are the same for every row.
                    mIntent.putExtra("sourcemanagetype", entity.getSourceManageType());

                    mIntent.putExtra("mngid",custodianInfo.getMngId());
                    mIntent.putExtra("mngcname", custodianInfo.getMngCName());
                    mIntent.putExtra("mTitle", entity.getReportName());
                    getActivity().startActivity(mIntent);
                }
            });
        }

        return mView;
    }
    public void fillRow(int rowNum,  RowViewHolder holder,FundManageTypeOfCustodian entity) {

        int colNum = 0;

        for (TextView tv : holder.textViews) {
            // Centring and zero padding are applied to every cell first, and column 0 then
            // overrides them with left alignment and 8-pixel side padding.
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 0, 0, 0);
            switch (colNum) {
                case 0:
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    tv.setPadding(8, 0, 8, 0);
                    tv.setText(StringUtil.toDisplayText(entity.getSourceManageTypeName()));
                    break;
                case 1:
                    tv.setText(entity.getCount());
                    break;
                case 2:
                    // Column 2 is blanked on every bind so no stale text survives recycling. Cells
                    // past column 2 keep their text but still get the centred reset.
                    tv.setText("");
                    break;
                default:
                    break;
            }
            colNum++;
        }
    }
}
