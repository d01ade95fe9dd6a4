/*
 * Lists private fund managers filtered by office region and an optional investment type, fetched
 * from the report101V1 endpoint into a table. bindViews builds the type spinner, the territory
 * label and the table columns, and creates the adapter over the shared companies list. loadContent
 * then runs a first office-region request for code "01". The territory picker returns through
 * onActivityResult, which stores regionCode, and the query button clears companies and sends the
 * request either with or without a type. resultCallback appends each response to companies, and
 * tapping a row opens GeneralTableActivity for that company.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.net.parser.PrivateFundCompanyParser;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundCompanyAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.sytenia.android.smh.live.ui.buss.AutoSearchTerritoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 私募基金管理人公示-办公地址
 *
 */
public class PrivateFundCompanyTerritoryOfOfficeQueryFragment extends
		SmhReportViewIBaseFragment implements TableRowAdapter.OnRowSelectListener {

	private ArrayList<String> investTypes;
	private PrivateFundCompanyAdapter adapter;
	/**
	 * Indexed in step with investTypes: spinner position 2 sends "4". The empty entry at position
	 * 0 is never sent, because the query for "all" uses the request without a type.
	 */
	private String[] investTypeCodes = {"", "1", "4", "9", "8"};
	/**
	 * Spinner position written by the listener from setListeners and read by the query button. It
	 * stays 0 until the user picks another entry.
	 */
	int selectedPosition = 0;
	private List<PrivateFundCompany> companies = new ArrayList<>();
	/**
	 * Office region code sent by each query. It starts as "01" while the label reads 北京, and is
	 * replaced by the "regioncode" extra that the territory picker returns.
	 */
	private String regionCode = "01";
	/**
	 * Appends rather than replaces, so the query button has to clear companies before a new
	 * request or the previous query's rows would stay. A null or empty result only shows a no-data
	 * toast and leaves the list as it was.
	 */
	private BaseResultCallback resultCallback = new BaseResultCallback<ArrayList<PrivateFundCompany>>() {
		@Override
		public void onResult(ArrayList<PrivateFundCompany> results, boolean isLocalData) {
			if (results != null && results.size() > 0) {
				companies.addAll(results);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};

	@Override
	protected void bindViews() {
		super.bindViews();
		// The latest record date is shown only when custodianCount has been set.
		if (FundApplication.custodianCount != null) {
			showLatestRecordDate(FundApplication.custodianCount.getDate());
		}

		// Order must match investTypeCodes, since the selected spinner position indexes that
		// array.
		investTypes = new ArrayList<>();
		investTypes.add(getString(R.string.all));
		investTypes.add("私募证券投资基金管理人");
		investTypes.add("私募股权、创业投资基金管理人");
		investTypes.add("其他私募投资基金管理人");
		investTypes.add("待定");

		initTerritoryView();
		territoryView.setText("北京");
		initMngTypeSpinner(investTypes);
		initQueryButton();

		ArrayList<Table> tables = new ArrayList<Table>();
		tables.add(new Table("", 2));
		tables.add(new Table(R.string.numerical_order, 35));
		tables.add(new Table(R.string.the_name_of_private_fund_manager, 170));
		tables.add(new Table(R.string.the_detail_of_search, 80, 1, "query", R.string.the_detail_of_search));
		tables.add(new Table(R.string.administrative_areas, 80));
		tables.add(new Table(R.string.the_date_of_register, 85));
		tables.add(new Table(R.string.the_number_of_register, 80));

		View tableView = autoCreateView.createReportView(tables);
		tableLayout.addView(tableView);
		ListView listView = autoCreateView.getmCssListView();
		// The adapter holds the same companies list that resultCallback fills and the query
		// clears, so notifyDataSetChanged is enough to refresh the rows. This fragment is passed
		// in as the row-select listener.
		adapter = new PrivateFundCompanyAdapter(getContext(), companies, autoCreateView, tables, this, false, 5);
		// remark starts as the default territory text and then follows each region picked in
		// onActivityResult.
		adapter.remark = "北京";
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadContent() {
		// The first load uses the literal "01" with no type filter, which is the same request an
		// untouched query would send.
		requestReport(getContext(), new PrivateFundCompanyParser(), resultCallback,
				"/smt/report/smtJjglr.do?methodCall=report101V1", "01");
	}

	@Override
	protected void setListeners() {
		mngTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				selectedPosition = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned intent updates the label, the adapter remark and the region code. Without
		// data nothing changes, and the previous region stays in effect.
		if (data != null) {
			String region = data.getStringExtra("region");
			territoryView.setText(region);
			adapter.remark = region;
			regionCode = data.getStringExtra("regioncode");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_smt_report_layout, null);
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.mTvTerritory:
			Intent intent = new Intent(getContext(),
					AutoSearchTerritoryActivity.class);
			intent.putExtra("title", "地域");
			// The picked region comes back through onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.mBtnQuery:
			String territory = territoryView.getText().toString().trim();
			// Guards against an empty label. The request itself sends regionCode, not this text.
			if (StringUtil.isEmpty(territory)) {
				ToastUtil.showToastRes(R.string.str_please_select_the_location);
				return;
			}

			// Clears and refreshes before requesting, so the table empties at once and the
			// appending callback starts from nothing.
			companies.clear();
			adapter.notifyDataSetChanged();
			// Position 0 means all types and is sent without primaryinvesttype. For example,
			// position 3 sends primaryinvesttype "9".
			if (selectedPosition != 0) {
				requestReport(getContext(), new PrivateFundCompanyParser(), resultCallback,
						"/smt/report/smtJjglr.do?methodCall=report101V1", regionCode, investTypeCodes[selectedPosition]);
			} else {
				requestReport(getContext(), new PrivateFundCompanyParser(), resultCallback,
						"/smt/report/smtJjglr.do?methodCall=report101V1", regionCode);
			}
			break;
		}
	}

	protected void requestReport(Context context, BaseParser parser, BaseResultCallback callback,
			String requestUrl, String territory, String type) {
		RequestVo requestClient = new RequestVo(context, parser, requestUrl);
		HashMap<String, String> map = new HashMap<String, String>();
		// The office variant filters by the officeregion parameter.
		map.put("officeregion", territory);
		map.put("primaryinvesttype", type);
		requestClient.requestDataMap = map;
		loadDataWithProgress(requestClient, callback);
	}

	protected void requestReport(Context context, BaseParser parser, BaseResultCallback callback,
			String requestUrl, String territory) {
		RequestVo requestClient = new RequestVo(context, parser, requestUrl);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("officeregion", territory);
		requestClient.requestDataMap = map;
		loadDataWithProgress(requestClient, callback);
	}

	@Override
	public void onRowSelected(int position) {
		// Reads the company from the adapter's items at the tapped position.
		PrivateFundCompany company = (PrivateFundCompany) adapter.items.get(position);
		showCompanyDetail(company, position);
	}

	private void showCompanyDetail(PrivateFundCompany company, int position) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		// The company goes in as an intent extra, so PrivateFundCompany has to be a Parcelable or
		// Serializable type.
		intent.putExtra("privateFundCompany", company);
		intent.putExtra("mainMenuPosition", 1);
		intent.putExtra("type", 0);
		intent.putExtra("mTitle",getString(R.string.str_the_announcement_of_private_funds_managers));
		intent.putExtra("thirdMenuPosition", 2001500);
		startActivity(intent);
	}

}
