/*
 * Shows a one-response table of fund managers that need to file funds, with a type column and
 * counts for all funds and four fund kinds. bindViews shows the filing date from
 * FundApplication.specialCount, puts yesterday in the date box and binds the columns to the base
 * class's dataList. loadContent requests the table with an empty date argument; picking a date
 * clears the rows and reloads with that date. loadCallback appends rows on a 200 code and posts
 * message 21 on every outcome.
 */
package com.sytenia.android.smh.live.fragment.buss;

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
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PutOnRecordsSpecialStatistic;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;

/**
 * 应备案基金管理人统计表格
 *
 */
public class PutOnRecordsSpecialStatisticFragment extends SmhReportViewIBaseFragment
        implements CssDatePickerDialog.CssOnDateSetListener {

    /**
     * Results are appended, never replaced, so dataList must be cleared first when a fresh table
     * is wanted, as onDateSet does.
     */
    protected BaseResultCallback loadCallback = new BaseResultCallback<ResponseMsg<PutOnRecordsSpecialStatistic>>() {
        @SuppressWarnings("unchecked")
        @Override
        public void onResult(ResponseMsg<PutOnRecordsSpecialStatistic> resultList, boolean isSuccess) {
            if (resultList != null) {
                if (resultList.getResponseCode() !=
                        200) {
                    ToastUtil.showToast(resultList.getResponseMessage());
                } else {
                    dataList.addAll(resultList.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                }

            } else {
                // A null response only toasts; the list is left as it was.
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        // Reads FundApplication.specialCount and its registdate, so that shared state must be
        // filled before this view binds.
        showPutOnRecord(FundApplication.specialCount.getRegistdate().getRegistdate());
        String date = DateUtil2.getYesterday();
        // The box shows yesterday, but the first request does not send it; only a date picked
        // later is sent.
        queryDateView.setText(date);
        ArrayList<Table> tableList = new ArrayList<Table>();
        // A spacer of width 1, an unlabeled type column, then total and four fund kind counts,
        // each keyed by a property name that must match as spelled, e.g. sotckRight.
        tableList.add(new Table("", 1));
        tableList.add(new Table("", 130, "type"));
        tableList.add(new Table("全部", 70, "total"));
        tableList.add(new Table("证券投资基金", 70, "security"));
        tableList.add(new Table("股权投资基金", 70, "sotckRight"));
        tableList.add(new Table("创业投资基金", 70, "startUp"));
        tableList.add(new Table("其他投资基金", 70, "other"));
        tableLayout.addView(autoCreateView.createReportView(tableList));
        // No footer or load listener is set, because the whole table comes in one response.
        listView = autoCreateView.getmCssListView();
        listAdapter = new ObjectListAdapter<>(getContext(),
                autoCreateView, tableList, dataList, false);
        listView.setAdapter(listAdapter);

    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildNeedFundOfMngRequest(""), loadCallback);
    }


    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDateView.setText(date);
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        // The base class page counters are reset even though this table is not paged.
        currentPage = 1;
        nextPage = 1;
        // The picked date string goes to the request unchanged.
        loadDataWithProgress(ReportRequests.buildNeedFundOfMngRequest(date), loadCallback);

    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {

            case R.id.mTvQueryDate:
                String date = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date,
                        R.string.str_select_date);
                break;

            default:
                break;
        }
    }


}
