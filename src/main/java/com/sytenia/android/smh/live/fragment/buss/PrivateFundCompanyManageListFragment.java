/*
 * Shows one manager's funds in a table, loaded by a single request whose report URL depends on a
 * type code in the launching intent. bindViews reads the manager either from a PrivateFundCompany
 * parcelable or from separate string extras. It then builds the column headers and binds
 * ManageFundAdapter to the funds list. loadContent picks the URL and sends the request, and
 * dataCallback appends the rows to that same list, so both depend on bindViews having created
 * funds and fundAdapter first. Tapping a row opens GeneralTableActivity for the chosen fund.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.ToastUtil;
import app.net.parser.ManageFundParser;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.ManageFundAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.ManageFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This fragment will show the fund managed by private fund company.
 */
public class PrivateFundCompanyManageListFragment extends SmhReportViewIBaseFragment implements
        TableRowAdapter.OnRowSelectListener {

    /**
     * The three report endpoints differ only in their methodCall suffix; loadContent chooses one
     * by index.
     */
    private String[] queryUrls = {"/smt/report/smtJjglr.do?methodCall=report9_1",
            "/smt/report/smtJjglr.do?methodCall=report9_2",
            "/smt/report/smtJjglr.do?methodCall=report9_3"};

    private String queryUrl;

    private PrivateFundCompany privateFundCompany;
    /**
     * managerCode and publishDate become the yhmngcode and pubdate request parameters; publishDate
     * is only read in the string-extras branch of bindViews, so it is null when a parcelable
     * company is passed.
     */
    private String managerCode;
    private String managerName;
    private String publishDate;
    /**
     * Stays 0 when a parcelable company is supplied, which falls to the default branch and the
     * third URL.
     */
    private int listTypeCode = 0;

    private ArrayList<ManageFund> funds;
    private CssListView listView2;
    private ManageFundAdapter fundAdapter;

    @Override
    protected void loadContent() {
        // The list type passed in the intent selects the report to query.
        switch (listTypeCode) {
            // Type codes map out of order: 1 and the default use index 2, 2 uses index 0 and 3
            // uses index 1; for example, an intent with type 2 queries report9_1.
            case 1:
                queryUrl = queryUrls[2];
                break;
            case 2:
                queryUrl = queryUrls[0];
                break;
            case 3:
                queryUrl = queryUrls[1];
                break;
            // Covers 0 (the parcelable path) and -1 (no "type" extra), so both load the same
            // report as type 1.
            default:
                queryUrl = queryUrls[2];
                break;
        }
        fetchList(getContext(), new ManageFundParser(), dataCallback,
                queryUrl, managerCode, publishDate);
    }

    /**
     * Wraps the URL and parser in a RequestVo with the two query parameters; loadDataWithProgress
     * delivers the parsed list to the given callback.
     */
    private void fetchList(Context context, BaseParser parser, BaseResultCallback callback, String url,
                           String managerCode, String pubDate) {
        RequestVo vo = new RequestVo(context, parser, url);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("yhmngcode", managerCode);
        map.put("pubdate", pubDate);
        vo.requestDataMap = map;
        loadDataWithProgress(vo, callback);
    }

    /**
     * isSuccess is not consulted; a null or empty result shows the no-data toast and leaves the
     * current rows as they are.
     */
    private BaseResultCallback dataCallback = new BaseResultCallback<ArrayList<ManageFund>>() {
        @Override
        public void onResult(ArrayList<ManageFund> result, boolean isSuccess) {
            if (null != result && result.size() > 0) {
                // Rows are appended, not replaced, so a second load would add to the rows already
                // shown.
                funds.addAll(result);
                fundAdapter.notifyDataSetChanged();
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
    protected void handleClick(View view) {

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        Intent intent = getActivityIntent();
        // The parcelable takes priority; the individual extras are read only when it is absent.
        privateFundCompany = (PrivateFundCompany) intent.getParcelableExtra("privateFundCompany");
        if (null != privateFundCompany) {
            managerCode = privateFundCompany.getMngid();
            managerName = privateFundCompany.getMngcname();
        } else {
            managerCode = intent.getStringExtra("yhmngcode");
            managerName = intent.getStringExtra("mngcname");
            publishDate = intent.getStringExtra("pubdate");
            // -1 is returned when the extra is missing, which selects the default report in
            // loadContent.
            listTypeCode = intent.getIntExtra("type", -1);
        }

        initPrivateFundCustodianView();
        privateFundCustodianView.setText(managerName);

        // The same column list goes to both the header builder and the adapter, so header and row
        // cells line up; reordering it changes both.
        ArrayList<Table> tableList = new ArrayList<Table>();
        tableList.add(new Table("", 2));
        tableList.add(new Table(R.string.numerical_order, 35));
        tableList.add(new Table(R.string.the_name_of_private_funds, 140));
        tableList.add(new Table(R.string.record_time, 65));
        tableList.add(new Table(R.string.management_typy, 70));
        tableList.add(new Table(R.string.the_detail_of_search, 60,
                1, "query", R.string.the_detail_of_search));
        tableList.add(new Table(R.string.fund_mumber, 65));
        tableList.add(new Table(R.string.name_of_custodian, 130));

        View tableHeadView = autoCreateView.createReportView(tableList);
        tableLayout.addView(tableHeadView);

        listView2 = autoCreateView.getmCssListView();
        // funds is the list object the adapter holds; the callback must keep filling this instance
        // rather than assign a new one, or the table would not show the rows.
        funds = new ArrayList<ManageFund>();
        fundAdapter = new ManageFundAdapter(getContext(), funds, autoCreateView, tableList, this);
        listView2.setAdapter(fundAdapter);
    }

    @Override
    protected void setListeners() {
        // Item clicks and the adapter's own row callback both end in onRowSelected.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowSelected(position);
            }
        });
    }

    @Override
    public void onRowSelected(int position) {
        // position is used directly as an index into funds, so it must match the adapter's row
        // order.
        ManageFund manageFund = funds.get(position);
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("mainMenuPosition", 2);
        intent.putExtra("privateFund", manageFund);
        intent.putExtra("type", 0);
        intent.putExtra("mTitle", getString(R.string.str_announcement_of_private_funds));
        intent.putExtra("thirdMenuPosition", 2002500);
        intent.putExtra("thirdMenuSubPosition", 2002500);
        intent.putExtra("isStard", true);
        startActivity(intent);
    }
}
