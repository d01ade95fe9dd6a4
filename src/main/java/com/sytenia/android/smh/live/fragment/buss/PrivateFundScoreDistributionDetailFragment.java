/*
 * Shows a paged table of private funds whose evaluation score lies in a range, using the
 * publication date and the minimum and maximum scores read from the launching intent. bindViews
 * builds the columns, list and adapter. loadContent fetches the first page, and onLoad fetches the
 * next page while hasMore holds. callback2 appends each page and ends paging when a page comes
 * back shorter than pageSize. page is raised before each request and set back to loadedPage in
 * onRequestFinished. Tapping a row opens a detail table for that fund.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.ToastUtil;
import app.net.parser.PrivateFundBaseEvaluateParser;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundBaseEvaluateAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私募基金基础评价一览表
 */
public class PrivateFundScoreDistributionDetailFragment extends IBaseFragment implements TableRowAdapter.OnRowSelectListener, CssListView.OnLoadListener {

    /**
     * Rows shown by the adapter; callback2 only appends to it, and onRowSelected indexes into it
     * by list position.
     */
    private ArrayList<PrivateFundBaseEvaluate> evaluates;
    private PrivateFundBaseEvaluateAdapter adapter;
    private CssListView listView;
    private String pubDate;
    private String minScore;
    private String maxScore;
    /**
     * Sent as "count" with every request; a page holding fewer rows than this marks the end of the
     * data.
     */
    private int pageSize = 50;
    /**
     * Page number of the latest request; onLoad raises it before requesting.
     */
    private int page = 1;
    /**
     * Last page number recorded by callback2 when a page with rows arrived; onRequestFinished
     * copies it back into page.
     */
    private int loadedPage = 1;
    /**
     * Cleared on a short page; after that onLoad shows a toast instead of sending a request.
     */
    private boolean hasMore = true;

    /**
     * Only message 21 is acted on, telling the list that its load-more has finished; the 23 sent
     * by callback2 matches no branch here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // 21：加载结束
            if (message.what == 21) {
                if (listView != null) {
                    listView.onLoadComplete();
                }
            }
        }
    };


    // 拿到评价分值分段详细列表
    private BaseResultCallback callback2=new BaseResultCallback<ArrayList<PrivateFundBaseEvaluate>>(){
        @Override
        public void onResult(ArrayList<PrivateFundBaseEvaluate> t, boolean isRefresh) {
            // A null or empty page shows a "no data" toast and leaves the rows already listed
            // untouched.
            if (t != null && t.size() > 0) {
                loadedPage = page;// 向服务端请求成功更新已加载的页数
                evaluates.addAll(t);
                adapter.notifyDataSetChanged();
                handler.sendEmptyMessage(23);
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);

            }
            // With pageSize 50, a page of 30 rows clears hasMore and hides the footer; an empty
            // list also ends paging because 0 < 50, while a null result leaves hasMore as it was.
            if (t!=null && t.size()<pageSize){
                hasMore=false;
                listView.setFooterViewVisibility(View.GONE);
            }

            // Sent on every result, with or without rows, so the list always leaves its loading
            // state.
            handler.sendEmptyMessage(21);
        }
    };



    @Override
    protected void loadContent() {
        // Requests the current page (1 on first load) with the date and score range taken from the
        // intent in createContentView.
        requestEvaluatePage(this.getContext(), new PrivateFundBaseEvaluateParser(), this.callback2, "/smt/report/smtJjglr.do?methodCall=report37", pubDate, page, minScore, maxScore);

    }
    @Override
    public void onRequestFinished() {
        super.onRequestFinished();

        // 还原为已成功加载的页数
        page = loadedPage;
        // Ends the list's loading state on this path as well.
        handler.sendEmptyMessage(21);
    }

    @Override
    protected void setListeners() {
        // Plain row taps go to the same handler the adapter uses for row selection.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowSelected(position);
            }
        });
    }

    @Override
    public void onLoad() {
        if (hasMore) {
            // The page number is advanced before the request; loadedPage keeps the old value until
            // callback2 receives rows.
            page++;
            requestEvaluatePage(this.getContext(), new PrivateFundBaseEvaluateParser(), this.callback2, "/smt/report/smtJjglr.do?methodCall=report37", pubDate, page, minScore, maxScore);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {
        LinearLayout mLTable = (LinearLayout) baseView.findViewById(R.id.mLTable);
        ArrayList<Table> list = new ArrayList<>();
        // Each Table pairs a header text with a width; the same list is handed to the adapter so
        // the rows follow these columns.
        list.add(new Table("", 2));
        list.add(new Table("序号", 35));
        list.add(new Table("私募基金名称", 170));
        list.add(new Table("得分", 80));
        list.add(new Table("查询明细", 60, 1, "query", "查询明细"));
        list.add(new Table("备案时间", 65));
        list.add(new Table("基金编号", 70));
        AutoCreateViewByObject reportView = new AutoCreateViewByObject(this.getContext());
        View reportViewLayout = reportView.createReportView(list);
        mLTable.addView(reportViewLayout);

        this.listView = reportView.getmCssListView();
        // The footer is added and shown up front, and is only hidden once a short page arrives.
        this.listView.addFooterView();
        this.listView.setOnLoadListener(this);
        this.listView.setFooterViewVisibility(View.VISIBLE);
        this.listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        // The list is created before the adapter that shares it, so the rows callback2 appends are
        // what the adapter shows after notifyDataSetChanged.
        this.evaluates = new ArrayList<>();
        this.adapter = new PrivateFundBaseEvaluateAdapter(this.getContext(), evaluates, reportView, list, this);
        this.listView.setAdapter(this.adapter);

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        getSupportBar().setTitle("私募基金基础评价一览表");
        //get前一个页面传递过来的系统参数
        Intent intent = getActivityIntent();
        intent.getIntExtra("mType", 0);
        // The score bounds and date are read as strings and passed unchanged into every page
        // request; an absent extra yields null.
        this.minScore=intent.getStringExtra("mMin");
        this.maxScore=intent.getStringExtra("mMax");
        this.pubDate=intent.getStringExtra("mPubdate");

        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    /**
     * 分页拉取私募基金基础评价详细列表
     * @param pubdate 截止日期
     * @param page 页码
     * @param minscore 最小分数
     * @param maxscore 最大分数
     */
    protected void requestEvaluatePage(Context context,
                                  BaseParser parser,
                                  BaseResultCallback callback,
                                  String url,
                                  String pubdate,
                                   int page,
                                   String minscore,
                                   String maxscore) {
        RequestVo requestVo = new RequestVo(context, parser, url);
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        // Values from the intent go into the map as they are, including null.
        requestDataMap.put("pubdate", pubdate);
        // page and pageSize are sent as decimal strings, for example page "3" with count "50".
        requestDataMap.put("page", page+"");
        requestDataMap.put("count", pageSize+"");
        requestDataMap.put("minscore",minscore);
        requestDataMap.put("maxscore", maxscore);
        requestVo.requestDataMap = requestDataMap;
        loadDataWithProgress(requestVo, callback);
    }

    // 点击行跳转至明细页面
    @Override
    public void onRowSelected(int position) {
        // position is used directly as an index into evaluates.
        PrivateFundBaseEvaluate privateFundBaseEvaluate=evaluates.get(position);
        Intent intent = new Intent(this.getContext(), GeneralTableActivity.class);
        // Extras read by the target activity to pick its screen; the whole record, its fund code
        // and its score as a string go along.
        intent.putExtra("mainMenuPosition", 5);
        intent.putExtra("privateFund",privateFundBaseEvaluate);
        intent.putExtra("fundcode",privateFundBaseEvaluate.getFundcode());
        intent.putExtra("score",privateFundBaseEvaluate.getScore()+"");
        intent.putExtra("type", 0);
        intent.putExtra("thirdMenuPosition", 9);
        intent.putExtra("secondMenuTag", 9);
        intent.putExtra("isStard",true);
        startActivity(intent);
    }
}
