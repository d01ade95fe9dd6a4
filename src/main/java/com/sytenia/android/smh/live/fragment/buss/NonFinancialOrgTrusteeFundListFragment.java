/*
 * Lists private funds entrusted to non-financial institutions in one paged table with a load-more
 * footer. loadContent asks for the current page. onLoad advances currentPage and appends the next
 * page through the same callback. The footer shows again only when a page comes back full. Tapping
 * a row, through the list's item listener or the adapter's row-select callback, opens
 * GeneralTableActivity for that fund.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.ManageFund;
import com.sytenia.android.smh.live.pojo.buss.NonFinancialOrgTrusteeFundReport;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;

/**
 * 非金融机构受托私募基金信息
 */
public class NonFinancialOrgTrusteeFundListFragment extends SmhReportViewIBaseFragment implements TableRowAdapter.OnRowSelectListener, CssListView.OnLoadListener {

    @Override
    protected void loadContent() {
        // Requests page currentPage at pageSize rows; with the size set in bindViews that is up to
        // 1000 rows per request.
        loadDataWithProgress(ReportRequests.buildNotFinanceOrgFundsRequest(currentPage, pageSize), fundListCallback);
    }

    @Override
    protected void setListeners() {
        // Row taps on the list view are routed to onRowSelected with the tapped position, the same
        // handler the adapter calls through OnRowSelectListener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowSelected(position);
            }
        });
    }

    @Override
    public void onLoad() {
        // Pre-increments currentPage, so the request already carries the next page number. Results
        // are appended to dataList, not replacing it.
        loadDataWithProgress(ReportRequests.buildNotFinanceOrgFundsRequest(++currentPage, pageSize), fundListCallback);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Page size is fixed at 1000 here, before any request is built. The footer test in the
        // callback compares against it: 1000 rows returned shows load-more, 999 or fewer hides it.
        pageSize = 1000;
        ArrayList<Table> columns = new ArrayList<>();
        columns.add(new Table("", 2));
        columns.add(new Table(R.string.numerical_order, 35, "r"));
        columns.add(new Table(R.string.the_name_of_private_funds, 140, "fundname"));
        columns.add(new Table(R.string.record_time, 70, "registdate"));
        columns.add(new Table(R.string.fund_mumber, 60, "fundcode"));
        columns.add(new Table(R.string.name_of_custodian, 140, "trusteecname"));
        // The last column carries the search-detail label both as its header and as its extra
        // resource argument, and is keyed "query".
        columns.add(new Table(R.string.the_detail_of_search1_1, 60, 1, "query", R.string.the_detail_of_search1_1));

        View hView = autoCreateView.createReportView(columns);
        tableLayout.addView(hView);
        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        listView.setOnLoadListener(this);
        // The footer is added and hidden at once. Only a full page returned by the callback makes
        // it visible.
        listView.setFooterViewVisibility(View.GONE);
        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, columns, dataList, this, false);
        listView.setAdapter(listAdapter);
    }

    /**
     * 加载基金列表
     */
    private BaseResultCallback<ResponseMsg<NonFinancialOrgTrusteeFundReport>> fundListCallback = new BaseResultCallback<ResponseMsg<NonFinancialOrgTrusteeFundReport>>() {
        @Override
        public void onResult(ResponseMsg<NonFinancialOrgTrusteeFundReport> result, boolean noConn) {
            // A null result shows a toast but does not touch the footer; a non-200 code also hides
            // it so no further load can be triggered.
            if (result == null) {
                ToastUtil.showToastRes(R.string.str_no_data);
            } else if (result.getResponseCode() != 200) {
                listView.setFooterViewVisibility(View.GONE);
                ToastUtil.showToast(result.getResponseMessage());
            } else {
                NonFinancialOrgTrusteeFundReport data = result.getResponseResult();
                if (data != null && data.getData() != null) {
                    // nextPage follows currentPage only when a page actually arrives with data.
                    nextPage = currentPage;
                    showPutOnRecord(data.getMaxDate());
                    dataList.addAll(data.getData());
                    listAdapter.notifyDataSetChanged();
                    // 返回满一页时显示加载更多
                    listView.setFooterViewVisibility(data.getData().size() >= pageSize ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.showToastRes(R.string.str_no_data);
                    listView.setFooterViewVisibility(View.GONE);
                }
            }
            // The handler message is sent on every outcome, whether success, error or null.
            handler.sendEmptyMessage(21);
        }
    };


    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    public void onRowSelected(int index) {
        // Opens the general table screen with the fund object from this row, cast to ManageFund,
        // under "privateFund", along with fixed menu-position values and the announcement title.
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("mainMenuPosition", 2);
        intent.putExtra("privateFund", (ManageFund) listAdapter.getItemAt(index));
        intent.putExtra("mTitle", getString(R.string.str_announcement_of_private_funds));
        intent.putExtra("thirdMenuPosition", 2002500);
        startActivity(intent);
    }

}
