/*
 * Shows a single, unpaged table of private fund managers by administrative region for one date.
 * bindViews defaults the query date to yesterday, shows a latest-record date held in
 * FundApplication, and builds the header and a FooterListAdapter over the inherited dataList.
 * loadContent requests the report for currentDate, and onDateSet clears the rows and requests the
 * picked date instead. Both requests are built by ReportRequests.buildMngRegionRegistRequest, and
 * listCallback appends the returned list to dataList.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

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
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyGroupByTerritory;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;

/**
 * 行政区域
 */
public class PrivateFundCompanyGroupByTerritoryFragment extends SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener {

    /**
     * Set once in bindViews to yesterday's date and read only by loadContent; onDateSet does not
     * change it.
     */
    private String currentDate;

    private BaseResultCallback listCallback = new BaseResultCallback<ResponseMsg<PrivateFundCompanyGroupByTerritory>>() {
        @Override
        public void onResult(ResponseMsg<PrivateFundCompanyGroupByTerritory> responseMsg, boolean isCache) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() == 200) {
                    //将数据加载到缓存层
                    dataList.addAll(responseMsg.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                } else {
                    // A non-200 reply shows the server message and leaves the existing rows in
                    // place.
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                }
            } else {
                // 数据为空
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.mTvQueryDate) {
            String date = queryDateView.getText().toString().trim();
            // The picker starts from the date already shown and sends the pick to onDateSet.
            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        initQueryDateView();

        // The latest-record date is read from the application-wide custodianCount, not from this
        // fragment's reply.
        showLatestRecordDate(FundApplication.custodianCount.getDate());

        showRemark("备注1：根据法规，证监会及其派出机构依法对私募基金行业进行统计监测与检查，因此行政区域根据证监会各派出机构口径进行统计，" +
                "其中包括深圳证监局、厦门证监局、宁波证监局、青岛证监局、大连证监局。" +
                "\n备注2：从业人员=法定代表人+高管+员工。");

        // Shown in the date view and used by loadContent, so the first load and the label agree.
        currentDate = DateUtil2.getYesterday();
        queryDateView.setText(currentDate);

        // One column list serves both the generated header and the adapter, so they change
        // together.
        ArrayList<Table> mDataList = new ArrayList<Table>();
        mDataList.add(new Table("", 2));
        mDataList.add(new Table(R.string.numerical_order, 35));
        mDataList.add(new Table(R.string.administrative_areas, 60, "region"));
        mDataList.add(new Table(R.string.quantity_number_of_company_, 70, "mngcount"));
        mDataList.add(new Table("私募从业\n人员（人）", 70, "sumcyrr"));
        mDataList.add(new Table(R.string.the_percentage_of_registered_capital_one_hundred_million_yuan, 60, "sumregital"));
        mDataList.add(new Table(R.string.paid_in_capital_one_hundred_million_yuan, 60, "sumPaidinCapital"));
        mDataList.add(new Table("私募证券投资\n基金管理人\n（家）", 85, "sumZj"));
        mDataList.add(new Table("私募股权、创业\n投资基金管理人\n（家）", 95, "sumGq"));
        mDataList.add(new Table("其他私募投资\n基金管理人\n（家）", 85, "sumQt"));
        mDataList.add(new Table("待定\n（家）", 60, "sumDd"));

        View childHeader = autoCreateView.createReportView(mDataList);
        tableLayout.addView(childHeader);

        // A local variable, because this fragment wires no load-more listener and so keeps no list
        // field.
        ListView listView = autoCreateView.getmCssListView();
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        listAdapter = new FooterListAdapter(getContext(), autoCreateView, mDataList, dataList);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        // Uses currentDate, which stays the value set in bindViews even after the user picks
        // another date.
        loadDataWithProgress(ReportRequests.buildMngRegionRegistRequest(currentDate), listCallback);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDateView.setText(date);
        // 清空原有数据
        dataList.clear();
        // Clearing before the reload stops rows for two dates from mixing, since the callback only
        // appends.
        listAdapter.notifyDataSetChanged();
        // The picked date is passed straight into the request and not stored in currentDate.
        loadDataWithProgress(ReportRequests.buildMngRegionRegistRequest(date), listCallback);
    }
}
