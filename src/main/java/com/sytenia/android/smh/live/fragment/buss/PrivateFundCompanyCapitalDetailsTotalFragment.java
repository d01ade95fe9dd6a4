/*
 * Shows a report of registered and paid-in capital for one query date, split into up to five table
 * sections. bindViews builds the fixed row labels and column definitions and sets the date to
 * yesterday; loadContent then requests data for that date. resultCallback reads the reply and
 * appends one list section per non-empty part. Picking a new date in the picker clears the
 * sections and requests again, so the label lists, column tables and queryDate are shared by every
 * load.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;

import app.util.DialogUtil;
import app.util.DateUtil2;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CapitalNumDistributionAdapter;
import com.sytenia.android.smh.live.adapter.buss.CapitalStatisticsAdapter;
import com.sytenia.android.smh.live.adapter.buss.CountTableAdapter;
import com.sytenia.android.smh.live.adapter.buss.PaidinCapitalNumDistributionAdapter;
import com.sytenia.android.smh.live.adapter.buss.PaidinCapitalStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.CapitalStatistics;
import com.sytenia.android.smh.live.pojo.buss.PaidinCapitalStatistics;
import com.sytenia.android.smh.live.pojo.buss.RegistAndPaidin;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;

/**
 * Implements the picker's listener so that the dialog opened from handleClick reports the chosen
 * date back to onDateSet.
 */
public class PrivateFundCompanyCapitalDetailsTotalFragment extends SmhReportViewIBaseFragment
        implements CssDatePickerDialog.CssOnDateSetListener {

    /**
     * Date string sent with every request and passed to every adapter; it starts as yesterday in
     * bindViews and is replaced by each onDateSet.
     */
    private String queryDate;

    @Override
    public void onDateSet(DatePicker view, String strDate) {
        // Both the field and the visible text are updated, so adapters built in the coming
        // callback get the new date and the next picker opens on it.
        queryDate = strDate;
        queryDateView.setText(strDate);
        // The callback only appends sections, so without this removal the tables for the earlier
        // date would stay above the new ones.
        tableLayout.removeAllViews();
        loadDataWithProgress(ReportRequests.buildRegistAndPaidinRequest(strDate), resultCallback);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                // The shown date is handed to the picker so it opens on the date currently
                // queried.
                String curData = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, curData, R.string.str_select_date);
                break;
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        showLatestRecordDate(FundApplication.custodianCount.getDate());
        showRemark(getString(R.string.str_private_fund_company_capital_details_total_remark));

        // Five row labels for the registered-capital summary; the paid-in list below differs only
        // in its second label.
        capitalLabels = new ArrayList<>();
        capitalLabels.add(getString(R.string.private_fund_manager_number_of_company2));
        capitalLabels.add(getString(R.string.str_the_total_of_registered_capital));
        capitalLabels.add(getString(R.string.str_average_00_000_000));
        capitalLabels.add(getString(R.string.str_max_00_000_000));
        capitalLabels.add(getString(R.string.str_min_00_000_000));

        paidinLabels = new ArrayList<>();
        paidinLabels.add(getString(R.string.private_fund_manager_number_of_company2));
        paidinLabels.add(getString(R.string.str_the_total_of_pay_in_capital_00_000_000));
        paidinLabels.add(getString(R.string.str_average_00_000_000));
        paidinLabels.add(getString(R.string.str_max_00_000_000));
        paidinLabels.add(getString(R.string.str_min_00_000_000));

        // Sixteen amount ranges followed by a total row, shared by both the registered and the
        // paid-in distribution adapters.
        rangeLabels = new ArrayList<>();
        rangeLabels.add(getString(R.string.str_x_0_yuan));
        rangeLabels.add(getString(R.string.str_0_x_50000_yuan));
        rangeLabels.add(getString(R.string.str_50000_x_100000_yuan));
        rangeLabels.add(getString(R.string.str_100000_x_500000_yuan));
        rangeLabels.add(getString(R.string.str_500000_x_1000000_yuan));
        rangeLabels.add(getString(R.string.str_1000000_x_5000000_yuan));
        rangeLabels.add(getString(R.string.str_5000000_x_10000000_yuan));
        rangeLabels.add(getString(R.string.str_10000000_x_20000000_yuan));
        rangeLabels.add(getString(R.string.str_20000000_x_50000000_yuan));
        rangeLabels.add(getString(R.string.str_50000000_x_100000000_yuan));
        rangeLabels.add(getString(R.string.str_100000000_x_500000000_yuan));
        rangeLabels.add(getString(R.string.str_500000000_x_2000000000_yuan));
        rangeLabels.add(getString(R.string.str_2000000000_x_5000000000_yuan));
        rangeLabels.add(getString(R.string.str_5000000000_x_10000000000_yuan));
        rangeLabels.add(getString(R.string.str_10000000000_x_50000000000_yuan));
        rangeLabels.add(getString(R.string.str_x_50000000000_yuan));
        rangeLabels.add(getString(R.string.total));

        // Seven percentage buckets for paid-in versus registered capital, then a total row; the
        // bucket texts are literals rather than resources.
        proportionLabels = new ArrayList<>();
        proportionLabels.add("X=0%");
        proportionLabels.add("0%<X<25%");
        proportionLabels.add("25%≤X<50%");
        proportionLabels.add("50%≤X<70%");
        proportionLabels.add("70%≤X<100%");
        proportionLabels.add("X=100%");
        proportionLabels.add("X>100%");
        proportionLabels.add(getString(R.string.total));

        // Four column definitions with widths 3, 140, 80 and 80; only the fourth carries a title,
        // a type of "query" and a further argument, while tableWidths repeats the same widths
        // untitled.
        tables = new ArrayList<>();
        Integer firstColumnSize = Integer.valueOf(3);
        tables.add(new Table("", firstColumnSize));
        Integer secondColumnSize = Integer.valueOf(140);
        tables.add(new Table("", secondColumnSize));
        Integer thirdColumnSize = Integer.valueOf(80);
        tables.add(new Table("", thirdColumnSize));
        tables.add(new Table(R.string.the_detail_of_search, thirdColumnSize, 1, "query",
                R.string.the_detail_of_search));
        tableWidths = new ArrayList<>();
        tableWidths.add(new Table("", firstColumnSize));
        tableWidths.add(new Table("", secondColumnSize));
        tableWidths.add(new Table("", thirdColumnSize));
        tableWidths.add(new Table("", thirdColumnSize));

        // Set here so that loadContent, which reads queryDate, sends yesterday's date on the first
        // load.
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadContent() {
        // Relies on queryDate already holding a date from bindViews or onDateSet.
        loadDataWithProgress(ReportRequests.buildRegistAndPaidinRequest(queryDate), resultCallback);
    }

    private ArrayList<Table> tables;
    private ArrayList<Table> tableWidths;

    private ArrayList<String> capitalLabels;
    private ArrayList<String> paidinLabels;
    private ArrayList<String> rangeLabels;
    private ArrayList<String> proportionLabels;

    /**
     * Handles the reply for both the first load and every reload after a date change; it only ever
     * adds views to tableLayout.
     */
    protected BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> result,
                             boolean isReadLocalDbDataContinueLoadFromNetwork) {
            if (result != null) {
                // A non-200 reply shows the server's message and adds no section.
                if (result.getResponseCode() != 200) {
                    ToastUtil.showToast(result.getResponseMessage());
                    return;
                }
                // Only the first element of the results is read, and it is cast to
                // RegistAndPaidin; every section below comes from that one object.
                RegistAndPaidin pojo = (RegistAndPaidin) result.getResponseResults().get(0);
                // Each section is added only when its list is non-null and non-empty, so absent
                // parts are skipped and the rest keep this fixed order on screen.
                if (pojo.getRegistcapital() != null && pojo.getRegistcapital().size() > 0) {//注册资本总体情况
                    InScrollCssListView lv = addSectionView(getString(R.string.str_registered_capital_statistics));
                    // For the overall statistics only the first list element is shown, while the
                    // distribution sections below get the whole list.
                    lv.setAdapter(new CapitalStatisticsAdapter(getContext(), autoCreateView, tables, tableWidths, capitalLabels, (CapitalStatistics) pojo.getRegistcapital().get(0),
                            4, queryDate));
                }
                // Registered-capital distribution uses the shared range labels.
                if (pojo.getRegistdetails() != null && pojo.getRegistdetails().size() > 0) {//分段注册资本统计数量
                    InScrollCssListView lv = addSectionView(getString(R.string.str_the_segment_capital_statistics_number_of_company));
                    lv.setAdapter(new CapitalNumDistributionAdapter(getContext(), autoCreateView, tables, tableWidths, rangeLabels, pojo.getRegistdetails(),
                            0, queryDate));
                }
                // Paid-in summary mirrors the registered one but with paidinLabels and its own
                // adapter.
                if (pojo.getPaidincapital() != null && pojo.getPaidincapital().size() > 0) {//实缴资本总体情况
                    InScrollCssListView lv = addSectionView(getString(R.string.str_paid_in_capital_statistics));
                    lv.setAdapter(new PaidinCapitalStatisticsAdapter(getContext(), autoCreateView, tables, tableWidths, paidinLabels, (PaidinCapitalStatistics) pojo.getPaidincapital().get(0),
                            8, queryDate));
                }
                // Paid-in distribution reuses the same range labels as the registered
                // distribution.
                if (pojo.getPaidindetails() != null && pojo.getPaidindetails().size() > 0) {//分段实缴资本统计
                    InScrollCssListView lv = addSectionView(getString(R.string.str_segment_paid_in_capital_statistics_number_of_company));
                    lv.setAdapter(new PaidinCapitalNumDistributionAdapter(getContext(), autoCreateView, tables, tableWidths, rangeLabels, pojo.getPaidindetails(),
                            9, queryDate));
                }
                // The proportion section pairs proportionLabels with the returned list in a
                // generic count table.
                if (pojo.getProportion() != null && pojo.getProportion().size() > 0) {//实缴占注册资本比例统计
                    InScrollCssListView lv = addSectionView(getString(R.string.str_the_proportion_of_paid_in_capital_statistics_number_of_company));
                    lv.setAdapter(new CountTableAdapter(getContext(), autoCreateView, tables, tableWidths, proportionLabels, pojo.getProportion(),
                            10, queryDate));
                }

            } else {
                // A null result shows a no-data toast; any sections removed by onDateSet stay
                // empty.
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }

        // Builds one section: a list view filling the width with weight 1 and a 20-pixel bottom
        // gap, appended to tableLayout, so the order of calls is the order on screen.
        private InScrollCssListView addSectionView(String title) {
            InScrollCssListView lv = new InScrollCssListView(getContext());
            lv.setBackgroundResource(R.drawable.table_rounded_rectangle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            lp.setMargins(0, 0, 0, 20);
            lv.setLayoutParams(lp);
            // A null or empty title gives a section with no header row.
            if (title != null && !"".equals(title)) {
                TextView tv = (TextView) getContext().getLayoutInflater().inflate(R.layout.layout_text, null);
                tv.setText(title);
                // The header is added as not selectable, so tapping the title does not act as a
                // list item click.
                lv.addHeaderView(tv, null, false);
            }
            tableLayout.addView(lv);
            return lv;
        }

    };
}
