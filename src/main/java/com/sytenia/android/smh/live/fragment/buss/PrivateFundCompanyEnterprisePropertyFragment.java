/*
 * Shows how many fund managers fall under each enterprise nature for one publication date, which
 * defaults to yesterday. bindViews sets up the table and an adapter over the properties list.
 * loadContent and onDateSet both call requestData, which sends the date as pubdate. Each callback
 * appends the returned rows and sends message 0x17 to handler2, which appends a summed totals row
 * and refreshes the adapter. A date change clears the list first.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import app.net.parser.PrivateFundCompanyEnterprisePropertyParser;

import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import parser.BaseParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundPropertyAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyEnterpriseProperty;
import com.sytenia.android.smh.live.system.FundApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class PrivateFundCompanyEnterprisePropertyFragment extends SmhReportViewIBaseFragment implements
		CssDatePickerDialog.CssOnDateSetListener {

	private PrivateFundPropertyAdapter propertyAdapter;
	private String queryDate;
	/**
	 * Backs propertyAdapter directly: rows are added and cleared here and the adapter is only
	 * notified, never recreated.
	 */
	private ArrayList<PrivateFundCompanyEnterpriseProperty> properties;

	/**
	 * Built with no Looper argument, so it handles messages on the thread that creates the
	 * fragment; the callbacks hand the totals row to it rather than adding it inline.
	 */
	Handler handler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x17) {
				addTotalRow();
			}
		};
	};

	/**
	 * Sums each column over the rows already in the list, so it must run after they are added. For
	 * example, two rows with sumzj 3 and 5 give 8, and with no rows every total is 0. The totals
	 * are passed as GQ, ZJ, CY, QT, then count.
	 */
	private void addTotalRow() {
		BigDecimal totalZJsum = new BigDecimal(0);
		BigDecimal totalGQsum = new BigDecimal(0);
		BigDecimal totalCYsum = new BigDecimal(0);
		BigDecimal totalCountsum = new BigDecimal(0);
		BigDecimal totalQTsum = new BigDecimal(0);
		if (properties != null && properties.size() > 0) {
			for (PrivateFundCompanyEnterpriseProperty property : properties) {
				BigDecimal zjNum = new BigDecimal(property.getSumzj());
				BigDecimal gqNum = new BigDecimal(property.getSumgq());
				BigDecimal cyNum = new BigDecimal(property.getSumcy());
				BigDecimal qtNum = new BigDecimal(property.getSumqt());
				BigDecimal countnum = new BigDecimal(property.getCountnum());
				totalZJsum = totalZJsum.add(zjNum);
				totalGQsum = totalGQsum.add(gqNum);
				totalCYsum = totalCYsum.add(cyNum);
				totalCountsum = totalCountsum.add(countnum);
				totalQTsum = totalQTsum.add(qtNum);
			}
		}
		PrivateFundCompanyEnterpriseProperty sumProperty = new PrivateFundCompanyEnterpriseProperty("合计",
				totalGQsum.toString(), totalZJsum.toString(), totalCYsum.toString(), totalQTsum.toString(),
				totalCountsum.toString());
		properties.add(sumProperty);
		propertyAdapter.notifyDataSetChanged();
	}

	/**
	 * First load: a non-empty result is appended and the totals row triggered; otherwise a no-data
	 * toast shows and the list is left unchanged.
	 */
	private BaseResultCallback loadCallback = new BaseResultCallback<ArrayList<PrivateFundCompanyEnterpriseProperty>>() {
		@Override
		public void onResult(ArrayList<PrivateFundCompanyEnterpriseProperty> result, boolean isLocalData) {
			if (result != null && result.size() > 0) {
				properties.addAll(result);
				handler2.sendEmptyMessage(0x17);
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};
	/**
	 * Same handling as loadCallback for a picked date, arriving after onDateSet has emptied the
	 * list.
	 */
	private BaseResultCallback dateCallback = new BaseResultCallback<ArrayList<PrivateFundCompanyEnterpriseProperty>>() {
		@Override
		public void onResult(ArrayList<PrivateFundCompanyEnterpriseProperty> result, boolean isLocalData) {
			if (result != null && result.size() > 0) {
				properties.addAll(result);
				handler2.sendEmptyMessage(0x17);
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};

	@Override
	protected void bindViews() {
		super.bindViews();
		initQueryDateView();
		showLatestRecordDate(FundApplication.custodianCount.getDate());
		showRemark(getString(R.string.str_private_fund_custodian_remark));
		properties = new ArrayList<PrivateFundCompanyEnterpriseProperty>();
		// Only loadContent reads this field; later queries use the date passed to onDateSet.
		queryDate = DateUtil2.getYesterday();
		queryDateView.setText(queryDate);
		ArrayList<Table> tables = new ArrayList<Table>();
		// Six 80-wide columns follow: enterprise nature, total count, and four fund categories.
		tables.add(new Table("", Integer.valueOf(2)));
		tables.add(new Table(R.string.nature_of_enterprise, Integer.valueOf(80)));
		tables.add(new Table(R.string.total_number_of_company, Integer.valueOf(80)));
		tables.add(new Table(R.string.securities_investment_fund_number_of_company, Integer.valueOf(80)));
		tables.add(new Table(R.string.private_equity_fund_number_of_company, Integer.valueOf(80)));
		tables.add(new Table(R.string.venture_capital_fund_number_of_company, Integer.valueOf(80)));
		tables.add(new Table(R.string.other_investment_funds_number_of_company, Integer.valueOf(80)));
		View contentView = autoCreateView.createReportView(tables);
		tableLayout.addView(contentView);
		ListView listView = autoCreateView.getmCssListView();
		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
		propertyAdapter = new PrivateFundPropertyAdapter(getContext(), autoCreateView, tables, properties);
		listView.setAdapter(propertyAdapter);
	}

	@Override
	protected void loadContent() {
		String url = "/smt/report/smtJjglr.do?methodCall=report7";
		requestData(getContext(), new PrivateFundCompanyEnterprisePropertyParser(), loadCallback, url, queryDate);
	}

	@Override
	protected void setListeners() {
		queryDateView.setOnClickListener(this);
	}

	/**
	 * Clears the old rows and totals row and refreshes at once, so old figures are gone while the
	 * new request runs; the queryDate field is not updated.
	 */
	@Override
	public void onDateSet(DatePicker view, String date) {
		queryDateView.setText(date);
		properties.clear();
		propertyAdapter.notifyDataSetChanged();
		String url = "/smt/report/smtJjglr.do?methodCall=report7";
		requestData(getContext(), new PrivateFundCompanyEnterprisePropertyParser(), dateCallback, url, date);
	}

	@Override
	protected View createContentView(LayoutInflater inflate, Bundle savedInstance) {
		return inflate.inflate(R.layout.fragment_smt_report_layout, null);
	}

	@Override
	protected void handleClick(View v) {
		// 点击查询日期按钮
		if (v.getId() == R.id.mTvQueryDate) {
			// Read from the view, which onDateSet updates, so the picker opens on the date last
			// shown.
			String queryDate = queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, queryDate, R.string.str_select_date);
		}
	}

	/**
	 * Wraps the parser and url in a RequestVo whose only data entry is pubdate, then hands the
	 * result to the given callback.
	 */
	protected void requestData(Context mContext, BaseParser parser, BaseResultCallback callback, String url, String pubdate) {
		RequestVo mRequestVo = new RequestVo(mContext, parser, url);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("pubdate", pubdate);
		mRequestVo.requestDataMap = dataMap;
		loadDataWithProgress(mRequestVo, callback);
	}
}
