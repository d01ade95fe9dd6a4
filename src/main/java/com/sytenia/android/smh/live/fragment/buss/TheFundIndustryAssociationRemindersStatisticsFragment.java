/*
 * Shows one day's association reminder counts as a two-column list of label and value. queryDate
 * starts at yesterday and is shared by loadContent and onDateSet, so both request the day shown in
 * queryDateView. tableItems pairs each label resource with a key and is kept for the callback.
 * Each successful response builds a fresh HeaderListAdapter over the first returned record. After
 * every response, handler message 21 resets the load status.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import app.smh.request.ReportRequests;
import app.util.DialogUtil;
import app.util.DateUtil2;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.HeaderListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.RemindersStatistics;

import java.util.ArrayList;

public class TheFundIndustryAssociationRemindersStatisticsFragment extends
		SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener {

	/**
	 * 查询日期
	 */
	private String queryDate;

	/**
	 * Row definitions are kept as a field because statisticsCallback builds a new adapter from
	 * them on every successful response.
	 */
	private ArrayList<Table> tableItems;

	@Override
	protected void bindViews() {
		super.bindViews();

		initQueryDateView();

		showRemark(getString(R.string.str_the_fund_industry_association_reminders_remark));

		// yesterday
		queryDate = DateUtil2.getYesterday();
		queryDateView.setText(queryDate);

		tableItems = new ArrayList<Table>();
		tableItems.add(new Table("", 2));
		tableItems.add(new Table(R.string.str_the_deadline_of_registration_information_updating, 70, "registDate"));
		tableItems.add(new Table(R.string.str_zero_management_scale_number_of_company, 80, "counts"));
		tableItems.add(new Table(R.string.str_zero_management_scale_of_private_fund_managers_which_are_registered_above_one_year_number_of_company, 80, "countYear"));
		tableItems.add(new Table(R.string.str_the_actually_paid_capital_ratio_is_below25_number_of_company, 80, "twentyFive"));
		tableItems.add(new Table(R.string.str_the_actually_paid_capital_is_below_1_million_number_of_company, 80, "oneHundred"));
		tableItems.add(new Table(R.string.str_have_abnormal_liquidation_fund_number_of_company, 80, "noNormalClean"));
		tableItems.add(new Table(R.string.str_executives_without_qualifications_for_fund_management_number_of_company, 80, "noFunderSum"));
		tableItems.add(new Table(R.string.str_refer_by_authority_number_of_company, 80, "noPromptSum"));

		// The list gets no adapter here; it stays empty until the first successful response sets
		// one.
		listView = autoCreateView.createReportViewTwoCol();
		tableLayout.addView(listView);
	}

	@Override
	protected void loadContent() {
		// Reads queryDate, which bindViews sets, so bindViews has to run before this.
		loadDataWithProgress(ReportRequests.buildAssociationStatisticsRequest(queryDate), statisticsCallback);
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.mTvQueryDate:
			String date = queryDateView.getText().toString().trim();
			// The picker opens on the date currently shown, and its choice returns through
			// onDateSet.
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this, date, R.string.str_select_date);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDateSet(DatePicker datePicker, String time) {
		// The picked date is stored before the request, so any later loadContent asks for the same
		// day.
		queryDate = time;
		queryDateView.setText(queryDate);

		loadDataWithProgress(ReportRequests.buildAssociationStatisticsRequest(queryDate), statisticsCallback);
	}

	private BaseResultCallback statisticsCallback = new BaseResultCallback<ResponseMsg<RemindersStatistics>>() {
		@Override
		public void onResult(ResponseMsg<RemindersStatistics> msg,
				boolean flag) {
			if (msg != null) {
				// A non-200 code shows the server's message and leaves the previous adapter, and
				// so the previous values, in place.
				if (msg.getResponseCode() != 200) {
					ToastUtil.showToast(msg.getResponseMessage());
				} else if (msg.getResponseResults().isEmpty()) {
					ToastUtil.showToastRes(R.string.str_no_data);
				} else {
					// Only the first record is shown. An empty result list shows the no-data message.
					RemindersStatistics item = msg.getResponseResults().get(0);

					// A new adapter replaces the old one, so only the latest date's record is
					// shown.
					HeaderListAdapter adapter = new HeaderListAdapter(getContext(), autoCreateView, tableItems, item);
					listView.setAdapter(adapter);

				}
			} else {
				// A null response also falls through to the status reset.
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			// reset status
			handler.sendEmptyMessage(21);
		}
	};

}
