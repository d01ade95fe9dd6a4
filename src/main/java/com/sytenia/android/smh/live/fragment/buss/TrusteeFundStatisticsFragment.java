/*
 * Shows a paged table of trustee fund statistics for a query date and loads further pages as the
 * list is scrolled. bindViews builds the columns, the load-more footer and an adapter over the
 * shared dataList. loadContent fetches the first page, onDateSet starts again from page 1 for a
 * picked date, and onLoad fetches the next page. Every response passes through resultCallback,
 * which appends rows to dataList and shows or hides the footer.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DialogUtil;
import app.util.DateUtil2;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.TrusteeFundStatisticsReport;

import java.util.ArrayList;

public class TrusteeFundStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {

    /** 查询日期 */
    private String queryDate;

    /** 请求结果回调函数 */
    private BaseResultCallback resultCallback = new BaseResultCallback<ResponseMsg<TrusteeFundStatisticsReport>>() {

        // When a report arrives, this records currentPage as nextPage, shows the report's latest
        // filing date, appends its rows and reveals the footer. A 200 without a report, or any
        // other code, hides the footer, and a non-200 also toasts the server message. A null
        // response only toasts the no-data string and leaves the footer unchanged. In every
        // branch, handler then receives empty message 21.
        @Override
        public void onResult(ResponseMsg<TrusteeFundStatisticsReport> result, boolean success) {
            if(result != null){
                if(result.getResponseCode() == 200){
                    TrusteeFundStatisticsReport report = result.getResponseResult();
                    if(report != null){
                        // nextPage changes only here, so it holds the last page that actually
                        // returned a report.
                        nextPage = currentPage;
                        // 填写最新备案日期
                        showPutOnRecord(report.getMaxDate());
                        // Rows are appended rather than replaced, so earlier pages stay on screen;
                        // onDateSet empties the list before starting over.
                        dataList.addAll(report.getData());
                        listAdapter.notifyDataSetChanged();
                        listView.setFooterViewVisibility(View.VISIBLE);
                    }else{
                        listView.setFooterViewVisibility(View.GONE);
                    }
                }else{
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(result.getResponseMessage());
                }
            }else{
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void loadContent() {
        // The first load sends an empty date argument instead of queryDate; only onDateSet and
        // onLoad send queryDate.
        loadDataWithProgress(ReportRequests.buildTrusteeRunStateRequest("", currentPage, pageSize),resultCallback);
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        this.queryDate = date;
        this.queryDateView.setText(queryDate);
        // The list is cleared before the request because the callback appends, so rows from the
        // previous date would otherwise remain. Resetting both counters makes this request page 1
        // and the next onLoad page 2.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        currentPage = 1;
        nextPage = 1;
        loadDataWithProgress(ReportRequests.buildTrusteeRunStateRequest(queryDate, currentPage, pageSize),resultCallback);
    }

    @Override
    public void onLoad() {
        // The pre-increment advances currentPage before the request is built, so after page 1 this
        // asks for page 2; the callback never moves the counter back.
        loadDataWithProgress(ReportRequests.buildTrusteeRunStateRequest(queryDate, ++currentPage, pageSize),resultCallback);
    }

    @Override
    protected void handleClick(View v) {
        if(v.getId() == R.id.mTvQueryDate){
            // The date currently shown seeds the picker, and this fragment is the listener, so the
            // chosen date comes back through onDateSet.
            String date = this.queryDateView.getText().toString().trim();
            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date,
                    R.string.str_select_date);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // 初始化查询日期
        initQueryDateView();
        showRemark(getString(R.string.str_private_fund_remark));

        // 查询日期的初始值
        this.queryDate = DateUtil2.getToday();
        // 查询日期
        queryDateView.setText(queryDate);
        // Each Table pairs a header (a string resource or a literal) with a width and a row field
        // key; the leading width-2 column has neither a title nor a key. The order of these calls
        // is the column order on screen.
        ArrayList<Table> horizontalList = new ArrayList<>();
        horizontalList.add(new Table("", 2));
        horizontalList.add(new Table(R.string.deadline, 70, "pubDate"));
        horizontalList.add(new Table(R.string.custodian_number_of_fund, 70, "sumAll"));
        horizontalList.add(new Table(R.string.on_going_number_of_fund, 70, "sumZzyz"));
        horizontalList.add(new Table(R.string.liquidation_number_of_fund, 70, "sumQp"));
        horizontalList.add(new Table("投顾协议\n已终止\n（只）", 70, "sum06"));
        horizontalList.add(new Table(R.string.undetermined_number_of_fund, 70, "sumDd"));
        tableLayout.addView(autoCreateView.createReportView(horizontalList));
        // The list view is taken from the report view just created, so this has to follow
        // createReportView.
        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        listView.setOnLoadListener(this);
        // The footer stays hidden until the first page that returns a report.
        listView.setFooterViewVisibility(View.GONE);
        // The adapter is given dataList itself, so the callback's addAll plus notifyDataSetChanged
        // is enough to refresh the rows.
        listAdapter = new ObjectListAdapter(getContext(),
                autoCreateView, horizontalList, dataList, false);
        listView.setAdapter(listAdapter);
    }

}
