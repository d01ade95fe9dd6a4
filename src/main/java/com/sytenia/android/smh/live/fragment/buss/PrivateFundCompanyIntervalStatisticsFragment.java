/*
 * Shows a paged list of private fund managers that fall in one statistics interval, opened from
 * another screen through intent extras. menuType (0–10) picks the endpoint in urls, the request
 * key that carries the interval value, and the header of the fourth column. bindViews must run
 * first: it reads the extras, creates the statistics list and builds the adapter over it.
 * loadContent and onLoad then call loadData, and statisticsCallback appends each page. Selecting a
 * row opens that manager's announcement table in GeneralTableActivity.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import callback.BaseResultCallback;
import parser.BaseParser;
import parser.ResponseParser;
import app.util.LogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyManagerStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.CompanyManagerFundStatistics;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateFundCompanyIntervalStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,TableRowAdapter.OnRowSelectListener {
    private String pubdate = "";
    private String content;
    private int menuType;
    /**
     * Indexed directly by menuType, so a value outside 0–10 throws ArrayIndexOutOfBoundsException.
     * Entries 4–7 repeat the endpoints of 0–3, and 8 and 9 share one endpoint; those pairs differ
     * only in the request key loadData uses.
     */
    private String[] urls = {
            "/smt/report/smtJjglr.do?methodCall=mngRegistSection",
            "/smt/report/smtJjglr.do?methodCall=fundEmployee",
            "/smt/report/smtJjglr.do?methodCall=practitioners",
            "/smt/report/smtJjglr.do?methodCall=obtainMngSub",
            "/smt/report/smtJjglr.do?methodCall=mngRegistSection",
            "/smt/report/smtJjglr.do?methodCall=fundEmployee",
            "/smt/report/smtJjglr.do?methodCall=practitioners",
            "/smt/report/smtJjglr.do?methodCall=obtainMngSub",
            "/smt/report/smtJjglr.do?methodCall=contributCapital",
            "/smt/report/smtJjglr.do?methodCall=contributCapital",
            "/smt/report/smtJjglr.do?methodCall=getMngbyProportion"};
    private ArrayList<CompanyManagerFundStatistics> statistics;
    private CompanyManagerStatisticsAdapter adapter;

    @Override
    protected void loadContent() {
        // Requests the current page with the interval value (content) and publication date taken
        // from the intent.
        loadData(getContext(),new ResponseParser(CompanyManagerFundStatistics.class),statisticsCallback,urls[menuType], pubdate, currentPage, content);
    }

    @Override
    public void onLoad() {
        // currentPage is pre-incremented, so the request asks for the next page. For example,
        // after page 1 it sends page 2. Once a short page has cleared hasMoreData, further scrolls
        // only show a toast.
        if (hasMoreData) {
            loadData(getContext(),new ResponseParser(CompanyManagerFundStatistics.class),statisticsCallback,urls[menuType], pubdate, ++currentPage, content);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    protected BaseResultCallback statisticsCallback = new BaseResultCallback<ResponseMsg<CompanyManagerFundStatistics>>() {
        @Override
        public void onResult(ResponseMsg<CompanyManagerFundStatistics> response, boolean isCache) {
            if (response != null) {
                // On an error code the footer is hidden so the list stops offering to load more.
                // The page counter is not rolled back.
                if (response.getResponseCode() != 200) {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    // nextPage records the page that just succeeded.
                    nextPage = currentPage;
                    statistics.addAll(response.getResponseResults());
                    adapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.VISIBLE);
                    // A page shorter than pageSize is taken as the last one. For example, with
                    // pageSize 20, a response of 12 rows sets hasMoreData to false and hides the
                    // footer. Exactly 20 rows keeps paging on.
                    if (response.getResponseResults() != null && response.getResponseResults().size() < pageSize) {
                        hasMoreData = false;
                        listView.setFooterViewVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Sent on every outcome, including errors and a null response.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void handleClick(View v) {

    }
    protected void loadData(Context context, BaseParser parser, BaseResultCallback callback, String method, String pubdate, int page, String value){
        RequestVo requestVo = new RequestVo(context, parser, method);
        // All values go into the map as strings, so page and pageSize are concatenated with ""
        // first.
        HashMap vo=new HashMap();
        vo.put("pubdate",pubdate);
        vo.put("page",page+"");
        vo.put("count",pageSize+"");
        // Switches on the menuType field rather than a parameter. 0 sends registcapital, 1–3 share
        // employeenum through fall-through, 4–8 send value, 9 sends paidincapital and 10 sends
        // type. Any other value adds no filter key.
        switch (menuType) {
            case 0:
                //注册资本
                vo.put("registcapital",value);
                break;
            case 1:
                //员工人数
            case 2:
                //从业人员人数
            case 3:
                //高管人数
                vo.put("employeenum",value);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                vo.put("value",value);
                break;
            case 9:
                //实缴资本
                vo.put("paidincapital",value);
                break;
            case 10:
                vo.put("type",value);
                break;
        }
        requestVo.requestDataMap = vo;
        loadDataWithProgress(requestVo, callback);
    }
    @Override
    protected void bindViews() {
        super.bindViews();
        // getStringExtra returns null when an extra is absent, so pubdate can lose its
        // empty-string default here. mType defaults to 0.
        menuType = getActivityIntent().getIntExtra("mType", 0);
        content = getActivityIntent().getStringExtra("mContent");
        pubdate = getActivityIntent().getStringExtra("mPubdate");
        LogUtil.log(TAG, "mType" + menuType);
        LogUtil.log(TAG, "mContent" + content);
        LogUtil.log(TAG, "mStrPubdate" + pubdate);
        // Created here, before the adapter and before any callback appends to it; loadContent
        // relies on bindViews having run.
        statistics = new ArrayList<CompanyManagerFundStatistics>();
        ArrayList<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", Integer.valueOf(2)));
        tables.add(new Table(R.string.numerical_order, Integer.valueOf(45)));
        tables.add(new Table(R.string.the_name_of_private_fund_manager, Integer.valueOf(150)));
        // The fourth column title follows the same pairing as urls: 0/4, 1/5, 2/6 and 3/7 share a
        // header, 8/9 share the contributed-capital header, and 10 has its own.
        switch (menuType) {
            case 0:
            case 4:
                tables.add(new Table(R.string.str_registered_capital, Integer.valueOf(80)));
                break;
            case 1:
            case 5:
                tables.add(new Table(R.string.employees_person, Integer.valueOf(80)));
                break;
            case 2:
            case 6:
                tables.add(new Table(R.string.staff_person, Integer.valueOf(80)));
                break;
            case 3:
            case 7:
                tables.add(new Table(R.string.executives_person, Integer.valueOf(80)));
                break;
            case 8:
            case 9:
                tables.add(new Table(R.string.str_contributed_captial_ten_thousand_yuan, Integer.valueOf(80)));
                break;
            case 10:
                tables.add(new Table(R.string.str_the_ratio_of_registered_and_contributed_capital, Integer.valueOf(80)));
                break;
        }
        // This column takes extra arguments (1, "query" and a label); it matches the "query"
        // detail column in the other manager lists.
        tables.add(new Table(R.string.the_detail_of_search, Integer.valueOf(80),1,"query",R.string.the_detail_of_search));
        tables.add(new Table(R.string.the_date_of_register, Integer.valueOf(85)));
        tables.add(new Table(R.string.the_number_of_register, Integer.valueOf(80)));
        View tableView = autoCreateView.createReportView(tables);
        tableLayout.addView(tableView);
        listView = autoCreateView.getmCssListView();
        // The footer serves as the load-more indicator that CssListView.OnLoadListener drives
        // through onLoad.
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.VISIBLE);
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        // The adapter gets this fragment as row-select listener and menuType so it can handle the
        // variable column.
        adapter = new CompanyManagerStatisticsAdapter(getContext(), autoCreateView, tables, statistics,this,menuType);
        listView.setAdapter(adapter);
    }
    /**
     * A list-based variant of the paging callback. A null or empty result shows a no-data toast. A
     * non-null list shorter than pageSize ends paging; a null list leaves hasMoreData unchanged.
     */
    private BaseResultCallback<ArrayList<CompanyManagerFundStatistics>> callback=new BaseResultCallback<ArrayList<CompanyManagerFundStatistics>>() {
        @Override
        public void onResult(ArrayList<CompanyManagerFundStatistics> result, boolean isCache) {
            if (result != null && result.size() > 0) {
                nextPage = currentPage;
                statistics.addAll(result);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            if (result != null && result.size() < pageSize) {
                hasMoreData = false;
                listView.setFooterViewVisibility(View.GONE);
            }
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void setListeners() {

    }

    @Override
    public void onRowSelected(int rowIndex) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // rowIndex indexes statistics directly, the same list the adapter shows.
        CompanyManagerFundStatistics mCompanyManagerFundStatistics=statistics.get(rowIndex);
        // Only the manager id and Chinese name are carried over into the PrivateFundCompany passed
        // to the detail screen.
        PrivateFundCompany mPrivateFundCompany=new PrivateFundCompany(mCompanyManagerFundStatistics.getMngid(),mCompanyManagerFundStatistics.getMngcname());
        intent.putExtra("privateFundCompany",mPrivateFundCompany);
        // Fixed menu extras that tell GeneralTableActivity which table to show, along with the
        // title string.
        intent.putExtra("mainMenuPosition", 1);
        intent.putExtra("thirdMenuPosition", 2001500);
        intent.putExtra("secondMenuTag", 2001500);
        intent.putExtra("mTitle", getString(R.string.str_the_announcement_of_private_funds_managers));
        startActivity(intent);
    }
}
