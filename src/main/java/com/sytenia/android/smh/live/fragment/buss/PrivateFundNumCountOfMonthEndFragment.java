/*
 * Shows month-by-month private fund counts for one year. bindViews builds the header, binds an
 * ObjectListAdapter to dataList and sets queryDate to the current year, which loadContent then
 * requests. Tapping the date view opens a year-month picker. Its onDateSelected callback clears
 * the list and sends a new request with the picker's value. The listener appends the rows and
 * shows the first row's pubdate.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.view.View;

import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundRegistdateList;

import java.util.ArrayList;

/**
 * 私募基金月底数量统计
 */
@SuppressLint("ValidFragment")
public class PrivateFundNumCountOfMonthEndFragment extends SmhReportViewIBaseFragment implements DialogUtil.YearMonthListener {
	/**
	 * Set to the current year in bindViews. onDateSelected does not write it, so loadContent
	 * always asks for that year.
	 */
	private String queryDate;

	@Override
	protected void bindViews() {
		super.bindViews();
		initQueryDateView();
		showRemark(getString(R.string.str_private_fund_remark));
		// 创建表头View
		ArrayList<Table> tableInfo = new ArrayList<>();
		/* the first column */
		tableInfo.add(new Table("", 6));
		tableInfo.add(new Table(R.string.month, 60, "month"));
		tableInfo.add(new Table(R.string.beginning_of_month, 60, "qichu"));
		tableInfo.add(new Table(R.string.str_put_on_records, 60, "chengli"));
		tableInfo.add(new Table(R.string.str_write_off_record, 60, "cancel"));
		tableInfo.add(new Table(R.string.str_withdraw_the_record, 60, "zhongzhi"));
		tableInfo.add(new Table(R.string.end_of_the_month, 60, "qimo"));
		// 添加数据表
		tableLayout.addView(autoCreateView.createReportView(tableInfo));
		listView = autoCreateView.getmCssListView();
		// Same columns as the yearly table, but the first data column is keyed by month instead of
		// year.
		listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableInfo, dataList, false);
		
		listView.setAdapter(listAdapter);
		// Concatenating with "" turns the year value into the String that both the request and the
		// text view take.
		queryDate = DateUtil2.getYear("") + "";
		queryDateView.setText(queryDate);
	}

	@Override
	protected void loadContent() {
		RequestVo requestVo = ReportRequests.buildMonthlyFundCountRequest(queryDate);
		loadDataWithProgress(requestVo, listener);
	}

	@Override
	protected void handleClick(View v) {
		// Only clicks on mTvQueryDate open the picker; clicks with any other id are ignored.
		if (v.getId() == R.id.mTvQueryDate) {
			// 显示日期选择框
			DialogUtil.showYearMonthPicker(getContext(), this);
		}
	}

	@Override
	public void onDateSelected(String str, String queryDate) {
		// The picker passes two strings: str is only displayed, while the queryDate parameter,
		// which hides the field of the same name, is what goes into the request.
		queryDateView.setText(str);
		// 清空列表数据
		dataList.clear();
		listAdapter.notifyDataSetChanged();
		loadDataWithProgress(ReportRequests.buildMonthlyFundCountRequest(queryDate), listener);
	}

	protected BaseResultCallback listener = new BaseResultCallback<ResponseMsg<Object>>() {
		@Override
		public void onResult(ResponseMsg<Object> responseObj, boolean refreshView) {
			if (responseObj != null) {
				if (responseObj.getResponseCode() != 200) {
					ToastUtil.showToast(responseObj.getResponseMessage());
				} else {
					// Unlike the sibling fragments, this listener touches neither currentPage nor
					// nextPage.
					dataList.addAll(responseObj.getResponseResults());
					if (!dataList.isEmpty()) {
						FundRegistdateList fundRegistdateList = (FundRegistdateList) dataList.get(0);
						showPutOnRecord(fundRegistdateList.getPubdate());
					}
					listAdapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			// Message 21 goes out whatever the outcome.
			handler.sendEmptyMessage(21);
		}

	};
}
