/*
 * Shows a paged list of private fund trustees with their base evaluation scores; tapping "查询详情"
 * opens that trustee's details. The list view, adapter and the evaluates list they share are set
 * up in bindViews, with a load-more footer hidden until rows arrive. pageIndex is the page being
 * requested, loadedPage the last page that returned rows and hasMore whether to keep paging.
 * onLoad advances pageIndex and loadCallback appends each page. onRequestFinished moves pageIndex
 * back to loadedPage, and handler message 21 ends the list's loading state.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.net.parser.TrusteeBaseEvaluateParser;
import app.smh.request.ReportRequests;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TrusteeEvaluateListAdapter;
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * [托管人基础评价]
 */
public class TrusteeBaseEvaluateFragment extends IBaseFragment implements CssListView.OnLoadListener, TableRowAdapter.OnRowSelectListener  {

	@Override
	protected View createContentView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		getSupportBar().setTitle("托管人基础评价");
		View v = inflater.inflate(R.layout.fragment_smt_report_layout, null);
		return v;
	}

	@Override
	protected void handleClick(View v) {
	}

	@Override
	protected void setListeners() {
	}

	private CssListView listView;
	private TrusteeEvaluateListAdapter adapter;
	@Override
	protected void bindViews() {
		LinearLayout ll = (LinearLayout) baseView.findViewById(R.id.mLTable);
		ArrayList<Table> models = new ArrayList<Table>();
		models.add(new Table("", 2));
		models.add(new Table("序号", 40));
		models.add(new Table("私募基金\n托管人名称", 140));
		models.add(new Table("托管人\n基础评价\n分值", 90));
		models.add(new Table("托管私募数量（只）", 90));
		models.add(new Table("查询详情", 80, 1, "query", "查询详情"));
		

		AutoCreateViewByObject ac = new AutoCreateViewByObject(getContext());
		View v2 = ac.createReportView(models);
		ll.addView(v2);
		
		listView = ac.getmCssListView();
		// The footer is added but stays hidden until a page with rows makes loadCallback show it.
		listView.addFooterView();
		listView.setOnLoadListener(this);
		listView.setFooterViewVisibility(View.GONE);
		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
		
		// The adapter holds the same evaluates list that loadCallback appends to, so
		// notifyDataSetChanged is enough to show new rows.
		adapter = new TrusteeEvaluateListAdapter(getContext(), ac, models, evaluates, this);
		listView.setAdapter(adapter);
		
	}
	
	private int pageIndex = 1;
	/**
	 * Both start at 1. loadedPage changes only when a page returns rows, so it always names the
	 * last page that did.
	 */
	private int loadedPage = pageIndex;
	private boolean hasMore = true;
	/**
	 * A page shorter than this ends paging. For example, 37 rows on page 1 sets hasMore to false
	 * and hides the footer.
	 */
	private int pageSize = 50;
	private List<TrusteeBaseEvaluate> evaluates = new ArrayList<TrusteeBaseEvaluate>();

	@Override
	protected void loadContent() {
		// Requests only while the list is empty, so calling loadContent again does not append page
		// 1 a second time.
		if(evaluates.size() <= 0){
			loadDataWithProgress(ReportRequests.buildPagedRequest(new TrusteeBaseEvaluateParser(), 
					"/smt/report/smtJjglr.do?methodCall=report28",
															 pageIndex + "", pageSize), loadCallback);
		}
	}
	
	// message 21: loading finished
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 21:
				// Guards against the message arriving when bindViews has not yet set listView.
				if(listView != null) {
					listView.onLoadComplete();
				}
				break;
			}
		}
	};
	
	private BaseResultCallback loadCallback = new BaseResultCallback<List<TrusteeBaseEvaluate>>() {
		@Override
		public void onResult(List<TrusteeBaseEvaluate> data, boolean isCache) {
			if (data != null && data.size() > 0) {
				// Only a page that returned rows is recorded as loaded.
				loadedPage = pageIndex;
				evaluates.addAll(data);
				adapter.notifyDataSetChanged();
				listView.setFooterViewVisibility(View.VISIBLE);
			} else {
				listView.setFooterViewVisibility(View.GONE);
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			
			// An empty list counts as short (0 < 50) and stops paging. A null result leaves
			// hasMore unchanged, so the same page can be asked for again. A full page of exactly
			// 50 keeps hasMore true, and the next page decides.
			if(data != null && data.size() < pageSize) {
				hasMore = false;
				listView.setFooterViewVisibility(View.GONE);
			}
			handler.sendEmptyMessage(21);
		}
	};
	
	@Override
	public void onRequestFinished() {
		super.onRequestFinished();
		// When a page fails or returns no rows, loadedPage is unchanged, so pageIndex goes back
		// and the next onLoad asks for that same page again.
		pageIndex = loadedPage;
		handler.sendEmptyMessage(21);
	}

	@Override
	public void onLoad() {
		if(hasMore) {
			// pageIndex moves ahead before the request; onRequestFinished moves it back if that
			// page does not load.
			pageIndex++;
			loadDataWithProgress(ReportRequests.buildPagedRequest(new TrusteeBaseEvaluateParser(), 
					"/smt/report/smtJjglr.do?methodCall=report28",
															 pageIndex + "", pageSize), loadCallback);
		}else {
			ToastUtil.showToastRes(R.string.str_no_more_data);
		}
	}

	@Override
	public void onRowSelected(int position) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", 5);
		intent.putExtra("thirdMenuPosition", 5);
		// The details screen reads this "pkid" extra to choose which record to request.
		intent.putExtra("pkid", evaluates.get(position).getPkid());
		startActivity(intent);
	}
}
