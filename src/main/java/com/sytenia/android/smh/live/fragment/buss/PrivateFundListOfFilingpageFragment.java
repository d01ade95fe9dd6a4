/*
 * Shows a paged table of private funds for one manager, filtered by the filing-page value passed
 * in the host activity's intent, and opens a fund's detail table when a row is tapped. bindViews
 * reads the intent extras and builds both the header and the list from one column list. It must
 * run before loadContent or onLoad, because both send requests built from filingPage and mngId.
 * Every response goes through responseCallback, which appends rows to the shared dataList and
 * decides whether the load-more footer stays visible.
 */
package com.sytenia.android.smh.live.fragment.buss;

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
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;

/**
 * 备案状态列表
 */
public class PrivateFundListOfFilingpageFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,
                TableRowAdapter.OnRowSelectListener {
      /**
       * Filter value taken from the "filingpage" intent extra; it stays null until bindViews runs.
       */
      private String filingPage;
      private String mngId;

      @Override
      protected void loadContent() {
            // Requests whatever page currentPage holds; onLoad is the only method here that
            // advances it.
            loadDataWithProgress(ReportRequests.buildFilingPageFundListRequest(filingPage, mngId, currentPage, pageSize), responseCallback);
      }

      @Override
      protected void handleClick(View v) {

      }

      @Override
      public void onLoad() {
            // Advances before the request is built, so after page 1 the first scroll to the end
            // asks for page 2.
            currentPage ++;
            loadDataWithProgress(ReportRequests.buildFilingPageFundListRequest(filingPage, mngId, currentPage, pageSize), responseCallback);
      }

      @Override
      protected void bindViews() {
            super.bindViews();
            showRemark(getString(R.string.str_private_fund_remark));
            initPrivateFundCustodianView();
            Intent intent = getActivityIntent();
            filingPage = intent.getStringExtra("filingpage");
            mngId = intent.getStringExtra("mngid");
            privateFundCustodianView.setText(intent.getStringExtra("mngcname"));

            // The same column list feeds createReportView for the header and the adapter for the
            // rows, so a column added here appears in both.
            ArrayList<Table> tables = new ArrayList<Table>();
            tables.add(new Table("", 4));
            tables.add(new Table(R.string.numerical_order, 45, "no"));
            tables.add(new Table(R.string.the_name_of_private_funds, 170, "fundsname"));
            tables.add(new Table(R.string.record_time, 65, "registdate"));
            tables.add(new Table(R.string.the_detail_of_search1_1, 60, 1, "query", R.string.the_detail_of_search1_1));
            View view = autoCreateView.createReportView(tables);
            tableLayout.addView(view);

            listView = autoCreateView.getmCssListView();
            listView.addFooterView();
            listView.setOnLoadListener(this);
            // The footer starts hidden and is shown only after a page arrives with code 200.
            listView.setFooterViewVisibility(View.GONE);
            listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tables, dataList, this, false);
            listView.setAdapter(listAdapter);
      }

      private BaseResultCallback responseCallback = new BaseResultCallback<ResponseMsg<PrivateFund>>() {
            @Override
            public void onResult(ResponseMsg<PrivateFund> result, boolean useCache) {
                  if(result != null) {
                        // A non-200 code keeps the rows already shown, hides the footer and shows
                        // the server's message.
                        if(result.getResponseCode() != 200) {
                              listView.setFooterViewVisibility(View.GONE);
                              ToastUtil.showToast(result.getResponseMessage());
                        } else {
                              // On success nextPage catches up with the page just loaded, and the
                              // new rows are appended after earlier pages rather than replacing
                              // them.
                              nextPage = currentPage;
                              dataList.addAll(result.getResponseResults());
                              listAdapter.notifyDataSetChanged();
                              listView.setFooterViewVisibility(View.VISIBLE);
                        }
                        // A page shorter than pageSize is treated as the last one. For example,
                        // with a pageSize of 20, a page of 7 rows hides the footer that the
                        // success branch just showed.
                        if (result.getResponseResults() != null && result.getResponseResults().size() < pageSize) {
                              listView.setFooterViewVisibility(View.GONE);
                        }
                  } else {
                        ToastUtil.showToastRes(R.string.str_no_data);
                  }
                  // Sent on every path, including a null result, so the inherited handler receives
                  // message 21 after each request.
                  handler.sendEmptyMessage(21);
            }
      };

      @Override
      public void onRowSelected(int position) {
            // Passes the tapped PrivateFund, a title and fixed menu values to
            // GeneralTableActivity. The position indexes the adapter, so it follows the order in
            // which pages were appended.
            Intent intent = new Intent(getContext(), GeneralTableActivity.class);
            PrivateFund privateFund = (PrivateFund) listAdapter.getItem(position);
            intent.putExtra("privateFund", privateFund);

            intent.putExtra("mainMenuPosition", 2);
            intent.putExtra("mTitle", getString(R.string.str_announcement_of_private_funds));

            intent.putExtra("thirdMenuPosition", 2002500);
            intent.putExtra("secondMenuTag", 2002500);
            startActivity(intent);
      }
}
