/*
 * Lists the funds held by one custodian, which arrives as a PrivateFundTrustee parcel in the
 * hosting activity's intent together with a query date. bindViews reads both and shows the
 * custodian's name. loadContent and onLoad request pages of ManageFund rows by custodian id and
 * date, and callback8 appends them to dataList. Tapping a row opens the fund's announcement screen
 * in GeneralTableActivity.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import callback.BaseResultCallback;
import parser.ResponseParser;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.ManageFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateFundTrusteeManageListFragment extends SmhReportViewIBaseFragment implements TableRowAdapter.OnRowSelectListener,
        CssListView.OnLoadListener {

    private PrivateFundTrustee trustee;
    private String queryDate;

    /**
     * A null response shows a no-data toast, and a non-200 code hides the footer and shows the
     * server's message. Otherwise the page is appended. Message 21 follows in all cases.
     */
    private BaseResultCallback<ResponseMsg<ManageFund>> callback8 = new BaseResultCallback<ResponseMsg<ManageFund>>() {
        @Override
        public void onResult(ResponseMsg<ManageFund> responseResult, boolean showProgress) {
            if (responseResult != null) {
                if (responseResult.getResponseCode() != 200) {
                    //网络错误
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(responseResult.getResponseMessage());
                } else {
                    nextPage = currentPage;
                    dataList.addAll(responseResult.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                    // The footer stays only when the page is full. With pageSize 1000, a page of
                    // 1000 rows keeps it visible and a page of 400 hides it.
                    listView.setFooterViewVisibility(responseResult.getResponseResults().size() >= pageSize ? View.VISIBLE : View.GONE);
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            handler.sendEmptyMessage(21);
        }
    };

    /**
     * @return View
     */
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The intent must carry "privateFundTrustee", because trustee is dereferenced on the next
        // lines and on every request.
        trustee = getActivityIntent().getParcelableExtra("privateFundTrustee");
        queryDate = getActivityIntent().getStringExtra("queryDate");
        initPrivateFundTrusteeView();
        privateFundTrusteeView.setText(trustee.getTrusteecname());
        // Set before any request, so 1000 is what every request sends as count and what callback8
        // compares page sizes against.
        pageSize = 1000;
        ArrayList<Table> headTables = new ArrayList<>();
        headTables.add(new Table("", 2));
        // Besides a title and width, each cell names a key string; the last column is the
        // clickable one tagged "query".
        headTables.add(new Table(R.string.numerical_order, 35, "r"));
        headTables.add(new Table(R.string.the_name_of_private_funds, 130, "fundsname"));
        headTables.add(new Table(R.string.record_time, 65, "registdate"));
        headTables.add(new Table(R.string.fund_mumber, 60, "fundcode"));
        headTables.add(new Table(R.string.str_the_name_of_private_fund_manager, 140, "mngcname"));
        headTables.add(new Table(R.string.the_detail_of_search1_1, 60, 1, "query", R.string.the_detail_of_search1_1));

        View mTitleRowView = autoCreateView.createReportView(headTables);
        tableLayout.addView(mTitleRowView);

        listView = autoCreateView.getmCssListView();
        //add the footer of the listview
        listView.addFooterView();
        listView.setOnLoadListener(this);
        // The footer starts hidden, and here only callback8 shows it again, after a full page.
        listView.setFooterViewVisibility(View.GONE);
        // The adapter reads dataList, so callback8's addAll followed by notifyDataSetChanged is
        // what adds rows. This fragment is passed as its row-select listener.
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, headTables, dataList,this, false);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item clicks take the same path as row selections reported by the adapter.
                onRowSelected(position);
            }
        });
    }

    @Override
    public void onRowSelected(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("mainMenuPosition",2);
        // The row at position is taken from the adapter and passed as "privateFund"; no date goes
        // with it.
        intent.putExtra("privateFund", (ManageFund)listAdapter.getItemAt(position));
        intent.putExtra("mTitle", getString(R.string.str_announcement_of_private_funds));
        intent.putExtra("thirdMenuPosition", 2002500);
        startActivity(intent);
    }

    /**
     * 其他View(除ListView)的点击事件可在此方法中处理
     *
     * @param view
     */
    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void loadContent() {
        requestReport(trustee.getTrusteeid(), queryDate, currentPage, pageSize);
    }

    @Override
    public void onLoad() {
        // currentPage is raised before the request and there is no hasMoreData check, so each call
        // asks for the page after the last one requested.
        requestReport(trustee.getTrusteeid(), queryDate, ++currentPage, pageSize);
    }

    /**
     * The custodian id is sent as yhtrusteecode along with the date, page and count, and a fresh
     * ResponseParser for ManageFund parses each reply.
     */
    private void requestReport(String yhTrusteeCode, String pubDate, int page, int count) {
        RequestVo requestVo = new RequestVo(getContext(), new ResponseParser
                (ManageFund.class), "/smt/report/smtJjglr.do?methodCall=HeadOfficeBranch");
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("yhtrusteecode", yhTrusteeCode);
        requestMap.put("pubdate", pubDate);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("count", String.valueOf(count));
        requestVo.requestDataMap = requestMap;
        loadDataWithProgress(requestVo, callback8);
    }

}
