/*
 * Shows how many institutions take part in private funds, as of a chosen day and page by page.
 * bindViews sets queryDate to today, builds an eight-column header and binds
 * ParticipatingOrganizationStatisticsAdapter to statisticsList. Every request goes through
 * requestReport with the report-17 URL, a new ParticipatingOrganizationStatisticsParser, the date,
 * the page and pageSize. The listener appends each page and ends paging on a page shorter than
 * pageSize. onDateSet clears the list, resets paging and updates both the date view and the prompt
 * view.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.net.parser.ParticipatingOrganizationStatisticsParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.ParticipatingOrganizationStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.ParticipatingOrganizationStatistics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私募基金参与机构数量统计
 */
public class PrivateFundParticipatingOrganizationStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,CssDatePickerDialog.CssOnDateSetListener{

	/**
	 * This adapter and list take the place of listAdapter and dataList for this table. Both are
	 * created in bindViews, which must run before the listener or onDateSet touch them.
	 */
	private ParticipatingOrganizationStatisticsAdapter statisticsAdapter;
	private ArrayList<ParticipatingOrganizationStatistics> statisticsList;
	
	private String queryDate;
	
	@Override
	protected void loadContent() {
		// Sends queryDate and currentPage as they stand; queryDate is null until bindViews sets
		// it.
		requestReport(getContext(), new ParticipatingOrganizationStatisticsParser(), listener, "/smt/report/smtJjglr.do?methodCall=report17", queryDate, currentPage);
	}
	
	@Override
	protected void setListeners() {
        // Overridden to register only the date view's click, which handleClick turns into a date
        // picker.
        queryDateView.setOnClickListener(this);
    }
	
	@Override
	public void onDateSet(DatePicker arg0, String date) {
		queryDate = date;
		queryDateView.setText(queryDate);
		// The prompt view is written here and nowhere else in this class, so until the first date
		// is picked it shows whatever initQueryPromptView gave it.
		queryPromptView.setText(queryDate);
		// 请求数据
		currentPage = 1;
		nextPage = 1;
		hasMoreData = true;
		// The list is cleared and paging reset before the request, so rows of the old date never
		// mix with the new ones, and a date whose paging had ended can load more again.
		listView.setFooterViewVisibility(View.VISIBLE);
		statisticsList.clear();
		statisticsAdapter.notifyDataSetChanged();
		requestReport(getContext(), new ParticipatingOrganizationStatisticsParser(), listener,"/smt/report/smtJjglr.do?methodCall=report17", queryDate, currentPage);
	}
	
	@Override
	public void onLoad() {
		// hasMoreData turns false once a short page arrives. onDateSet sets it back.
		if (hasMoreData) {
			// Example: after the first page, currentPage goes from 1 to 2 and the request asks for
			// page "2".
			currentPage++;
			requestReport(getContext(), new ParticipatingOrganizationStatisticsParser(), listener, "/smt/report/smtJjglr.do?methodCall=report17", queryDate, currentPage);
		} else {
			ToastUtil.showToastRes(R.string.str_no_more_data);
		}
	}
	
	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.mTvQueryDate:
			// 显示日期选择框
			String queryDateStr = queryDateView.getText().toString().trim();
			// The picker opens on the text currently shown, which is the last date set.
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, queryDateStr, R.string.str_select_date);
			break;
		}
	}
	
	@Override
	protected void bindViews() {
		super.bindViews();
		initQueryDateView();
		initQueryPromptView();
        // The remark is a literal string rather than a resource, unlike the sibling fragments.
        showRemark("备注：本表仅统计有管理业务、托管业务与投顾业务的机构数量。"
        		+"\n2014年3月28日，我国《基金法》规范意义上的私募基金备案工作开始。");
		queryDate = DateUtil2.getToday();
		queryDateView.setText(queryDate);
		// 创建表头
		statisticsList = new ArrayList<>();
		ArrayList<Table> tableInfo = new ArrayList<Table>();
		/* the first column */
		tableInfo.add(new Table("", 2));
		tableInfo.add(new Table("截止日期", 100));
		tableInfo.add(new Table("私募基金\n（只）", 80));
		tableInfo.add(new Table("管理人（家）\n（受托管理）", 80));
		tableInfo.add(new Table("管理人（家）\n（顾问管理）", 80));
		tableInfo.add(new Table("管理人（家）\n（自我管理）", 80));
		tableInfo.add(new Table("管理人（家）\n（其他管理）", 80));
		tableInfo.add(new Table("托管人（家）\n（法人口径）", 80));
			
		View headerView = autoCreateView.createReportView(tableInfo);
		tableLayout.addView(headerView);
		listView = autoCreateView.getmCssListView();
		listView.addFooterView();
		listView.setOnLoadListener(this);
		// Unlike the operation-state table, the footer is visible from the start, before any page
		// has arrived.
		listView.setFooterViewVisibility(View.VISIBLE);
		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
		statisticsAdapter = new ParticipatingOrganizationStatisticsAdapter(getContext(), autoCreateView, tableInfo, statisticsList);
		listView.setAdapter(statisticsAdapter);
	}
	
	private BaseResultCallback listener = new BaseResultCallback<ArrayList<ParticipatingOrganizationStatistics>>() {
		@Override
		public void onResult(ArrayList<ParticipatingOrganizationStatistics> responceMsg, boolean refreshView) {
			// Only a non-empty page updates nextPage and the list. A null or empty result only
			// shows the no-data toast, and currentPage keeps the value onLoad gave it.
			if(responceMsg != null && responceMsg.size() > 0) {
				nextPage = currentPage;
				statisticsList.addAll(responceMsg);
				statisticsAdapter.notifyDataSetChanged();
				// The record date comes from the first row of this page, so each loaded page can
				// change it.
				showPutOnRecord(responceMsg.get(0).getMaxdate());
			}else{
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			// Any page shorter than pageSize, an empty one included, ends paging and hides the
			// footer. A null result changes neither.
			if (responceMsg != null && responceMsg.size() < pageSize) {
				hasMoreData = false;
				listView.setFooterViewVisibility(View.GONE);
			}
			// Message 21 is sent after every response.
			handler.sendEmptyMessage(21);
 		}
	};
		
	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Inflated with a null root, so the layout parameters on the XML root element are not
		// applied at inflation time.
		return inflater.inflate(R.layout.fragment_smt_report_layout, null);
	}
	
	protected void requestReport(Context context, BaseParser parser, BaseResultCallback callback, String url, String date, int currentPage) {
		RequestVo requestVo = new RequestVo(context, parser, url);
		HashMap<String,String> dataMap = new HashMap<String,String>();
		dataMap.put("pubdate", date);
		dataMap.put("page", currentPage + "");
		// count always carries pageSize, the same value the listener compares against to detect
		// the last page.
		dataMap.put("count", pageSize + "");
		requestVo.requestDataMap = dataMap;
		loadDataWithProgress(requestVo, callback);
	}
}
