/*
 * Shows a two-column table of years and the number of companies established in each year, taken
 * from one request that has no parameters. loadContent sends the request, and the callback writes
 * the returned pubdate into the prompt line and appends the yearly rows to the inherited dataList.
 * There is no date picker and no paging.
 */
package com.sytenia.android.smh.live.fragment.buss;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.GroupByFundCustodianEstabdate;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年基金公司成立情况
 *
 */

public class PrivateFundCustodianNumCountHistoryByEstabdateFragment extends SmhReportViewIBaseFragment {

    /**
     * Typed to GroupByFundCustodianEstabdate, so the single result object is read directly with
     * getResponseResult.
     */
    protected BaseResultCallback<ResponseMsg<GroupByFundCustodianEstabdate>> responseCallback = new BaseResultCallback<ResponseMsg<GroupByFundCustodianEstabdate>>() {
        @Override
        public void onResult(ResponseMsg<GroupByFundCustodianEstabdate> result, boolean isSuccess) {
            if (result != null) {

                if (result.getResponseCode() != 200) {
                    ToastUtil.showToast(result.getResponseMessage());
                } else {
                    GroupByFundCustodianEstabdate obj = result.getResponseResult();
                    // The prompt line shows the label followed by the server's pubdate.
                    queryPromptView.setText(getResources().getString(R.string.str_the_latest_established_time) + obj.getPubdate());
                    // Appends; with no other caller, the rows come only from this single load.
                    dataList.addAll(obj.getData());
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

        // The prompt view must exist before the callback writes to it.
        initQueryPromptView();

        List<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", 2));
        // The field keys year and estab must match the row objects' properties.
        tables.add(new Table(R.string.year, 60, "year"));// 年份
        tables.add(new Table(R.string.str_establishment, 60, "estab"));// 成立
        tableLayout.addView(autoCreateView.createReportView(tables));
        listView = autoCreateView.getmCssListView();

        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, tables, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        // The request takes no filters, so every load asks for the full yearly history.
        loadDataWithProgress(ReportRequests.buildYearEstabSumRequest(), responseCallback);
    }


}
