/*
 * Shows a dated, paged table of fund counts per management type from the report20 endpoint, with a
 * date picker to change the reporting date. bindViews sets the date to yesterday and builds the
 * header and list. loadContent, onLoad and onDateSet all go through requestStatistics, which sends
 * pubdate, page and count. responseCallback appends each page to statisticsList and clears
 * hasMoreData when a page comes back short. Picking a date resets paging and empties the list
 * before page 1 is requested again.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.net.parser.ManagertypeStatisticsParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.ManagerTypeStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.ManagertypeStatistics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 管理类型统计
 */
public class PrivateFundManagertypeStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,
        CssDatePickerDialog.CssOnDateSetListener {

    /**
     * The list backing statisticsAdapter; it is created in bindViews, so it is null before that
     * runs.
     */
    private ArrayList<ManagertypeStatistics> statisticsList;

    private ManagerTypeStatisticsAdapter statisticsAdapter;

    /**
     * The reporting date sent as pubdate; every place that assigns it also writes it into
     * queryDateView.
     */
    private String queryDate;


    @Override
    protected void loadContent() {
        requestStatistics(getContext(), new ManagertypeStatisticsParser(), responseCallback,
                "/smt/report/smtJjglr.do?methodCall=report20", queryDate, currentPage);
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDate = date;
        queryDateView.setText(queryDate);
        // Paging state is reset so that results for the new date start at page 1 and onLoad is
        // enabled again.
        currentPage = 1;
        nextPage = 1;
        hasMoreData = true;
        // The list is cleared here because responseCallback only appends; otherwise rows for the
        // old date would stay in the table.
        statisticsList.clear();
        statisticsAdapter.notifyDataSetChanged();
        requestStatistics(getContext(), new ManagertypeStatisticsParser(), responseCallback,
                "/smt/report/smtJjglr.do?methodCall=report20", queryDate, currentPage);
    }

    @Override
    public void onLoad() {
        // hasMoreData is cleared by a short page and set again only by onDateSet.
        if (hasMoreData) {
            currentPage ++;
            requestStatistics(getContext(), new ManagertypeStatisticsParser(), responseCallback,
                    "/smt/report/smtJjglr.do?methodCall=report20", queryDate, currentPage);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void handleClick(View v) {
        // Only the query date view is handled; its current text is passed to the picker.
        if (v.getId() == R.id.mTvQueryDate) {
            String date = queryDateView.getText().toString().trim();

            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        showRemark(getString(R.string.str_private_fund_remark));

        // Defaults to yesterday's date, which loadContent then requests.
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);

        statisticsList = new ArrayList<ManagertypeStatistics>();

        ArrayList<Table> tableList = new ArrayList<Table>();
        tableList.add(new Table("", 2));
        // 截止日期
        tableList.add(new Table(R.string.deadline, 80));
        // 私募基金数量
        tableList.add(new Table(R.string.quantity_of_private_funds, 70));
        // 委托管理基金数量
        tableList.add(new Table(R.string.manage_in_trust_number_of_fund, 70));
        // 咨询管理基金数量
        tableList.add(new Table(R.string.manage_by_consultant_number_of_fund, 70));
        // 自我管理基金数量
        tableList.add(new Table(R.string.self_management_number_of_fund, 70));
        // 其他管理类型基金数量
        tableList.add(new Table(R.string.other_management_type_number_of_fund, 70));

        View tableView = autoCreateView.createReportView(tableList);
        tableLayout.addView(tableView);

        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        listView.setOnLoadListener(this);
        // The footer starts visible; responseCallback hides it once a page shorter than pageSize
        // arrives.
        listView.setFooterViewVisibility(View.VISIBLE);
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);

        // The adapter shares statisticsList, so appending to it and notifying the adapter is how
        // new rows show.
        statisticsAdapter = new ManagerTypeStatisticsAdapter(getContext(), autoCreateView, tableList, statisticsList);
        listView.setAdapter(statisticsAdapter);

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    /**
     * 按日期分页请求管理类型统计
     */
    protected void requestStatistics(Context context, BaseParser parser, BaseResultCallback responseCallback, String url, String date, int page) {
        RequestVo vo = new RequestVo(context, parser, url);
        // Page and count are sent as strings; for example, page 3 with a pageSize of 20 is sent as
        // "3" and "20".
        HashMap requestDataMap = new HashMap<>();
        requestDataMap.put("pubdate", date);
        requestDataMap.put("page", "" + page);
        requestDataMap.put("count", "" + pageSize);

        vo.requestDataMap = requestDataMap;
        loadDataWithProgress(vo, responseCallback);
    }

    private BaseResultCallback responseCallback = new BaseResultCallback<ArrayList<ManagertypeStatistics>>() {
        @Override
        public void onResult(ArrayList<ManagertypeStatistics> managertypeStatisticses, boolean useCache) {
            if(managertypeStatisticses != null && managertypeStatisticses.size() > 0) {
                // nextPage follows currentPage only when the page has rows.
                nextPage = currentPage;
                statisticsList.addAll(managertypeStatisticses);
                statisticsAdapter.notifyDataSetChanged();
                // The first row's maxdate is passed to showPutOnRecord each time a non-empty page
                // loads.
                showPutOnRecord(managertypeStatisticses.get(0).getMaxdate());
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // An empty page also ends paging, because 0 is less than pageSize. A null result
            // leaves hasMoreData true, so onLoad can try again.
            if (managertypeStatisticses != null && managertypeStatisticses.size() < pageSize) {
                hasMoreData = false;
                listView.setFooterViewVisibility(View.GONE);
            }
            // Sent on every path, so message 21 reaches the inherited handler after each request.
            handler.sendEmptyMessage(21);
        }
    };

}
