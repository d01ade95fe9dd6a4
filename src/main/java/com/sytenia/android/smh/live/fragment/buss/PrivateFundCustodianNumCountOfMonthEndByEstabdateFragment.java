/*
 * Shows a yearly table of months and establishment counts, loaded by year from a report request.
 * bindViews builds a three-entry header from Table descriptors, binds an ObjectListAdapter to the
 * shared dataList and fills the year field with the current year, which loadContent then requests.
 * Picking a year in the year picker clears dataList and requests that year. resultCallback appends
 * the returned rows and sets the prompt text from the response's publish date.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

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
import com.sytenia.android.smh.live.pojo.buss.GroupByFundCustodianEstabdate;

import java.util.ArrayList;

/**
 * 私募证券投资基金管理人数月度持续报表（按成立日期）
 * Report View I TableLayout + ListView
 */

public class PrivateFundCustodianNumCountOfMonthEndByEstabdateFragment extends SmhReportViewIBaseFragment implements
        DatePickerDialog.OnDateSetListener {

    /**
     * Year text sent by loadContent; it is set once in bindViews.
     */
    private String queryDate;

    protected BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<GroupByFundCustodianEstabdate>>() {
        @Override
        public void onResult(ResponseMsg<GroupByFundCustodianEstabdate> responseMsg, boolean isFromCache) {
            // A null response and a non-200 code both leave dataList untouched and only show a
            // toast.
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else {
                    GroupByFundCustodianEstabdate resultObject = responseMsg.getResponseResult();
                    // The localized label and the publish date are joined directly, and this code
                    // adds no separator between them.
                    queryPromptView.setText(getResources().getString(R.string.str_the_latest_established_time)
                            + resultObject.getPubdate());
                    // Rows are appended, not replaced, so onDateSet clears dataList first;
                    // otherwise the new months would follow the old ones.
                    dataList.addAll(resultObject.getData());
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Sent after every outcome, including an error code or a null response, so the base
            // fragment's handler gets this message once per reply.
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
        initQueryPromptView();

        ArrayList<Table> tableList = new ArrayList<>();
        tableList.add(new Table("", 2));
        tableList.add(new Table(R.string.month, 100, "month"));
        tableList.add(new Table(R.string.str_establishment, 100, "estab"));

        View header = autoCreateView.createReportView(tableList);
        tableLayout.addView(header);
        listView = autoCreateView.getmCssListView();
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableList, dataList, false);
        listView.setAdapter(listAdapter);

        // String.valueOf gives the year text used both for display and by loadContent.
        queryDate = String.valueOf(DateUtil2.getYear(""));
        queryDateView.setText(queryDate);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildMonthlyEstabSumRequest(queryDate), resultCallback);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the year of the pick is used; month and day are ignored.
        queryDateView.setText(String.valueOf(year));
        // Clearing and notifying before the request empties the table at once, so rows for the
        // previous year don't stay on screen while loading.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        loadDataWithProgress(ReportRequests.buildMonthlyEstabSumRequest(String.valueOf(year)), resultCallback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                // The fragment is itself the OnDateSetListener, so the picked year comes back
                // through onDateSet.
                DialogUtil.showYearPicker(getContext(), this);
                break;
            default:
                break;
        }
    }
}
