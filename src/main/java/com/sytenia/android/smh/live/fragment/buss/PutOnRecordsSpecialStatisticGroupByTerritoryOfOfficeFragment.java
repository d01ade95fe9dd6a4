/*
 * Shows a table of private fund registration counts grouped by regulatory office territory, with a
 * date picker to choose the query date. bindViews shows the registration date and the remark, then
 * builds the column header from titles, widths and keys. It binds a FooterListAdapter over the
 * shared dataList. loadContent and onDateSet both send their request to statisticCallback, which
 * appends the returned rows to dataList and refreshes the adapter.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import app.smh.request.ReportRequests;
import app.util.DialogUtil;
import app.util.DateUtil2;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.FooterListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PutOnRecordsSpecialStatistic;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 登記备案基金情况
 */
public class PutOnRecordsSpecialStatisticGroupByTerritoryOfOfficeFragment
		extends SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener {

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.mTvQueryDate:
			String date = queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date,
					R.string.str_select_date);
			break;

		default:
			break;
		}
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void bindViews() {
		super.bindViews();

		initQueryDateView();
		// This date comes from the application-wide specialCount and is only passed to
		// showPutOnRecord; the variable is then reused for the query date.
		String date = FundApplication.specialCount.getRegistdate().getRegistdate();
		showPutOnRecord(date);
		showRemark("备注：根据法规，证监会及其派出机构依法对私募基金行业进行统计监测与检查，因此行政区域根据证监会各派出机构口径进行统计，其中包括深圳证监局、厦门证监局、宁波证监局、青岛证监局、大连证监局。");
		// yesterday
		date = DateUtil2.getYesterday();
		// The query date view starts at yesterday and is what the date picker opens on.
		queryDateView.setText(date);
		ArrayList<Table> items = new ArrayList<Table>();
		items.add(new Table("", 5));
		items.add(new Table("序号", 35));
		items.add(new Table("行政区域", 60, "colbizName"));
		items.add(new Table("登记数量数量\n（家）", 70, "total"));
		items.add(new Table("5.1之前需要备案基金的数量（家）", 100, "sum51"));
		items.add(new Table("8.1之前需要备案基金的数量（家）", 100, "sum81"));

		View titleView = autoCreateView.createReportView(items);
		tableLayout.addView(titleView);
		listView = autoCreateView.getmCssListView();
		listAdapter = new FooterListAdapter(getContext(), autoCreateView, items, dataList);
		listView.setAdapter(listAdapter);
	}

	@Override
	protected void loadContent() {
		// The first load sends an empty date string; later loads send the date picked in
		// onDateSet.
		loadDataWithProgress(ReportRequests.buildNeedFundBgdzRequest(""), statisticCallback);
	}

	protected BaseResultCallback statisticCallback = new BaseResultCallback<ResponseMsg<PutOnRecordsSpecialStatistic>>() {
		@Override
		public void onResult(ResponseMsg<PutOnRecordsSpecialStatistic> msg,
				boolean flag) {
			if (msg != null) {
				// A non-200 code shows the server's message, and a null response shows the no-data
				// message; in both cases the current rows stay.
				if (msg.getResponseCode() != 200) {
					ToastUtil.showToast(msg.getResponseMessage());
				} else {
					List<PutOnRecordsSpecialStatistic> dateList = msg
							.getResponseResults();
					// Rows are appended, not replaced, so onDateSet clears dataList before each
					// new request to keep one date's rows from mixing with another's.
					dataList.addAll(dateList);
					listAdapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};

	@Override
	public void onDateSet(DatePicker datePicker, String time) {
		queryDateView.setText(time);
		// The adapter is refreshed right after clearing, so the old rows disappear while the new
		// request runs.
		dataList.clear();
		listAdapter.notifyDataSetChanged();
		// Both page counters go back to 1 so that paging state kept by the base class starts over
		// for the new date.
		currentPage = 1;
		nextPage = 1;

		loadDataWithProgress(ReportRequests.buildNeedFundBgdzRequest(time), statisticCallback);
	}

}
