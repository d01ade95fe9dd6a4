/*
 * Shows, for each administrative region, the number of registered fund managers and how many funds
 * they must file before two deadlines. A remark above the table explains how regions are grouped.
 * bindViews sets the filing date, the remark and yesterday's date, then lays the columns over the
 * base class's dataList through a FooterListAdapter. loadContent requests the table with an empty
 * date argument, and a picked date clears the rows and reloads with that date. loadCallback
 * appends rows on a 200 code and shows a toast otherwise.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.FooterListAdapter;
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
 */
public class PutOnRecordsSpecialStatisticGroupByTerritoryFragment extends SmhReportViewIBaseFragment
        implements CssDatePickerDialog.CssOnDateSetListener {

    /**
     * Rows are appended, never replaced; onDateSet clears dataList before asking again.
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
        }
    };

    @Override
    protected void handleClick(View view) {
        // Only the date box is handled; other view ids pass through the switch with no effect.
        switch (view.getId()) {

            case R.id.mTvQueryDate:
                String date = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date,
                        R.string.str_select_date);
                break;
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        // Needs FundApplication.specialCount and its registdate filled before binding.
        showPutOnRecord(FundApplication.specialCount.getRegistdate().getRegistdate());
        showRemark("备注：根据法规，证监会及其派出机构依法对私募基金行业进行统计监测与检查，因此行政区域根据证监会各派出机构口径进行统计，其中包括深圳证监局、厦门证监局、宁波证监局、青岛证监局、大连证监局。");
        String date = DateUtil2.getYesterday();
        queryDateView.setText(date);
        ArrayList<Table> tableList = new ArrayList<Table>();
        // A spacer of width 5 and an index column with no key, then region name, registered total
        // and the two deadline counts keyed sum51 and sum81.
        tableList.add(new Table("", 5));
        tableList.add(new Table("序号", 35));
        tableList.add(new Table("行政区域", 60, "colbizName"));
        tableList.add(new Table("登记数量数量\n（家）", 70, "total"));
        tableList.add(new Table("5.1之前需要备案基金的数量（家）", 100, "sum51"));
        tableList.add(new Table("8.1之前需要备案基金的数量（家）", 100, "sum81"));
        tableLayout.addView(autoCreateView.createReportView(tableList));
        listView = autoCreateView.getmCssListView();
        // The footer adapter reads the same columns and dataList the callback fills.
        listAdapter = new FooterListAdapter(getContext(),
                autoCreateView, tableList, dataList);
        listView.setAdapter(listAdapter);

    }

    /**
     * Left empty without calling super, so nothing from the base class's version runs here.
     */
    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadContent() {
        // The first load sends an empty date argument, not the date shown in the box.
        loadDataWithProgress(ReportRequests.buildNeedFundZcdzRequest(""), loadCallback);
    }


    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDateView.setText(date);
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        // Page counters are reset though this table loads in one response.
        currentPage = 1;
        nextPage = 1;
        loadDataWithProgress(ReportRequests.buildNeedFundZcdzRequest(date), loadCallback);

    }


}
