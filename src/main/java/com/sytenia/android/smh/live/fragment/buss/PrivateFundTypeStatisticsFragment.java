/*
 * Shows counts of private funds by fund category for a chosen cut-off date, paged through the base
 * report fragment's list. bindViews puts yesterday in the date box and sets up the remark, the
 * columns and the adapter over the base class's dataList. loadContent then requests the first page
 * for that date. Picking a new date clears the rows and resets both page counters before
 * reloading, and scrolling to the footer fetches the next page. Every response goes through
 * loadCallback, which appends rows on a 200 code and then posts message 21.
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
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundTypeStatistics;

import java.util.ArrayList;

public class PrivateFundTypeStatisticsFragment extends SmhReportViewIBaseFragment
        implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {
    /**
     * Sent with every request; set to yesterday in bindViews and replaced in onDateSet, so
     * loadContent relies on bindViews having run first.
     */
    private String queryDate;

    private BaseResultCallback loadCallback = new BaseResultCallback<ResponseMsg<FundTypeStatistics>>() {
        @SuppressWarnings("unchecked")
        @Override
        public void onResult(ResponseMsg<FundTypeStatistics> resultList, boolean isSuccess) {
            if (resultList != null) {
                // Any code other than 200 shows the server's message and hides the footer; rows
                // already listed are kept.
                if (resultList.getResponseCode() !=
                        200) {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(resultList.getResponseMessage());
                } else {
                    // Marks currentPage as loaded by copying it into the base class's nextPage.
                    nextPage = currentPage;
                    dataList.addAll(resultList.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                    // 数据为空时没有截止日期可显示
                    if (!dataList.isEmpty()) {
                        // The first row's maxDate is shown as the filing cut-off; every row is
                        // read as FundTypeStatistics.
                        showPutOnRecord(((FundTypeStatistics) dataList.get(0)).getMaxDate());
                    }
                    listView.setFooterViewVisibility(View.VISIBLE);

                }

            } else {
                // A null response shows the no-data toast and leaves the footer as it was.
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Posted for null, error and success alike.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {

            case R.id.mTvQueryDate:
                String date = queryDateView.getText().toString().trim();
                // The picker opens on the date currently shown, trimmed of spaces.
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date,
                        R.string.str_select_date);
                break;

            default:
                break;
        }
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildFundReport2Request(queryDate, currentPage, pageSize), loadCallback);
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDate = date;
        queryDateView.setText(queryDate);
        // Rows are cleared before the new request, so results for different dates never mix.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        // Both counters go back to 1 so the new date starts from its first page.
        currentPage = 1;
        nextPage = 1;
        loadDataWithProgress(ReportRequests.buildFundReport2Request(queryDate, currentPage, pageSize), loadCallback);

    }

    @Override
    public void onLoad() {
        // Each scroll to the footer asks for the page after the current one, e.g. 1, then 2, then
        // 3.
        currentPage++;

        loadDataWithProgress(ReportRequests.buildFundReport2Request(queryDate, currentPage, pageSize), loadCallback);


    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        showRemark(getString(R.string.str_private_fund_remark));
        // Default query date is yesterday, shown in the box and used by loadContent.
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);
        ArrayList<Table> tableList = new ArrayList<Table>();
        // Each column pairs a header resource and width with a key string, after an unlabeled
        // spacer of width 2; keys do not follow header order numerically (the trust plan column
        // uses sum6, QFII uses sum91), so change a header and its key together.
        tableList.add(new Table("", 2));
        tableList.add(new Table(R.string.deadline, 80, "pubDate"));
        tableList.add(new Table(R.string.quantity_of_private_funds, 70, "sumAll"));
        tableList.add(new Table(R.string.securities_investment_fund_number_of_fund, 70, "sum1"));
        tableList.add(new Table(R.string.private_equity_fund_number_of_fund, 70, "sum2"));
        tableList.add(new Table(R.string.venture_capital_fund_number_of_fund, 70, "sum3"));
        tableList.add(new Table(R.string.other_investment_funds_number_of_fund, 70, "sum4"));
        tableList.add(new Table(R.string.fund_management_company_special_deposit_number_of_fund, 70, "sum5"));
        tableList.add(new Table(R.string.subsidiaries_of_the_funds_companies_number_of_fund, 70, "sum90"));
        tableList.add(new Table(R.string.asset_management_plan_of_the_security_companies_and_their_subsidiaries_number_of_fund, 70, "sum7"));
        tableList.add(new Table(R.string.asset_management_plan_of_the_futures_companies_and_their_subsidiaries_number_of_fund, 70, "sum8"));
        tableList.add(new Table(R.string.asset_management_plan_of_the_insurance_companies_and_their_subsidiaries_number_of_fund, 70, "sum9"));
        tableList.add(new Table(R.string.trust_plan_number_of_fund, 70, "sum6"));
        tableList.add(new Table(R.string.bank_financial_products_number_of_fund, 70, "sum92"));
        tableList.add(new Table(R.string.qfii_number_of_fund, 70, "sum91"));
        tableList.add(new Table(R.string.other_number_of_fund, 70, "sum99"));
        tableLayout.addView(autoCreateView.createReportView(tableList));
        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        listView.setOnLoadListener(this);
        // Footer starts hidden and is shown after the first page that returns code 200.
        listView.setFooterViewVisibility(View.GONE);
        listAdapter = new ObjectListAdapter<>(getContext(),
                autoCreateView, tableList, dataList, false);
        listView.setAdapter(listAdapter);

    }


}
