/*
 * Shows, for one date, private-fund custody counts split by the kind of custodian institution, as
 * a table fed by a load-more footer. loadContent fetches for yesterday, onLoad fetches the next
 * page, and onDateSet clears the rows and restarts at page 1; each builds its request with
 * ReportRequests. Every reply goes to requestCallback, which appends the report's rows to the
 * inherited dataList, refreshes the record date and shows or hides the footer.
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
import com.sytenia.android.smh.live.pojo.buss.FinancialTypeStatisticsReport;

import java.util.ArrayList;

/**
 * 私募基金托管情况-按截止日-按托管机构性质统计
 */
public class PrivateFundIsTrusteeStatisticsByFinancialOrgFragment extends SmhReportViewIBaseFragment implements
		CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {

	/**
	 * Sent by every request; it is yesterday by default and replaced only in onDateSet.
	 */
	private String queryDate;

	@Override
	protected void bindViews() {
		super.bindViews();

		initQueryDateView();

		showRemark(getString(R.string.str_private_fund_remark));

		queryDate = DateUtil2.getYesterday();

		queryDateView.setText(queryDate);

		// Components of the ListView.
		ArrayList<Table> tableList = new ArrayList<Table>();
		// The first entry has an empty title, and each later one pairs a header string resource
		// with a key string.
		tableList.add(new Table("", 4));
		tableList.add(new Table(R.string.deadline, 80, "pubDate"));
		tableList.add(new Table(R.string.statistics_of_custodian_number_of_fund, 80, "sumAll"));
		tableList.add(new Table(R.string.custodian_by_financial_institutions_number_of_fund, 80, "sum01"));
		tableList.add(new Table(R.string.custodian_by_non_financial_institutions_number_of_fund, 80, "sum02"));

		View view = autoCreateView.createReportView(tableList);

		tableLayout.addView(view);

		// 设置listView
		listView = autoCreateView.getmCssListView();
		listView.addFooterView();
		listView.setOnLoadListener(this);
		// Hidden until a 200 reply that carries data makes the callback show it.
		listView.setFooterViewVisibility(View.GONE);

		//设置adapter
		listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableList, dataList, false);

		// The adapter wraps dataList, the list that the callback appends to and onDateSet clears.
		listView.setAdapter(listAdapter);
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.mTvQueryDate:
			String date = queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);

		}
	}
	
	@Override
	public void onLoad() {
		// Advanced on every footer load, so after page 1 this asks for page 2.
		currentPage++;
		loadDataWithProgress(ReportRequests.buildFinInstitutionRequest(queryDate, currentPage, pageSize), requestCallback);
	}

	/**
	 * 日期改变回调方法
	 */
	@Override
	public void onDateSet(DatePicker view, String date) {
		queryDate = date;
		queryDateView.setText(queryDate);
		// Cleared and redrawn before the new request, so rows for the old date leave the screen at
		// once.
		dataList.clear();
		listAdapter.notifyDataSetChanged();

		// A new date restarts at page 1. Rows are cleared first because every reply is appended to
		// dataList.
		currentPage = 1;
		nextPage = currentPage;
		loadDataWithProgress(ReportRequests.buildFinInstitutionRequest(queryDate, currentPage,
				pageSize), requestCallback);
	}

	@Override
	protected void loadContent() {
		// Uses the current queryDate and currentPage, which means yesterday on first load.
		loadDataWithProgress(ReportRequests.buildFinInstitutionRequest(queryDate, currentPage,
				pageSize), requestCallback);
	}

	/**
	 * 回调方法
	 */
	private BaseResultCallback<ResponseMsg<FinancialTypeStatisticsReport>> requestCallback = new BaseResultCallback<ResponseMsg<FinancialTypeStatisticsReport>>() {

		@Override
		public void onResult(ResponseMsg<FinancialTypeStatisticsReport> result, boolean isSuccess) {
			if (result != null) {
				// On any code other than 200 the rows stay, the footer is hidden and the server's
				// message is toasted.
				if (result.getResponseCode() != 200) {
					listView.setFooterViewVisibility(View.GONE);
					ToastUtil.showToast(result.getResponseMessage());
				} else {
					FinancialTypeStatisticsReport baseReportModel = result.getResponseResult();
					if (baseReportModel != null && baseReportModel.getData() != null) {
						// nextPage advances only when the report carries a data list. The record
						// date is taken from the report itself, not from a row.
						nextPage = currentPage;

						showPutOnRecord(baseReportModel.getMaxDate());

						dataList.addAll(baseReportModel.getData());
						listAdapter.notifyDataSetChanged();
						// Shown after each page with data so that another load can be triggered.
						listView.setFooterViewVisibility(View.VISIBLE);
					} else {
						ToastUtil.showToastRes(R.string.str_no_data);
						listView.setFooterViewVisibility(View.GONE);
					}
				}
			} else {
				// A null result only shows a toast, and the footer keeps its state.
				ToastUtil.showToastRes(R.string.str_no_data);
			}

			// Sent on every path.
			handler.sendEmptyMessage(21);
		}
	};

}
