/*
 * Shows a paged table of trustee organization fund counts for one date, fetched from the report14
 * endpoint. loadContent asks for the first page for yesterday. onLoad asks for the next page while
 * hasMoreData holds. onDateSet resets paging and clears the rows before reloading. Every request
 * goes through loadPage, and every reply lands in listCallback, which appends to statisticsList
 * (the list the adapter reads) and uses the reply size to decide whether more pages exist.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.net.parser.TrusteeOrganizationStatisticsParser;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TrusteeOrganizationStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.TrusteeOrganizationStatistics;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateFundTrusteeOrganizationStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {
    /**
     * Sent as the pubdate parameter. It starts as yesterday and is replaced by each picked date,
     * always together with the date view's text.
     */
    private String queryDate;
    /**
     * Backing list shared with the adapter. The callback only appends to it and only onDateSet
     * clears it, so the adapter must be notified after each change.
     */
    private ArrayList<TrusteeOrganizationStatistics> statisticsList;

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        showRemark(getString(R.string.str_private_fund_remark));

        queryDate = DateUtil2.getYesterday();
        queryDateView.setText(queryDate);
        statisticsList = new ArrayList<>();
        ArrayList<Table> tables = new ArrayList<>();
        // Untitled leading column ahead of the five headers. The adapter receives this same tables
        // list, so its cells stay in step with the headers.
        tables.add(new Table("", 5));
        tables.add(new Table("截止日期", 80));
        tables.add(new Table("托管基金\n合计（只）", 80));
        tables.add(new Table("商业银行\n（只）", 80));
        tables.add(new Table("证券公司\n（只）", 80));
        tables.add(new Table("其他金融\n机构（只）", 80));
        View reportView = autoCreateView.createReportView(tables);
        tableLayout.addView(reportView);
        listView = autoCreateView.getmCssListView();
        // The footer is what triggers onLoad, so it starts visible and is hidden once a short page
        // shows there is no more data.
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.VISIBLE);
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        adapter = new TrusteeOrganizationStatisticsAdapter(getContext(), autoCreateView, tables, statisticsList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadContent() {
        loadPage(getContext(), new TrusteeOrganizationStatisticsParser(), listCallback, "/smt/report/smtJjglr.do?methodCall=report14", queryDate, currentPage);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void handleClick(View view) {
        int id = view.getId();

        if (id == R.id.mTvQueryDate) {
            // The shown text seeds the picker. It always matches queryDate, because both are
            // written together.
            String todayString = queryDateView.getText().toString().trim();
            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, todayString, R.string.str_select_date);
        }
    }

    /// 加载更多
    @Override
    public void onLoad() {
        if (hasMoreData) {
            // currentPage is advanced before the request, so the callback sees the page just asked
            // for. For example, after page 1 is shown, reaching the footer requests page 2.
            ++currentPage;
            loadPage(getContext(), new TrusteeOrganizationStatisticsParser(), listCallback, "/smt/report/smtJjglr.do?methodCall=report14", queryDate, currentPage);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDate = date;
        queryDateView.setText(queryDate);
        // Paging restarts at page 1 and the old rows are cleared first. Otherwise rows for the new
        // date would be appended after those of the previous date.
        currentPage = 1;
        nextPage = 1;
        hasMoreData = true;
        statisticsList.clear();
        adapter.notifyDataSetChanged();
        loadPage(getContext(), new TrusteeOrganizationStatisticsParser(), listCallback, "/smt/report/smtJjglr.do?methodCall=report14", queryDate, currentPage);
    }

    private BaseResultCallback listCallback = new BaseResultCallback<ArrayList<TrusteeOrganizationStatistics>>() {
        @Override
        public void onResult(ArrayList<TrusteeOrganizationStatistics> list, boolean isOffline) {
            if (list != null && list.size() > 0) {
                // nextPage records the last page that returned rows. The first row's maxdate is
                // passed to showPutOnRecord.
                nextPage = currentPage;
                statisticsList.addAll(list);
                adapter.notifyDataSetChanged();
                showPutOnRecord(list.get(0).getMaxdate());
                listView.setFooterViewVisibility(View.VISIBLE);
                handler.sendEmptyMessage(23);
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // A page shorter than pageSize ends paging. With a pageSize of 20, a 12-row reply or
            // an empty one sets hasMoreData false and hides the footer; a null reply leaves
            // hasMoreData unchanged.
            if (list != null && list.size() < pageSize) {
                hasMoreData = false;
                listView.setFooterViewVisibility(View.GONE);
            }
            handler.sendEmptyMessage(21);
        }
    };

    private TrusteeOrganizationStatisticsAdapter adapter;

    /**
     * Sends pubdate, page and count (count is pageSize) to the given endpoint, and routes the
     * reply to the given callback through loadDataWithProgress.
     */
    protected void loadPage(Context context, BaseParser parser, BaseResultCallback callback, String partialUrl, String date, int page) {
        RequestVo requestVo = new RequestVo(context, parser, partialUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("pubdate", date);
        params.put("page", page + "");
        params.put("count", pageSize + "");
        requestVo.requestDataMap = params;
        loadDataWithProgress(requestVo, callback);
    }
}
