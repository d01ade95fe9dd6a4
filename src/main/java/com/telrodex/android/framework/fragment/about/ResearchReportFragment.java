/*
 * Shows research report categories in a table. bindViews describes the columns with Table entries
 * and has AutoCreateViewByObject build the header view and a list view from them. It then attaches
 * a ResearchReportAdapter built on the reports list and the same column list, and adds the table
 * to the layout. The "more4" query result is appended to reports, and the adapter is then
 * refreshed.
 */
package com.telrodex.android.framework.fragment.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import callback.BaseResultCallback;
import parser.ResearchReportParser;
import app.base.InformationQuery;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telrodex.android.framework.adapter.ResearchReportAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResearchReport;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;

/**
 * 研究报告
 */
public class ResearchReportFragment extends IBaseFragment {

    private LinearLayout tableLayout;

    /**
     * This list is shared with reportAdapter, so new data is added to it in place.
     */
    private ArrayList<ResearchReport> reports;

    private ResearchReportAdapter reportAdapter;

    @Override
    protected void bindViews() {
        tableLayout = (LinearLayout) getRootView().findViewById(ViewIds.mLTable);
        AutoCreateViewByObject auto = new AutoCreateViewByObject(getContext());
        // Each Table entry pairs a column title with a number. The same list goes to both the
        // header builder and the adapter, so the header and the rows use the same columns.
        ArrayList<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", 3));
        tables.add(new Table("序号", 30));
        tables.add(new Table("研究报告分类名称", 200));
        tables.add(new Table("更新频率", 80));
        View view = auto.createReportView(tables, false);
        // The list view is read from the same helper that built the header, and the adapter is
        // attached to it before the view is added to the layout.
        ListView list = auto.getmCssListView();
        reports = new ArrayList<ResearchReport>();
        reportAdapter = new ResearchReportAdapter(getContext(), reports, auto, tables, true);
        list.setAdapter(reportAdapter);
        tableLayout.addView(view);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(
                InformationQuery.query(new ResearchReportParser(), "more4"),
                reportCallback);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.galaxy_fragment_research_report, null);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Receives the "more4" result. onStart is overridden with an empty body.
     */
    private BaseResultCallback<ArrayList<ResearchReport>> reportCallback = new BaseResultCallback<ArrayList<ResearchReport>>() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(ArrayList<ResearchReport> list, boolean isEncounteredError) {
            LogUtil.debug("ResearchReportFragment", (list == null ? 0 : list.size()) + "");
            // A null or empty list shows the no-data toast and leaves the table unchanged,
            // whatever isEncounteredError says.
            if (list != null && list.size() > 0) {
                // Each result is appended to what reports already holds rather than replacing it.
                reports.addAll(list);
                reportAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToastRes(StringIds.str_no_data);
            }
        }
    };

}
