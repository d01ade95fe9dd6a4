/*
 * Lists private fund counts grouped by registration date, loaded in pages from one report
 * endpoint. Picking a date clears items, resets paging and hasMoreData, and sends a request
 * carrying only that date. Pull-ups request later pages through loadByPage, which reads the date
 * back from the query field, until a short page clears hasMoreData. Both requests share one
 * callback that writes the returned registration date to its view, appends rows to items and
 * manages the footer. items and adapter are created in bindViews, which must run before any
 * request or date pick.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import app.util.DialogUtil;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import parser.BaseParser;
import parser.ObjectResponseParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.RegistdateAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.GroupByRegistdate;
import com.sytenia.android.smh.live.pojo.buss.GroupByRegistdateData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 按登记日期分组的私募基金个数 
 */
public class PrivateFundGroupByRegistdateFragment extends
		SmhReportViewIBaseFragment implements CssListView.OnLoadListener, CssDatePickerDialog.CssOnDateSetListener {
	
	/**
	 * Row list wrapped by the RegistdateAdapter; the callback appends to it and a new date pick
	 * clears it.
	 */
	private ArrayList<GroupByRegistdate> items;
	
	
	
	private BaseResultCallback<ResponseMsg<GroupByRegistdateData>> resultCallback = new BaseResultCallback<ResponseMsg<GroupByRegistdateData>>() {

		@Override
		public void onResult(ResponseMsg<GroupByRegistdateData> result,
				boolean isCacheResponse) {
			if (result != null) {
				if (result.getResponseCode() == 200) {
					
					nextPage = currentPage;
					
					// The response is one object, not a list; a null object or a null getData adds
					// no rows but the adapter is still refreshed.
					GroupByRegistdateData data = result.getResponseResult();
					if (data != null) {
						registDateView.setText(data.getRegistdate());
						if (data.getData() != null) {
							items.addAll(data.getData());
						}
					}
					adapter.notifyDataSetChanged();
					
					// On each success the footer is shown and message 23 sent before the
					// short-page check below may hide the footer again.
					listView.setFooterViewVisibility(View.VISIBLE);
					handler.sendEmptyMessage(23);

					// A null data list leaves hasMoreData unchanged. A short page sets it to
					// false until a new date is picked.
					if (data!=null&&data.getData()!=null&&data.getData().size()<pageSize) {
						hasMoreData=false;
						listView.setFooterViewVisibility(View.GONE);
					}
				} else {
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
		// Uses the paged form, so the date is whatever the query field shows at this moment.
		loadByPage(getContext(),new ObjectResponseParser(GroupByRegistdateData.class), resultCallback, "/smt/report/smtJjglr.do?methodCall=report13new", currentPage);
	}
	
	@Override
	protected void setListeners() {
		// Overrides the base setup and registers only the query date view, the one view
		// handleClick responds to.
		queryDateView.setOnClickListener(this);
	}

	@Override
    public void onDateSet(DatePicker view, String dateStr) {    	
        // The date is kept only in the view; loadByPage later reads it back from there.
        queryDateView.setText(dateStr);
        
        currentPage=1;
        nextPage=1;
        // hasMoreData is reset so pull-ups work again after a short page for the previous date.
        hasMoreData=true;
        items.clear();
        adapter.notifyDataSetChanged();
        // The first request for a date sends only pubdate, with no page or count, unlike
        // loadByPage.
        loadByRegistdate(getContext(),new ObjectResponseParser(GroupByRegistdateData.class), resultCallback, "/smt/report/smtJjglr.do?methodCall=report13new", dateStr);
    }


	@Override
	public void onLoad() {
		// When hasMoreData is false a toast replaces the request and currentPage is left
		// unchanged.
		if (hasMoreData) {
			currentPage++;
			loadByPage(getContext(),new ObjectResponseParser(GroupByRegistdateData.class), resultCallback, "/smt/report/smtJjglr.do?methodCall=report13new", currentPage);
		} else {
			ToastUtil.showToastRes(R.string.str_no_more_data);
		}
	}
	
	
	/**
	 * 点击事件
	 */
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.mTvQueryDate:
			String currentDate=queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, currentDate, R.string.str_select_date);
			break;
		}
	}
	
	
	private RegistdateAdapter adapter;

	@Override
	protected void bindViews() {
		super.bindViews();
		initQueryDateView();
		initRegistDateView();
		showRemark(getString(R.string.str_private_fund_remark));
		
		// items must exist before the adapter below wraps it and before any callback appends to
		// it.
		items=new ArrayList<GroupByRegistdate>(); 
		
		//初始化表头数据
		ArrayList<Table> headers = new ArrayList<Table>();
		headers.add(new Table("", 4));
		headers.add(new Table(R.string.str_deadline_of_putting_on_record, 100));
		headers.add(new Table(R.string.str_the_quantity_of_putting_on_record_of_today_number_of_fund, 80));
		headers.add(new Table(R.string.str_write_off_of_today_number_of_fund, 80));
		headers.add(new Table(R.string.str_the_quantity_of_today_number_of_fund, 80));
		
		//封装列表头数据，将报表的首行以视图形式封装
		View reportView = autoCreateView.createReportView(headers);
		tableLayout.addView(reportView);
		//获取上拉刷新的listView视图
		listView = autoCreateView.getmCssListView();
		//添加尾部“上拉刷新”视图
		listView.addFooterView();
		listView.setOnLoadListener(this);
		// Unlike the footer in the other reports, this one starts visible; the callback hides it
		// after a short page.
		listView.setFooterViewVisibility(View.VISIBLE);
		
		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
		
		adapter = new RegistdateAdapter(getContext(), autoCreateView, headers, items);
		listView.setAdapter(adapter);
	}
	
	
	
	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Inflates this fragment's own report layout with no parent view.
		return inflater.inflate(R.layout.fragment_smt_report_layout, null);
	}
	

	protected void loadByRegistdate(Context context,BaseParser parser,
			BaseResultCallback callback,String url,String pubdate){
		// The request's data map holds only pubdate and is sent with the given parser and
		// callback.
		RequestVo requestVo=new RequestVo(context,parser,url);
		
		HashMap<String,String> requestDataMap=new HashMap<String,String>();
		requestDataMap.put("pubdate",pubdate);
		
		requestVo.requestDataMap=requestDataMap;
		
		loadDataWithProgress(requestVo, callback);
	}
	
	/**
	 * 组装分页请求参数并发出请求
	 */
	protected void loadByPage(Context context,BaseParser parser,
			BaseResultCallback callback,String url,int page) {
		RequestVo requestVo = new RequestVo(context, parser,url);
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		// Values go as strings; e.g. page 3 with a pageSize of 20 sends page "3" and count "20",
		// plus the trimmed text of the query date field as pubdate.
		requestDataMap.put("page", "" + page);
		requestDataMap.put("count", "" + pageSize);
		requestDataMap.put("pubdate", queryDateView.getText().toString().trim());
		
		requestVo.requestDataMap = requestDataMap;
		loadDataWithProgress(requestVo, callback);
	}
}
