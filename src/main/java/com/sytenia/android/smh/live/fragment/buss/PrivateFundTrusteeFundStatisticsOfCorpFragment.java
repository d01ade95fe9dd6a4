/*
 * Shows the legal-entity view of private fund custodians: a paged table filtered by query date and
 * custodian category, with per-row actions for a summary and a detail list. Picking a date only
 * fills the date field; nothing reloads until the query button is pressed, which clears the rows
 * and requests page 1 with the chosen date and category. callback7 appends each page to
 * trusteeFunds, which the adapter reads, and shows the data cutoff date and fund total. onCollect
 * and onDetails open GeneralTableActivity with the row's record and different screen settings.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.ObjectResponseParser;
import app.util.StringUtil;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundTrusteeAdapter;
import com.sytenia.android.smh.live.adapter.buss.TrusteeFundStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.TrusteeFundStatistics;
import com.sytenia.android.smh.live.pojo.buss.TrusteeFundStatisticsReport;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateFundTrusteeFundStatisticsOfCorpFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,
        PrivateFundTrusteeAdapter.TrusteeActionListener, CssDatePickerDialog.CssOnDateSetListener {

    /**
     * Category labels for the spinner; index 0 is the "all" entry.
     */
    private ArrayList<String> classifyList;
    /**
     * Empty string when the first spinner entry is chosen, otherwise the category label itself,
     * sent as the trusteeclassify parameter.
     */
    private String trusteeClassify;
    private TrusteeFundStatisticsAdapter adapter;
    private ArrayList<TrusteeFundStatistics> trusteeFunds;

    private String queryDate;

    /**
     * Handles each page response in tiers. A null response gives a no-data toast. A non-200 code
     * hides the footer and shows the server's message. A 200 response with no report or no data
     * list hides the footer and shows no-data. Only a full report appends rows, updates the cutoff
     * date and total, and shows the footer. Message 21 is sent in every case.
     */
    private BaseResultCallback<ResponseMsg<TrusteeFundStatisticsReport>> callback7 = new BaseResultCallback<ResponseMsg<TrusteeFundStatisticsReport>>() {
        @Override
        public void onResult(ResponseMsg<TrusteeFundStatisticsReport> responseResult, boolean showProgress) {
            if (responseResult != null) {
                if (responseResult.getResponseCode() != 200) {
                    //网络错误
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(responseResult.getResponseMessage());
                } else {
                    TrusteeFundStatisticsReport result = responseResult.getResponseResult();
                    if (result == null || result.getData() == null) {
                        ToastUtil.showToastRes(R.string.str_no_data);
                        listView.setFooterViewVisibility(View.GONE);
                    } else {
                        // Set only on success, so nextPage stays on the last page that actually
                        // loaded.
                        nextPage = currentPage;
                        showDataDeadline(result.getQueryDate());
                        showDataDeadlineCount("数据截止日期托管基金合计："+result.getFundTotal());

                        trusteeFunds.addAll(result.getData());
                        adapter.notifyDataSetChanged();

                        // The footer is shown after any successful page, whatever its row count;
                        // it is hidden only by an error code or an empty report.
                        listView.setFooterViewVisibility(View.VISIBLE);
                    }
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            handler.sendEmptyMessage(21);
        }
    };

    /**
     * @return View
     */
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void loadContent() {
        requestReport(queryDate, trusteeClassify, currentPage);
    }

    /**
     * Each request builds a fresh ObjectResponseParser for TrusteeFundStatisticsReport and sends
     * the date, category, page and pageSize as string fields; the reply goes to callback7.
     */
    protected void requestReport(String pubdate, String trusteeClassify, int page) {
        RequestVo requestVo = new RequestVo(getContext(), new ObjectResponseParser
                (TrusteeFundStatisticsReport.class), "/smt/report/smtJjglr.do?methodCall=priTrusteeship");
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("pubdate", pubdate);
        requestMap.put("trusteeclassify", trusteeClassify);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("count", String.valueOf(pageSize));
        requestVo.requestDataMap = requestMap;
        loadDataWithProgress(requestVo, callback7);
    }

    @Override
    protected void setListeners() {
        queryDateView.setOnClickListener(this);
        // Selecting a category only stores it; the next query or page load picks it up. Position 0
        // maps to an empty string rather than to the "全部" label.
        mngTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    trusteeClassify = "";
                } else {
                    trusteeClassify = classifyList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDateSet(DatePicker datePicker, String pickedDate) {
        // Only the field and queryDate change here. The list reloads when the query button is
        // pressed, which reads the date back from this field.
        queryDate = pickedDate;
        queryDateView.setText(queryDate);
    }

    @Override
    public void onLoad() {
        if (hasMoreData) {
            // currentPage is raised before the request, so each load fetches the next page with
            // the same date and category.
            currentPage++;
            requestReport(queryDate, trusteeClassify, currentPage);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    public void onCollect(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("privateFundTrustee", (TrusteeFundStatistics) adapter.getItem(position));
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_custodian_funds_by_the_types_of_funds));
        intent.putExtra("thirdMenuPosition", 2003002);
        startActivity(intent);
    }

    @Override
    public void onDetails(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("privateFundTrustee", (TrusteeFundStatistics) adapter.getItem(position));
        intent.putExtra("queryDate", queryDate);
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("type", 1);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_trust_funds_by_custodian));
        intent.putExtra("thirdMenuPosition", 2003001);
        startActivity(intent);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        //show the remark
        showRemark(getString(R.string.str_private_fund_remark));
        // Order matters: onItemSelected maps spinner positions straight to these indexes.
        classifyList = new ArrayList<>();
        classifyList.add("全部");
        classifyList.add("商业银行类");
        classifyList.add("证券公司类");
        classifyList.add("其他金融机构");
        initMngTypeSpinner(classifyList);
        initQueryButton();
        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);

        trusteeFunds = new ArrayList<>();

        // Header cells are title resources with widths. The two clickable columns also carry the
        // action tags "queryCollect" and "queryDetails" and a label resource for their buttons.
        ArrayList<Table> headTables = new ArrayList<>();
        headTables.add(new Table("", 2));
        headTables.add(new Table(R.string.numerical_order, 40));
        headTables.add(new Table(R.string.the_name_of_private_fund_custodian, 130));
        headTables.add(new Table(R.string.quantity_of_custodian_number_of_fund, 60));
        headTables.add(new Table(R.string.statistics_of_custodian, 60, 1, "queryCollect", R.string.str_query_summary));
        headTables.add(new Table(R.string.custodian_in_detail, 60, 1, "queryDetails", R.string.the_detail_of_search));
        headTables.add(new Table(R.string.institutions_properties, 80));


        View mTitleRowView = autoCreateView.createReportView(headTables);
        tableLayout.addView(mTitleRowView);

        listView = autoCreateView.getmCssListView();
        //add the footer of the listview
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.VISIBLE);
        //display the rounded rectangle background of the listview.
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        // The adapter gets trusteeFunds itself and this fragment as its action listener, so the
        // callback's addAll followed by notifyDataSetChanged is what refreshes the rows.
        adapter = new TrusteeFundStatisticsAdapter(getContext(), autoCreateView, headTables, trusteeFunds, this);

        listView.setAdapter(adapter);
    }

    /**
     * 其他View(除ListView)的点击事件可在此方法中处理
     *
     * @param view
     */
    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnQuery:
                // The date is read from the field rather than a stored value, so it covers both a
                // dialog pick and the default date.
                queryDate = queryDateView.getText().toString().trim();
                // An empty field stops the query with a toast, and the page and rows are left
                // untouched.
                if (StringUtil.isEmpty(queryDate)) {
                    ToastUtil.showToastRes(R.string.str_select_date);
                    return;
                }
                //load data
                currentPage = 1;
                trusteeFunds.clear();
                adapter.notifyDataSetChanged();
                requestReport(queryDate, trusteeClassify, currentPage);
                break;
            case R.id.mTvQueryDate:
                String date = queryDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
                break;
        }
    }

}
