/*
 * Shows, for one date, a table of statistic items, each with a count and a percentage. bindViews
 * shows the latest record date from FundApplication.custodianCount when that is loaded, sets the
 * query date from DateUtil2.getYesterday(), and builds a three-column header over an
 * ObjectListAdapter bound to dataList. loadContent requests that date, and picking another date in
 * the date picker clears the table and requests again. resultCallback appends the rows held by the
 * returned object.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.Gravity;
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
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.CustodianCount;
import com.sytenia.android.smh.live.pojo.buss.SpecialStatistic;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;

/**
 * <pre>
 * 私募证券投资基金管理人登记备案情况表
 * 截至XXXX年XX月XX日，私募证券投资基金管理人合计登记、公示备案：
 *
 * </pre>
 */

public class PrivateFundCustodianSpecialStatisticFragment extends SmhReportViewIBaseFragment implements
        CssDatePickerDialog.CssOnDateSetListener {

    /**
     * Set only in bindViews; onDateSet passes its picked date straight to the request.
     */
    private String queryDate;

    protected BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<SpecialStatistic>>() {
        @Override
        public void onResult(ResponseMsg<SpecialStatistic> responseMsg, boolean isFromCache) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else {
                    SpecialStatistic resultObject = responseMsg.getResponseResult();
                    // The response holds one SpecialStatistic object, and its getData list
                    // supplies the rows.
                    dataList.addAll(resultObject.getData());
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Sent on every outcome.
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
        CustodianCount custodianCount = FundApplication.custodianCount;
        // custodianCount is a static field on FundApplication; while it is null, no latest record
        // date is shown.
        if (custodianCount != null) {
            showLatestRecordDate(custodianCount.getDate());
        }
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);

        ArrayList<Table> tableList = new ArrayList<>();
        tableList.add(new Table("", 3));
        // The item column is wider, left-aligned and vertically centred; the number columns keep
        // the default alignment.
        tableList.add(new Table(R.string.item_of_statistics, 200, "type", Gravity.LEFT | Gravity.CENTER_VERTICAL));
        tableList.add(new Table(R.string.quantity_number_of_company, 100, "count"));
        tableList.add(new Table(R.string.percentage, 100, "bl"));

        View header = autoCreateView.createReportView(tableList);
        tableLayout.addView(header);
        listView = autoCreateView.getmCssListView();
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableList, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildSpecialStatisticRequest(queryDate), resultCallback);
    }

    @Override
    public void onDateSet(DatePicker datePicker, String queryDate) {
        // The parameter hides the field of the same name, so the display and the request below
        // both use the picked date.
        queryDateView.setText(queryDate);
        // Cleared before reloading because the callback appends rather than replaces.
        dataList.clear();
        listAdapter.notifyDataSetChanged();

        loadDataWithProgress(ReportRequests.buildSpecialStatisticRequest(queryDate), resultCallback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                // The date now on screen opens the picker at that value.
                String date = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
                break;
            default:
                break;
        }
    }
}
