/*
 * Shows a paged table of private fund base evaluations, where tapping a row opens a detail screen
 * for that fund. loadContent requests page 1 only while no rows are held, and onLoad from the list
 * requests each later page while hasMore is true. listCallback appends every returned page to
 * evaluateItems, the same list the adapter was given. pageIndex moves ahead before each request,
 * and onRequestFinished moves it back to loadedPageIndex, the last page that returned rows. For
 * example, if page 3 comes back null after page 2 loaded, pageIndex returns to 2 once the callback
 * has run, so the next onLoad asks for page 3 again.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.net.parser.PrivateFundBaseEvaluateParser;
import app.smh.request.ReportRequests;
import app.util.ToastUtil;
import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundScoreAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 私募基金信息披露信息基础评价 Fragment
 */
public class PrivateFundBaseEvaluateFragment extends IBaseFragment implements CssListView.OnLoadListener, TableRowAdapter.OnRowSelectListener {

    private CssListView listView;
    private int pageIndex = 1;
    /**
     * Last page number that returned rows; updated only in listCallback.
     */
    private int loadedPageIndex = pageIndex;
    private boolean hasMore = true;
    private int pageSize = 50;
    private List<PrivateFundBaseEvaluate> evaluateItems = new ArrayList<>();
    private PrivateFundScoreAdapter evaluateAdapter;

    @Override
    protected void loadContent() {
        // The empty check stops a repeated loadContent from appending page 1 a second time.
        if (evaluateItems.size() <= 0) {
            // 进入页面加载
            loadDataWithProgress(ReportRequests.buildPagedRequest(new PrivateFundBaseEvaluateParser(), "/smt/report/smtJjglr.do?methodCall=report30", "" + pageIndex, pageSize), listCallback);
        }
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        // Completion is signalled through the handler with message code 21, which is also sent by
        // listCallback.
        pageIndex = loadedPageIndex;
        handler.sendEmptyMessage(21);
    }

    @Override
    public void onLoad() {
        // Once hasMore is false, further scroll loads only show a no-more-data toast.
        if (hasMore) {
            pageIndex++;
            loadDataWithProgress(ReportRequests.buildPagedRequest(new PrivateFundBaseEvaluateParser(), "/smt/report/smtJjglr.do?methodCall=report30", "" + pageIndex, pageSize), listCallback);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 21 tells the list that loading has finished; the null check covers messages
            // that arrive before bindViews has created the list.
            if (msg.what == 21) {
                if (listView != null) {
                    listView.onLoadComplete();
                }
            }
        }
    };

    private BaseResultCallback listCallback = new BaseResultCallback<List<PrivateFundBaseEvaluate>>() {
        @Override
        public void onResult(List<PrivateFundBaseEvaluate> result, boolean requestSuccess) {
            // Rows are added in page order, so a row's position matches its index in
            // evaluateItems.
            if (result != null && result.size() > 0) {
                loadedPageIndex = pageIndex;
                evaluateItems.addAll(result);
                evaluateAdapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);
            } else {
                listView.setFooterViewVisibility(View.GONE);
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Any page shorter than pageSize ends paging, including an empty page (0 < 50), while
            // a null result does not. For example, a page of 30 rows sets hasMore to false and
            // hides the footer.
            if (result != null && result.size() < pageSize) {
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);
            }
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void bindViews() {
        LinearLayout ll = (LinearLayout) baseView.findViewById(R.id.mLTable);
        ArrayList<Table> columns = new ArrayList<>();
        columns.add(new Table("", 2));
        columns.add(new Table("序号", 40));
        columns.add(new Table("私募基金名称/编号", 140));
        columns.add(new Table("整体得分", 70));
        columns.add(new Table("备案日期", 90));
        columns.add(new Table("查询详情", 80, 1, "query", "查询详情"));

        AutoCreateViewByObject creator = new AutoCreateViewByObject(getContext());
        ll.addView(creator.createReportView(columns));
        listView = creator.getmCssListView();
        listView.addFooterView();
        listView.setOnLoadListener(this);
        // The footer stays hidden until a page with rows arrives.
        listView.setFooterViewVisibility(View.GONE);
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        // The adapter gets this fragment as its row-select listener, so a tap on a row calls
        // onRowSelected.
        evaluateAdapter = new PrivateFundScoreAdapter(getContext(), creator, columns, evaluateItems, this);
        listView.setAdapter(evaluateAdapter);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        getSupportBar().setTitle("私募基金公示信息基础评价");
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    public void onRowSelected(int position) {
        // position indexes evaluateItems directly. The "fundcode" and "score" extras use the same
        // keys that the details fragment reads. The score is turned into a string by
        // concatenation.
        Intent i = new Intent(getContext(), GeneralTableActivity.class);
        i.putExtra("mainMenuPosition", 5);
        i.putExtra("thirdMenuPosition", 9);
        i.putExtra("fundcode", evaluateItems.get(position).getFundcode());
        i.putExtra("score", evaluateItems.get(position).getScore() + "");
        startActivity(i);
    }
}
