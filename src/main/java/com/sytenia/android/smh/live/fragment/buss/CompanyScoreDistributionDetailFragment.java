/*
 * Shows a paged table of fund managers whose score lies in a range taken from the activity intent
 * (mMin, mMax, mPubdate). createContentView reads those extras, bindViews builds the header and
 * the list, loadContent asks for page 1, and each onLoad from the list asks for the next page with
 * the same filters. dataCallback appends each page to the shared statistics list and stops paging
 * once a page comes back short. onRequestFinished keeps pageNumber in step with the last page that
 * actually loaded. Tapping a row opens GeneralTableActivity for that manager.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.ToastUtil;
import app.util.LogUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyManagerStatisticsAdapter;
import app.net.parser.CompanyManagerFundStatisticsParser;
import com.sytenia.android.smh.live.pojo.buss.CompanyManagerFundStatistics;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私募基金管理人得分明细
 */
public class CompanyScoreDistributionDetailFragment extends IBaseFragment implements CssListView.OnLoadListener, TableRowAdapter.OnRowSelectListener {

    // 数据列表
    private ArrayList<CompanyManagerFundStatistics> statistics;

    // 列表
    private CssListView listView;

    // 当前请求页、已成功加载的页
    private int pageNumber = 1, loadedPage = 1;

    /**
     * Cleared once a page returns fewer than pageSize rows; after that onLoad shows the
     * no-more-data toast instead of sending a request.
     */
    private boolean hasMore = true;

    // Table Row Adapter
    private CompanyManagerStatisticsAdapter adapter;

    private String pubDate = "";

    private String title2, minScore, maxScore;

    /**
     * Sent as the count parameter; a page with fewer rows than this is treated as the last page.
     */
    private int pageSize = 50;

    /**
     * Only message 21 is acted on here: it tells the list view that the current load has ended so
     * it can leave its loading state.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 21) {
                if (listView != null) {
                    listView.onLoadComplete();
                }
            }
        }

    };

    private BaseResultCallback<ArrayList<CompanyManagerFundStatistics>> dataCallback = new BaseResultCallback<ArrayList<CompanyManagerFundStatistics>>() {

        @Override
        public void onResult(ArrayList<CompanyManagerFundStatistics> data, boolean cache) {
            // A null or empty page leaves the list as it was and does not advance loadedPage, so a
            // later rollback returns to the previous page.
            if (data == null || data.size() <= 0) {
                ToastUtil.showToastRes(R.string.str_no_data);
            } else {
                // Recording the page here is what lets onRequestFinished tell a page that loaded
                // from one that did not.
                loadedPage = pageNumber;
                statistics.addAll(data);
                adapter.notifyDataSetChanged();
                handler.sendEmptyMessage(23);
            }
            // With pageSize 50, a page of 37 rows sets hasMore to false and hides the footer; an
            // empty list also counts as short, but null data skips this and leaves paging on.
            if (data != null && data.size() < pageSize) {
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);
            }
            // Sent after every result, even an empty one, so the list never stays in its loading
            // state.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        getActivityIntent().getIntExtra("mType", 0);
        // The score bounds stay as strings and go straight into the minscore and maxscore request
        // parameters.
        minScore = getActivityIntent().getStringExtra("mMin");
        maxScore = getActivityIntent().getStringExtra("mMax");
        pubDate = getActivityIntent().getStringExtra("mPubdate");
        LogUtil.debug(TAG, title2 + "");
        LogUtil.debug(TAG, pubDate + "");
        View view = inflater.inflate(R.layout.fragment_smt_report_layout, null);
        return view;
    }

    @Override
    protected void bindViews() {

        statistics = new ArrayList<CompanyManagerFundStatistics>();
        ArrayList<Table> headerTables = new ArrayList<>();
        // The same header list is handed to the adapter, so the rows are laid out with these
        // column widths and this column order.
        headerTables.add(new Table("", 2));
        headerTables.add(new Table("序号", 45));
        headerTables.add(new Table("私募基金管理人名称", 150));
        headerTables.add(new Table("得分", 80));
        headerTables.add(new Table("查询明细", 80, 1,"query","查询明细"));
        headerTables.add(new Table("登记时间", 85));
        headerTables.add(new Table("登记编号", 80));

        LinearLayout container = (LinearLayout) baseView.findViewById(R.id.mLTable);
        AutoCreateViewByObject autoCreator = new AutoCreateViewByObject(getContext());
        // 定义表头
        View headerView = autoCreator.createReportView(headerTables);
        container.addView(headerView);

        // 列表
        listView = autoCreator.getmCssListView();
        // The footer has to be added before setFooterViewVisibility can show or hide it.
        listView.addFooterView();

        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.VISIBLE);

        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);

        // The adapter holds the same statistics list, so addAll followed by notifyDataSetChanged
        // is enough to show new rows; this fragment receives row selections.
        adapter = new CompanyManagerStatisticsAdapter(getContext(), autoCreator, headerTables, statistics, this, 10);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadContent() {
        // The first request uses pageNumber as initialised, so page 1.
        requestData(getContext(), new CompanyManagerFundStatisticsParser(), dataCallback, "/smt/report/smtJjglr.do?methodCall=report36", pubDate, pageNumber, minScore, maxScore);
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        // 请求失败时回退到已加载的页
        pageNumber = loadedPage;
        // Also ends the list's loading state on the failure path, where dataCallback may never
        // run.
        handler.sendEmptyMessage(21);
    }

    @Override
    public void onLoad() {
        if (hasMore) {
            // The page number is incremented before the request. If the request fails,
            // onRequestFinished restores it to loadedPage.
            pageNumber++;
            requestData(getContext(), new CompanyManagerFundStatisticsParser(), dataCallback, "/smt/report/smtJjglr.do?methodCall=report36", pubDate, pageNumber, minScore, maxScore);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {
    }

    /**
     * All values are sent as strings in the parameter map: the page number, the fixed pageSize as
     * count, and the score bounds as given.
     */
    protected void requestData(Context activity, final BaseParser parser, final BaseResultCallback cb, String url, String pubdate, int page, String min, String max) {
        RequestVo requestVo = new RequestVo(activity, parser, url);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("pubdate", pubdate);
        param.put("page", page + "");
        param.put("count", pageSize + "");
        param.put("minscore", min);
        param.put("maxscore", max);
        requestVo.requestDataMap = param;
        loadDataWithProgress(requestVo, cb);
    }

    @Override
    public void onRowSelected(int rowIndex) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // rowIndex indexes statistics directly, which works because the adapter shows that list in
        // the same order.
        CompanyManagerFundStatistics tmp = statistics.get(rowIndex);
        PrivateFundCompany company = new PrivateFundCompany(tmp.getMngid(), tmp.getMngcname());

        intent.putExtra("privateFundCompany", company);

        // The menu extras are fixed values; only the company, mngid and score (converted to a
        // string) change from row to row.
        intent.putExtra("mainMenuPosition", 5);
        intent.putExtra("thirdMenuPosition", 8);
        intent.putExtra("secondMenuTag", 8);
        intent.putExtra("mngid", tmp.getMngid());
        intent.putExtra("score", tmp.getScore()+"");

        startActivity(intent);
    }

}
