/*
 * Shows a paged table of private fund managers fetched with a query type from the launching
 * intent, and opens a detail screen for a tapped row. loadContent fetches the first page and
 * onLoad, fired from the list footer, fetches the next. Both use resultCallback, which appends
 * rows to the base fragment's dataList and shows or hides the footer. bindViews must run before
 * any result arrives, because the callback uses the listView and listAdapter it creates.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.smh.request.ReportRequests;
import callback.BaseResultCallback;
import callback.SimpleResultCallback;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;

/**
 * 异常私募机构
 */
public class AbnormityOrgListFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,TableRowAdapter.OnRowSelectListener {

    /**
     * Read from the intent on every loadContent call and reused by onLoad, so every later page is
     * requested with the same type. It is -1 when the extra is absent.
     */
    private int queryType;

    @Override
    protected void loadContent() {
        queryType = getActivityIntent().getIntExtra("queryType",-1);
        loadDataWithProgress(ReportRequests.buildIsbadOrgMngRequest(queryType, currentPage, pageSize),resultCallback);
    }

    @Override
    public void onLoad() {
        // Pre-increment: with currentPage at 1 this asks for page 2 and leaves currentPage at 2
        // whether or not the request succeeds.
        loadDataWithProgress(ReportRequests.buildIsbadOrgMngRequest(queryType, ++currentPage, pageSize),resultCallback);
    }

    @Override
    protected void bindViews(){

        super.bindViews();
        showRemark(getString(R.string.str_abnormity_org_remark));

        ArrayList<Table> tables = new ArrayList<Table>();
        tables.add(new Table("",2));
        tables.add(new Table(R.string.numerical_order, 45));
        tables.add(new Table(R.string.the_name_of_private_fund_manager, 130,"mngcname"));
        tables.add(new Table(R.string.the_detail_of_search, 70,1,"query",R.string.the_detail_of_search));
        tables.add(new Table(R.string.str_organization_type, 120,"primaryInvestType"));
        tables.add(new Table(R.string.the_date_of_register, 85,"registdate"));
        tables.add(new Table(R.string.the_number_of_register, 80,"mngid"));

        // The flag is true only outside a Chinese locale, which is the same case where
        // createContentView switches to the scrolling layout.
        tableLayout.addView(autoCreateView.createReportView(tables, !GalaxyApplication.isChineseLocale()));

        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        listView.setOnLoadListener(this);
        // Stays hidden until a page has loaded; onSuccess reveals it.
        listView.setFooterViewVisibility(View.GONE); //默认隐藏

        // The adapter gets this fragment as its row-select listener, so a tap reaches
        // onRowSelected with a position into dataList.
        listAdapter = new ObjectListAdapter(this.getContext(), autoCreateView, tables, dataList, this);

        listView.setAdapter(listAdapter);
    }



    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {

        if (GalaxyApplication.isChineseLocale()) {
            return super.createContentView(inflater, savedInstanceState);
        } else {
            return inflater.inflate(R.layout.fragment_smh_report_scrollview, null);
        }
    }


    private BaseResultCallback resultCallback = new SimpleResultCallback<ResponseMsg<Object>>() {

        @Override
        protected void onNoData(ResponseMsg<Object> result) {
            super.onNoData(result);
            listView.setFooterViewVisibility(View.GONE);
        }


        @Override
        protected void onSuccess(ResponseMsg<Object> result) {

            // Records the page that has just loaded successfully.
            nextPage = currentPage;
            dataList.addAll(result.getResponseResults());
            listAdapter.notifyDataSetChanged();
            // The footer is shown first and then hidden again just below if the page came back
            // short.
            listView.setFooterViewVisibility(View.VISIBLE);
            // For example, 12 rows when pageSize is larger means a short page, so the footer ends
            // up hidden.
            if(result.getResponseResults() != null && result.getResponseResults().size() < pageSize){ //没有更多数据时隐藏FooterView
                listView.setFooterViewVisibility(View.GONE);
            }

        }

        @Override
        public void onResult(ResponseMsg<Object> result, boolean fromCache) {
            super.onResult(result, fromCache);
            // Runs on every result, cached or not, after the base callback has dispatched it to
            // onSuccess, onNoData or onNoMoreData.
            handler.sendEmptyMessage(21);
        }

        @Override
        protected void onNoMoreData(ResponseMsg<Object> result) {
            super.onNoMoreData(result);
            listView.setFooterViewVisibility(View.GONE);
        }
    };

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {


    }

    @Override
    public void onRowSelected(int position) {

        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // The cast requires every dataList entry to be a PrivateFundCompany. The object is passed
        // whole as an extra.
        intent.putExtra("privateFundCompany", (PrivateFundCompany) dataList.get(position));
        intent.putExtra("mainMenuPosition", 1);
        intent.putExtra("thirdMenuPosition", 2001500);
        intent.putExtra("mTitle", getString(R.string.str_the_announcement_of_private_funds_managers));
        startActivity(intent);

    }
}
