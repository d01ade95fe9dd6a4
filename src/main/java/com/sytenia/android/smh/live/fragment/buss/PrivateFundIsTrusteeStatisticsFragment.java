/*
 * Shows a table of private-fund custody counts for one date, with a total and three count columns
 * per row, paged by a load-more footer. loadContent fetches for yesterday, onLoad fetches the next
 * page, and onDateSet clears the rows and restarts at page 1, each through
 * ReportRequests.buildReport3Request. requestCallback appends the results of every 200 reply to
 * the inherited dataList and takes the record date from the list's first row.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundTypeStatistics;

import java.util.ArrayList;

/**
 * 私募基金托管情况-按截止日-按基金类型统计
 */
public class PrivateFundIsTrusteeStatisticsFragment extends SmhReportViewIBaseFragment implements
		CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {

	/**
	 * Sent by every request; it is yesterday by default and replaced only in onDateSet.
	 */
	private String queryDate;

	@Override
	protected void bindViews() {
		super.bindViews();

		initQueryDateView();

		showRemark(getString(R.string.str_private_fund_trustee_state_remark));

		queryDate = DateUtil2.getYesterday();

		queryDateView.setText(queryDate);

		// Components of the ListView.
		ArrayList<Table> tableList = new ArrayList<Table>();
		// The first entry has an empty title, and each later one pairs a header string resource
		// with a key string.
		tableList.add(new Table("", 5));
		tableList.add(new Table(R.string.deadline, 80, "pubDate"));
		tableList.add(new Table(R.string.quantity_of_private_funds, 80, "sumAll"));
		tableList.add(new Table(R.string.custodian_number_of_fund, 80, "sum1"));
		tableList.add(new Table(R.string.not_fit_for_custodian_number_of_fund, 80, "sum2"));
		tableList.add(new Table(R.string.statistics_of_undetermined_custodian_number_of_fund, 80, "sum3"));

		View view = autoCreateView.createReportView(tableList);

		tableLayout.addView(view);

		// 设置listView
		listView = autoCreateView.getmCssListView();
		listView.addFooterView();
		listView.setOnLoadListener(this);
		// Hidden until the first 200 reply makes the callback show it.
		listView.setFooterViewVisibility(View.GONE);

		// 设置adapter
		listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableList,
				dataList, false);

		// The adapter wraps dataList, which the callback fills and onDateSet clears.
		listView.setAdapter(listAdapter);
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.mTvQueryDate:
			String date = queryDateView.getText().toString().trim();
			// The dialog opens on the date currently shown and reports the pick to onDateSet.
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
		}
	}

	@Override
	public void onLoad() {
		// Advanced on every footer load, so from page 2 this asks for page 3.
		currentPage++;
		loadDataWithProgress(ReportRequests.buildReport3Request(queryDate, currentPage, pageSize), requestCallback);
	}

	/**
	 * 日期改变回调方法
	 */
	@Override
	public void onDateSet(DatePicker view, String date) {
		queryDate = date;
		queryDateView.setText(queryDate);
		dataList.clear();
		listAdapter.notifyDataSetChanged();

		// A new date restarts at page 1. Rows are cleared first because every reply is appended to
		// dataList.
		currentPage = 1;
		nextPage = currentPage;
		loadDataWithProgress(ReportRequests.buildReport3Request(queryDate, currentPage, pageSize), requestCallback);
	}

	@Override
	protected void loadContent() {
		// Uses the current queryDate and currentPage.
		loadDataWithProgress(ReportRequests.buildReport3Request(queryDate, currentPage, pageSize), requestCallback);
	}

	/**
	 * 回调方法
	 */
	private BaseResultCallback<ResponseMsg<FundTypeStatistics>> requestCallback = new BaseResultCallback<ResponseMsg<FundTypeStatistics>>() {

		@Override
		public void onResult(ResponseMsg<FundTypeStatistics> result, boolean isSuccess) {
			if (result != null) {
				// Any other code leaves the rows alone, hides the footer and toasts the server's
				// message.
				if (result.getResponseCode() != 200) {
					listView.setFooterViewVisibility(View.GONE);
					ToastUtil.showToast(result.getResponseMessage());
				} else {
					// Any 200 reply advances nextPage and shows the footer, even when it holds
					// no rows.
					nextPage = currentPage;
					dataList.addAll(result.getResponseResults());

					// an empty first page has no row to take the date from
					if (!dataList.isEmpty()) {
						// This is the first row of the whole list, so after page 3 has loaded the
						// date still comes from the first row of page 1.
						showPutOnRecord(((FundTypeStatistics) dataList.get(0)).getMaxDate());
					}
					
					listAdapter.notifyDataSetChanged();
					listView.setFooterViewVisibility(View.VISIBLE);
				}
			} else {
				// A null result only shows a toast, and the footer and rows stay as they were.
				ToastUtil.showToastRes(R.string.str_no_data);
			}

			// Sent on every path.
			handler.sendEmptyMessage(21);

		}
	};
}
