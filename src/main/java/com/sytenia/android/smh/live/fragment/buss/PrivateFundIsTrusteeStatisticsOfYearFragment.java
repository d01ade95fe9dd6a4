/*
 * Shows a yearly private-fund custody table, with a total and three count columns per row, and has
 * no date picker and no paging. bindViews builds the columns and an adapter over the inherited
 * dataList. loadContent sends one request without parameters, and requestCallback3 appends the
 * rows of each 200 reply.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundTypeStatistics;

import java.util.ArrayList;

/**
 * 私募基金托管情况－按年
 */
public class PrivateFundIsTrusteeStatisticsOfYearFragment extends SmhReportViewIBaseFragment {

    @Override
    protected void bindViews() {
        super.bindViews();

        // Uses the same remark text as the date and month custody tables.
        showRemark(getString(R.string.str_private_fund_trustee_state_remark));

        // Components of the ListView.
        ArrayList<Table> tableList = new ArrayList<Table>();
        // The first entry has an empty title, and the first data column, keyed "pubDate", carries
        // the annual header.
        tableList.add(new Table("", 5));
        tableList.add(new Table(R.string.annual, 80, "pubDate"));
        tableList.add(new Table(R.string.quantity_of_private_funds_number_of_fund_, 80, "sumAll"));
        tableList.add(new Table(R.string.custodian_number_of_fund, 80, "sum1"));
        tableList.add(new Table(R.string.not_fit_for_custodian_number_of_fund, 80, "sum2"));
        tableList.add(new Table(R.string.statistics_of_undetermined_custodian_number_of_fund, 80, "sum3"));

        View view = autoCreateView.createReportView(tableList);

        tableLayout.addView(view);

        // 设置listView
        listView = autoCreateView.getmCssListView();

        // 设置adapter
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableList,
                dataList, false);

        // No load listener or footer is added, so the table fills only through loadContent.
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        // A single request without date or page. Results are appended to dataList, which is not
        // cleared here.
        loadDataWithProgress(ReportRequests.buildTrusteeSituationYearRequest(), requestCallback3);
    }

    /**
     * 按年汇总查询
     */
    private BaseResultCallback<ResponseMsg<FundTypeStatistics>> requestCallback3 = new BaseResultCallback<ResponseMsg<FundTypeStatistics>>() {

        @Override
        public void onResult(ResponseMsg<FundTypeStatistics> result, boolean isSuccess) {
            if (result != null) {
                // Any other code leaves the rows alone, hides the footer and toasts the server's
                // message.
                if (result.getResponseCode() != 200) {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(result.getResponseMessage());
                } else {
                    // All results of a 200 reply are appended in the order received.
                    dataList.addAll(result.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.VISIBLE);
                }
            } else {
                // A null result only shows a toast, and the rows stay as they were.
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            // Sent on every path, on success or failure.
            handler.sendEmptyMessage(21);

        }
    };

}
