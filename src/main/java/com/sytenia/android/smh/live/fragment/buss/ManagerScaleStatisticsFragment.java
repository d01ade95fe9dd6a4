/*
 * Shows five private-fund management-scale tables side by side: independently issued,
 * adviser-managed, private equity, venture capital and other private funds. bindViews builds the
 * five column sets, header views and adapters. loadContent and onDateSet send the same scale
 * request for the chosen date. custodianCallback then hands each adapter its own list from the
 * single CustodianCount result. Changing the date through the picker started in handleClick clears
 * all five tables before the new request, so old rows never stay next to a pending reload.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.CustodianCount;

import java.util.ArrayList;

/**
 * 管理规模统计
 */
@SuppressLint("ValidFragment")
public class ManagerScaleStatisticsFragment extends SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener {

    private String selectedDate; // 选择日期
    private ObjectListAdapter qtsmAdapter; // 其他私募
    private ObjectListAdapter cytzAdapter; // 创业投资基金
    private ObjectListAdapter smgqAdapter; // 私募股权
    private ObjectListAdapter gwglAdapter; // 顾问管理
    private ObjectListAdapter zzfxAdapter; // 自主发行

    /**
     * Sends the scale request with whatever selectedDate currently holds; on the first load
     * nothing in this class has assigned it yet, so the request is built with that initial value.
     */
    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildSmtMngScaleRequest(selectedDate), custodianCallback);
    }

    /**
     * Called by the date picker opened in handleClick, because this fragment passes itself as the
     * listener. It stores the picked date and echoes it into the query-date view. The next
     * handleClick then opens the picker at this same date.
     */
    @Override
    public void onDateSet(DatePicker datePicker, String date) {
        selectedDate = date;
        queryDateView.setText(selectedDate);
        // Clears all five adapters before reloading so no table shows figures from the previous
        // date while the request is pending or if it fails. This needs bindViews to have created
        // the adapters already.
        zzfxAdapter.setItems(null);
        gwglAdapter.setItems(null);
        smgqAdapter.setItems(null);
        cytzAdapter.setItems(null);
        qtsmAdapter.setItems(null);
        loadDataWithProgress(ReportRequests.buildSmtMngScaleRequest(selectedDate), custodianCallback);
    }

    @Override
    protected void handleClick(View view) {
        // Only the query-date view reacts. Its trimmed text seeds the picker's initial date, so
        // reopening the picker starts from the last chosen date.
        if (view.getId() == R.id.mTvQueryDate) {
            String date = queryDateView.getText().toString().trim();
            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
        }
    }

    /**
     * Builds one header view plus list for each of the five fund categories, stacked into
     * tableLayout in this order: independent issue, adviser management, private equity, venture
     * capital, other. Each list gets its own adapter, which the date handler and result callback
     * later refill.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        showRemark(getString(R.string.str_private_fund_custodian_remark));

        // 自主发行
        ArrayList<Table> zzfxColumns = new ArrayList<>();
        // All five column sets share the same four-column layout: a first column with an empty
        // title and the argument 3, then type (140), count (80) and ratio (80). Only the header
        // string of the second column differs between tables.
        zzfxColumns.add(new Table("", 3));
        zzfxColumns.add(new Table(R.string.str_private_fund_independent_issues_, 140, "type"));
        zzfxColumns.add(new Table(R.string.quantity_number_of_company, 80, "count"));
        zzfxColumns.add(new Table(R.string.percentage_zb, 80, "bl"));

        // 顾问管理
        ArrayList<Table> gwglColumns = new ArrayList<>();
        gwglColumns.add(new Table("", 3));
        gwglColumns.add(new Table(R.string.str_private_funds_consultant_management, 140, "type"));
        gwglColumns.add(new Table(R.string.quantity_number_of_company, 80, "count"));
        gwglColumns.add(new Table(R.string.percentage_zb, 80, "bl"));

        // 私募股权
        ArrayList<Table> smgqColumns = new ArrayList<>();
        smgqColumns.add(new Table("", 3));
        smgqColumns.add(new Table(R.string.str_private_equity_funds, 140, "type"));
        smgqColumns.add(new Table(R.string.quantity_number_of_company, 80, "count"));
        smgqColumns.add(new Table(R.string.percentage_zb, 80, "bl"));

        // 创业投资
        ArrayList<Table> cytzColumns = new ArrayList<>();
        cytzColumns.add(new Table("", 3));
        cytzColumns.add(new Table(R.string.venture_capital_fund, 140, "type"));
        cytzColumns.add(new Table(R.string.quantity_number_of_company, 80, "count"));
        cytzColumns.add(new Table(R.string.percentage_zb, 80, "bl"));

        // 其他私募
        ArrayList<Table> qtsmColumns = new ArrayList<>();
        qtsmColumns.add(new Table("", 3));
        qtsmColumns.add(new Table(R.string.other_investment_funds, 140, "type"));
        qtsmColumns.add(new Table(R.string.quantity_number_of_company, 80, "count"));
        qtsmColumns.add(new Table(R.string.percentage_zb, 80, "bl"));

        // Each table needs its own AutoCreateViewByObject, because each adapter is later attached
        // to the list view that its own creator made.
        AutoCreateViewByObject zzfxViewCreator = new AutoCreateViewByObject(getContext());
        AutoCreateViewByObject gwglViewCreator = new AutoCreateViewByObject(getContext());
        AutoCreateViewByObject smgqViewCreator = new AutoCreateViewByObject(getContext());
        AutoCreateViewByObject cytzViewCreator = new AutoCreateViewByObject(getContext());
        AutoCreateViewByObject qtsmViewCreator = new AutoCreateViewByObject(getContext());
        tableLayout.addView(zzfxViewCreator.createReportView(zzfxColumns, true));
        tableLayout.addView(gwglViewCreator.createReportView(gwglColumns, true));
        tableLayout.addView(smgqViewCreator.createReportView(smgqColumns, true));
        tableLayout.addView(cytzViewCreator.createReportView(cytzColumns, true));
        tableLayout.addView(qtsmViewCreator.createReportView(qtsmColumns, true));

        ArrayList<Object> zzfxData = new ArrayList<>();
        ArrayList<Object> gwglData = new ArrayList<>();
        ArrayList<Object> smgqData = new ArrayList<>();
        ArrayList<Object> cytzData = new ArrayList<>();
        ArrayList<Object> qtsmData = new ArrayList<>();

        // Each adapter starts on an empty list; custodianCallback replaces the contents through
        // setItems once data arrives.
        zzfxAdapter = new ObjectListAdapter<Object>(getContext(), zzfxViewCreator, zzfxColumns, zzfxData, false);
        gwglAdapter = new ObjectListAdapter<Object>(getContext(), gwglViewCreator, gwglColumns, gwglData, false);
        smgqAdapter = new ObjectListAdapter<Object>(getContext(), smgqViewCreator, smgqColumns, smgqData, false);
        cytzAdapter = new ObjectListAdapter<Object>(getContext(), cytzViewCreator, cytzColumns, cytzData, false);
        qtsmAdapter = new ObjectListAdapter<Object>(getContext(), qtsmViewCreator, qtsmColumns, qtsmData, false);

        // Attaches each adapter to the list view made by the creator that built its header, so
        // every table's rows line up with its columns.
        zzfxViewCreator.getmCssListView().setAdapter(zzfxAdapter);
        gwglViewCreator.getmCssListView().setAdapter(gwglAdapter);
        smgqViewCreator.getmCssListView().setAdapter(smgqAdapter);
        cytzViewCreator.getmCssListView().setAdapter(cytzAdapter);
        qtsmViewCreator.getmCssListView().setAdapter(qtsmAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
    }

    /**
     * 管理规模-回调
     */
    protected BaseResultCallback<ResponseMsg<CustodianCount>> custodianCallback = new BaseResultCallback<ResponseMsg<CustodianCount>>() {
        @Override
        public void onResult(ResponseMsg<CustodianCount> result, boolean noConn) {
            // A null result and a non-200 code only show a toast and leave the tables as they
            // were. After a date change that means they stay empty, because onDateSet cleared them
            // first.
            if (result == null) {
                ToastUtil.showToastRes(R.string.str_no_data);
            } else if (result.getResponseCode() != 200) {
                ToastUtil.showToast(result.getResponseMessage());
            } else {
                CustodianCount data = result.getResponseResult();
                // One response fills all five tables plus the data-date label. Each adapter
                // receives its matching fundtype list from the same CustodianCount.
                showRegistInfoDate(data.getSysDate());
                zzfxAdapter.setItems(data.getFundtype_zzfx());
                gwglAdapter.setItems(data.getFundtype_gwgl());
                smgqAdapter.setItems(data.getFundtype_smgq());
                cytzAdapter.setItems(data.getFundtype_cytz());
                qtsmAdapter.setItems(data.getFundtype_qtsm());
            }
        }
    };


}
