/*
 * Shows a monthly table for a chosen period, one row per month with the month and five count
 * columns. bindViews builds the header, binds an ObjectListAdapter to the shared dataList and
 * fills the query text with the current year, which loadContent sends. Choosing a period in the
 * year-month picker clears the list and requests again. resultCallback appends the returned rows
 * and takes the latest record date from the first row.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.view.View;

import app.smh.request.ReportRequests;
import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundRegistdateList;

import java.util.ArrayList;

/**
 * 私募证券投资基金管理人数月度持续报表
 * Report View I TableLayout + ListView
 */

@SuppressLint("ValidFragment")
public class PrivateFundCustodianNumCountOfMonthEndFragment extends SmhReportViewIBaseFragment implements
        DialogUtil.YearMonthListener {

    /**
     * Used only for the first request; later picks pass requestDate straight to the request
     * builder and leave this field as it was.
     */
    private String queryDate;

    /**
     * Typed as Object because the rows are read as a list from getResponseResults rather than as
     * one result object.
     */
    protected BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> responseMsg, boolean isFromCache) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else {
                    // getResponseResults supplies the rows, which are added after whatever
                    // dataList already holds.
                    dataList.addAll(responseMsg.getResponseResults());
                    // The first row supplies the publish date, so it must be a FundRegistdateList.
                    // An empty list is skipped, since get(0) would throw. When the list was cleared
                    // before the request, index 0 is the first row of this response.
                    if (!dataList.isEmpty()) {
                        FundRegistdateList list = (FundRegistdateList) dataList.get(0);
                        showLatestRecordDate(list.getPubdate());
                    }
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Sent after every outcome: success, an error code or a null response.
            handler.sendEmptyMessage(21);
        }
    };

    /**
     * 所有的视图变量都在此绑定
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        // The remark is set once at bind time, and later queries don't change it.
        showRemark(getString(R.string.str_private_fund_custodian_remark));

        ArrayList<Table> tableList = new ArrayList<>();
        tableList.add(new Table("", 6));
        tableList.add(new Table(R.string.month, 60, "month"));
        tableList.add(new Table(R.string.beginning_of_month, 60, "qichu"));
        tableList.add(new Table(R.string.register_of_today, 60, "chengli"));
        tableList.add(new Table(R.string.write_off_register, 60, "cancel"));
        tableList.add(new Table(R.string.withdraw_the_register, 60, "zhongzhi"));
        tableList.add(new Table(R.string.end_of_the_month, 60, "qimo"));

        View header = autoCreateView.createReportView(tableList);
        tableLayout.addView(header);
        listView = autoCreateView.getmCssListView();
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableList, dataList, false);
        listView.setAdapter(listAdapter);

        // Concatenating with an empty string turns the year into the text shown in the view and
        // sent by loadContent.
        queryDate = DateUtil2.getYear("") + "";

        queryDateView.setText(queryDate);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildMonthlyFundMngListRequest(queryDate), resultCallback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                // The year-month picker answers through onDateSelected, with one string for
                // display and a separate one for the request.
                DialogUtil.showYearMonthPicker(getContext(), this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSelected(String displayDate, String requestDate) {
        // The label shows displayDate while the server gets requestDate, so the two formats may
        // differ.
        queryDateView.setText(displayDate);
        // Clearing first puts the new response's first row at index 0, which the callback reads
        // for the publish date.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        loadDataWithProgress(ReportRequests.buildMonthlyFundMngListRequest(requestDate), resultCallback);
    }
}
