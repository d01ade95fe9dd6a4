/*
 * Shows one summary table of outsourcing service types, with a total and a count per kind of
 * provider for each type. bindViews defines the columns and attaches an adapter over the base
 * class's dataList. loadContent fetches the whole summary in one request, and countCallback
 * appends the rows.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.view.View;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;

import java.util.ArrayList;

/**
 * 服务机构资讯 - 第一级列表
 */
@SuppressLint("ValidFragment")
public class OutsourcingCountFragment extends SmhReportViewIBaseFragment {

    @Override
    protected void bindViews() {
        super.bindViews();
        ArrayList<Table> columns = new ArrayList<>();
        // The first column has an empty title and the argument 1. The rest split the total by
        // securities firms, banks, fund managers, IT firms and independent outsourcing providers.
        columns.add(new Table("", 1));
        columns.add(new Table(R.string.str_the_type_of_outsourcing_service, 80, "servicetype"));
        columns.add(new Table(R.string.total, 60, "total"));
        columns.add(new Table(R.string.str_securities_company, 60, "stock"));
        columns.add(new Table(R.string.str_commercial_banks, 60, "bank"));
        columns.add(new Table(R.string.str_fund_management_company, 60, "fundmanager"));
        columns.add(new Table(R.string.str_it_company, 60, "it"));
        columns.add(new Table(R.string.str_independent_outsourcing_service, 60, "outsourcing"));

        View hView = autoCreateView.createReportView(columns);
        tableLayout.addView(hView);
        listView = autoCreateView.getmCssListView();
        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, columns, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildOutsourceServiceRequest(), countCallback);
    }

    /**
     * 服务机构资讯回调
     */
    protected BaseResultCallback<ResponseMsg<Object>> countCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> result, boolean noConn) {
            if (result == null) {
                ToastUtil.showToastRes(R.string.str_no_data);
            } else if (result.getResponseCode() != 200) {
                ToastUtil.showToast(result.getResponseMessage());
            } else {
                // The whole response list is appended to dataList and the adapter is notified.
                // There is no paging here, so one successful response fills the table.
                nextPage = currentPage;
                dataList.addAll(result.getResponseResults());
                listAdapter.notifyDataSetChanged();
            }
            // The handler message is sent after every response, including null and error ones.
            handler.sendEmptyMessage(21);
        }
    };

}
