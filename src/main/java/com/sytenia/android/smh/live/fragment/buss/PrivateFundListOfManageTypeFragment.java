/*
 * Lists one manager's private funds filtered by the source management type given in the launching
 * intent, loading them page by page and opening a fund's detail table on a row tap. bindViews must
 * run first: it fills sourceManageType and mngId from the intent and builds the header and the
 * list from one column definition. loadContent fetches the current page, onLoad fetches the next
 * one, and both hand the response to responseCallback. That callback grows dataList and shows or
 * hides the load-more footer.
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
 * 管理类型列表
 */
public class PrivateFundListOfManageTypeFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,
                TableRowAdapter.OnRowSelectListener {
      /**
       * Filter read from the "sourcemanagetype" extra; it is null until bindViews has run.
       */
      private String sourceManageType;
      private String mngId;

      @Override
      protected void loadContent() {
            // The first request uses the currentPage value as it stands; this class only changes
            // it in onLoad.
            loadDataWithProgress(
                            ReportRequests.buildSourceManageTypeFundListRequest(sourceManageType, mngId, currentPage, pageSize), responseCallback);
      }

      @Override
      protected void handleClick(View v) {

      }

      @Override
      public void onLoad() {
            // Incremented before building the request, so page 1 is followed by a request for page
            // 2.
            currentPage ++;
            loadDataWithProgress(
                            ReportRequests.buildSourceManageTypeFundListRequest(sourceManageType, mngId, currentPage, pageSize), responseCallback);
      }

      @Override
      protected void bindViews() {
            super.bindViews();
            showRemark(getString(R.string.str_private_fund_remark));
            initPrivateFundCustodianView();
            Intent intent = getActivityIntent();
            sourceManageType = intent.getStringExtra("sourcemanagetype");
            mngId = intent.getStringExtra("mngid");
            privateFundCustodianView.setText(intent.getStringExtra("mngcname"));

            // A single column list drives both the header view and the row adapter, which keeps
            // their columns aligned.
            ArrayList<Table> tables = new ArrayList<Table>();
            tables.add(new Table("", 4));
            tables.add(new Table(R.string.numerical_order, 45, "no"));
            tables.add(new Table(R.string.the_name_of_private_funds, 170, "fundsname"));
            tables.add(new Table(R.string.record_time, 65, "registdate"));
            // Unlike its sibling list fragments, this one passes R.string.the_detail_of_search as
            // the last argument of the query column.
            tables.add(new Table(R.string.the_detail_of_search1_1, 60, 1, "query", R.string.the_detail_of_search));
            View view = autoCreateView.createReportView(tables);
            tableLayout.addView(view);

            listView = autoCreateView.getmCssListView();
            listView.addFooterView();
            listView.setOnLoadListener(this);
            // Hidden until the first page with code 200 makes it visible.
            listView.setFooterViewVisibility(View.GONE);
            listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tables, dataList, this, false);
            listView.setAdapter(listAdapter);
      }

      private BaseResultCallback responseCallback = new BaseResultCallback<ResponseMsg<PrivateFund>>() {
            @Override
            public void onResult(ResponseMsg<PrivateFund> result, boolean useCache) {
                  if(result != null) {
                        // On a non-200 code, rows already loaded stay in place, the footer is
                        // hidden and the server's message is shown.
                        if(result.getResponseCode() != 200) {
                              listView.setFooterViewVisibility(View.GONE);
                              ToastUtil.showToast(result.getResponseMessage());
                        } else {
                              // A code of 200 records the loaded page in nextPage and appends its
                              // rows to the shared list before the adapter is refreshed.
                              nextPage = currentPage;
                              dataList.addAll(result.getResponseResults());
                              listAdapter.notifyDataSetChanged();
                              listView.setFooterViewVisibility(View.VISIBLE);
                        }
                        // Fewer rows than pageSize marks the final page. For example, with a
                        // pageSize of 20, 5 rows hide the footer again right after the success
                        // branch showed it.
                        if (result.getResponseResults() != null && result.getResponseResults().size() < pageSize) {
                              listView.setFooterViewVisibility(View.GONE);
                        }
                  } else {
                        ToastUtil.showToastRes(R.string.str_no_data);
                  }
                  // Sent whatever the outcome, even for a null result, so message 21 reaches the
                  // inherited handler after each request.
                  handler.sendEmptyMessage(21);
            }
      };

      @Override
      public void onRowSelected(int position) {
            // Opens GeneralTableActivity with the selected fund, a title and fixed menu values.
            // The position is resolved through the adapter, whose rows follow the order of
            // appended pages.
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
