/*
 * Shows one two-column evaluation table for an evaluateCode, fetched through
 * ReportRequests.buildReport27Request. viewType sets both the action bar title in
 * createContentView and the row titles in bindViews: 0 for the fund type evaluation, 1 for the
 * manager type evaluation. The callback hands the first result to the adapter, which draws the
 * rows from it.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import callback.BaseResultCallback;
import app.smh.request.ReportRequests;
import app.util.ToastUtil;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundEvaluateDetailAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTypeBaseEvaluate;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 私募基金类型基础评价
 */
@SuppressLint("ValidFragment")
public class PrivateFundTypeBaseEvaluateDetailsFragment extends IBaseFragment {

    private String evaluateCode;
    private int viewType;

    /**
     * evaluateCode and viewType are set only through constructors. The one-argument form leaves
     * viewType at 0, and the no-argument form also leaves evaluateCode null.
     */
    public PrivateFundTypeBaseEvaluateDetailsFragment(String evaluateCode, int viewType) {
        super();
        this.evaluateCode = evaluateCode;
        this.viewType = viewType;
    }

    public PrivateFundTypeBaseEvaluateDetailsFragment(String evaluateCode) {
        super();
        this.evaluateCode = evaluateCode;
    }

    public PrivateFundTypeBaseEvaluateDetailsFragment() {
        super();
    }

    @Override
    protected void bindViews() {
        LinearLayout layout = (LinearLayout) baseView.findViewById(R.id.mLTable);
        AutoCreateViewByObject viewCreator = new AutoCreateViewByObject(getContext());
        ListView ecreateReportViewTwoCol = viewCreator.createReportViewTwoCol();
        layout.addView(ecreateReportViewTwoCol);
        ecreateReportViewTwoCol.setBackgroundResource(R.drawable.table_rounded_rectangle);

        String[] titles = null;

        // Any viewType other than 0 or 1 leaves titles null, so the table gets only the leading
        // blank column.
        switch (viewType) {

            case 0: // 私募基金基础评价
                titles = getResources().getStringArray(R.array.privatefund_type_base_evaluate_details_param);
                break;

            case 1: // 私募基金管理人类型基础评价
                titles = getResources().getStringArray(R.array.manager_type_base_evaluate_details_param);
                break;
        }

        ArrayList<Table> tables = new ArrayList<>();
        tables.add(new Table("", 2));
        if (titles != null && titles.length > 0) {
            for (String title: titles) {
                tables.add(new Table(title, 80));
            }
        }

        // The adapter starts with null data and is filled later through its evaluate field.
        adapter = new PrivateFundEvaluateDetailAdapter(getContext(), viewCreator, tables, null);
        ecreateReportViewTwoCol.setAdapter(adapter);
    }

    private PrivateFundEvaluateDetailAdapter adapter;

    @Override
    protected void loadContent() {
        RequestVo request = ReportRequests.buildReport27Request(evaluateCode);
        loadDataWithProgress(request, evaluateCallback);
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opts in to options menu callbacks so that the home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The title follows viewType in the same way as the row titles in bindViews.
        switch (viewType) {
            case 0: // 私募基金类型基础评价详情
                getSupportBar().setTitle("私募基金类型基础评价详情");
                break;

            case 1: // 私募基金管理类型基础评价详情
                getSupportBar().setTitle("私募基金管理类型基础评价详情");
                break;
        }
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home pops this fragment off the back stack. True is returned for every item, so the
            // selection is always reported as handled.
            getFragmentManager().popBackStack();
        }
        return true;
    }

    private BaseResultCallback evaluateCallback = new BaseResultCallback<List<PrivateFundTypeBaseEvaluate>>() {
        @Override
        public void onResult(List<PrivateFundTypeBaseEvaluate> list, boolean isOffline) {
            if (list != null && list.size() > 0) {
                // Only the first result is used; any further entries are ignored.
                adapter.evaluate = list.get(0);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };
}
