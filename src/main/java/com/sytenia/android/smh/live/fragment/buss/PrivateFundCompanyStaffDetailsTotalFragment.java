/*
 * Builds a staff statistics report for one publication date, shown as titled list sections stacked
 * in tableLayout. bindViews fills the row-title lists and the two table layouts, and it sets the
 * date to yesterday. loadContent then posts that date as "pubdate", and statisticsCallback turns
 * the single StaffDetailsStatistics result into up to six sections through addSection. Picking a
 * date in the dialog opened by handleClick goes through onDateSet, which clears the sections and
 * repeats the request. The title lists and table layouts are built once in bindViews and the
 * callback hands them to every section adapter.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.DateUtil2;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.net.parser.GenericResponseParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.StaffDistributionAdapter;
import com.sytenia.android.smh.live.adapter.buss.StaffStatisticsAdapter;
import com.sytenia.android.smh.live.adapter.buss.StaffDistributionAdapter2;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.StaffDetailsStatistics;
import com.sytenia.android.smh.live.pojo.buss.StaffDistribution;
import com.sytenia.android.smh.live.pojo.buss.StaffStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrivateFundCompanyStaffDetailsTotalFragment extends
		SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener
{

	// 查询日期
	private String queryDate;
	// 从业人员列表数据
	private ArrayList<String> personTitles;
	// 高管人员列表数据
	private ArrayList<String> seniorTitles;
	// 员工人员列表数据
	private ArrayList<String> employeeTitles;
	// 分段统计列表数据
	private ArrayList<String> distributionTitles;

	/**
	 * Both lists have four cells with the same numeric second arguments (3, 140, 80, 80). The
	 * header list's fourth cell is a "query" entry labelled with the detail-of-search string,
	 * while the column list's fourth cell is blank.
	 */
	private ArrayList<Table> headerTables;
	private ArrayList<Table> columnTables;

	/**
	 * On response code 200 it reads only the first element of getResponseResults, so it expects at
	 * least one. Sections are appended in a fixed order: practitioners, their segments, senior
	 * managers, their segments, employees, their segments. A section is skipped when its object is
	 * null or its segment list is null or empty. A null result shows the no-data toast, and any
	 * other code shows the server's message.
	 */
	private BaseResultCallback statisticsCallback = new BaseResultCallback<ResponseMsg<Object>>()
	{

		@Override
		public void onResult(ResponseMsg<Object> result, boolean isCache)
		{
			if (result != null && result.getResponseCode() == 200)
			{
				StaffDetailsStatistics details = (StaffDetailsStatistics) result
						.getResponseResults().get(0);

				StaffStatistics person = details.getPerson();
				StaffStatistics senior = details.getSenior();
				StaffStatistics employee = details.getEmployee();

				List<StaffDistribution> person_fdtj = details.getPerson_fdtj();
				List<StaffDistribution> senior_fdtj = details.getSenior_fdtj();
				List<StaffDistribution> employee_fdtj = details
						.getEmployee_fdtj();
				if (person != null)
				{
					InScrollCssListView lv = addSection(getString(R.string.str_the_data_information_of_practitioners));
					lv.setAdapter(new StaffStatisticsAdapter(getContext(), autoCreateView,
							headerTables, columnTables, personTitles, person,
							5, queryDate));
				}
				if (person_fdtj != null && person_fdtj.size() > 0)
				{
					InScrollCssListView lv = addSection(getString(R.string.str_the_segment_statistics_of_practitioners));
					lv.setAdapter(new StaffDistributionAdapter(getContext(), autoCreateView,
							headerTables, columnTables, distributionTitles,
							person_fdtj, 1,
							queryDate));
				}
				if (senior != null)
				{
					InScrollCssListView lv = addSection(getString(R.string.str_the_statistics_of_senior_managers));
					lv.setAdapter(new StaffStatisticsAdapter(getContext(), autoCreateView,
							headerTables, columnTables, seniorTitles, senior,
							7, queryDate));
				}
				if (senior_fdtj != null && senior_fdtj.size() > 0)
				{
					InScrollCssListView lv = addSection(getString(R.string.str_the_segment_statistics_of_senior_managers));
					lv.setAdapter(new StaffDistributionAdapter(getContext(), autoCreateView,
							headerTables, columnTables, distributionTitles,
							senior_fdtj, 3,
							queryDate));
				}
				if (employee != null)
				{
					// The latest record date is appended only when the employee block is present;
					// otherwise the prompt keeps the bare label set in bindViews.
					queryPromptView.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement)
							+ employee.getMaxdate());
					InScrollCssListView lv = addSection(getString(R.string.str_the_statistics_of_employees));
					lv.setAdapter(new StaffStatisticsAdapter(getContext(), autoCreateView,
							headerTables, columnTables, employeeTitles,
							employee, 6,
							queryDate));
				}
				if (employee_fdtj != null && employee_fdtj.size() > 0)
				{
					InScrollCssListView lv = addSection(getString(R.string.str_the_segment_statistics_of_employees));
					// Employee segments use StaffDistributionAdapter2 rather than
					// StaffDistributionAdapter, with the same nine distribution titles.
					lv.setAdapter(new StaffDistributionAdapter2(getContext(), autoCreateView,
							headerTables, columnTables, distributionTitles,
							employee_fdtj, 2,
							queryDate));
				}
			}
			else if (result == null)
			{
				ToastUtil.showToastRes(R.string.str_no_data);
			}
			else
			{
				ToastUtil.showToast(result.getResponseMessage());
			}
		}
	};

	@Override
	protected void setListeners()
	{
		// Only the date view is wired; handleClick reacts to its id.
		queryDateView.setOnClickListener(this);
	}

	@Override
	protected void bindViews()
	{
		super.bindViews();

		initQueryDateView();
		initQueryPromptView();

		// The bare label is shown until a response with employee data appends the date.
		queryPromptView.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement));
		showRemark(getString(R.string.str_private_fund_company_staff_details_total_remark));

		// The person, senior and employee title lists each hold five rows and differ only in the
		// second label. distributionTitles holds nine rows: eight count bands and a company total.
		employeeTitles = new ArrayList<String>();
		employeeTitles
				.add(getString(R.string.private_fund_manager_number_of_company));
		employeeTitles
				.add(getString(R.string.str_total_of_employees_person));
		employeeTitles.add(getString(R.string.str_average_people));
		employeeTitles.add(getString(R.string.str_max_of_people));
		employeeTitles.add(getString(R.string.str_min_of_people));

		personTitles = new ArrayList<String>();
		personTitles.add(getResources().getString(
				R.string.private_fund_manager_number_of_company));
		personTitles.add(getString(R.string.total_practitioners));
		personTitles.add(getString(R.string.str_average_people));
		personTitles.add(getString(R.string.str_max_of_people));
		personTitles.add(getString(R.string.str_min_of_people));

		seniorTitles = new ArrayList<String>();
		seniorTitles.add(getResources().getString(
				R.string.private_fund_manager_number_of_company));
		seniorTitles.add(getString(R.string.str_total_senior_managers));
		seniorTitles.add(getString(R.string.str_average_people));
		seniorTitles.add(getString(R.string.str_max_of_people));
		seniorTitles.add(getString(R.string.str_min_of_people));

		distributionTitles = new ArrayList<String>();
		distributionTitles.add(getString(R.string.str_0_number));
		distributionTitles.add(getString(R.string.str_1_X_5_number));
		distributionTitles.add(getString(R.string.str_6_X_10_number));
		distributionTitles.add(getString(R.string.str_11_X_50_number));
		distributionTitles.add(getString(R.string.str_51_X_100_number));
		distributionTitles.add(getString(R.string.str_101_X_500_number));
		distributionTitles.add(getString(R.string.str_501_X_1000_number));
		distributionTitles.add(getString(R.string.str_X_1000_number));
		distributionTitles.add(getString(R.string.total_number_of_company_));

		headerTables = new ArrayList<Table>();
		headerTables.add(new Table("", 3));
		headerTables.add(new Table("", 140));
		headerTables.add(new Table("", 80));
		headerTables.add(new Table(R.string.the_detail_of_search, 80, 1,
				"query", R.string.the_detail_of_search));

		columnTables = new ArrayList<Table>();
		columnTables.add(new Table("", 3));
		columnTables.add(new Table("", 140));
		columnTables.add(new Table("", 80));
		columnTables.add(new Table("", 80));

		// Yesterday's date is both displayed and used by the first loadContent request.
		queryDate = DateUtil2.getYesterday();
		queryDateView.setText(queryDate);
	}

	@Override
	protected void loadContent()
	{
		// Unlike onDateSet, this does not clear tableLayout first, so the sections from each
		// response are appended below any already present.
		requestData(
				getContext(),
				new GenericResponseParser(StaffDetailsStatistics.class),
				statisticsCallback,
				"/smt/report/smtJjglr.do?methodCall=employeeDetails", queryDate);
	}

	/**
	 * Only request code 5 with a non-null intent changes queryDate, taken from the "message"
	 * extra. This method itself neither updates queryDateView nor requests data.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (intent != null)
		{
			if (requestCode == 5)
			{
				queryDate = intent
						.getStringExtra("message");
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onDateSet(DatePicker view, String date)
	{
		this.queryDate = date;
		queryDateView.setText(queryDate);
		// addSection always appends, so without this the previous date's sections would stay above
		// the new ones.
		tableLayout.removeAllViews();
		requestData(
				getContext(),
				new GenericResponseParser(StaffDetailsStatistics.class),
				statisticsCallback,
				"/smt/report/smtJjglr.do?methodCall=employeeDetails", queryDate);
	}

	@Override
	protected void handleClick(View view)
	{
		switch (view.getId())
		{
		case R.id.mTvQueryDate:
			// This local shadows the field, and reading the shown text makes the picker open at
			// the date currently displayed.
			String queryDate = queryDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitleRes(getContext(), this,
					queryDate, R.string.str_select_date);
			break;
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedState)
	{
		return inflater.inflate(
				R.layout.fragment_private_fund_company_manager_layout, null);
	}

	/**
	 * Each section is a list with a rounded background, full-width weight-1 params and a 20 bottom
	 * margin. A non-empty title becomes a non-selectable header row; a null or empty title adds no
	 * header. Appending to tableLayout makes sections appear in call order.
	 */
	private InScrollCssListView addSection(String title)
	{
		InScrollCssListView lv = new InScrollCssListView(getContext());
		lv.setBackgroundResource(R.drawable.table_rounded_rectangle);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		lp.setMargins(0, 0, 0, 20);
		lv.setLayoutParams(lp);
		if (title != null && !"".equals(title))
		{
			TextView tv = (TextView) getContext().getLayoutInflater().inflate(
					R.layout.layout_text, null);
			tv.setText(title);
			lv.addHeaderView(tv, null, false);
		}

		tableLayout.addView(lv);
		return lv;
	}

	/**
	 * 查询基金管理人管理人员
	 * 
	 * @param parser
	 * @param callback
	 */
	protected void requestData(Context context, BaseParser parser,
			BaseResultCallback callback, String url, String pubdate)
	{
		// Only "pubdate" is sent; unlike the totals screen there is no page or count, and the
		// request goes through the base class's loadDataWithProgress.
		RequestVo requestVo = new RequestVo(context, parser, url);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pubdate", pubdate);
		requestVo.requestDataMap = paramsMap;
		loadDataWithProgress(requestVo, callback);
	}

}
