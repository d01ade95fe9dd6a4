/*
 * Shows a paged table of manager counts by fund category, one row per registration cut-off date,
 * starting from yesterday's date. loadContent and onLoad request pages from the same report
 * endpoint, and both share one callback that appends rows to the inherited dataList. Choosing a
 * new date stores it, clears the rows and resets currentPage and nextPage to 1 before the first
 * page is requested again. The footer starts hidden and is shown after every successful page,
 * which lets the list ask for more pages.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 私募基金公司数量管理基金类型
 */
@SuppressLint("ValidFragment")
public class PrivateFundCustodianManageFundTypeStatisticsFragment extends SmhReportViewIBaseFragment
        implements CssDatePickerDialog.CssOnDateSetListener, CssListView.OnLoadListener {

    /**
     * Stored both in bindViews and in onDateSet, so later onLoad calls page through the most
     * recently picked date.
     */
    private String queryDate;

    private BaseResultCallback<ResponseMsg<Object>> responseCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> result, boolean isSuccess) {
            if (result != null) {
                if (result.getResponseCode() != 200) {
                    // A failed page hides the footer, which stops further load-more requests until
                    // a new date is picked.
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(result.getResponseMessage());
                } else {
                    // Marks the page just received as loaded; currentPage was already advanced by
                    // onLoad.
                    nextPage = currentPage;
                    // Every row of getResponseResults is appended as is.
                    dataList.addAll(result.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                    // Shown after every successful page, whatever the number of rows, so the user
                    // can always ask for the next page.
                    listView.setFooterViewVisibility(View.VISIBLE);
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
        initQueryDateView();
        // Reads the shared static FundApplication.custodianCount, which must already be set before
        // this view is bound.
        showLatestRecordDate(FundApplication.custodianCount.getDate());
        showRemark(getString(R.string.str_private_fund_custodian_remark));

        // The default query date is yesterday, used by the first loadContent call.
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);

        List<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", 1));
        // The field keys pubDate, sumAll and sum1 to sum9 must match the property names of the
        // returned row objects, or those cells have no value.
        tables.add(new Table(R.string.the_deadline_of_register, 80, "pubDate"));// 截至登记日期
        tables.add(new Table(R.string.private_fund_manager_number_of_company_, 80, "sumAll"));// 私募基金管理人
        tables.add(new Table(R.string.securities_investment_fund_number_of_company, 70, "sum1"));// 证券投资基金
        tables.add(new Table(R.string.private_equity_fund_number_of_company, 70, "sum2"));// 私募股权基金
        tables.add(new Table(R.string.venture_capital_fund_number_of_company, 70, "sum3"));// 创业投资基金
        tables.add(new Table(R.string.private_equity_fund_and_venture_capital_fundnumber_of_company, 70, "sum4"));// 私募股权、创业投资基金
        tables.add(new Table(R.string.other_investment_funds_number_of_company, 70, "sum9"));// 其他投资基金

        tableLayout.addView(autoCreateView.createReportView(tables));
        listView = autoCreateView.getmCssListView();

        // The footer is added and registered with onLoad but stays hidden until the first
        // successful page arrives.
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.GONE);

        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, tables, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildReport2Request(queryDate, currentPage, pageSize), responseCallback);
    }

    @Override
    public void onDateSet(DatePicker view, String curDate) {
        queryDate = curDate;
        queryDateView.setText(queryDate);
        // The rows and both page counters are reset together, so the new date starts again at page
        // 1 with an empty list.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        currentPage = 1;
        nextPage = 1;

        loadDataWithProgress(ReportRequests.buildReport2Request(queryDate, currentPage, pageSize), responseCallback);
    }

    @Override
    public void onLoad() {
        // Pre-increment: from currentPage 3 this requests page 4 and leaves currentPage at 4.
        loadDataWithProgress(ReportRequests.buildReport2Request(queryDate, ++currentPage, pageSize), responseCallback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                String defaultDate = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes( getContext(), this, defaultDate, R.string.str_select_date);
                break;
            default:
                break;
        }
    }
}
