/*
 * Shows the legal-entity variant of the trustee organization statistics, paged by date like the
 * branch-inclusive tab. loadContent, onLoad and onDateSet each build a request with
 * ReportRequests.buildTrusteeshipOrgRequest from queryDate, currentPage and pageSize. listCallback
 * receives a ResponseMsg, checks its code, appends the results to the inherited dataList shown by
 * an ObjectListAdapter, and ends paging on a short page.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.smh.request.ReportRequests;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.TrusteeOrganizationStatistics;

import java.util.ArrayList;

public class PrivateFundTrusteeOrganizationStatisticsOfCorpFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {
    private String queryDate;

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        showRemark(getString(R.string.str_private_fund_remark));

        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);
        ArrayList<Table> tables = new ArrayList<>();
        tables.add(new Table("", 2));
        // Each column here takes a string resource and a key string such as pubdate or sumall. The
        // rows are filled by the generic ObjectListAdapter rather than a dedicated adapter.
        tables.add(new Table(R.string.deadline, 80, "pubdate"));
        tables.add(new Table(R.string.statistics_of_custodian_number_of_fund, 80, "sumall"));
        tables.add(new Table(R.string.commercial_banks_number_of_fund, 80, "sumyh"));
        tables.add(new Table(R.string.securities_company_number_of_fund, 80, "sumzq"));
        tables.add(new Table(R.string.other_financial_institutions_number_of_fund, 80, "sumqt"));
        View reportView = autoCreateView.createReportView(tables);
        tableLayout.addView(reportView);
        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.VISIBLE);
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        listAdapter = new ObjectListAdapter(getContext(), autoCreateView, tables, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        RequestVo request = ReportRequests.buildTrusteeshipOrgRequest(queryDate, currentPage, pageSize);
        loadDataWithProgress(request, listCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result carrying data with request code 5 changes queryDate, taken from its
        // message extra. Every result still reaches the superclass afterwards.
        if (data != null) {
            if (requestCode == 5) {
                queryDate = data.getStringExtra("message");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void handleClick(View view) {
        int id = view.getId();

        if (id == R.id.mTvQueryDate) {
            String todayString = queryDateView.getText().toString().trim();
            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, todayString, R.string.str_select_date);
        }
    }

    /// 加载更多
    @Override
    public void onLoad() {
        if (hasMoreData) {
            // currentPage is advanced before the request, so the callback's nextPage assignment
            // refers to the page just requested.
            ++currentPage;
            RequestVo request = ReportRequests.buildTrusteeshipOrgRequest(queryDate, currentPage, pageSize);
            loadDataWithProgress(request, listCallback);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDate = date;
        queryDateView.setText(queryDate);
        currentPage = 1;
        nextPage = 1;
        hasMoreData = true;
        // The footer is shown again because a short page for the previous date may have hidden it;
        // without this, onLoad could not be reached for the new date.
        listView.setFooterViewVisibility(View.VISIBLE);
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        RequestVo request = ReportRequests.buildTrusteeshipOrgRequest(queryDate, currentPage, pageSize);
        loadDataWithProgress(request, listCallback);
    }

    private BaseResultCallback listCallback = new BaseResultCallback<ResponseMsg<TrusteeOrganizationStatistics>>() {
        @Override
        public void onResult(ResponseMsg<TrusteeOrganizationStatistics> rsp, boolean isOffline) {
            if (rsp != null) {
                // A non-200 code only shows the server's message, leaving the rows and nextPage
                // unchanged.
                if (rsp.getResponseCode() != 200) {
                    ToastUtil.showToast(rsp.getResponseMessage());
                } else {
                    nextPage = currentPage;
                    dataList.addAll(rsp.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                    // showPutOnRecord is called only when there is at least one result, taking the
                    // first result's maxdate.
                    if (!rsp.getResponseResults().isEmpty()) {
                        showPutOnRecord(((TrusteeOrganizationStatistics) rsp.getResponseResults().get(0)).getMaxdate());
                    }
                }

                // This check runs for any non-null response, whatever its code. With a pageSize of
                // 20, seven results end paging and hide the footer.
                if (rsp.getResponseResults() != null && rsp.getResponseResults().size() < pageSize) {
                    hasMoreData = false;
                    listView.setFooterViewVisibility(View.GONE);
                }
            } else {
                // A null response shows the no-data toast and leaves all paging state as it was.
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Message 21 goes to the handler after every reply, including a null one.
            handler.sendEmptyMessage(21);
        }
    };
}
