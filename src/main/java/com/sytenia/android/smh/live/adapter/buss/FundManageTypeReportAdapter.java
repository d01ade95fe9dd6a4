/*
 * Builds a report-count table for a custodian: one row per FundManageTypeOfCustodian showing its
 * source manage type name, its count and an empty last column. The query button starts
 * GeneralTableActivity with thirdMenuPosition 2001506, the row's source manage type and report
 * name, and the custodian's id and name. That target number is the only difference from
 * FundManageTypeAdapter, which uses the same entity type. Each getView call binds with getRowView,
 * fills with fillRow, then rewires the button.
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
 * 创建描述：托管人的管理基金备案页数
 */
public class FundManageTypeReportAdapter extends TableRowAdapter {

    ArrayList<FundManageTypeOfCustodian> items;
    private PrivateFundCustodianInfoDetails custodianInfo;

    public FundManageTypeReportAdapter(Context context,
                                       AutoCreateViewByObject autoCreateViewByObject,
                                       ArrayList<Table> visibleTableList,ArrayList<FundManageTypeOfCustodian> items,PrivateFundCustodianInfoDetails custodianInfo) {
        super(context, autoCreateViewByObject, visibleTableList);
        this.items=items;
        this.custodianInfo=custodianInfo;
    }

    @Override
    public int getCount() {
        // Null items count as an empty list, so no row is requested.
        return items!=null?items.size():0;
    }

    @Override
    public Object getItem(int arg0) {
        // Hands back the position, not the entity at that position.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @SuppressWarnings("UnusedAssignment")
    @Override
    public View getView(final int position, View mView, ViewGroup arg2) {
        mView = getRowView(0, mView, position);
        final FundManageTypeOfCustodian entity = items.get(position);
        fillRow(position, holder, entity);
        if (holder.queryButton != null) {
            // Made visible again on every bind because the view may be recycled.
            holder.queryButton.setVisibility(View.VISIBLE);
            holder.queryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // entity is a final local of this getView call, so each button opens the table
                    // for its own row. custodianInfo is read only at click time and must be set by
                    // then.
                    Intent mIntent = new Intent(getActivity(), GeneralTableActivity.class);
                    mIntent.putExtra("mainMenuPosition", 1);
                    mIntent.putExtra("thirdMenuPosition", 2001506);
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
            // Reset before the switch so recycled cells do not keep column 0's left alignment and
            // padding.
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
                    tv.setText("");
                    break;
                default:
                    break;
            }
            colNum++;
        }
    }
}
