/*
 * Shows a yearly table of fund manager registrations with columns for start-of-year count, new
 * registrations, cancellations, withdrawals and end-of-year count. loadContent sends one request
 * without parameters, and the callback appends the returned rows to the inherited dataList. The
 * first row's pubdate is shown as the latest record date. There is no date picker and no footer,
 * so only one load takes place.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundRegistdateList;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年基金公司备案情况
 */
@SuppressLint("ValidFragment")
public class PrivateFundCustodianNumCountHistoryFragment extends SmhReportViewIBaseFragment {

    /**
     * The response is read as a list through getResponseResults, and each element is expected to
     * be a FundRegistdateList.
     */
    protected BaseResultCallback<ResponseMsg<Object>> responseCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> result, boolean isSuccess) {
            if (result != null) {

                if (result.getResponseCode() != 200) {
                    ToastUtil.showToast(result.getResponseMessage());
                } else {
                    // Copies currentPage into nextPage as the paged screens do, although this
                    // screen sends no page number.
                    nextPage = currentPage;
                    dataList.addAll(result.getResponseResults());
                    // The isEmpty check keeps get(0) from running when the server returns no rows,
                    // and in that case no date is shown.
                    if (!dataList.isEmpty()) {
                        // The date comes from the first row only, so the server's row order
                        // decides which pubdate is shown.
                        showLatestRecordDate(((FundRegistdateList) dataList.get(0)).getPubdate());
                    }
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            // Sent after every response, on both paths.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void bindViews() {
        super.bindViews();
        showRemark(getString(R.string.str_private_fund_custodian_remark));
        List<Table> tables = new ArrayList<Table>();
        // A narrow column with an empty header comes first, as in the other report tables.
        tables.add(new Table("", 6));

        tables.add(new Table(R.string.year, 60, "year"));// 年
        tables.add(new Table(R.string.beginning_of_year, 60, "qichu"));// 年初
        tables.add(new Table(R.string.register_of_today,  60, "chengli"));//本年度登记数量
        tables.add(new Table(R.string.write_off_register,60, "cancel"));// 本年度注销登记数量
        tables.add(new Table(R.string.withdraw_the_register,60, "zhongzhi"));// 本年度撤销登记数量
        // The end-of-year column reads the qimo field of each row.
        tables.add(new Table(R.string.end_of_the_year,60, "qimo"));

        tableLayout.addView(autoCreateView.createReportView(tables));
        listView = autoCreateView.getmCssListView();

        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, tables, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        // The request takes no filters, so every load returns the whole yearly history.
        loadDataWithProgress(ReportRequests.buildYearFundMngListRequest(), responseCallback);
    }


}
