/*
 * Shows a yearly table of private fund counts. bindViews builds a seven-column header and binds an
 * ObjectListAdapter to the shared dataList. loadContent sends the year-count request through
 * loadDataWithProgress, and the listener appends the returned rows to dataList and refreshes the
 * adapter. The pubdate of the first row is then shown through showPutOnRecord.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;

import callback.BaseResultCallback;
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
 * 私募基金历年数量统计
 */
@SuppressLint("ValidFragment")
public class PrivateFundNumCountHistoryFragment extends SmhReportViewIBaseFragment {

	@Override
	protected void bindViews() {
		super.bindViews();
		showRemark(getString(R.string.str_private_fund_remark));
		// 创建表头View
		ArrayList<Table> tableInfo = new ArrayList<>();
		/* the first column */
		tableInfo.add(new Table("", 6));
		// Each column after the blank, width-6 first one pairs a string resource header with width
		// 60 and a key string. The adapter gets this same tableInfo list, so header and rows share
		// one column order.
		tableInfo.add(new Table(R.string.year, 60, "year"));
		tableInfo.add(new Table(R.string.beginning_of_year, 60, "qichu"));
		tableInfo.add(new Table(R.string.str_put_on_records, 60, "chengli"));
		tableInfo.add(new Table(R.string.str_write_off_record, 60, "cancel"));
		tableInfo.add(new Table(R.string.str_withdraw_the_record, 60, "zhongzhi"));
		tableInfo.add(new Table(R.string.end_of_the_year, 60, "qimo"));
		// 添加数据表
		tableLayout.addView(autoCreateView.createReportView(tableInfo));
		listView = autoCreateView.getmCssListView();
		// The adapter holds dataList itself, so the listener only has to append to that list and
		// call notifyDataSetChanged.
		listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableInfo, dataList, false);
		listView.setAdapter(listAdapter);
	}

	@Override
	protected void loadContent() {
		// The request is built without arguments, so this table has no query date or paging of its
		// own.
		RequestVo requestVo = ReportRequests.buildYearFundCountRequest();
		loadDataWithProgress(requestVo, listener);
	}

	protected BaseResultCallback listener = new BaseResultCallback<ResponseMsg<Object>>() {
		@Override
		public void onResult(ResponseMsg<Object> responseObj, boolean refreshView) {
			if (responseObj != null) {
				if (responseObj.getResponseCode() != 200) {
					ToastUtil.showToast(responseObj.getResponseMessage());
				} else {
					// Only nextPage is synced to currentPage; this fragment never changes
					// currentPage itself.
					nextPage = currentPage;
					dataList.addAll(responseObj.getResponseResults());
					if (!dataList.isEmpty()) {
						// The cast expects the parsed results to be FundRegistdateList objects.
						// The date shown comes from the first row of the whole list.
						FundRegistdateList fundRegistdateList = (FundRegistdateList) dataList.get(0);
						showPutOnRecord(fundRegistdateList.getPubdate());
					}
					listAdapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			// Message 21 is sent on every path: success, error code or null response.
			handler.sendEmptyMessage(21);
		}

	};
}
