/*
 * Shows a table of statistic items and company counts for companies that do not manage funds, for
 * a query date that defaults to yesterday. bindViews sets up the date label, the prompt line and
 * the table, and loadContent sends the first request. Picking a date clears the rows and sends a
 * request for that date. The callback reads the first ManageFundStatistics in the response, puts
 * its first registration date into the prompt line and appends its managercount rows.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.ManageFundStatistics;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;

import java.util.ArrayList;
import java.util.List;

/**
 * 私募基金公司数量未从事基金管理
 */
public class PrivateFundCustodianNotManageFundStatisticsFragment extends SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener {

    /**
     * Set to yesterday in bindViews and used by loadContent; onDateSet passes the picked date
     * straight into its request and does not write it here.
     */
    private String queryDate;

    protected BaseResultCallback<ResponseMsg<Object>> responseCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> result, boolean isSuccess) {
            if (result != null) {

                if (result.getResponseCode() != 200) {
                    ToastUtil.showToast(result.getResponseMessage());
                } else {
                    // Only the first response element is used, so a success response must have at
                    // least one element.
                    ManageFundStatistics obj = (ManageFundStatistics) result.getResponseResults().get(0);

                    // Also expects a non-empty registdate list; only its first entry supplies the
                    // date shown.
                    PrivateFundCompany privateFundListForManage = obj.getRegistdate().get(0);


                    // Overwrites the bare label set in bindViews with the label followed by the
                    // returned date.
                    queryPromptView.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement) + privateFundListForManage.getRegistdate());
                    // Appended, so onDateSet clears dataList before it reloads.
                    dataList.addAll(obj.getManagercount());
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            // Sent after every response, on both paths.
            handler.sendEmptyMessage(21);
        }
    };


    @Override
    protected void bindViews() {
        super.bindViews();

        initQueryDateView();
        initQueryPromptView();

        // Until a response arrives, the prompt shows only the label, with no date.
        queryPromptView.setText(R.string.str_the_dates_of_the_lastest_record_and_announcement);

        // The default query date is yesterday.
        queryDate = DateUtil2.getYesterday();

        queryDateView.setText(queryDate);

        List<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", 2));
        tables.add(new Table(R.string.item_of_statistics,   200, "type", 19));// 统计项
        tables.add(new Table(R.string.quantity_number_of_company,  100, "count"));// 数量
        tableLayout.addView(autoCreateView.createReportView(tables));
        listView = autoCreateView.getmCssListView();

        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, tables, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildNoneFundOfManagerRequest(queryDate), responseCallback);
    }

    @Override
    public void onDateSet(DatePicker view, String curDate) {
        queryDateView.setText(curDate);
        // The callback appends rows, so the list is cleared first to keep one date's rows on
        // screen.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        loadDataWithProgress(ReportRequests.buildNoneFundOfManagerRequest(curDate), responseCallback);
    }


    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                // The date shown in the label becomes the picker's starting date.
                String defaultDate = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes( getContext(), this, defaultDate, R.string.str_select_date);
                break;
            default:
                break;
        }

    }

}
