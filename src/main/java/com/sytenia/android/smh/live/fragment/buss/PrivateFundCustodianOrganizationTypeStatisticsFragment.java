/*
 * Shows a paged, date-filtered table of manager counts split by organization type. bindViews
 * builds the header, adds a load-more footer that starts hidden, makes the fragment the list's
 * load listener and sets the query date from DateUtil2.getYesterday(). loadContent requests page
 * currentPage, onLoad asks for the next page, and onDateSet clears the list and starts again at
 * page 1. resultCallback appends each page to dataList, then shows the footer after a successful
 * page and hides it after an error code.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.DatePicker;

import app.smh.request.ReportRequests;
import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;

/**
 * 私募证券投资基金管理人登记备案情况表（按日期、机构类型统计）
 */
@SuppressLint("ValidFragment")
public class PrivateFundCustodianOrganizationTypeStatisticsFragment extends SmhReportViewIBaseFragment implements
        CssDatePickerDialog.CssOnDateSetListener, CssListView.OnLoadListener {

    /**
     * Sent with every page request; onDateSet updates it, so later onLoad pages keep the chosen
     * date.
     */
    private String queryDate;

    private BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> responseMsg, boolean isFromCache) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() != 200) {
                    // 当请求不到数据，或者请求出错时，隐藏底部视图
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else {
                    // Records the page just loaded: if onLoad moved currentPage from 1 to 2 and
                    // page 2 succeeds, nextPage becomes 2.
                    nextPage = currentPage;
                    // Each page is appended, so the list grows page by page until a new date
                    // clears it.
                    dataList.addAll(responseMsg.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                    // The footer shows again after each successful page so the user can trigger
                    // the next onLoad.
                    listView.setFooterViewVisibility(View.VISIBLE);
                }
            } else {
                // A null response leaves the footer as it was.
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Sent on every outcome.
            handler.sendEmptyMessage(21);
        }
    };

    /**
     * 所有的视图变量都在此绑定
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        // The latest record date is shown only once FundApplication.custodianCount has been loaded.
        if (FundApplication.custodianCount != null) {
            showLatestRecordDate(FundApplication.custodianCount.getDate());
        }
        showRemark(getString(R.string.str_private_fund_custodian_remark));

        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);

        ArrayList<Table> tableList = new ArrayList<>();
        tableList.add(new Table("", 1));
        tableList.add(new Table(R.string.the_deadline_of_register, 80, "pubDate"));
        tableList.add(new Table(R.string.private_fund_manager_number_of_company_, 80, "sumAll"));
        // Unlike the columns above, these titles are literal strings, and each \n breaks the
        // header cell onto another line.
        tableList.add(new Table("私募证券投资\n基金管理人\n（家）", 85, "sum1"));
        tableList.add(new Table("私募股权、创业\n投资基金管理人\n（家）", 95, "sum2"));
        tableList.add(new Table("其他私募投资\n基金管理人\n（家）", 85, "sum4"));
        tableList.add(new Table("待定\n（家）", 60, "sum3"));

        View header = autoCreateView.createReportView(tableList);
        tableLayout.addView(header);
        listView = autoCreateView.getmCssListView();

        listView.addFooterView();// 设置底部视图
        listView.setOnLoadListener(this);// 设置监听器，在load事件发生时回调
        listView.setFooterViewVisibility(View.GONE);// 先隐藏底部视图

        // The adapter wraps dataList, the same list the callback fills, so notifyDataSetChanged
        // there refreshes this table.
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableList, dataList, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        // Asks for page currentPage with pageSize rows for queryDate; both counters come from the
        // base fragment.
        loadDataWithProgress(ReportRequests.buildReport2V1Request(queryDate, currentPage, pageSize), resultCallback);
    }

    @Override
    public void onDateSet(DatePicker datePicker, String queryDate) {
        this.queryDate = queryDate;
        queryDateView.setText(this.queryDate);
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        // A new date starts paging again at page 1, and nextPage is reset with it so both counters
        // agree before the request.
        currentPage = 1;
        nextPage = currentPage;
        loadDataWithProgress(ReportRequests.buildReport2V1Request(this.queryDate, currentPage, pageSize),
                resultCallback);
    }

    /**
     * 加载下一页
     */
    @Override
    public void onLoad() {
        // The pre-increment moves currentPage before the request is built, so from page 1 this
        // asks for page 2 and each further call counts up by one.
        loadDataWithProgress(ReportRequests.buildReport2V1Request(queryDate, ++currentPage, pageSize),
                resultCallback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                // The date now on screen is handed to the picker as its starting value.
                String date = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
                break;
            default:
                break;
        }
    }
}
