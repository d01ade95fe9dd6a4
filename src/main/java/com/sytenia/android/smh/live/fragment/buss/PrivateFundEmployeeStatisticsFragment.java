/*
 * Shows a paged report of staff counts per deadline date for a chosen query date, with pull-up
 * loading of further pages. Picking a date resets the list and the paging counters and requests
 * page one, each pull-up increments currentPage and requests again, and loadContent requests the
 * current page. All three requests share one callback, which appends rows to dataList, shows the
 * first row's max date and decides whether the load-more footer stays visible. bindViews must run
 * first, because it builds the header, list view and adapter that the callback and the date
 * handler use.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import app.smh.request.ReportRequests;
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
import com.sytenia.android.smh.live.pojo.buss.StaffTotal;

import java.util.ArrayList;

/**
 * 私募基金管理人_从业人员统计
 */
public class PrivateFundEmployeeStatisticsFragment extends
		SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener, CssListView.OnLoadListener {
	
	/**
	 * 查询日期
	 */
	private String queryDate;
	
	/**
	 * 请求数据回调
	 */
	private BaseResultCallback<ResponseMsg<StaffTotal>> resultCallback = new BaseResultCallback<ResponseMsg<StaffTotal>>() {

		// Cached and network responses take the same path, since isCacheResponse is never read.
		@Override
		public void onResult(ResponseMsg<StaffTotal> result,
				boolean isCacheResponse) {
			if (result != null) {
				if (result.getResponseCode() == 200) {					
					// nextPage catches up with currentPage only on success, so it holds the last
					// page that actually arrived.
					nextPage = currentPage;
					
					dataList.addAll(result.getResponseResults());
					listAdapter.notifyDataSetChanged();
					
					ArrayList<StaffTotal> list = result.getResponseResults();
					if (!list.isEmpty()) {
						// The first row's max date of each returned page is shown as the latest
						// record date.
						showLatestRecordDate(list.get(0).getMaxdate());
					}
					
					listView.setFooterViewVisibility(View.VISIBLE);
					// The footer is shown, then hidden again when the page is short; e.g. with a
					// pageSize of 20, a page of 13 rows hides it because no further page is
					// expected.
					if (result.getResponseResults().size()<pageSize) {
						listView.setFooterViewVisibility(View.GONE);
					}
				} else {
					listView.setFooterViewVisibility(View.GONE);
					ToastUtil.showToast(result.getResponseMessage());
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			
			// Message 21 goes to the base handler after every outcome, including an error code and
			// a null result.
			handler.sendEmptyMessage(21);
		}
		
	};
	
	@Override
	protected void loadContent() {
		loadDataWithProgress(ReportRequests.buildPerInquiryRequest(queryDate, currentPage, pageSize), resultCallback);
	}
	
	@Override
    public void onDateSet(DatePicker view, String dateStr) {
    	queryDate = dateStr;
        queryDateView.setText(queryDate);
        // Old rows are dropped and the adapter refreshed before page one of the new date is
        // requested, so rows of two dates never mix.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        
        currentPage=1;
        nextPage=1;
        loadDataWithProgress(ReportRequests.buildPerInquiryRequest(queryDate, currentPage, pageSize), resultCallback);
    }


	@Override
	public void onLoad() {
		// currentPage advances before the request; nextPage follows it only if the callback sees a
		// success.
		currentPage++;
		loadDataWithProgress(ReportRequests.buildPerInquiryRequest(queryDate, currentPage, pageSize), resultCallback);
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
		showRemark(getString(R.string.str_private_fund_employee_statistics));
		//初始化报表表头数据
		ArrayList<Table> headers = new ArrayList<Table>();
		// The first entry has a blank title and a single number; each later entry pairs a title
		// resource with a number and a key string for its column.
		headers.add(new Table("", 1));
		headers.add(new Table(R.string.the_deadline_of_register, 80, "pubdate"));
		headers.add(new Table(R.string.private_fund_manager_number_of_company_, 70, "count"));
		headers.add(new Table(R.string.employees_person, 70, "allNum"));
		headers.add(new Table(R.string.legal_representative_person, 70, "representativeNum"));
		headers.add(new Table(R.string.executives_person, 70, "personNum"));
		headers.add(new Table(R.string.staff_person, 70, "employeeNum"));
		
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
		
		
		// The adapter is built over dataList itself, so the callback's addAll followed by
		// notifyDataSetChanged is enough to show new rows.
		listAdapter=new ObjectListAdapter<>(getContext(),autoCreateView,headers,dataList,false);
		listView.setAdapter(listAdapter);
	}


}
