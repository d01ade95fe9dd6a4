/*
 * Shows a paged table of base evaluation scores per private fund type, loaded from the report27_2
 * endpoint in pages of 50, and opens a details fragment for a tapped row. Paging uses two
 * counters. onLoad advances nextIndex and sends the request, responseCallback raises currentIndex
 * only when rows arrive, and onRequestFinished then copies currentIndex back into nextIndex. Once
 * a short page comes back, canLoadMore turns false and onLoad only shows a no-more-data toast. The
 * fragment is retained, so evaluates survives view recreation, and loadContent skips the request
 * when rows are already held.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.net.parser.PrivateFundTypeBaseEvaluateParser;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundEvaluateListAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTypeBaseEvaluate;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型基础评价
 */
public class PrivateFundManagerTypeBaseEvaluateFragment extends IBaseFragment implements CssListView.OnLoadListener,
              PrivateFundEvaluateListAdapter.OnItemClickListener {
      private CssListView listView;
      private PrivateFundEvaluateListAdapter adapter;

      /**
       * The page the next request will ask for; it is reset to currentIndex whenever a request
       * finishes.
       */
      private int nextIndex = 1;
      /**
       * The last page that actually returned rows.
       */
      private int currentIndex = 1;
      /**
       * Cleared by a page shorter than pageSize; nothing here sets it back to true.
       */
      private boolean canLoadMore = true;
      private int pageSize = 50;

      private List<PrivateFundTypeBaseEvaluate> evaluates = new ArrayList<>();

      @Override
      protected void handleClick(View v) {

      }

      @Override
      protected void loadContent() {
            // Only the first load fetches. With a retained instance the list still holds its rows
            // after the view is rebuilt, and fetching again would append them a second time.
            if(evaluates.size() <= 0) {
                  RequestVo vo = ReportRequests.buildPagedRequest(new PrivateFundTypeBaseEvaluateParser(),
                                  "/smt/report/smtJjglr.do?methodCall=report27_2", "" + nextIndex, pageSize);
                  loadDataWithProgress(vo, responseCallback);
            }
      }

      @Override
      public void onRequestFinished() {
            super.onRequestFinished();
            // Rolls back a page that brought no rows. If page 2 was requested but returned
            // nothing, currentIndex is still 1, so nextIndex returns to 1 and the next onLoad asks
            // for page 2 again.
            nextIndex = currentIndex;
            handler.sendEmptyMessage(21);
      }

      @Override
      protected View createContentView(LayoutInflater inflater, Bundle bundle) {
            // The title is a fixed literal rather than a string resource.
            getSupportBar().setTitle("私募基金管理类型基础评价");
            if (bundle != null) {
                  String s = bundle.getString("input");
                  LogUtil.info(TAG, "loadViewLayout" + s);
            }
            return inflater.inflate(R.layout.fragment_smt_report_layout, null);
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps this instance, and with it evaluates and the paging counters, across
            // recreation of the activity.
            setRetainInstance(true);
            if (savedInstanceState != null) {
                  LogUtil.debug(TAG, savedInstanceState.getString("input"));
            }
      }

      @Override
      public void onDestroyView() {
            // Calls onSaveInstanceState on a local bundle, which only logs and writes "input" into
            // that bundle.
            Bundle bundle = new Bundle();
            onSaveInstanceState(bundle);
            LogUtil.debug(TAG, "onDestroyView");
            super.onDestroyView();
      }

      @Override
      public void onLoad() {
            // Once a short page has set canLoadMore to false, no further requests are sent.
            if (canLoadMore) {
                  nextIndex++;
                  RequestVo vo = ReportRequests.buildPagedRequest(new PrivateFundTypeBaseEvaluateParser(),
                                  "/smt/report/smtJjglr.do?methodCall=report27_2", "" + nextIndex, pageSize);
                  loadDataWithProgress(vo, responseCallback);
            } else {
                  ToastUtil.showToastRes(R.string.str_no_more_data);
            }
      }

      @Override
      public void onResume() {
            super.onResume();
            LogUtil.debug(TAG, "onResume");
      }

      @Override
      public void onSaveInstanceState(Bundle outState) {
            LogUtil.debug(TAG, "onSaveInstanceState");
            outState.putString("input", "ssss");
            super.onSaveInstanceState(outState);
      }

      @Override
      public void onStart() {
            super.onStart();
            LogUtil.debug(TAG, "onStart");
      }

      @Override
      protected void bindViews() {
            // Unlike the report-view subclasses, this fragment creates its own
            // AutoCreateViewByObject and looks up the mLTable container itself.
            LinearLayout layout = (LinearLayout) baseView.findViewById(R.id.mLTable);
            ArrayList<Table> tables = new ArrayList<Table>();
            tables.add(new Table("", 4));
            tables.add(new Table("序号", 40));
            tables.add(new Table("私募基金类型", 140));
            tables.add(new Table("基础评价分", 90));
            tables.add(new Table("查询详细", 80, 1, "query", "查询详细"));
            AutoCreateViewByObject autoCreateView = new AutoCreateViewByObject(getContext());
            View view = autoCreateView.createReportView(tables);
            layout.addView(view);

            listView = autoCreateView.getmCssListView();
            listView.addFooterView();
            listView.setOnLoadListener(this);
            listView.setFooterViewVisibility(View.GONE);
            listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
            // The adapter holds the evaluates list itself, so new rows appear by appending to that
            // list and calling notifyDataSetChanged.
            adapter = new PrivateFundEvaluateListAdapter(getContext(), autoCreateView, tables, evaluates, this);
            listView.setAdapter(adapter);
      }

      @Override
      protected void setListeners() {

      }

      private BaseResultCallback responseCallback = new BaseResultCallback<List<PrivateFundTypeBaseEvaluate>>() {
            @Override
            public void onResult(List<PrivateFundTypeBaseEvaluate> privateFundEvaluate, boolean useCache) {
                  // A null or empty result leaves currentIndex unchanged, which lets
                  // onRequestFinished roll nextIndex back.
                  if(privateFundEvaluate != null && privateFundEvaluate.size() > 0) {
                        currentIndex = nextIndex;
                        evaluates.addAll(privateFundEvaluate);
                        adapter.notifyDataSetChanged();
                        listView.setFooterViewVisibility(View.VISIBLE);
                  } else {
                        listView.setFooterViewVisibility(View.GONE);
                        ToastUtil.showToastRes(R.string.str_no_data);
                  }
                  // Fewer than 50 rows marks the last page; for example, 12 rows set canLoadMore
                  // to false. An empty list also counts, but null does not, so after a null result
                  // onLoad may retry.
                  if (privateFundEvaluate != null && privateFundEvaluate.size() < pageSize) {
                        canLoadMore = false;
                        listView.setFooterViewVisibility(View.GONE);
                  }
                  handler.sendEmptyMessage(21);
            }
      };
      /**
       * Created without a Looper argument, so it is bound to the looper of the thread that
       * constructs the fragment. Message 21 ends the list's loading state, and the null check
       * covers a list that has not been bound yet.
       */
      Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                  if (msg.what == 21 && listView != null) {
                        listView.onLoadComplete();
                  }
            }
      };

      @Override
      public void onItemClick(int pos) {
            // pos indexes evaluates directly, the same list that backs the adapter.
            PrivateFundTypeBaseEvaluate evaluate = evaluates.get(pos);
            switchContent2(new PrivateFundTypeBaseEvaluateDetailsFragment(evaluate.getPkid(), 1));
      }
}
