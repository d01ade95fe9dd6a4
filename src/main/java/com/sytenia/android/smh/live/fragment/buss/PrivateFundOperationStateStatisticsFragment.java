/*
 * Shows paged private fund operation-state counts as of a chosen day. bindViews sets queryDate to
 * today and builds a nine-column header and a list with a load-more footer. loadContent, onDateSet
 * and onLoad all build the same report-4 request from queryDate, currentPage and pageSize. The
 * listener appends each page to dataList. currentPage holds the page being asked for and nextPage
 * the last page that arrived, and an error or null response moves currentPage back so that page is
 * asked for again.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.OperationStateStatistics;

import java.util.ArrayList;

/**
 * 私募运营状态统计
 */
public class PrivateFundOperationStateStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,CssDatePickerDialog.CssOnDateSetListener{
	
	/**
	 * Holds the date sent with every request; it starts as today and is replaced by each picked
	 * date.
	 */
	private String queryDate;
	
	@Override
	protected void loadContent() {
		// Reads queryDate and currentPage as they stand. queryDate is only set in bindViews and
		// onDateSet, so a call before either would send null.
		RequestVo requestVo = ReportRequests.buildFundReport4Request(queryDate, currentPage, pageSize);
		loadDataWithProgress(requestVo, listener);
	}
	
	@Override
	protected void bindViews() {
		super.bindViews();
		initQueryDateView();
		// 添加提示文字
		showRemark(getString(R.string.str_private_fund_operation_state_remark));
		queryDate = DateUtil2.getToday();
		queryDateView.setText(queryDate);
		// 创建表头
		ArrayList<Table> tableInfo = new ArrayList<Table>();
		tableInfo.add(new Table("", 2));
		tableInfo.add(new Table(R.string.deadline, 80, "pubDate"));
		tableInfo.add(new Table(R.string.quantity_of_private_funds, 80, "sumAll"));
		tableInfo.add(new Table(R.string.on_going_number_of_fund, 80, "sum01"));
		tableInfo.add(new Table(R.string.str_the_normal_liquidation_number_of_fund_, 80, "sum02"));
		tableInfo.add(new Table(R.string.str_liquidation_in_advance_number_of_fund_, 80, "sum03"));
		tableInfo.add(new Table(R.string.str_delay_liquidated_number_of_fund_, 80, "sum04"));
		// This header is a literal string rather than a resource, and its sum06 column comes
		// before the sum05 column. The adapter follows this list order.
		tableInfo.add(new Table("投顾协议\n已终止\n（只）", 80, "sum06"));
		tableInfo.add(new Table(R.string.undetermined_number_of_fund, 80, "sum05"));
		// 添加数据表
		tableLayout.addView(autoCreateView.createReportView(tableInfo));
		listView = autoCreateView.getmCssListView();
		listView.addFooterView();
		listView.setOnLoadListener(this);
		// The footer stays hidden until the first successful page makes it visible.
		listView.setFooterViewVisibility(View.GONE);
		listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableInfo, dataList, false);
		listView.setAdapter(listAdapter);
	}
	
	@Override
	public void onDateSet(DatePicker arg0, String date) {
		queryDate = date;
		queryDateView.setText(queryDate);
		// 清空列表数据
		dataList.clear();
		listAdapter.notifyDataSetChanged();
		// 请求数据
		currentPage = 1;
		nextPage = 1;
		RequestVo requestVo = ReportRequests.buildFundReport4Request(queryDate, currentPage, pageSize);
		loadDataWithProgress(requestVo, listener);
	}
	
	@Override
	public void onLoad() {
		// currentPage is raised before the request. A failed page puts it back to nextPage, so the
		// next scroll asks for the same page again.
		currentPage++;
		RequestVo requestVo = ReportRequests.buildFundReport4Request(queryDate, currentPage, pageSize);
		loadDataWithProgress(requestVo, listener);
	}
	
	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.mTvQueryDate:
			// 显示日期选择框
			String queryDateStr = queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, queryDateStr, R.string.str_select_date);
			break;
		}
	}
	
	private BaseResultCallback listener = new BaseResultCallback<ResponseMsg<OperationStateStatistics>>() {
		@Override
		public void onResult(ResponseMsg<OperationStateStatistics> responceMsg, boolean refreshView) {
			if(responceMsg != null) {
				if(responceMsg.getResponseCode() != 200) {
					// Rollback example: with nextPage 2, onLoad raises currentPage to 3; an error
					// code sets it back to 2 and hides the footer.
					currentPage = nextPage;
					listView.setFooterViewVisibility(View.GONE);
					ToastUtil.showToast(responceMsg.getResponseMessage());
				}else {
					// Records the page that arrived. An empty successful page still counts and
					// still shows the footer, since nothing here tracks whether more data exists.
					nextPage = currentPage;
					dataList.addAll(responceMsg.getResponseResults());
					if (!dataList.isEmpty()) {
						// The date shown is the maxDate of the first row in the accumulated list,
						// so later pages do not change it.
						OperationStateStatistics fundMergerObj = (OperationStateStatistics) dataList.get(0);
						showPutOnRecord(fundMergerObj.getMaxDate());
					}
					listAdapter.notifyDataSetChanged();
					listView.setFooterViewVisibility(View.VISIBLE);
				}
			}else{
				// A null response rolls back the page as well, but leaves the footer as it was.
				currentPage = nextPage;
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			// Message 21 is sent after every response.
			handler.sendEmptyMessage(21);
 		}
	};
}
