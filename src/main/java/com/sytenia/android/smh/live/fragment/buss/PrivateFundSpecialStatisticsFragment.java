/*
 * Lists private fund counts per cutoff date in a paged table, starting from yesterday's date.
 * bindViews sets up the date field, the remark, the columns and the list. loadContent fetches the
 * first page, and onLoad fetches further pages while hasMoreData holds. Picking a date in the
 * dialog resets paging and clears the rows before requesting page 1 again. callback4 appends each
 * page, passes the first row's date to showPutOnRecord, and ends paging on a short page.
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
import app.net.parser.SpecialStatisticsParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.SpecialStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.SpecialStatistics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私募基金统计（按截止日期分页）
 */
public class PrivateFundSpecialStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {

    private ArrayList<SpecialStatistics> statistics;

    private SpecialStatisticsAdapter adapter;

    private String pubDate;


    // 拿到私募基金统计数据
    private BaseResultCallback callback4=new BaseResultCallback<ArrayList<SpecialStatistics>>(){
        @Override
        public void onResult(ArrayList<SpecialStatistics> t, boolean isRefresh) {
            // A null or empty page shows a "no data" toast and leaves the listed rows as they are.
            if (t != null && t.size() > 0) {
                nextPage = currentPage;// 向服务端请求成功更新已加载的页数
                statistics.addAll(t);
                adapter.notifyDataSetChanged();

                // The first row's maxdate is passed on for every page received, so the most recent
                // page decides what is shown.
                String date = t.get(0).getMaxdate();
                showPutOnRecord(date);

            }else{
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // A short page, including an empty one, ends paging and hides the footer; a null
            // result leaves paging on.
            if (t!=null && t.size()<pageSize){
                hasMoreData=false;
                listView.setFooterViewVisibility(View.GONE);
            }

            // Sent after every result, whether or not rows arrived.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void loadContent() {
        // Uses the date set in bindViews (yesterday) until the user picks another.
        requestSpecialPage(this.getContext(), new SpecialStatisticsParser(), this.callback4, "/smt/report/smtJjglr.do?methodCall=report21", pubDate, currentPage);

    }


    @Override
    public void onDateSet(DatePicker view, String date) {
        this.pubDate = date;
        queryDateView.setText(pubDate);

        // Resets the page counters and the footer and empties the rows before the new request;
        // since callback4 appends, skipping the clear would mix rows from the old date with the
        // new ones.
        currentPage = 1;
        nextPage = 1;
        hasMoreData = true;
        listView.setFooterViewVisibility(View.VISIBLE);
        statistics.clear();
        adapter.notifyDataSetChanged();

        requestSpecialPage(this.getContext(), new SpecialStatisticsParser(), this.callback4, "/smt/report/smtJjglr.do?methodCall=report21", pubDate, currentPage);
    }


    @Override
    public void onLoad() {
        if (hasMoreData) {
            // currentPage is raised before the request; nextPage only follows it once rows arrive.
            currentPage++;
            requestSpecialPage(this.getContext(), new SpecialStatisticsParser(), this.callback4, "/smt/report/smtJjglr.do?methodCall=report21", pubDate, currentPage);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void handleClick(View v) {
        // Opens the date dialog preset to the date currently shown; the chosen date comes back
        // through onDateSet.
        if (v.getId() == R.id.mTvQueryDate) {
            String date = queryDateView.getText().toString().trim();
            DialogUtil.showCssDatePickerWithTitleRes(getContext(),this,date,R.string.str_select_date);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();

        showRemark(getString(R.string.str_private_fund_remark));

        // The default cutoff date is yesterday, as given by DateUtil2.
        pubDate = DateUtil2.getYesterday();
        queryDateView.setText(pubDate);

        this.statistics = new ArrayList<>();

        ArrayList<Table> lists = new ArrayList<>();
        lists.add(new Table("", 3));
        lists.add(new Table("截止日期", 100));
        // The "\n" breaks these column titles onto two lines.
        lists.add(new Table("私募基金\n合计（只）", 80));
        lists.add(new Table("信托计划\n（只）", 80));
        lists.add(new Table("基金专户\n（只）", 80));

        View view = this.autoCreateView.createReportView(lists);
        tableLayout.addView(view);
        // The list is taken from the report view just built, so this must follow createReportView.
        this.listView = this.autoCreateView.getmCssListView();
        this.listView.addFooterView();
        this.listView.setOnLoadListener(this);
        this.listView.setFooterViewVisibility(View.VISIBLE);
        this.listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        // The adapter shares the statistics list that callback4 appends to.
        this.adapter = new SpecialStatisticsAdapter(this.getContext(), autoCreateView, lists, statistics);
        this.listView.setAdapter(this.adapter);

    }


    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    /**
     * 分页拉取私募基金统计数据
     * @param pubdate 截止日期
     * @param page 页码
     */
    protected void requestSpecialPage(Context context,
                                              BaseParser parser,
                                              BaseResultCallback callback,
                                              String url,
                                              String pubdate,
                                              int page) {
        RequestVo requestVo = new RequestVo(context, parser, url);
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("pubdate", pubdate);
        requestDataMap.put("page", page+"");
        // The same page size that callback4 compares against to detect the last page.
        requestDataMap.put("count", pageSize+"");
        requestVo.requestDataMap = requestDataMap;
        loadDataWithProgress(requestVo, callback);
    }

    @Override
    protected void setListeners() {

    }
}
