/*
 * Shows, for one private fund trustee, how many funds it holds in custody for each fund type.
 * bindViews reads the trustee from the "privateFundTrustee" parcelable extra and shows its name.
 * It then defines the rows as label resources paired with keys, adds a header of fund type and
 * count, and keeps the list view. loadContent requests the counts by trustee id. The callback
 * binds a HeaderListAdapter over tableItems and the first returned record. bindViews must run
 * before loadContent because both trustee and tableItems are set there.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.smh.request.ReportRequests;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.HeaderListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundTypeStatistics;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
/**
 * 托管私募基金数量分布(按基金类型)
 *
 */
public class TrusteeFundCountOfFundTypeDetailsFragment extends
		SmhReportViewIBaseFragment {

	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void setListeners() {
		
	}
	
	private CssListView listView3;
	private AutoCreateViewByObject tableViewCreator;
	@Override
	protected void bindViews() {
		super.bindViews();
		// The launching intent must carry this extra: a missing one leaves trustee null, and both
		// the next lines and loadContent call methods on it.
		trustee = getActivityIntent().getParcelableExtra("privateFundTrustee");
		initPrivateFundTrusteeView();
		privateFundTrusteeView.setText(trustee.getTrusteecname());
		
		tableItems = new ArrayList<Table>();
		Table firstItem = new Table("", 2);
		HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
		// Child weights 200 and 100 for columns 0 and 1 match the header widths of the fund type
		// and count columns set below.
		map.put(0, 200);
		map.put(1, 100);
		firstItem.setChildTableWeight(map);
		tableItems.add(firstItem);
		// Rows appear in this list's order, not in key order: for example, "sum90" follows "sum5"
		// and "sum6" comes near the end as the trust plan row.
		tableItems.add(new Table(R.string.securities_investment_fund, "sum1"));
		tableItems.add(new Table(R.string.private_equity_fund, "sum2"));
		tableItems.add(new Table(R.string.venture_capital_fund, "sum3"));
		tableItems.add(new Table(R.string.other_investment_funds, "sum4"));
		tableItems.add(new Table(R.string.fund_management_company_special_deposit, "sum5"));
		tableItems.add(new Table(R.string.subsidiaries_of_the_funds_companies, "sum90"));
		tableItems.add(new Table(R.string.asset_management_plan_of_the_security_companies_and_their_subsidiaries, "sum7"));
		tableItems.add(new Table(R.string.asset_management_plan_of_the_futures_companies_and_their_subsidiaries, "sum8"));
		tableItems.add(new Table(R.string.asset_management_plan_of_the_insurance_companies_and_their_subsidiaries, "sum9"));
		tableItems.add(new Table(R.string.trust_plan, "sum6"));
		tableItems.add(new Table(R.string.bank_financial_products, "sum92"));
		tableItems.add(new Table(R.string.qfii, "sum91"));
		tableItems.add(new Table(R.string.other, "sum99"));
		// The total row reads its own key from the record and is not summed from the rows above.
		tableItems.add(new Table(R.string.total, "sumAll"));
		
		ArrayList<Table> items = new ArrayList<Table>();
		items.add(new Table("", 2));
		items.add(new Table(R.string.fund_type, 200));
		items.add(new Table(R.string.quantity_of_custodian_number_of_fund, 100));
		
		LinearLayout mainView = (LinearLayout) baseView
				.findViewById(R.id.mLTable);
		tableViewCreator = new AutoCreateViewByObject(getContext());
		
		View v3 = tableViewCreator.createReportView(items);
		mainView.addView(v3);
		// No adapter is set until statisticsCallback gets a successful response.
		listView3 = tableViewCreator.getmCssListView();

	}

	@Override
	protected void loadContent() {
		// Uses the trustee id read in bindViews.
		loadDataWithProgress(ReportRequests.buildTrusteeFundFromTypeRequest(trustee.getTrusteeid()), statisticsCallback);
	}
	
	private PrivateFundTrustee trustee;
	protected BaseResultCallback statisticsCallback = new BaseResultCallback<ResponseMsg<FundTypeStatistics>>() {
		@Override
		public void onResult(ResponseMsg<FundTypeStatistics> msg,
				boolean flag) {
			if (msg != null) {
				if (msg.getResponseCode() != 200) {
					ToastUtil.showToast(msg.getResponseMessage());
				} else {
					// Only the first record is shown.
					FundTypeStatistics item = msg.getResponseResults().get(0);
					// A new adapter is built for each successful response, using the row
					// definitions from bindViews.
					HeaderListAdapter adapter = new HeaderListAdapter(getContext(), tableViewCreator, tableItems, item);
					listView3.setAdapter(adapter);
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		// The layout has to contain mLTable, which bindViews looks up to hold the table.
		View v = inflater.inflate(R.layout.fragment_smt_report_layout, null);
		return v;
	}
	
	/**
	 * Shared by bindViews, which fills it, and statisticsCallback, which builds the adapter from
	 * it.
	 */
	private ArrayList<Table> tableItems;

}
