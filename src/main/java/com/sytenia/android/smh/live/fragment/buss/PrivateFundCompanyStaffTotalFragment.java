/*
 * Shows a paged table of overall staff totals. bindViews builds a nine-cell header row and
 * attaches StaffTotalAdapter to the staffTotals list. loadContent requests the current page,
 * onLoad fetches later pages as the list asks for more, and onDateSet empties the list and
 * restarts at page 1 for a new date. Both callbacks append to staffTotals and notify the adapter,
 * but only loadMoreCallback updates nextPage, the latest-date prompt and hasMoreData. currentPage,
 * pageSize, hasMoreData, listView and handler are inherited state shared by all these paths.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.net.parser.StaffTotalParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.StaffTotalAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.StaffTotal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人员总体情况
 */
public class PrivateFundCompanyStaffTotalFragment extends
		SmhReportViewIBaseFragment implements CssListView.OnLoadListener,
		CssDatePickerDialog.CssOnDateSetListener
{

	/**
	 * staffTotals is the list the adapter reads, and it is cleared only in onDateSet.
	 */
	private StaffTotalAdapter staffTotalAdapter;
	private ArrayList<StaffTotal> staffTotals;

	// 查询日期
	private String queryDate;

	/**
	 * On a non-empty page it records the page, appends the rows and shows the maxdate of the first
	 * row in the whole list, not of the new page. A page shorter than pageSize stops paging and
	 * hides the footer, as with 7 rows against a pageSize of 20. An empty list counts as short
	 * too, while a null result leaves hasMoreData as it was. Message 21 is sent on every path.
	 */
	private BaseResultCallback loadMoreCallback = new BaseResultCallback<ArrayList<StaffTotal>>()
	{

		@Override
		public void onResult(ArrayList<StaffTotal> staffTotal, boolean isCache)
		{
			if (staffTotal != null && staffTotal.size() > 0)
			{
				// 获取当前页
				nextPage = currentPage;
				staffTotals.addAll(staffTotal);
				showLatestRecordDate(staffTotals.get(0).getMaxdate());
				staffTotalAdapter.notifyDataSetChanged();
				handler.sendEmptyMessage(23);
			}
			else
			{
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			if (staffTotal != null && staffTotal.size() < pageSize)
			{
				hasMoreData = false;
				listView.setFooterViewVisibility(View.GONE);
			}
			handler.sendEmptyMessage(21);
		}
	};

	@Override
	protected void loadContent()
	{
		// queryDate is assigned only in onDateSet, so this first request sends whatever it holds
		// at this point, while onLoad substitutes an empty string for null.
		requestData(
				getContext(),
				new StaffTotalParser(),
				dateQueryCallback,
				"/smt/report/smtJjglr.do?methodCall=capitalInquiry",
				queryDate, currentPage);
	}

	/**
	 * It leaves hasMoreData, the footer and the date prompt alone. So after the first page the
	 * footer stays visible, and paging ends only when an onLoad response comes back short.
	 */
	private BaseResultCallback dateQueryCallback = new BaseResultCallback<ArrayList<StaffTotal>>()
	{

		@Override
		public void onResult(ArrayList<StaffTotal> staffTotal, boolean isCache)
		{
			if (staffTotal != null && staffTotal.size() > 0)
			{
				staffTotals.addAll(staffTotal);
				staffTotalAdapter.notifyDataSetChanged();
			}
			else
			{
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};

	@Override
	protected void setListeners()
	{
	}

	@Override
	public void onDateSet(DatePicker view, String date)
	{
		// A date change resets the list, shows the footer and restarts at page 1, sending the
		// picked date directly.
		queryDateView.setText(date);
		queryDate = date;
		staffTotals.clear();
		staffTotalAdapter.notifyDataSetChanged();
		// Reset because an earlier short page may have cleared it, which would otherwise block
		// onLoad for the new date.
		hasMoreData = true;
		listView.setFooterViewVisibility(View.VISIBLE);
		currentPage = 1;
		requestData(getContext(), new StaffTotalParser(), dateQueryCallback,
				"/smt/report/smtJjglr.do?methodCall=capitalInquiry", date, currentPage);

	}

	@Override
	public void onLoad()
	{
		// Once hasMoreData is false, further load requests only show the no-more-data toast until
		// a new date resets it.
		if (hasMoreData)
		{
			// page is incremented before the call; later pages are sent with the chosen pubdate.
			requestData(getContext(), new StaffTotalParser(), loadMoreCallback,
					"/smt/report/smtJjglr.do?methodCall=capitalInquiry",
					queryDate == null ? "" : queryDate, ++currentPage);
		}
		else
		{
			ToastUtil.showToastRes(R.string.str_no_more_data);
		}
	}

	@Override
	protected void handleClick(View view)
	{
		switch (view.getId())
		{
		case R.id.mTvQueryDate:
			// This local shadows the field, and it is read from the displayed text so the picker
			// opens at the date shown.
			String queryDate = queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this,
					queryDate, R.string.str_select_date);
			break;
		}
	}

	@Override
	protected void bindViews()
	{
		super.bindViews();
		initQueryDateView();
		showRemark(getString(R.string.str_private_fund_company_staff_total));
		// The list must exist before the adapter is built around it.
		staffTotals = new ArrayList<StaffTotal>();
		// 列表headerTables数据
		ArrayList<Table> headerTables = new ArrayList<Table>();
		// The first cell carries 1 as its number and no label. Each of the eight labelled cells
		// splits its label over two lines with \n.
		headerTables.add(new Table("", 1));
		headerTables.add(new Table("登记\n截止日期", 70));
		headerTables.add(new Table("私募基金\n管理人（家）", 70));
		headerTables.add(new Table("注册资本\n（亿元）", 70));
		headerTables.add(new Table("实缴资本\n（亿元）", 70));
		headerTables.add(new Table("从业人员\n（人）", 70));
		headerTables.add(new Table("员工\n（人）", 70));
		headerTables.add(new Table("法定代表人\n（人）", 70));
		headerTables.add(new Table("高管\n（人）", 70));
		// 表头
		View tlHeader = autoCreateView.createReportView(headerTables);
		tableLayout.addView(tlHeader);
		// listView is fetched from autoCreateView after createReportView, then given a visible
		// footer and this fragment as its load listener.
		listView = autoCreateView.getmCssListView();
		listView.addFooterView();
		listView.setOnLoadListener(this);
		listView.setFooterViewVisibility(View.VISIBLE);
		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
		staffTotalAdapter = new StaffTotalAdapter(getContext(), autoCreateView,
				headerTables, staffTotals);
		// 表格
		listView.setAdapter(staffTotalAdapter);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle bundle)
	{
		return inflater.inflate(R.layout.fragment_smt_report_layout, null);
	}

	/**
	 * 查询从业人员统计
	 * 
	 * @param parser
	 * @param callback
	 */
	protected void requestData(Context context, BaseParser parser,
			BaseResultCallback callback, String url, String pubdate, int page)
	{
		// page and count are sent as strings. count always equals pageSize, which the short-page
		// check in loadMoreCallback compares against.
		RequestVo requestVo = new RequestVo(context, parser, url);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pubdate", pubdate);
		paramsMap.put("page", page + "");
		paramsMap.put("count", pageSize + "");
		requestVo.requestDataMap = paramsMap;
		loadDataWithProgress(requestVo, callback);
	}

}
