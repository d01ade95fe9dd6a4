/*
 * Shows a paged table of fund counts for each private fund manager on one publication date, which
 * defaults to yesterday. Pages are appended as the list's load-more footer calls onLoad, as long
 * as the base class's hasMoreData allows. Choosing a new date resets the page counters, empties
 * the list and requests page 1 again. Every response goes through responseCallback, which appends
 * the page, shows the report's own publication date and signals the handler. A row click opens
 * GeneralTableActivity with the manager's code, name and date.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.ObjectResponseParser;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyManagerStatisticsAdapter2;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.CompanyManagerFundStatistics;
import com.sytenia.android.smh.live.pojo.buss.CompanyManagerFundStatisticsReport;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私募基金管理人管理基金一览表,query url:/smt/report/smtJjglr.do?methodCall=mngFundCollect
 */

public class PrivateFundCompanyManagerFundStatisticsFragment extends SmhReportViewIBaseFragment implements
        CssListView.OnLoadListener,CompanyManagerStatisticsAdapter2.OnRowClickListener,CssDatePickerDialog.CssOnDateSetListener{

    /**
     * Sent as pubdate with every page request. It is set to yesterday in bindViews and replaced by
     * each date chosen in the picker.
     */
    private String pubDate;

    /**
     * The adapter shows this list, so pages are added to it in place rather than by replacing it.
     */
    private ArrayList<CompanyManagerFundStatistics> statisticsList;

    private CompanyManagerStatisticsAdapter2 statisticsAdapter;

    private BaseResultCallback responseCallback = new BaseResultCallback<ResponseMsg<CompanyManagerFundStatisticsReport>>() {
        @Override
        public void onResult(ResponseMsg<CompanyManagerFundStatisticsReport> resultVo, boolean isSuccess) {
            if(resultVo != null) {
                // On a non-200 response, the footer is hidden and the server's message is shown;
                // rows already loaded stay.
                if (resultVo.getResponseCode() != 200) {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(resultVo.getResponseMessage());
                } else {
                    CompanyManagerFundStatisticsReport report = resultVo.getResponseResult();
                    // Records the page that has just arrived as nextPage.
                    nextPage = currentPage;
                    // Each page is appended, so the table grows as pages load until the date
                    // changes.
                    statisticsList.addAll(report.getData());
                    statisticsAdapter.notifyDataSetChanged();
                    // Shows the publication date reported by the server, which may differ from the
                    // date that was requested.
                    showPutOnRecord(report.getPubDate());
                    listView.setFooterViewVisibility(View.VISIBLE);
                }
            }else{
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Sent after every response, whether it succeeded, failed or was null.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void loadContent() {
        requestStatistics(pubDate, currentPage);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    public void onDateSet(DatePicker datePicker, String date) {
        pubDate = date;
        queryDateView.setText(pubDate);
        // Paging is reset and the old rows are cleared before the request, so page 1 of the new
        // date does not follow the old date's rows.
        currentPage = 1;
        nextPage =1;
        statisticsList.clear();
        statisticsAdapter.notifyDataSetChanged();
        requestStatistics(pubDate, currentPage);
    }

    @Override
    public void onLoad() {
        if(hasMoreData) {
            // The counter is advanced before the request; for example, after pages 1 and 2 it asks
            // for page 3.
            currentPage++;
            requestStatistics(pubDate, currentPage);
        }else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void handleClick(View view) {
        if(view.getId() == R.id.mTvQueryDate){
            String date = queryDateView.getText().toString().trim();
            // The date currently shown is passed as the picker's starting value; the choice comes
            // back through onDateSet.
            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        showRemark(getString(R.string.str_private_fund_remark));
        // The default date is set here, before loadContent reads it for the first request.
        pubDate = DateUtil2.getYesterday();
        queryDateView.setText(pubDate);

        statisticsList = new ArrayList<CompanyManagerFundStatistics>();
        ArrayList<Table> tableList = new ArrayList<Table>();
        tableList.add(new Table("", 2));
        tableList.add(new Table(R.string.numerical_order, 45));
        tableList.add(new Table(R.string.the_name_of_private_fund_manager, 150));
        tableList.add(new Table(R.string.the_quantity_of_putting_on_record_number_of_fund, 60));
        tableList.add(new Table(R.string.manage_in_trust_number_of_fund, 70));
        tableList.add(new Table(R.string.manage_by_consultant_number_of_fund, 70));
        tableList.add(new Table(R.string.self_management_number_of_fund, 70));
        tableList.add(new Table(R.string.the_detail_of_search, 60,
                1, "query", R.string.the_detail_of_search));
        tableList.add(new Table(R.string.the_date_of_register, 70));
        tableList.add(new Table(R.string.the_number_of_register, 70));

        View headView = autoCreateView.createReportView(tableList);
        tableLayout.addView(headView);

        listView = autoCreateView.getmCssListView();
        // The footer is added and shown, and this fragment is registered as the load listener,
        // which drives paging through onLoad.
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.VISIBLE);
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        statisticsAdapter = new CompanyManagerStatisticsAdapter2(getContext(),autoCreateView,tableList,statisticsList,this);
        listView.setAdapter(statisticsAdapter);
    }

    @Override
    protected void setListeners() {

    }

    protected void requestStatistics(String pubDate, int page) {
        RequestVo requestVo = new RequestVo(getContext(), new ObjectResponseParser(CompanyManagerFundStatisticsReport.class), "/smt/report/smtJjglr.do?methodCall=mngFundCollect");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pubdate", pubDate);
        map.put("page", String.valueOf(page));
        // The page size comes from the base class and stays the same across pages.
        map.put("count", String.valueOf(pageSize));
        requestVo.requestDataMap = map;
        loadDataWithProgress(requestVo, responseCallback);
    }

    @Override
    public void onRowClick(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // position indexes statisticsList directly, so it must follow the adapter's row order.
        CompanyManagerFundStatistics statistics = statisticsList.get(position);
        // yhmngcode, mngcname and pubdate are the extras read by
        // PrivateFundCompanyManageListFragment's string-extras branch; no "type" extra is sent, so
        // that screen uses its default report.
        intent.putExtra("yhmngcode", statistics.getMngid());
        intent.putExtra("mngcname", statistics.getMngcname());
        intent.putExtra("pubdate",pubDate);
        intent.putExtra("mainMenuPosition", 1);
        // The title is a literal string rather than a string resource.
        intent.putExtra("mTitle", "私募基金管理人管理基金一览表");
        intent.putExtra("thirdMenuPosition", 2001501);
        startActivity(intent);
    }
}
