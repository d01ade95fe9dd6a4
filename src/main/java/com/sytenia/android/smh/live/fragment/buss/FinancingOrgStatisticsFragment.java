/*
 * Shows how many financing institutions there are per institution type on a chosen date,
 * defaulting to yesterday. bindViews sets the default date and builds a two-column table over the
 * base class's dataList. loadContent and onDateSet both send the same request through
 * ReportRequests. financingCallback appends the rows and updates the latest-record date.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.smh.request.ReportRequests;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FinancingOrgStatistics;

import java.util.ArrayList;

public class FinancingOrgStatisticsFragment extends SmhReportViewIBaseFragment implements
        CssDatePickerDialog.CssOnDateSetListener {

    private String queryDate;

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();

        showRemark(getString(R.string.str_private_fund_custodian_remark));

        // The default is set here, before loadContent runs, so the first request uses yesterday's
        // date.
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);

        ArrayList<Table> headerTables = new ArrayList<>();
        headerTables.add(new Table("", 2));
        headerTables.add(new Table(R.string.financial_institutions_properties, 150,"type"));
        headerTables.add(new Table(R.string.quantity_number_of_company, 100,"count"));
        tableLayout.addView(this.autoCreateView.createReportView(headerTables));
        listView = autoCreateView.getmCssListView();
        // The adapter shares the base dataList, so rows appended in the callback appear after
        // notifyDataSetChanged.
        listAdapter = new ObjectListAdapter<>(getContext(), this.autoCreateView, headerTables, dataList, false);
        listView.setAdapter(listAdapter);
    }


    @Override
    protected void loadContent() {
        RequestVo requestVo = ReportRequests.buildFinancingOrgRequest(queryDate);
        loadDataWithProgress(requestVo, financingCallback);
    }


    private BaseResultCallback<ResponseMsg<FinancingOrgStatistics>>
            financingCallback = new BaseResultCallback<ResponseMsg<FinancingOrgStatistics>>() {

        @Override
        public void onResult(ResponseMsg<FinancingOrgStatistics> tableListResponseMsg, boolean b) {
            if (tableListResponseMsg != null) {
                // Any code other than 200 hides the footer and shows the server's message; the
                // existing rows are left as they are.
                if (tableListResponseMsg.getResponseCode() != 200) {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(tableListResponseMsg.getResponseMessage());
                } else {
                    //更新在架融资机构个数
                    if (!tableListResponseMsg.getResponseResults().isEmpty()) {
                        // Only the first result object is read; its mngfinancial entries become
                        // the rows, and the first registdate, when present, becomes the shown
                        // record date.
                        FinancingOrgStatistics statistics = tableListResponseMsg.getResponseResults().get(0);
                        //加入数据, 编辑Table
                        dataList.addAll(statistics.getMngfinancial());
                        //替换日期
                        if (!statistics.getRegistdate().isEmpty()) {
                            showLatestRecordDate(statistics.getRegistdate().get(0).getRegistdate());
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Sent after every outcome, including a null result, so the list's loading state
            // always ends.
            handler.sendEmptyMessage(21);
        }
    };


    @Override
    public void onDateSet(DatePicker view, String dateString) {
        queryDate = dateString;
        queryDateView.setText(queryDate);
        // Clearing before the reload matters because the callback appends rather than replaces;
        // without it, rows from two dates would mix.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        RequestVo requestVo = ReportRequests.buildFinancingOrgRequest(queryDate);
        loadDataWithProgress(requestVo, financingCallback);
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.mTvQueryDate) {
            // The currently shown date becomes the picker's starting date.
            String dateString = queryDateView.getText().toString().trim();
            DialogUtil.showCssDatePickerWithTitleRes(getContext(),
                    this, dateString, R.string.str_select_date);
        }
    }

}
