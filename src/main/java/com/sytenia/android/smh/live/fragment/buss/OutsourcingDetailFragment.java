/*
 * Shows details for one outsourcing service provider as a two-column label/value list. bindViews
 * reads the service type and record number from the activity intent under the keys that
 * OutsourcingListFragment puts in. It then builds the rows and an empty two-column list view.
 * loadContent requests the detail with those two values. detailCallback attaches a
 * HeaderListAdapter over the first returned object only.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.HeaderListAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务机构详情（只显示第一条数据）
 */
@SuppressLint("ValidFragment")
public class OutsourcingDetailFragment extends IBaseFragment {

    /**
     * 外包服务类别
     */
    private String serviceTypeCode;
    /**
     * 外包服务记录编号
     */
    private String recordNumber;
    /**
     * 自动创建报表控件
     */
    private AutoCreateViewByObject reportViewCreator;
    /**
     * 显示外包服务机构详情信息控件
     */
    private CssListView reportListView;
    /**
     * 表格列定义
     */
    private List<Table> tableColumns;

    @Override
    protected void bindViews() {
        // Both values come from the extras "mServicetype" and "mRecordnumber"; they are read here
        // and then passed unchanged to the request in loadContent.
        serviceTypeCode = getActivityIntent().getStringExtra("mServicetype");
        recordNumber = getActivityIntent().getStringExtra("mRecordnumber");
        tableColumns = new ArrayList<>();
        // Unlike the list tables, these rows give no widths. Each entry is one label/key pair
        // shown as one row of the two-column view.
        tableColumns.add(new Table("", 2));
        tableColumns.add(new Table(R.string.str_name_of_institution, "orgName"));
        tableColumns.add(new Table(R.string.str_the_code_of_institutions, "orgId"));
        tableColumns.add(new Table(R.string.str_record_number, "recordNumber"));
        tableColumns.add(new Table(R.string.str_the_types_of_institutions, "mechanismType"));
        tableColumns.add(new Table(R.string.str_the_company_website, "orgWeb"));
        tableColumns.add(new Table(R.string.the_registered_address, "orgAddress"));
        tableColumns.add(new Table(R.string.office_address, "officeAddress"));
        tableColumns.add(new Table(R.string.str_legal_representatives_executive_partners, "representative"));
        tableColumns.add(new Table(R.string.type_of_service, "serviceType"));
        tableColumns.add(new Table(R.string.str_the_time_of_service_registration, "pubDate"));
        tableColumns.add(new Table(R.string.str_the_quantity_of_departments_and_team_members_of_outsourcing_services, "peopleNum"));
        tableColumns.add(new Table(R.string.str_the_quantity_of_fund_practitioners, "fundPeopleNum"));
        // Only service type "03" gets the extra IT-system-name row, so for every other type the
        // list ends at the fund-practitioner count.
        if ("03".equals(serviceTypeCode)) {
            tableColumns.add(new Table(R.string.str_the_name_of_it_systems, "itProduct"));
        }

        LinearLayout tableLayout = baseView.findViewById(R.id.mLTable);
        reportViewCreator = new AutoCreateViewByObject(getContext());
        // The list view starts without an adapter; rows only appear once detailCallback attaches
        // one.
        reportListView = reportViewCreator.createReportViewTwoCol();
        tableLayout.addView(reportListView);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildReport40Request(serviceTypeCode, recordNumber), detailCallback);
    }

    /**
     * 服务机构详情回调
     */
    private BaseResultCallback<ArrayList<Object>> detailCallback = new BaseResultCallback<ArrayList<Object>>() {
        @Override
        public void onResult(ArrayList<Object> result, boolean noConn) {
            // An empty or null list shows the no-data toast. Otherwise only result.get(0) is
            // displayed; any further entries in the list are ignored.
            if (result != null && result.size() > 0) {
                reportListView.setAdapter(new HeaderListAdapter(getContext(), reportViewCreator, (ArrayList<Table>) tableColumns, result.get(0)));
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }
}
