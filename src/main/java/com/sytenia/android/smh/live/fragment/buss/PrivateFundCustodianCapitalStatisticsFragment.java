/*
 * Shows custodian capital statistics as a paged table that grows as more pages load. loadContent
 * requests the first page for queryDate, onLoad from the list footer asks for the next page, and
 * onDateSet resets paging and reloads for the picked date. All three paths send their response to
 * resultCallback, which appends rows to dataList, moves nextPage up and shows or hides the footer
 * depending on whether a full page arrived. The page counters, list, adapter and handler are
 * inherited from the base fragment and shared by these paths.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.smh.request.ReportRequests;
import app.util.DialogUtil;
import app.util.ToastUtil;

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
 * 托管资金数量统计
 *
 */
public class PrivateFundCustodianCapitalStatisticsFragment extends
        SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener, CssListView.OnLoadListener {

    /**
     * Set only in onDateSet, so a loadContent that runs before any date is picked builds its
     * request without a date value.
     */
    private String queryDate;
    private BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> result, boolean isLocalData) {
            if (result != null) {
                // A non-200 code hides the footer, so no further page is offered, and shows the
                // server's message.
                if (result.getResponseCode() != 200) {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(result.getResponseMessage());
                } else {
                    // nextPage catches up to currentPage only on success, so after a failed page
                    // it still holds the last page that loaded.
                    nextPage = currentPage;
                    dataList.addAll(result.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.VISIBLE);
                    // A short page ends paging. With a pageSize of 10, a page of 7 rows hides the
                    // footer, while exactly 10 rows leaves it visible for another load.
                    if (result.getResponseResults().size() < pageSize) {
                        listView.setFooterViewVisibility(View.GONE);
                    }
                }
            } else
                ToastUtil.showToastRes(R.string.str_no_data);

            // Message 21 is sent after every response: success, error code or null.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildCapitalInquiryRequest(queryDate, currentPage, pageSize), resultCallback);
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDate = date;
        queryDateView.setText(queryDate);
        // A new date starts over. It clears the rows and sets both counters back to page 1 before
        // requesting.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        currentPage = 1;
        nextPage = 1;
        loadDataWithProgress(ReportRequests.buildCapitalInquiryRequest(queryDate, currentPage, pageSize), resultCallback);
    }

    @Override
    public void onLoad() {
        // The pre-increment makes the request ask for the page after the last one requested.
        loadDataWithProgress(ReportRequests.buildCapitalInquiryRequest(queryDate, ++currentPage, pageSize), resultCallback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                // The current label text is passed so the picker can open on that date.
                String date = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(),
                        this, date, R.string.str_select_date);
                break;
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        initQueryDateView();
        // Unlike the address fragments, this line reads custodianCount directly to show the latest
        // record date.
        showLatestRecordDate(FundApplication.custodianCount.getDate());
        showRemark(getString(R.string.str_private_fund_custodian_remark));

        ArrayList<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", 4));
        // Each data column carries a field name as its third argument: pubdate, count,
        // registCapital or paidinCapital.
        tables.add(new Table(R.string.the_deadline_of_register, 80, "pubdate"));
        tables.add(new Table(R.string.private_fund_manager_number_of_company_, 80, "count"));
        tables.add(new Table(R.string.the_percentage_of_registered_capital_one_hundred_million_yuan, 80, "registCapital"));
        tables.add(new Table(R.string.paid_in_capital_one_hundred_million_yuan, 80, "paidinCapital"));

        View tableView = autoCreateView.createReportView(tables);
        tableLayout.addView(tableView);
        listView = autoCreateView.getmCssListView();
        // The footer is added but hidden until a full page arrives. With this fragment as load
        // listener, the footer drives onLoad.
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.GONE);
        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, tables, dataList, false);
        listView.setAdapter(listAdapter);
    }
}
