/*
 * Shows the details of one trustee base evaluation as a two-column list of label and value.
 * bindViews builds one row per title from a string array resource and binds a
 * TrusteeEvaluateAdapter that starts with no record. loadContent reads the "pkid" extra, the one
 * TrusteeBaseEvaluateFragment.onRowSelected puts on its intent, and requests that record. The
 * callback puts the first returned record into the adapter's evaluate field and refreshes.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.smh.request.ReportRequests;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TrusteeEvaluateAdapter;
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluate;

import java.util.ArrayList;
import java.util.List;

public class TrusteeBaseEvaluateDetailsFragment extends IBaseFragment {
	
	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		getSupportBar().setTitle("托管人基础评价详情");
		View v = inflater.inflate(R.layout.fragment_smt_report_layout, null);
		return v;
	}

	@Override
	protected void handleClick(View v) {
		
	}

	@Override
	protected void setListeners() {
	}

	/**
	 * Kept as a field because detailCallback sets the record on this same adapter later.
	 */
	private TrusteeEvaluateAdapter adapter;
	@Override
	protected void bindViews() {
		LinearLayout mainView = (LinearLayout) baseView
				.findViewById(R.id.mLTable);
		AutoCreateViewByObject ac = new AutoCreateViewByObject(getContext());
		
		ListView listView = ac.createReportViewTwoCol();
		mainView.addView(listView);
		
		// The rounded background is set on the list itself, after adding it to the table
		// container.
		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
		
		String[] titles = getResources().getStringArray(R.array.private_trustee_base_evaluate_details_param);
		ArrayList<Table> items = new ArrayList<Table>();
		items.add(new Table("", 2));
		// Rows follow the order of the string array, and each gets width 80 after the leading
		// spacer entry.
		for(String title : titles) {
			items.add(new Table(title, 80));
		}
		// The record starts as null, so the rows show no values until the response arrives.
		adapter = new TrusteeEvaluateAdapter(getContext(), ac, items, null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadContent() {
		// A missing "pkid" extra gives null, and that null is passed straight into the request.
		String serialPK = getActivityIntent().getStringExtra("pkid");
		loadDataWithProgress(ReportRequests.buildReport27PersonRequest(serialPK), detailCallback);
	}
	
	private BaseResultCallback detailCallback = new BaseResultCallback<List<TrusteeBaseEvaluate>>() {
		@Override
		public void onResult(List<TrusteeBaseEvaluate> data, boolean isCache) {
			// A null or empty list shows the no-data message; when several records come back, only
			// the first is used.
			if (data != null && data.size() > 0) {
				TrusteeBaseEvaluate item = data.get(0);
				adapter.evaluate = item;
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};
}
