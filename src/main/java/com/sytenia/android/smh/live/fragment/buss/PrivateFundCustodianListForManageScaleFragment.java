/*
 * Shows a paged report of private fund managers for one fund type, query date and scale code, and
 * opens a detail screen when a row is tapped. The three filter values come from the constructor,
 * or from the activity intent when no fund type was passed in. loadContent requests the current
 * page and onLoad requests the next one, and both share the same callback. The callback appends
 * rows to the inherited dataList and shows or hides the load-more footer. Paging uses the base
 * class fields currentPage, nextPage and pageSize, and onLoad advances currentPage before its
 * request goes out.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianListForManageScale;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 私募基金公司数量管理规模报表页面
 */
@SuppressLint("ValidFragment")
public class PrivateFundCustodianListForManageScaleFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener, TableRowAdapter.OnRowSelectListener {
    /**
     * Filter values sent with every request; filled either by the two-argument constructor or from
     * intent extras in bindViews.
     */
    private String fundType;
    /**
     * Only read from the intent, so on the constructor path it stays null and is sent as null.
     */
    private String queryDate;
    private String scaleCode;
    /**
     * Shared by the first-page and load-more requests; every page that arrives is appended to
     * dataList, so earlier pages stay in the list.
     */
    private BaseResultCallback<ResponseMsg<PrivateFundCustodianListForManageScale>> responseCallback = new BaseResultCallback<ResponseMsg<PrivateFundCustodianListForManageScale>>() {
        @Override
        public void onResult(ResponseMsg<PrivateFundCustodianListForManageScale> result, boolean isSuccess) {
            if (result != null) {

                // A non-200 response hides the footer, so the user cannot trigger another load
                // after a failure, and shows the server's message.
                if (result.getResponseCode() != 200) {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(result.getResponseMessage());
                } else {
                    // Records the page that just loaded successfully; currentPage has already been
                    // advanced by onLoad before the request was sent.
                    nextPage = currentPage;
                    PrivateFundCustodianListForManageScale object = result.getResponseResult();

                    // The server's sysdate is shown as the registration info date on every
                    // successful page, so the last page to arrive sets the date shown.
                    showRegistInfoDate(object.getSysdate());

                    if (object.getData() != null && object.getData().size() > 0) {
                        // Appends rather than replaces, so with pageSize 20 the list grows 20, 40,
                        // 60 as pages arrive.
                        dataList.addAll(object.getData());
                        listAdapter.notifyDataSetChanged();
                        listView.setFooterViewVisibility(View.VISIBLE);

                        // 返回条数不足一页时不再显示加载更多
                        if (object.getData().size() < pageSize) {

                            // For example, with pageSize 20 and 7 rows returned, the footer is
                            // hidden because 7 < 20.
                            listView.setFooterViewVisibility(View.GONE);
                        }
                    } else {

                        // A null or empty data list also ends paging by hiding the footer.
                        listView.setFooterViewVisibility(View.GONE);
                    }
                }
            } else {
                // A null result means no response body, so only a no-data toast is shown and the
                // list is left unchanged.
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            // Message 21 is sent on every path, success or failure, so the handler always receives
            // it once per response.
            handler.sendEmptyMessage(21);
        }
    };

    /**
     * Non-default constructor for direct creation with filters; the ValidFragment suppression on
     * the class covers it, and a fragment recreated through the no-arg constructor takes the
     * intent path in bindViews instead.
     */
    public PrivateFundCustodianListForManageScaleFragment(String fundType, String scaleCode) {
        this.fundType = fundType;
        this.scaleCode = scaleCode;
    }

    public PrivateFundCustodianListForManageScaleFragment() {
    }

    @Override
    protected void loadContent() {
        // The first load sends currentPage unchanged.
        loadDataWithProgress(ReportRequests.buildMngByFundTypeRequest(fundType, queryDate, scaleCode, currentPage, pageSize), responseCallback);
    }

    @Override
    public void onLoad() {
        // Pre-increment: if currentPage is 1, page 2 is requested and currentPage becomes 2 before
        // the response arrives.
        loadDataWithProgress(ReportRequests.buildMngByFundTypeRequest(fundType, queryDate, scaleCode, ++currentPage, pageSize), responseCallback);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // All three values are read from the intent only when fundType is null or empty, so values
        // given to the constructor take precedence.
        if (fundType == null || "".equals(fundType)) {
            fundType = getActivityIntent().getStringExtra("mStrFundType");
            queryDate = getActivityIntent().getStringExtra("mStrQueryDate");
            scaleCode = getActivityIntent().getStringExtra("mStrScaleCode");
        }
        showRemark(getString(R.string.str_private_fund_custodian_remark));
        // Each Table is one column, given a header, a width and, where present, the field name
        // read from each row object.
        List<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", 5));
        tables.add(new Table(R.string.numerical_order, 45));// 序号
        tables.add(new Table(R.string.the_name_of_private_fund_manager, 130, "mngcname"));// 私募机构名称
        tables.add(new Table(R.string.the_date_of_register, 85, "registdate"));// 登记日期
        tables.add(new Table(R.string.the_number_of_register, 80, "mngid"));// 备案编号

        // The last column carries extra arguments and uses its label resource a second time.
        tables.add(new Table(R.string.the_detail_of_search, 70, 1, "query", R.string.the_detail_of_search));// 查询详情
        tableLayout.addView(autoCreateView.createReportView(tables));
        listView = autoCreateView.getmCssListView();
        // The footer is added but starts hidden; the callback shows it only once a page with rows
        // arrives.
        listView.addFooterView();
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.GONE);

        // Passing this registers the fragment as the row-select listener, which leads to
        // onRowSelected.
        listAdapter = new ObjectListAdapter<Object>(getContext(), autoCreateView, tables, dataList, this);
        listView.setAdapter(listAdapter);
    }


    @Override
    public void onRowSelected(int position) {

        Intent intent = new Intent(getContext(), GeneralTableActivity.class);

        // position indexes dataList directly, and the cast requires every row the server returns
        // to be a PrivateFundCompany.
        PrivateFundCompany obj = (PrivateFundCompany) dataList.get(position);

        intent.putExtra("privateFundCompany", obj);

        // Fixed menu values that tell the target activity which report to show; they must match
        // what GeneralTableActivity expects.
        intent.putExtra("mainMenuPosition", 1);
        intent.putExtra("thirdMenuPosition", 2001500);
        intent.putExtra("secondMenuTag", 2001500);

        intent.putExtra("mTitle", getString(R.string.str_the_announcement_of_private_funds_managers));

        startActivity(intent);
    }
}
