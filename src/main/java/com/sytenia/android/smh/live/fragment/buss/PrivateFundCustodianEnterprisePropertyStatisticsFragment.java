/*
 * Shows a paged report of private fund custodian counts by enterprise type for one query date,
 * which starts as yesterday. bindViews builds the table columns and the list. loadContent and
 * onLoad request a page through loadDataWithProgress, and resultCallback appends each successful
 * page to dataList and refreshes the adapter. Choosing a new date in onDateSet empties the list
 * and starts again from page 1. currentPage, nextPage, dataList, listView and listAdapter come
 * from the base class and are shared by all these steps.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;

/**
 * 私募基金托管企业性质统计
 */
@SuppressLint("ValidFragment")
public class PrivateFundCustodianEnterprisePropertyStatisticsFragment extends SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener, CssListView.OnLoadListener {
    private String queryDate;
    /**
     * Handles the reply to every page request. On code 200 the page's rows are appended to the
     * earlier ones rather than replacing them, so the list grows with each load.
     */
    private BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<Object>>() {

        @Override
        public void onResult(ResponseMsg<Object> response, boolean isFromCache) {

            if (null != response) {
                if (response.getResponseCode() == 200) {

                    // Records the page that just arrived as nextPage. currentPage was already
                    // advanced by onLoad before the request went out.
                    nextPage = currentPage;
                    dataList.addAll(response.getResponseResults());
                    listAdapter.notifyDataSetChanged();

                    // The footer stays hidden after bindViews until a page succeeds, and it is
                    // hidden again on any non-200 reply.
                    listView.setFooterViewVisibility(View.VISIBLE);

                } else {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(response.getResponseMessage());
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            // 通知刷新完成
            handler.sendEmptyMessage(21);
        }

    };

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public PrivateFundCustodianEnterprisePropertyStatisticsFragment() {
        super();

    }

    @Override
    protected void loadContent() {
        // Requests the page held in currentPage for the current queryDate, leaving both values
        // unchanged.
        loadDataWithProgress(ReportRequests.buildEnterpriseNatureRequest(queryDate, currentPage, pageSize), resultCallback);
    }

    @Override
    public void onDateSet(DatePicker datePicker, String date) {
        queryDate = date;
        queryDateView.setText(queryDate);

        // Old rows are removed before the reload, so pages for the previous date never mix with
        // the new date's results.
        dataList.clear();
        listAdapter.notifyDataSetChanged();

        // Paging restarts here: both counters go back to 1 and page 1 is requested.
        currentPage = 1;
        nextPage = 1;
        loadDataWithProgress(ReportRequests.buildEnterpriseNatureRequest(queryDate, currentPage, pageSize), resultCallback);
    }

    @Override
    public void onLoad() {

        // Pre-increment: after page 1, the first scroll load asks for page 2 and the next asks for
        // page 3.
        loadDataWithProgress(ReportRequests.buildEnterpriseNatureRequest(queryDate, ++currentPage, pageSize), resultCallback);
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.mTvQueryDate) {
            String date = queryDateView.getText().toString().trim();

            // The picker opens on the date now shown. Because this fragment is passed as the
            // listener, the choice comes back through onDateSet.
            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        initQueryDateView();
        showLatestRecordDate(FundApplication.custodianCount.getDate());
        showRemark(getString(R.string.str_private_fund_custodian_remark));

        // Yesterday is the first query date. It is written to the view so the picker opens on it.
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);

        ArrayList<Table> tables = new ArrayList<Table>();

        // The same tables list goes to both the report view and the adapter, so the headers and
        // the row cells follow one column definition.
        tables.add(new Table("", 1));
        tables.add(new Table(R.string.the_deadline_of_register, 80, "pubDate"));
        tables.add(new Table(R.string.private_fund_manager_number_of_company_, 80, "sumAll"));
        tables.add(new Table("内资企业\n（家）", 70, "sum1"));
        tables.add(new Table("外商独资企业\n（家）", 75, "sum2"));
        tables.add(new Table("中外合作企业\n（家）", 75, "sum3"));
        tables.add(new Table("中外合资企业\n（家）", 75, "sum4"));

        tableLayout.addView(autoCreateView.createReportView(tables));
        listView = autoCreateView.getmCssListView();
        // The load-more footer is added but hidden. onLoad is wired here so that scrolling to it
        // triggers the next page.
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.GONE);

        listAdapter = new ObjectListAdapter(getContext(), autoCreateView, tables, dataList, false);
        listView.setAdapter(listAdapter);
    }

}
