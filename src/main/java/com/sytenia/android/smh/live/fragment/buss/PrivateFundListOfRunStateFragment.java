/*
 * Presents a paged list of one manager's private funds by running state, built from values in the
 * host activity's intent, and opens a fund's detail table on row tap. bindViews copies the
 * "sourcemanagetype" and "mngid" extras into fields and creates the header and list from one
 * column list. It therefore has to run before loadContent or onLoad send a run-state request with
 * those fields. Each reply goes through responseCallback, which adds rows to dataList and controls
 * the load-more footer.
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
 * 私募基金运行状态列表
 */
public class PrivateFundListOfRunStateFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,
                TableRowAdapter.OnRowSelectListener {
      /**
       * Filled from the "sourcemanagetype" extra in bindViews and passed to
       * buildRunStateFundListRequest, not to a management-type request.
       */
      private String sourceManageType;
      private String mngId;

      @Override
      protected void loadContent() {
            // Fetches the page currentPage currently holds; only onLoad moves it forward.
            loadDataWithProgress(ReportRequests.buildRunStateFundListRequest(sourceManageType, mngId, currentPage, pageSize),
                            responseCallback);
      }

      @Override
      protected void handleClick(View v) {

      }

      @Override
      public void onLoad() {
            // Moves to the next page before requesting it, so once page 1 is shown, scrolling to
            // the end loads page 2.
            currentPage ++;
            loadDataWithProgress(ReportRequests.buildRunStateFundListRequest(sourceManageType, mngId, currentPage, pageSize),
                            responseCallback);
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

            // Header and rows both come from this list, because it is given to createReportView
            // and then to the adapter.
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
            // Kept hidden until a successful page arrives.
            listView.setFooterViewVisibility(View.GONE);
            listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tables, dataList, this, false);
            listView.setAdapter(listAdapter);
      }

      private BaseResultCallback responseCallback = new BaseResultCallback<ResponseMsg<PrivateFund>>() {
            @Override
            public void onResult(ResponseMsg<PrivateFund> result, boolean useCache) {
                  if(result != null) {
                        // On a non-200 reply, existing rows remain, the footer is hidden and the
                        // server's message is shown as a toast.
                        if(result.getResponseCode() != 200) {
                              listView.setFooterViewVisibility(View.GONE);
                              ToastUtil.showToast(result.getResponseMessage());
                        } else {
                              // A code of 200 sets nextPage to the page just loaded and appends
                              // the rows, so earlier pages stay in the list.
                              nextPage = currentPage;
                              dataList.addAll(result.getResponseResults());
                              listAdapter.notifyDataSetChanged();
                              listView.setFooterViewVisibility(View.VISIBLE);
                        }
                        // A page with fewer rows than pageSize is the last one. For example, with
                        // a pageSize of 20, a page of 3 rows hides the footer even after a
                        // success.
                        if (result.getResponseResults() != null && result.getResponseResults().size() < pageSize) {
                              listView.setFooterViewVisibility(View.GONE);
                        }
                  } else {
                        ToastUtil.showToastRes(R.string.str_no_data);
                  }
                  // Posted after every reply, null included, so the inherited handler always
                  // receives message 21.
                  handler.sendEmptyMessage(21);
            }
      };

      @Override
      public void onRowSelected(int position) {
            // Starts GeneralTableActivity with the chosen fund, a title and fixed menu values. The
            // row is looked up through the adapter, so its position follows the order of the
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
