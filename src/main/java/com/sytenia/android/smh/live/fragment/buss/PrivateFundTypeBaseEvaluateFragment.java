/*
 * Shows a scrolling table of private fund types and their base evaluation scores, fifty rows a
 * page from the report27 endpoint. Tapping a row opens that row's detail screen. loadContent asks
 * for the first page, and onLoad asks for each later page when the user scrolls to the footer.
 * Both send their results to loadCallback, which appends rows to items and updates the page
 * counters and hasMore. Every path posts message 21 so the list leaves its loading state.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.net.parser.PrivateFundTypeBaseEvaluateParser;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundEvaluateListAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTypeBaseEvaluate;

import java.util.ArrayList;
import java.util.List;

public class PrivateFundTypeBaseEvaluateFragment extends IBaseFragment
        implements CssListView.OnLoadListener , PrivateFundEvaluateListAdapter.OnItemClickListener {

    /**
     * Set only in bindViews and null until then, which is why the handler checks it before use.
     */
    private CssListView listView;
    // 当前页码
    private int currentPage = 1;
    //已经加载成功的页码
    private int loadedPage = 1;
    // 是否还有下一页
    private boolean hasMore = true;
    // 页面大小
    private int pageSize = 50;
    // 显示列表
    private List<PrivateFundTypeBaseEvaluate> items = new ArrayList<PrivateFundTypeBaseEvaluate>();
    // 适配器
    private PrivateFundEvaluateListAdapter adapter;


    @Override
    protected void loadContent() {
        // The instance is retained across configuration changes, so items survives a rebuilt view;
        // this check keeps a filled list from being fetched and appended a second time.
        if (items.size() <= 0) {
            String url = "/smt/report/smtJjglr.do?methodCall=report27";
            String params = "" + currentPage;
            // The page number goes as the params string with a page size of 50, and the parser
            // turns the response into the list the callback receives.
            loadDataWithProgress(ReportRequests.buildPagedRequest(new PrivateFundTypeBaseEvaluateParser(),
                    url, params, pageSize), loadCallback);
        }
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        // Rolls currentPage back to loadedPage, which the callback moves only when a page brings
        // rows: if page 3 came back empty, loadedPage stays 2, currentPage becomes 2 and the next
        // scroll asks for page 3 again.
        currentPage = loadedPage;
        handler.sendEmptyMessage(21);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it items and the page counters, when the activity is
        // recreated.
        setRetainInstance(true);
        if (savedInstanceState != null) {
            LogUtil.debug(TAG, savedInstanceState.getString("input"));
        }
    }

    @Override
    public void onDestroyView() {
        onSaveInstanceState(new Bundle());
        LogUtil.debug(TAG, "onDestroyView");
        super.onDestroyView();
    }


    @Override
    public void onLoad() {
        // hasMore turns false once a page returns fewer than pageSize rows; after that scrolling
        // only shows a toast.
        if (hasMore) {
            // Advanced before the request is sent; onRequestFinished may move it back.
            currentPage++;
            String url = "/smt/report/smtJjglr.do?methodCall=report27";
            String params = "" + currentPage;
            loadDataWithProgress(ReportRequests.buildPagedRequest(new PrivateFundTypeBaseEvaluateParser(),
                    url, params, pageSize), loadCallback);
        } else ToastUtil.showToastRes(R.string.str_no_more_data);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.debug(TAG, "onSaveInstanceState");
        outState.putString("input", "ssss");
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug(TAG, "onStart");
    }

    //带请求回调
    private BaseResultCallback loadCallback = new BaseResultCallback<List<PrivateFundTypeBaseEvaluate>>() {
        @SuppressWarnings("unchecked")
        @Override
        public void onResult(List<PrivateFundTypeBaseEvaluate> resultList, boolean isSuccess) {
            // A null or empty list counts as no data: the footer is hidden and loadedPage is left
            // alone.
            if (resultList != null && resultList.size() > 0) {
                // Records the page just fetched as the last one with rows, for onRequestFinished
                // to fall back to.
                loadedPage = currentPage;
                items.addAll(resultList);
                adapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);

            } else {
                listView.setFooterViewVisibility(View.GONE);
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // A short page, e.g. 30 rows against pageSize 50, is taken as the last; an empty list
            // also matches and stops paging, while a null list leaves hasMore unchanged.
            if (resultList != null && resultList.size() < pageSize) {
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);
            }
            // Sent on every outcome so the list ends its loading state.
            handler.sendEmptyMessage(21);
        }
    };


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 21 is the only code acted on; other messages are ignored.
            if (msg.what == 21) {
                if (listView != null)
                    listView.onLoadComplete();
            }


        }
    };


    @Override
    protected void bindViews() {

        LinearLayout mLTable = (LinearLayout) baseView.findViewById(R.id.mLTable);
        ArrayList<Table> tableList = new ArrayList<Table>();
        // The same column list feeds the header and the adapter, so headers and row cells stay
        // aligned; the first entry is an unlabeled spacer of width 4.
        tableList.add(new Table("", 4));
        tableList.add(new Table("序号", 40));
        tableList.add(new Table("私募基金类型", 140));
        tableList.add(new Table("基础评价分", 90));
        tableList.add(new Table("查询详细", 80, 1 , "query" , "查询详细"));
        AutoCreateViewByObject autoCreateView = new AutoCreateViewByObject(getContext());
        mLTable.addView(autoCreateView.createReportView(tableList));
        listView = autoCreateView.getmCssListView();
        // The footer is added hidden and shown only after a page with rows arrives.
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.GONE);
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);

        // The adapter holds the same items list the callback appends to, and gets this fragment as
        // its row click listener.
        adapter = new PrivateFundEvaluateListAdapter(getContext(),
                autoCreateView, tableList, items ,this);
        listView.setAdapter(adapter);


    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        getSupportBar().setTitle("私募基金类型基础评价");
        if (savedInstanceState != null) {
            String result = savedInstanceState.getString("input");
            LogUtil.info(TAG, "loadViewLayout" + result);
        }
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes into items, matching the adapter rows; the row's pkid selects the
        // detail screen.
        PrivateFundTypeBaseEvaluate bean = items.get(position);
        switchContent2(new PrivateFundTypeBaseEvaluateDetailsFragment(bean.getPkid()));
    }
}
