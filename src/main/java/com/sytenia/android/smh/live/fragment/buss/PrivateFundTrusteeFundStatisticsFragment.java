/*
 * Shows a paged table of private fund custodians and how many funds each holds, for one query date
 * that starts as yesterday. bindViews builds the header row and list, loadContent and onLoad fetch
 * pages through requestReport, and callback6 appends each page to trusteeFunds and shows the
 * totals. Choosing a date in the date dialog resets the paging fields and the rows, then asks for
 * page 1 again. Tapping a row opens GeneralTableActivity with that row's record and the current
 * date.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;
import app.net.parser.TrusteeFundStatisticsParser;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TrusteeFundStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.TrusteeFundStatistics;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateFundTrusteeFundStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, TableRowAdapter.OnRowSelectListener, CssDatePickerDialog.CssOnDateSetListener {

    private String queryDate;
    private TrusteeFundStatisticsAdapter adapter;
    private ArrayList<TrusteeFundStatistics> trusteeFunds;

    /**
     * Handles each page response. A non-empty page is appended, and its first row supplies the
     * publish date and fund total shown above the table; a null or empty result gives a no-data
     * toast. A page shorter than pageSize is taken as the last one, so paging stops. Message 21 is
     * sent on every response, whatever its outcome.
     */
    private BaseResultCallback<ArrayList<TrusteeFundStatistics>> callback6 = new BaseResultCallback<ArrayList<TrusteeFundStatistics>>() {
        @Override
        public void onResult(ArrayList<TrusteeFundStatistics> responseResult, boolean showProgress) {
            if (responseResult != null && responseResult.size() > 0) {
                // nextPage only catches up with currentPage once a page actually arrives, so a
                // failed request leaves it on the last page that loaded.
                nextPage = currentPage;

                trusteeFunds.addAll(responseResult);
                adapter.notifyDataSetChanged();
                showPutOnRecord(responseResult.get(0).getPubDate());
                showCount("托管基金合计："+responseResult.get(0).getSumFund());
                handler.sendEmptyMessage(23);
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            // For example, with a pageSize of 20, a page of 7 rows sets hasMoreData to false and
            // hides the footer, so later onLoad calls only show the no-more-data toast. An empty
            // list (size 0) also takes this branch, but null does not.
            if (responseResult != null && responseResult.size() < pageSize) {
                hasMoreData = false;
                listView.setFooterViewVisibility(View.GONE);
            }
            handler.sendEmptyMessage(21);

        }
    };

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        //show the remark
        showRemark(getString(R.string.str_private_fund_remark));
        // The default date is set before the first load, since loadContent sends queryDate as the
        // pubdate parameter.
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);
        trusteeFunds = new ArrayList<>();

        // Header cells are given as a title and a width. The last cell also carries the action tag
        // "query", and the leading blank cell is only 2 wide.
        ArrayList<Table> headTables = new ArrayList<>();
        headTables.add(new Table("", 2));
        headTables.add(new Table("序号", 50));
        headTables.add(new Table("私募基金托管人名称", 150));
        headTables.add(new Table("机构属性", 80));
        headTables.add(new Table("托管数量\n（只）", 80));
        headTables.add(new Table("查询明细", 80, 1, "query", "查询明细"));


        View mTitleRowView = autoCreateView.createReportView(headTables);
        tableLayout.addView(mTitleRowView);

        listView = autoCreateView.getmCssListView();
        //add the footer of the listview
        listView.addFooterView();
        // Registering this fragment lets the list call onLoad when the next page is wanted.
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.VISIBLE);
        //display the rounded rectangle background of the listview.
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);

    }

    /**
     * 其他View(除ListView)的点击事件可在此方法中处理
     *
     * @param view
     */
    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.mTvQueryDate:
                String date = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
                break;
        }
    }

    /**
     * @return View
     */
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void loadContent() {
        requestReport(getContext(), new TrusteeFundStatisticsParser(), callback6, "/smt/report/smtJjglr.do?methodCall=report15", queryDate, currentPage);
    }

    /**
     * Sends the date, page number and pageSize as string form fields and runs the request with a
     * progress indicator; the result reaches the callback passed in.
     */
    protected void requestReport(Context context, BaseParser vParser, BaseResultCallback callback, String url, String pubdate, int page) {
        RequestVo requestVo = new RequestVo(context, vParser, url);
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("pubdate", pubdate);
        requestMap.put("page", "" + page);
        requestMap.put("count", "" + pageSize);
        requestVo.requestDataMap = requestMap;
        loadDataWithProgress(requestVo, callback);
    }

    @Override
    public void onDateSet(DatePicker datePicker, String pickedDate) {
        // A new date starts a fresh query. Page counters go back to 1, paging is re-enabled, the
        // footer is shown again and old rows are cleared before page 1 is requested, so rows from
        // two dates never mix.
        queryDate = pickedDate;
        queryDateView.setText(queryDate);
        //load data
        currentPage = 1;
        nextPage = 1;
        hasMoreData = true;
        listView.setFooterViewVisibility(View.VISIBLE);
        trusteeFunds.clear();
        adapter.notifyDataSetChanged();
        requestReport(getContext(), new TrusteeFundStatisticsParser(), callback6, "/smt/report/smtJjglr.do?methodCall=report15", queryDate, currentPage);
    }

    @Override
    public void onLoad() {
        if (hasMoreData) {
            // currentPage is raised before the request, so each load asks for the page after the
            // last one requested.
            currentPage++;
            requestReport(getContext(), new TrusteeFundStatisticsParser(), callback6, "/smt/report/smtJjglr.do?methodCall=report15", queryDate, currentPage);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    public void onRowSelected(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // The selected row and the date it was queried for are both passed on, so the next screen
        // receives the same date as this list.
        intent.putExtra("privateFundTrustee", trusteeFunds.get(position));
        //日期
        intent.putExtra("pubdate", queryDate);

        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_trust_funds_by_custodian));
        intent.putExtra("thirdMenuPosition", 2003001);
        intent.putExtra("secondMenuTag", 2003001);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    protected void setListeners() {
    }

}
