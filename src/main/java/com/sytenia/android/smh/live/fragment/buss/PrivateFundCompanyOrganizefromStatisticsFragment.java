/*
 * Shows a paged table of private fund manager counts by organizational form for one selected date.
 * bindViews builds the columns and sets the date to yesterday, and loadContent fetches the current
 * page for it. onDateSet clears the list and starts again at page 1 for the new date, and onLoad
 * requests the next page. resultCallback appends each successful page to the inherited dataList.
 * selectedDate and the inherited paging fields are shared by every request.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;

import app.smh.request.ReportRequests;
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
import java.util.List;

public class PrivateFundCompanyOrganizefromStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {

    //当前选择的日期
    private String selectedDate;
    //根据查询返回的结果 更新列表
    private BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> result, boolean sucess) {
            if (result != null) {
                // On 200 the page is appended and the footer stays visible; the page size never
                // ends paging here.
                if (result.getResponseCode() == 200) {
                    nextPage = currentPage;
                    dataList.addAll(result.getResponseResults());
                    //通知数据行更新
                    listAdapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.VISIBLE);

                } else {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(result.getResponseMessage());
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Message 21 is sent on every path, success or not.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void loadContent() {
        //加载当前页数据
        loadDataWithProgress(ReportRequests.buildReport5Request(selectedDate, currentPage, pageSize), resultCallback);
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        // The list is cleared and paging reset before the request, so rows from the old date are
        // not mixed with the new.
        selectedDate = date;
        queryDateView.setText(selectedDate);
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        currentPage = 1;
        nextPage = 1;
        loadDataWithProgress(ReportRequests.buildReport5Request(selectedDate, currentPage, pageSize), resultCallback);
    }

    @Override
    public void onLoad() {
        // Pre-increment advances the page before the request, e.g. page 1 asks for page 2.
        loadDataWithProgress(ReportRequests.buildReport5Request(selectedDate, ++currentPage, pageSize), resultCallback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvQueryDate:
                //选择日期
                String defaultDate = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, defaultDate, R.string.str_select_date);
                break;
            default:
                break;
        }
    }


    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        //显示数据的最新日期
        showLatestRecordDate(FundApplication.custodianCount.getDate());

        //显示备注信息
        showRemark(getString(R.string.str_private_fund_custodian_remark));

        //初始化查询日期
        selectedDate = DateUtil2.getYesterday();
        // Sets the default date before any request is made.
        queryDateView.setText(selectedDate);

        //初始化表头
        List<Table> tablesWith6Title = new ArrayList<Table>();
        // Keys pubDate, sumAll, sum1, sum2 and sum9 name the columns; the leading blank entry has
        // width 5.
        tablesWith6Title.add(new Table("", 5));
        tablesWith6Title.add(new Table(R.string.the_deadline_of_register, 80, "pubDate"));
        tablesWith6Title.add(new Table(R.string.private_fund_manager_number_of_company_, 80, "sumAll"));
        tablesWith6Title.add(new Table(R.string.limited_company_number_of_company, 70, "sum1"));
        tablesWith6Title.add(new Table(R.string.partnership_number_of_company, 70, "sum2"));
        tablesWith6Title.add(new Table(R.string.other_organizational_form_number_of_company, 70, "sum9"));

        tableLayout.addView(autoCreateView.createReportView(tablesWith6Title));

        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        //设置分页加载事件监听
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.GONE);
        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, tablesWith6Title, dataList, false);

        listView.setAdapter(listAdapter);

    }

}
