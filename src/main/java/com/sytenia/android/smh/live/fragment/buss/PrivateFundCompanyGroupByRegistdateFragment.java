/*
 * Shows a paged report of registered institutions grouped by registration date, for a chosen
 * publish date. bindViews creates registList and a CompanyGroupAdapter2 over it, and draws a
 * column header. loadContent and onLoad send page, count and the date in queryDateView, while
 * onDateSet clears registList and sends only the date. listCallback appends each reply to
 * registList, shows the registration date it carries, and stops paging when a page is null or
 * shorter than pageSize. The paging fields come from the base class, but the row list and adapter
 * belong to this fragment, unlike the inherited dataList and listAdapter.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.BaseParser;
import parser.ObjectResponseParser;
import app.util.DialogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyGroupAdapter2;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.CompanyGroupByRegistdate;
import com.sytenia.android.smh.live.pojo.buss.CompanyGroupByRegistdateData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已登记机构注册时间
 */
public class PrivateFundCompanyGroupByRegistdateFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {

    /**
     * Holds the rows this fragment renders. It is created in bindViews, so the callback and
     * onDateSet need bindViews to have run first.
     */
    private ArrayList<CompanyGroupByRegistdate> registList;
    /**
     * Adapter over registList, rebuilt on each bindViews call.
     */
    private CompanyGroupAdapter2 companyAdapter;

    private BaseResultCallback listCallback = new BaseResultCallback<ResponseMsg<CompanyGroupByRegistdateData>>() {
        @Override
        public void onResult(ResponseMsg<CompanyGroupByRegistdateData> responseMsg, boolean isCache) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() == 200) {
                    // Records the page number of the reply just handled; it is also reset in
                    // onDateSet.
                    nextPage = currentPage;

                    CompanyGroupByRegistdateData result = responseMsg.getResponseResult();
                    // The registration date comes from the response, not from the picker.
                    registDateView.setText(result.getRegistdate());
                    //将数据加载到缓存层
                    if (result.getData() != null) {
                        // Appends to the rows already shown, so scrolling builds one long list
                        // until onDateSet clears it.
                        registList.addAll(result.getData());
                    }
                    //数据加载完毕后，通知adapter更新
                    companyAdapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.VISIBLE);
                    // A null data list also ends paging. Example: with a pageSize of 20, a page of
                    // 15 rows or a null list hides the footer and makes onLoad show only the
                    // no-more-data toast.
                    if (result.getData() == null || result.getData().size() < pageSize) {
                        //无更多数据了
                        hasMoreData = false;

                        listView.setFooterViewVisibility(View.GONE);
                    }
                } else {
                    // On a non-200 reply, the footer and hasMoreData stay as they were.
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                }
            } else {
                // 数据为空
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            // Posted after every response, whether it succeeded or not.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    protected void loadContent() {
        // The first load uses the inherited currentPage and the date in queryDateView.
        loadPageData(getContext(), new ObjectResponseParser(CompanyGroupByRegistdateData.class), listCallback, "/smt/report/smtJjglr.do?methodCall=report11newV1", currentPage);
    }

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDateView.setText(date);
        currentPage = 1;
        nextPage = 1;
        // Paging state is reset so that the next scroll after this reload asks for page 2 again.
        hasMoreData = true;
        // 清空原有数据
        registList.clear();
        // The cleared list is shown empty before the reload, so old rows don't sit beside rows for
        // the new date.
        companyAdapter.notifyDataSetChanged();
        // Only pubdate is sent, and the reply goes through listCallback like any other page.
        loadByPubdate(getContext(), new ObjectResponseParser(CompanyGroupByRegistdateData.class), listCallback, "/smt/report/smtJjglr.do?methodCall=report11newV1", date);
    }

    @Override
    public void onLoad() {
        // After a short page, scrolling only shows the toast until a new date is picked.
        if (hasMoreData) {
            // The page number goes up before the request, so the callback's nextPage gets the
            // number that was fetched.
            currentPage++;
            loadPageData(getContext(), new ObjectResponseParser(CompanyGroupByRegistdateData.class), listCallback, "/smt/report/smtJjglr.do?methodCall=report11newV1", currentPage);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.mTvQueryDate) {
            String date = queryDateView.getText().toString().trim();
            // The picker opens on the date already shown and reports the pick back to onDateSet.
            DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryDateView();
        initRegistDateView();

        showRemark(getString(R.string.str_private_fund_custodian_remark));

        // registList must exist before the adapter below wraps it and before any callback can
        // append to it.
        registList = new ArrayList<>();

        // One column list drives both the header and CompanyGroupAdapter2, so header and rows stay
        // aligned when columns change.
        ArrayList<Table> mDataList = new ArrayList<Table>();
        mDataList.add(new Table("", 1));
        mDataList.add(new Table(R.string.the_deadline_of_register, 80));
        mDataList.add(new Table(R.string.register_of_today_number_of_company, 60));
        mDataList.add(new Table(R.string.write_off_of_today_number_of_company, 60));
        mDataList.add(new Table(R.string.the_quantity_of_today_number_of_company, 60));
        mDataList.add(new Table("私募证券投资\n基金管理人\n（家）", 85, "sumZj"));
        mDataList.add(new Table("私募股权、创业\n投资基金管理人\n（家）", 95, "sumGq"));
        mDataList.add(new Table("其他私募投资\n基金管理人\n（家）", 85, "sumQt"));
        mDataList.add(new Table("待定\n（家）", 60, "sumDd"));
        View childHeader = autoCreateView.createReportView(mDataList);
        tableLayout.addView(childHeader);

        listView = autoCreateView.getmCssListView();
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);

        // The footer is added now but hidden until a page loads.
        listView.addFooterView();

        //设置监听
        listView.setOnLoadListener(this);
        // 首次加载不要显示加载更多的布局
        listView.setFooterViewVisibility(View.GONE);
        companyAdapter = new CompanyGroupAdapter2(getContext(), autoCreateView, mDataList, registList);
        listView.setAdapter(companyAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    /**
     * Page requests always carry the current query date text, so after a date change later pages
     * stay on that date.
     */
    protected void loadPageData(Context cxt, BaseParser parser, BaseResultCallback callback,
                                String call, int page) {
        RequestVo requestVo = new RequestVo(cxt, parser, call);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("page", "" + page);
        dataMap.put("count", "" + pageSize);
        dataMap.put("pubdate", queryDateView.getText().toString().trim());
        requestVo.requestDataMap = dataMap;
        loadDataWithProgress(requestVo, callback);
    }

    /**
     * 按发布日期获取数据
     */
    protected void loadByPubdate(Context cxt, BaseParser parser, BaseResultCallback callback,
                                 String call, String pubdate) {
        // Sends only pubdate, without page or count.
        RequestVo requestVo = new RequestVo(cxt, parser, call);
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("pubdate", pubdate);
        requestVo.requestDataMap = dataMap;
        loadDataWithProgress(requestVo, callback);
    }

    @Override
    protected void setListeners() {

    }
}
