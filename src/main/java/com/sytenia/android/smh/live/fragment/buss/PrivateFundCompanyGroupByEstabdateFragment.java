/*
 * Shows a paged report of private fund managers grouped by establishment date, for a publish date
 * the user picks. bindViews builds the header and the list from one column list. loadContent and
 * onLoad request pages using page, count and the date in queryDateView, while onDateSet empties
 * the rows and requests by date alone. Every response goes through listCallback, which appends
 * rows to the inherited dataList, shows the latest publish date, and clears hasMoreData once a
 * page is shorter than pageSize. The paging fields, dataList and the list views are inherited
 * state that all these methods share.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.BaseParser;
import parser.ObjectResponseParser;
import app.util.DialogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.GroupByFundCustodianEstabdate;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私募基金管理人成立时间
 */
public class PrivateFundCompanyGroupByEstabdateFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {


    /**
     * The first load, later pages and date changes all use this one callback, so every result
     * lands in the same dataList.
     */
    private BaseResultCallback listCallback = new BaseResultCallback<ResponseMsg<GroupByFundCustodianEstabdate>>() {
        @Override
        public void onResult(ResponseMsg<GroupByFundCustodianEstabdate> responseMsg, boolean isCache) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() == 200) {
                    // nextPage is set only here and in onDateSet, and it takes the page number
                    // that was last requested.
                    nextPage = currentPage;

                    GroupByFundCustodianEstabdate result = responseMsg.getResponseResult();
                    queryPromptView.setText(getResources().getString(R.string.str_the_latest_established_time) + result.getPubdate());
                    //将数据加载到缓存层
                    if (result.getData() != null) {
                        // Rows are appended rather than replaced, so pages build up; only
                        // onDateSet empties the list.
                        dataList.addAll(result.getData());
                    }
                    //数据加载完毕后，通知adapter更新
                    listAdapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(23);
                    // Example: with a pageSize of 20, a page of 7 rows ends paging and hides the
                    // footer. A full page of 20 keeps paging on, and a following page of 0 rows
                    // then ends it.
                    if (result.getData() != null && result.getData().size() < pageSize) {
                        //无更多数据了
                        hasMoreData = false;

                        listView.setFooterViewVisibility(View.GONE);
                    }
                } else {
                    // A non-200 reply hides the footer so a load-more row is not left showing.
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                }
            } else {
                // 数据为空
                ToastUtil.showToastRes(R.string.str_no_data);
                listView.setFooterViewVisibility(View.GONE);
            }

            // Sent on every path, including failures and a null response, while message 23 goes
            // out only on success.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void loadContent() {
        // The first request uses whatever currentPage the base class holds, plus the date text in
        // queryDateView.
        loadPageData(getContext(), new ObjectResponseParser(GroupByFundCustodianEstabdate.class), listCallback, "/smt/report/smtJjglr.do?methodCall=mngEesatbSum", currentPage);
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDateView.setText(date);
        // Paging is reset before the reload, so a short page under the old date no longer blocks
        // onLoad and the next scroll asks for page 2.
        currentPage = 1;
        nextPage = 1;
        hasMoreData = true;
        // 清空原有数据
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        // This request sends only pubdate, with no page or count, so the size of its reply against
        // pageSize decides whether paging continues.
        loadByPubdate(getContext(), new ObjectResponseParser(GroupByFundCustodianEstabdate.class), listCallback, "/smt/report/smtJjglr.do?methodCall=mngEesatbSum", date);
    }

    @Override
    public void onLoad() {
        // Once a short page arrives, scrolling only shows the toast until a new date is picked.
        if (hasMoreData) {
            // currentPage is incremented before the request, so the callback sees the page number
            // it asked for.
            currentPage++;
            loadPageData(getContext(), new ObjectResponseParser(GroupByFundCustodianEstabdate.class), listCallback, "/smt/report/smtJjglr.do?methodCall=mngEesatbSum", currentPage);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.mTvQueryDate) {
            String date = queryDateView.getText().toString().trim();
            // The date now shown seeds the picker, and the picked date comes back through
            // onDateSet.
            DialogUtil.showDefaultDatePicker(getContext(), this, date);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        initQueryPromptView();

        // The same column list feeds the generated header row and the adapter, so adding or
        // reordering a column changes both together.
        ArrayList<Table> mDataList = new ArrayList<Table>();
        mDataList.add(new Table("", 2));
        mDataList.add(new Table(R.string.str_establishment_deadline, 100, "estabDate"));
        mDataList.add(new Table(R.string.str_establishment_day_number, 100, "estab"));

        View childHeader = autoCreateView.createReportView(mDataList);
        tableLayout.addView(childHeader);

        listView = autoCreateView.getmCssListView();
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);

        // The footer is added and then hidden, so it shows only after the first successful page.
        listView.addFooterView();

        //设置监听
        listView.setOnLoadListener(this);
        // 首次加载不要显示加载更多的布局
        listView.setFooterViewVisibility(View.GONE);
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, mDataList, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    /**
     * The date is read from queryDateView when the request is built, so page requests follow the
     * date that onDateSet last set.
     */
    protected void loadPageData(Context cxt, BaseParser parser, BaseResultCallback callback,
                                String call, int page) {
        RequestVo requestVo = new RequestVo(cxt, parser, call);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("page", "" + page);
        dataMap.put("count", "" + pageSize);
        dataMap.put("pubdate", queryDateView.getText().toString().trim());
        requestVo.requestDataMap = dataMap;
        loadDataWithProgress(requestVo, callback);
    }

    /**
     * 按发布日期获取数据
     */
    protected void loadByPubdate(Context cxt, BaseParser parser, BaseResultCallback callback,
                                 String call, String pubdate) {
        // Unlike loadPageData, this sends only pubdate.
        RequestVo requestVo = new RequestVo(cxt, parser, call);
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("pubdate", pubdate);
        requestVo.requestDataMap = dataMap;
        loadDataWithProgress(requestVo, callback);
    }

    @Override
    protected void setListeners() {

    }
}
