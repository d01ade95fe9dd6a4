/*
 * Lists outsourcing service providers for one service type and opens a detail screen when a row is
 * picked. bindViews builds a five-column table backed by outsourcList, using the project's own
 * TableRowAdapter with this fragment as the row listener. loadContent requests providers for
 * serviceTypeCode, and listCallback appends them. onRowSelected passes the service type and the
 * row's record number on to GeneralTableActivity, where OutsourcingDetailFragment reads them.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.Outsourc;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 服务机构列表
 */
@Deprecated
public class OutsourcingListFragment extends IBaseFragment implements TableRowAdapter.OnRowSelectListener {

    /**
     * 外包服务类别
     */
    private String serviceTypeCode;
    private ArrayList<Object> outsourcList = new ArrayList<Object>();
    @ViewInject(R.id.mLTable)
    private LinearLayout tableLayout;
    private ObjectListAdapter listAdapter;
    /**
     * Each response is appended to outsourcList, which the adapter shares, and then the list is
     * refreshed.
     */
    private BaseResultCallback listCallback = new BaseResultCallback<ArrayList<Outsourc>>() {
        @Override
        public void onResult(ArrayList<Outsourc> result, boolean fromCache) {
            outsourcList.addAll(result);
            listAdapter.notifyDataSetChanged();
        }
    };
    private CssListView listView;


    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void bindViews() {
        ArrayList<Table> columns = new ArrayList<>();
        // The serial-number column has no key, unlike the others. The last column is keyed "query"
        // and repeats its label as an extra resource argument.
        columns.add(new Table("", 5));
        columns.add(new Table(R.string.numerical_order, 40));
        columns.add(new Table(R.string.str_name_of_institution, 130, "orgName"));
        columns.add(new Table(R.string.str_record_number, 80, "recordNumber"));
        columns.add(new Table(R.string.record_time, 65, "pubDate"));
        columns.add(new Table(R.string.the_detail_of_search, 60, 1, "query", R.string.the_detail_of_search));

        // 创建列表
        AutoCreateViewByObject autoCreateReportView = new AutoCreateViewByObject(getContext());
        View hView = autoCreateReportView.createReportView(columns, true);
        tableLayout.addView(hView);
        listView = autoCreateReportView.getmCssListView();

        // The fully qualified adapter class is the project's own TableRowAdapter, not the
        // framework interface this fragment implements. It receives this fragment so row picks
        // reach onRowSelected.
        listAdapter = new com.sytenia.android.smh.live.adapter.buss.TableRowAdapter(getContext(), autoCreateReportView, columns, outsourcList, this);
        listView.setAdapter(listAdapter);
    }


    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildReport39Request(serviceTypeCode), listCallback);
    }



    @Override
    public void onRowSelected(int index) {
        // The index is read directly from outsourcList, so it must fall within the loaded rows.
        // The extras "mServicetype" and "mRecordnumber" are the keys the detail fragment reads.
        Outsourc item = (Outsourc) outsourcList.get(index);
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("mainMenuPosition", 8);
        intent.putExtra("thirdMenuPosition", 2);
        intent.putExtra("mTitle", "服务机构详情");
        intent.putExtra("mServicetype", serviceTypeCode);
        intent.putExtra("mRecordnumber", item.getRecordNumber());
        startActivity(intent);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View view) {

    }
}
