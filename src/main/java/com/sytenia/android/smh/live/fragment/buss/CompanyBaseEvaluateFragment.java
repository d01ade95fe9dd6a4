/*
 * Lists private fund manager base evaluations in a paged table of 50 rows per page and opens a
 * detail screen for a tapped row. loadContent fetches page 1 only while nothing is loaded; onLoad,
 * triggered from the list footer, asks for the next page while hasMore holds. companyCallback
 * appends each page to companies and updates the footer and hasMore. currentPage, loadedPage and
 * the handler's message 21 keep the page counter and the list's loading state in step after both
 * success and failure.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.net.parser.CompanyBaseEvaluateParser;
import app.smh.request.ReportRequests;
import app.util.ToastUtil;
import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyScoreAdapter;
import com.sytenia.android.smh.live.pojo.buss.CompanyBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 私募管理人基础评价
 */

public class CompanyBaseEvaluateFragment extends IBaseFragment implements CssListView.OnLoadListener, TableRowAdapter.OnRowSelectListener{

    private CompanyScoreAdapter companyAdapter;
    private CssListView listView;

    /**
     * The page requested most recently. onLoad moves it forward and onRequestFinished resets it to
     * loadedPage.
     */
    private int currentPage = 1;
    /**
     * The last page that returned rows, which lets onRequestFinished roll currentPage back.
     */
    private int loadedPage = 1;

    /**
     * Cleared once a page returns fewer than pageSize rows, for example 37 of 50. After that,
     * onLoad only shows a no-more-data toast.
     */
    private boolean hasMore = true;
    private int pageSize = 50;

    private List<CompanyBaseEvaluate> companies = new ArrayList<CompanyBaseEvaluate>();

    /**
     * Message 21 ends the list's loading state. Both companyCallback and onRequestFinished send
     * it, and the null check covers a message that arrives before bindViews has created the list.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 21:
                    if (listView != null) {
                        listView.onLoadComplete();

                    }
                    break;
                default:
                    break;
            }
        }

    };
    private BaseResultCallback companyCallback = new BaseResultCallback<List<CompanyBaseEvaluate>>() {
        @Override
        public void onResult(List<CompanyBaseEvaluate> companyBaseEvaluates, boolean fromCache) {

            // A null or empty page leaves loadedPage unchanged, so currentPage can be rolled back
            // later.
            if (companyBaseEvaluates == null || companyBaseEvaluates.size() <= 0) {
                listView.setFooterViewVisibility(View.GONE);
                ToastUtil.showToastRes(R.string.str_no_data);
            }else {
                loadedPage = currentPage;
                companies.addAll(companyBaseEvaluates);
                companyAdapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);
            }

            // An empty list counts as short, since 0 < 50, and so clears hasMore; a null list does
            // not.
            if (companyBaseEvaluates != null && companyBaseEvaluates.size() < pageSize) { //没有更多数据时隐藏FooterView
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);
            }

            handler.sendEmptyMessage(21); //结束加载
        }

    };

    @Override
    protected void loadContent() { //仅在没有数据时加载
        // Stops a repeated call from fetching page 1 again and appending it to companies a second
        // time.
        if (companies.size() <= 0) {
            loadDataWithProgress(ReportRequests.buildPagedRequest(new CompanyBaseEvaluateParser(), "/smt/report/smtJjglr.do?methodCall=report29", "" + currentPage, pageSize), companyCallback);
        }
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        // Example: after page 2 has loaded, onLoad moves currentPage to 3. If page 3 fails or
        // comes back null, loadedPage stays 2 and this line resets currentPage to 2, so the next
        // onLoad asks for page 3 again.
        currentPage = loadedPage;
        handler.sendEmptyMessage(21); //结束加载
    }

    @Override
    public void onLoad() {
        if (hasMore) {
            // The page number goes into the request as a string, such as "3".
            currentPage++;
            loadDataWithProgress(ReportRequests.buildPagedRequest(new CompanyBaseEvaluateParser(),"/smt/report/smtJjglr.do?methodCall=report29", "" + currentPage, pageSize), companyCallback);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void bindViews() {
        LinearLayout tableLayout = (LinearLayout) baseView.findViewById(R.id.mLTable);

        ArrayList<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", 2));
        tables.add(new Table("序号", 40));
        tables.add(new Table("私募基金管理人名称\n/登记编号", 140));
        tables.add(new Table("总得分", 70));
        tables.add(new Table("备案产品\n（只）", 70));
        tables.add(new Table("查询详情", 80, 1, "query", "查询详情"));

        AutoCreateViewByObject autoCreateView = new AutoCreateViewByObject(this.getContext());
        tableLayout.addView(autoCreateView.createReportView(tables));
        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.GONE); //默认隐藏
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);

        // The adapter holds the same companies list that the callback appends to, so
        // notifyDataSetChanged is enough to show new pages. This fragment receives the row taps.
        companyAdapter = new CompanyScoreAdapter(this.getContext(), autoCreateView, tables, companies, this);

        listView.setAdapter(companyAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        this.getSupportBar().setTitle("管理人公示信息基础评价");
        View v = inflater.inflate(R.layout.fragment_smt_report_layout, null);

        return v;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onRowSelected(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("mainMenuPosition", 5);
        intent.putExtra("thirdMenuPosition", 8);
        // The score has "" appended so it travels as a String whatever type getScore returns.
        intent.putExtra("mngid", companies.get(position).getMngid());
        intent.putExtra("score", companies.get(position).getScore() + "");
        startActivity(intent);
    }

}
