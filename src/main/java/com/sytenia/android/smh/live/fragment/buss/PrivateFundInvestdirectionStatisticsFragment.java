/*
 * Shows a paged table of private-fund counts per investment direction for one date, yesterday by
 * default. loadContent, onLoad and onDateSet all fetch through requestData, and every reply lands
 * in requestCallback2, which appends to investdirectionList. onLoad fetches the next page while
 * hasMoreData holds. onDateSet resets paging and empties the list before fetching page 1. The
 * callback ends paging once a page comes back shorter than pageSize.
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
import app.util.DateUtil2;
import app.net.parser.InvestdirectionStatisticsParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.InvestdirectionStatisticsAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.InvestdirectionStatistics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the list's load listener, so the footer calls onLoad, and as the date dialog's listener,
 * so a picked date arrives in onDateSet.
 */
public class PrivateFundInvestdirectionStatisticsFragment extends SmhReportViewIBaseFragment implements CssListView.OnLoadListener,
		CssDatePickerDialog.CssOnDateSetListener {

	/**
	 * 数据
	 */
	private ArrayList<InvestdirectionStatistics> investdirectionList;

	/**
	 * Must be notified after each change to investdirectionList.
	 */
	private InvestdirectionStatisticsAdapter adapter;

	/**
	 * Read by every request path and replaced only in onDateSet.
	 */
	private String selectedDate;

	@Override
	protected void bindViews() {
		super.bindViews();

		initQueryDateView();

		showRemark(getString(R.string.str_private_fund_remark));

		// Defaults to yesterday. The same string is shown in queryDateView and sent as the pubdate
		// parameter.
		selectedDate = DateUtil2.getYesterday();

		queryDateView.setText(selectedDate);

		// Created before the adapter so that the adapter, the callback and onDateSet all share
		// this one instance.
		investdirectionList = new ArrayList<InvestdirectionStatistics>();

		// Components of the ListView.
		ArrayList<Table> tableArrayList = new ArrayList<Table>();

		// The first entry has an empty title, and the other six head the date and count columns.
		tableArrayList.add(new Table("", 2));
		tableArrayList.add(new Table("截止日期", 100));
		tableArrayList.add(new Table("私募基金\n（只）", 80));
		tableArrayList.add(new Table("证券投资\n（只）", 80));
		tableArrayList.add(new Table("股权投资\n（只）", 80));
		tableArrayList.add(new Table("创业投资\n（只）", 80));
		tableArrayList.add(new Table("其他投资方向\n（只）", 80));

		View view = autoCreateView.createReportView(tableArrayList);

		tableLayout.addView(view);

		// 设置listView
		listView = autoCreateView.getmCssListView();
		listView.addFooterView();
		listView.setOnLoadListener(this);
		// The footer starts visible because hasMoreData decides paging here. It is hidden only once a
		// page comes back short.
		listView.setFooterViewVisibility(View.VISIBLE);

		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);

		adapter = new InvestdirectionStatisticsAdapter(getContext(), autoCreateView, tableArrayList, investdirectionList);

		listView.setAdapter(adapter);
	}

	@Override
	protected void handleClick(View view) {
		// The dialog opens on the date currently shown and reports the pick to onDateSet.
		switch (view.getId()) {
		case R.id.mTvQueryDate:
			String date = queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
		}
	}

	@Override
	public void onLoad() {
		// When hasMoreData is false, no request is sent and currentPage is left unchanged.
		if (hasMoreData) {
			// The page is advanced before the request and is not rolled back on an empty reply.
			currentPage++;
			requestData(getContext(), new InvestdirectionStatisticsParser(), requestCallback2,
					"/smt/report/smtJjglr.do?methodCall=report18", selectedDate, currentPage);
		} else {
			ToastUtil.showToastRes(R.string.str_no_more_data);
		}
	}

	@Override
	public void onDateSet(DatePicker view, String date) {
		selectedDate = date;
		queryDateView.setText(selectedDate);
		// hasMoreData is reset below because a short page for the old date may have turned it off.
		currentPage = 1;
		nextPage = currentPage;
		hasMoreData = true;
		listView.setFooterViewVisibility(View.VISIBLE);
		// Emptied first because replies are appended, so rows for the old date would otherwise
		// remain.
		investdirectionList.clear();
		adapter.notifyDataSetChanged();
		requestData(getContext(), new InvestdirectionStatisticsParser(), requestCallback2,
				"/smt/report/smtJjglr.do?methodCall=report18", selectedDate, currentPage);
	}

	@Override
	protected void loadContent() {
		// On first load this sends yesterday's date.
		requestData(getContext(), new InvestdirectionStatisticsParser(), requestCallback2,
				"/smt/report/smtJjglr.do?methodCall=report18", selectedDate, currentPage);
	}

	/**
	 * Shared by all three request paths, and it only ever appends.
	 */
	private BaseResultCallback requestCallback2 = new BaseResultCallback<ArrayList<InvestdirectionStatistics>>() {

		@Override
		public void onResult(ArrayList<InvestdirectionStatistics> result, boolean isSuccess) {
			// On a null or empty result the list is untouched and nextPage keeps its earlier
			// value.
			if (null != result && result.size() > 0) {

				nextPage = currentPage;

				investdirectionList.addAll(result);
				adapter.notifyDataSetChanged();

				// Taken from the first row of the newest page, so each later page replaces it.
				showPutOnRecord(result.get(0).getMaxdate());

			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}

			// 是否还有下一页
			if (null != result && result.size() < pageSize) {
				hasMoreData = false;
				listView.setFooterViewVisibility(View.GONE);
			}

			// Sent on every path, whether or not rows arrived.
			handler.sendEmptyMessage(21);
		}
	};

	/**
	 * The selectedDate parameter shadows the field of the same name; pageNo stands for
	 * currentPage. Page is 1-based and sent as text, with count fixed at pageSize.
	 */
	protected void requestData(Context context, BaseParser baseParser, BaseResultCallback callback,
			String url, String selectedDate, int pageNo) {
		RequestVo requestVo = new RequestVo(context, baseParser, url);

		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", selectedDate);
		requestDataMap.put("page", pageNo + "");
		requestDataMap.put("count", pageSize + "");
		requestVo.requestDataMap = requestDataMap;

		loadDataWithProgress(requestVo, callback);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_smt_report_layout, null);
	}

	@Override
	protected void setListeners() {
	}

}
