/*
 * Shows how fund managers of one fund type spread across scale bands on a query date, with a
 * detail button on each row. readArguments takes the fund type from the fragment arguments, and
 * bindViews uses it to pick the label of the type column. loadContent and onDateSet send the same
 * scale-spread request for that type and date, and dataCallback appends the returned bands.
 * Tapping a row opens GeneralTableActivity filtered by type, date and the band's scale code.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.smh.request.ReportRequests;
import app.util.DialogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.ButtonListAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.ManageScaleCount;
import com.sytenia.android.smh.live.pojo.buss.ManageScaleCountGroup;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;

/**
 * 私募基金规模分布
 */
public class ManagerScaleOfPrivateFundFragment extends SmhReportViewIBaseFragment implements
        CssDatePickerDialog.CssOnDateSetListener, TableRowAdapter.OnRowSelectListener {

    /**
     * 基金管理人类型
     */
    private int fundType;
    /**
     * Kept as a field because onRowSelected reads the tapped row back from it.
     */
    private ButtonListAdapter scaleAdapter;
    private String queryDate;

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();

        ArrayList<Table> headerTables = new ArrayList<>();
        headerTables.add(new Table("", 4));
        // Types 1 to 5 each pick their own label for the column; any other value, including 0 when
        // no arguments were set, adds no type column, so the table has four columns instead of
        // five.
        switch (fundType) {
            case 1:
                headerTables.add(new Table(
                        R.string.str_private_fund_independent_issues_, 120, "type"));
                break;
            case 2:
                headerTables.add(new Table(R.string.str_private_funds_consultant_management, 120, "type"));
                break;
            case 3:
                headerTables.add(new Table(R.string.str_private_equity_funds, 120, "type"));
                break;
            case 4:
                headerTables.add(new Table(R.string.venture_capital_fund, 120, "type"));
                break;
            case 5:
                headerTables.add(new Table(R.string.other_investment_funds, 120, "type"));
                break;
        }
        headerTables.add(new Table(R.string.quantity_number_of_company, 80, "count"));
        headerTables.add(new Table(R.string.percentage_zb, 80, "bl"));
        // This column's extra arguments give each row a detail button, which reports the tap to
        // onRowSelected.
        headerTables.add(new Table(R.string.the_detail_of_search, 60, 1, "query", R.string.the_detail_of_search));
        tableLayout.addView(this.autoCreateView.createReportView(headerTables, true));
        listView = autoCreateView.getmCssListView();
        // The adapter holds the base dataList and this fragment as its row listener.
        scaleAdapter = new ButtonListAdapter(getContext(), autoCreateView, headerTables, dataList, this);
        listView.setAdapter(scaleAdapter);
    }

    @Override
    public void readArguments() {
        // Bundle.getInt returns 0 when the key is absent, so fundType stays at or falls back to 0.
        Bundle args = getArguments();
        if (null != args) {
            fundType = args.getInt("intFundType");
        }
    }

    @Override
    protected void loadContent() {
        // The type is sent as a string together with the current queryDate.
        loadDataWithProgress(ReportRequests.buildFundScaleSpreadRequest(String.valueOf(fundType), queryDate), dataCallback);
    }

    /**
     * 数据回调函数
     */
    private BaseResultCallback<ResponseMsg<ManageScaleCountGroup>> dataCallback
            = new BaseResultCallback<ResponseMsg<ManageScaleCountGroup>>() {
        @Override
        public void onResult(ResponseMsg<ManageScaleCountGroup> resultMsg, boolean b) {

            if (resultMsg != null) {
                if (resultMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(resultMsg.getResponseMessage());
                } else {
                    ManageScaleCountGroup response = resultMsg.getResponseResult();
                    // The registration date is shown whenever the response succeeds, even if it
                    // has no rows.
                    showRegistInfoDate(response.getSysDate());
                    // An empty or null data list leaves the table unchanged and shows no message.
                    if ((null != response.getData())
                            && response.getData().size() > 0) {
                        dataList.addAll(response.getData());
                        scaleAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };


    @Override
    public void onDateSet(DatePicker view, String dateString) {
        queryDate = dateString;
        queryDateView.setText(queryDate);
        // Clearing first is required because dataCallback appends; otherwise bands from the old
        // date would remain.
        dataList.clear();
        scaleAdapter.notifyDataSetChanged();
        // Resets the base class's paging counters so the new date starts again from the first
        // page.
        currentPage = 1;
        nextPage = 1;
        loadDataWithProgress(ReportRequests.buildFundScaleSpreadRequest(String.valueOf(fundType), queryDate), dataCallback);
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.mTvQueryDate) {
            String dateString = queryDateView.getText().toString().trim();
            DialogUtil.showCssDatePickerWithTitleRes(getContext(),
                    this, dateString, R.string.str_select_date);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
    }

    @Override
    public void onRowSelected(int rowIndex) {

        // The row comes from the adapter by index, so it matches what the user tapped.
        ManageScaleCount scaleCount = (ManageScaleCount) scaleAdapter.getItemAt(rowIndex);
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("mainMenuPosition", 1);
        intent.putExtra("mTitle",getString(R.string.str_list_of_private_fund_managers));
        // The menu position values are fixed; the type, date and scale code that follow carry this
        // row's filter.
        intent.putExtra("thirdMenuPosition", 2001505);
        // 登记类型
        intent.putExtra("mStrFundType", String.valueOf(fundType));
        // 日期
        intent.putExtra("mStrQueryDate", queryDate);
        // 规模代码

        intent.putExtra("mStrScaleCode", scaleCount.getScaleCode());
        // Started through the context rather than the fragment.
        getContext().startActivity(intent);
    }
}
