/*
 * Shows a paged count of private funds by filing date, with yesterday as the default query date.
 * bindViews sets queryDate and builds the header, list view and adapter, and loadContent requests
 * the current page. Picking a date clears the rows, resets currentPage and nextPage to 1 and
 * requests page one, while a pull-up increments currentPage and requests the next page. One
 * callback appends each returned page to dataList, shows the first row's max date and manages the
 * footer.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import app.smh.request.ReportRequests;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;

import callback.BaseResultCallback;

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
 * 私募基金档案统计_私募基金存量统计表（按建档日期统计）
 */
public class PrivateFundFilingpageStatisticsFragment extends
		SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {
	
	/**
	 * 查询日期
	 */
	private String queryDate;
	
	/**
	 * 请求数据回调
	 */
	private BaseResultCallback<ResponseMsg<FundTypeStatistics>> resultCallback = new BaseResultCallback<ResponseMsg<FundTypeStatistics>>() {

		// Cached and network responses are handled alike, since isCacheResponse is never read.
		@Override
		public void onResult(ResponseMsg<FundTypeStatistics> result,
				boolean isCacheResponse) {
			if (result != null) {
				if (result.getResponseCode() == 200) {					
					
					// nextPage follows currentPage only on success, recording the last page that
					// arrived.
					nextPage = currentPage;
					
					dataList.addAll(result.getResponseResults());
					
					// The check is on dataList rather than on the returned page, so the date
					// always comes from the first row overall, which later appended pages do not
					// change.
					if (!dataList.isEmpty()) {
						showPutOnRecord(((FundTypeStatistics) dataList.get(0)).getMaxDate());
					}
					
					listAdapter.notifyDataSetChanged();
					
					// Every successful page leaves the footer visible, whatever its row count.
					listView.setFooterViewVisibility(View.VISIBLE);
				} else {
					listView.setFooterViewVisibility(View.GONE);
					ToastUtil.showToast(result.getResponseMessage());
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			
			// Message 21 is sent to the base handler after every outcome, including a null result.
			handler.sendEmptyMessage(21);
		}
		
	};
	

	
	@Override
	protected void loadContent() {
		loadDataWithProgress(ReportRequests.buildFundReport5Request(queryDate, currentPage, pageSize), resultCallback);
	}
	
	@Override
	public void onDateSet(DatePicker view, String dateStr) {
    	queryDate = dateStr;
        queryDateView.setText(queryDate);
        // Rows are cleared and the adapter refreshed before page one of the new date is requested,
        // so two dates' rows never mix.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        
        currentPage=1;
        nextPage=1;
        loadDataWithProgress(ReportRequests.buildFundReport5Request(queryDate, currentPage, pageSize), resultCallback);
    }


	@Override
	public void onLoad() {
		// currentPage advances before the request; nextPage catches up only if that page loads.
		currentPage++;
		loadDataWithProgress(ReportRequests.buildFundReport5Request(queryDate, currentPage, pageSize), resultCallback);
	}
	
	
	/**
	 * 点击事件
	 */
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.mTvQueryDate:
			// The picker opens on the date currently displayed.
			String currentDate=queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, currentDate, R.string.str_select_date);
			break;
		}
	}
	

	@Override
	protected void bindViews() {
		super.bindViews();
		initQueryDateView();
		showRemark(getString(R.string.str_private_fund_remark));
		
		// Yesterday becomes queryDate and is shown in the query field, so a query date is set once
		// bindViews has run.
		queryDate=DateUtil2.getYesterday();
		queryDateView.setText(queryDate);
		
		//初始化报表表头数据
		ArrayList<Table> headers = new ArrayList<Table>();
		headers.add(new Table("", 4));
		headers.add(new Table(R.string.deadline, 80, "pubDate"));
		headers.add(new Table(R.string.quantity_of_private_funds, 80, "sumAll"));
		headers.add(new Table(R.string.str_before_provisional_means_number_of_fund, 100, "sum2"));
		headers.add(new Table(R.string.str_after_provisional_means_number_of_fund, 100, "sum1"));
		
		//封装列表头数据，将报表的首行以视图形式封装
		View reportView = autoCreateView.createReportView(headers);
		tableLayout.addView(reportView);
		//获取上拉刷新的listView视图
		listView = autoCreateView.getmCssListView();
		//添加尾部“上拉刷新”视图
		listView.addFooterView();
		listView.setOnLoadListener(this);
		//将上拉刷新视图暂时隐藏
		listView.setFooterViewVisibility(View.GONE);
		
		// The adapter wraps dataList itself, so appending and notifying in the callback is enough
		// to show new rows.
		listAdapter=new ObjectListAdapter<>(getContext(),autoCreateView,headers,dataList,false);
		listView.setAdapter(listAdapter);
	}

}
