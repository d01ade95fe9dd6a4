/*
 * Shows the full profile of one private fund manager as a stack of titled table sections.
 * loadIntentData takes the manager id from the activity intent, plus the person's name when opened
 * from a legal representative. initViews builds each section's list view and appends it to
 * tableLayout in screen order, and bindViews then builds the column tables for the manager-based
 * sections. loadContent requests the details for that id, and detailCallback fills every section
 * from the first result, reading views from initViews and tables from bindViews.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.smh.request.ReportRequests;

import app.util.StringUtil;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CustodianInfoAdapter;
import com.sytenia.android.smh.live.adapter.buss.ExecutivesAdapter;
import com.sytenia.android.smh.live.adapter.buss.FundFilingPageAdapter;
import com.sytenia.android.smh.live.adapter.buss.FundManageTypeAdapter;
import com.sytenia.android.smh.live.adapter.buss.FundManageTypeReportAdapter;
import com.sytenia.android.smh.live.adapter.buss.LegalRepresentativeInfoAdapter;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundCustodianInfoAdapter;
import com.sytenia.android.smh.live.adapter.buss.RepresentativeDateAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.LegalRepresentative;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateFundCompanyDetailsFragment extends SmhReportViewIBaseFragment {
	private ArrayList<Table> scaleTables;
	private InScrollCssListView scaleListView;
	private TextView updateDateView;
	private InScrollCssListView creditListView;
	private LinearLayout scaleLayout;
	private AutoCreateViewByObject scaleViewCreator;
	/**
	 * Manager id sent with the details request; set by loadIntentData from the company extra or,
	 * failing that, the legal-representative extra.
	 */
	private String companyId;
	/**
	 * Stays empty unless the screen is opened for a legal representative; handed to the
	 * legal-person and executives adapters.
	 */
	private String personName = "";
	int pageIndex2 = 1;
	/**
	 * A null message shows a no-data toast, and a code other than 200 shows the server's message.
	 * A 200 fills every section from element 0 of the result list, so such a reply must carry at
	 * least one element.
	 */
	protected BaseResultCallback detailCallback = new BaseResultCallback<ResponseMsg<PrivateFundCustodianDetails>>() {
		@Override
		public void onResult(ResponseMsg<PrivateFundCustodianDetails> msg, boolean local) {
			if (msg != null) {
				if (msg.getResponseCode() != 200) {
					ToastUtil.showToast(msg.getResponseMessage());
				} else {
					PrivateFundCustodianDetails details = msg.getResponseResults().get(0);
					// The institution, legal-person, product, operation, management and credit
					// sections all read details.getManager(), each through its own adapter and
					// column table.
					institutionListView.setAdapter(new CustodianInfoAdapter(getContext(), autoCreateView,
							institutionTables, details.getManager()));
					// 法人 and 合伙人--manager
					legalRepListView.setAdapter(new LegalRepresentativeInfoAdapter(getContext(), autoCreateView,
							partnerTables, details.getManager(), personName));
					// An absent list and an empty list both reach the adapter as null, never as an
					// empty list.
					if (details.getRepresentative() == null || details.getRepresentative().size() <= 0) {
						representativeListView.setAdapter(new RepresentativeDateAdapter(getContext(),
								representativeViewCreator, representativeTables, null));
					} else {
						representativeListView.setAdapter(new RepresentativeDateAdapter(getContext(),
								representativeViewCreator, representativeTables, details.getRepresentative()));
					}

					seniorManagerListView.setAdapter(new ExecutivesAdapter(getContext(), seniorManagerViewCreator,
							seniorManagerTables, details.getPerson(), personName));

					// Product, operation and management share productTables and autoCreateView;
					// only the adapter class and its data list differ.
					productListView.setAdapter(new FundFilingPageAdapter(getContext(), autoCreateView, productTables,
							details.getFundFilingpage(), details.getManager()));

					operationListView.setAdapter(new FundManageTypeReportAdapter(getContext(), autoCreateView,
							productTables, details.getRunState(), details.getManager()));

					managementListView.setAdapter(new FundManageTypeAdapter(getContext(), autoCreateView, productTables,
							details.getFundManagetype(), details.getManager()));

					// Copied into an Object list for ObjectListAdapter. The list stays empty if
					// getFundscalas returns null.
					ArrayList<Object> dataList = new ArrayList<Object>();
					if (details.getFundscalas() != null) {
						dataList.addAll(details.getFundscalas());
					}
					scaleListView.setAdapter(new ObjectListAdapter(getContext(), scaleViewCreator, scaleTables,
							dataList, false));
					// 诚信
					creditListView.setAdapter(new PrivateFundCustodianInfoAdapter(getContext(), autoCreateView,
							integrityTables, details.getManager()));
					// Joins the localized label with the formatted manager update date and puts it
					// in the line that initViews added last.
					updateDateView
							.setText(getString(R.string.str_the_lastest_dates_of_funds_reporting).toString()
									+ StringUtil.formatDate(details.getManager().getUpdateDate()));
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};
	private ArrayList<Table> institutionTables;
	private ArrayList<Table> partnerTables;
	private ArrayList<Table> integrityTables;
	private ArrayList<Table> recordTables;
	private InScrollCssListView institutionListView;
	private InScrollCssListView legalRepListView;
	private InScrollCssListView seniorManagerListView;
	private InScrollCssListView productListView;
	private InScrollCssListView operationListView;
	private InScrollCssListView managementListView;
	private LegalRepresentative representative;
	private ArrayList<Table> seniorManagerTables;
	private AutoCreateViewByObject seniorManagerViewCreator;
	private ArrayList<Table> representativeTables;
	private AutoCreateViewByObject representativeViewCreator;
	private InScrollCssListView representativeListView;
	private ArrayList<Table> extraTables;
	private ArrayList<Table> productTables;

	/**
	 * Sections go into tableLayout in screen order: institution, legal person, resume, senior
	 * managers, product, operations, management, scale, credit, then the update-date line. Resume,
	 * senior managers and scale come from createReportView as a layout holding its own list, while
	 * the others are bare list views titled through a list header.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getLayoutInflater();
		// Fills the parent with weight 1 and leaves a 30 bottom margin to space sections apart.
		LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		marginParams.setMargins(0, 0, 0, 30);
		// Same as marginParams but without the margin; only the legal-person section uses it, so
		// it sits flush against the resume section below.
		LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		institutionListView = new InScrollCssListView(getContext());

		creditListView = new InScrollCssListView(getContext());

		legalRepListView = new InScrollCssListView(getContext());

		/* 主要基金管理人员简历 */
		representativeTables = new ArrayList<Table>();
		// The leading blank entry carries 3, matching the three columns after it: time, company
		// (key workUnit) and position, 100+200+80 = 380 wide.
		representativeTables.add(new Table("", Integer.valueOf(3)));
		representativeTables.add(new Table(R.string.str_time, Integer.valueOf(100), ""));
		representativeTables.add(new Table(R.string.str_company, Integer.valueOf(200), "workUnit"));
		representativeTables.add(new Table(R.string.position, Integer.valueOf(80), "position"));
		representativeViewCreator = new AutoCreateViewByObject(getContext());
		LinearLayout representativeView = (LinearLayout) representativeViewCreator.createReportView(
				representativeTables, true);
		// Taken from the creator that built representativeView, so the list already sits inside
		// that layout, which is the only thing addSectionWithLayout adds to the page.
		representativeListView = (InScrollCssListView) representativeViewCreator.getmCssListView();

		productListView = new InScrollCssListView(getContext());

		operationListView = new InScrollCssListView(getContext());

		managementListView = new InScrollCssListView(getContext());

		/* 高级管理人员 */
		seniorManagerTables = new ArrayList<Table>();
		// Four columns follow a leading entry carrying 4: name, position, qualification flag and
		// how it was obtained, 80+100+100+100 = 380 wide.
		seniorManagerTables.add(new Table("", Integer.valueOf(4)));
		seniorManagerTables.add(new Table(R.string.str_senior_managers_name, Integer.valueOf(80), "nameCn"));
		seniorManagerTables.add(new Table(R.string.position, Integer.valueOf(100), "position"));
		seniorManagerTables.add(new Table(R.string.str_with_fund_qualitication_or_not, Integer.valueOf(100),
				"isFunder"));
		seniorManagerTables.add(new Table(R.string.str_entitiled_to_way, Integer.valueOf(100), "acquireQualiFicationWay"));
		seniorManagerViewCreator = new AutoCreateViewByObject(getContext());
		LinearLayout seniorManagerView = (LinearLayout) seniorManagerViewCreator.createReportView(seniorManagerTables,
				true);
		seniorManagerListView = (InScrollCssListView) seniorManagerViewCreator.getmCssListView();

		scaleTables = new ArrayList<Table>();
		scaleTables.add(new Table("", Integer.valueOf(3)));
		scaleTables.add(new Table(R.string.str_main_categories_of_fund_management, Integer.valueOf(140), "fundType"));
		scaleTables.add(new Table(R.string.str_the_bottom_of_size_internal, Integer.valueOf(80), "beginScale"));
		scaleTables.add(new Table(R.string.str_the_upper_of_size_internal, Integer.valueOf(80), "toScale"));
		scaleViewCreator = new AutoCreateViewByObject(getContext());
		scaleLayout = (LinearLayout) scaleViewCreator.createReportView(scaleTables, true);
		scaleListView = (InScrollCssListView) scaleViewCreator.getmCssListView();
		addListSection(institutionListView, inflater, marginParams, getString(R.string.str_information_of_institutions));
		addListSection(
				legalRepListView,
				inflater,
				fillParams,
				getString(R.string.str_the_information_of_legal_representatives_managing_partners_delegating_representatives));
		addSectionWithLayout(representativeView, representativeListView, inflater, marginParams,
				getString(R.string.str_resume));
		addSectionWithLayout(seniorManagerView, seniorManagerListView, inflater, marginParams,
				getString(R.string.str_senior_managers));
		addListSection(productListView, inflater, marginParams, getString(R.string.str_product_information));
		addListSection(operationListView, inflater, marginParams, getString(R.string.str_information_of_product_operations));
		addListSection(managementListView, inflater, marginParams,
				getString(R.string.str_information_of_product_management));
		addSectionWithLayout(scaleLayout, scaleListView, inflater, marginParams,
				getString(R.string.str_information_of_size_of_product_management));
		// 添加诚信信息
		addListSection(creditListView, inflater, marginParams, getString(R.string.str_credit_information));

		// Added below the credit section; it stays blank until a 200 response arrives.
		updateDateView = (TextView) inflater.inflate(R.layout.layout_text, null);
		// 添加基金日期
		tableLayout.addView(updateDateView);
	}

	/**
	 * A PrivateFundCompany extra wins. With neither it nor a PrivateFund extra, the
	 * LegalRepresentative extra is read and also supplies the trimmed personName. When only a
	 * PrivateFund extra exists, no field is set.
	 */
	private void loadIntentData() {
		Intent intent = getActivityIntent();
		PrivateFundCompany company = intent.getParcelableExtra("privateFundCompany");
		PrivateFund mFund = intent.getParcelableExtra("privateFund");
		if (company != null) {
			company.getMngcname();
			companyId = company.getMngid();
		} else if (mFund != null) {
		} else {
			representative = (LegalRepresentative) getActivityIntent().getParcelableExtra("mLegalRepresentative");
			representative.getMngcname();
			companyId = representative.getMngid();
			personName = representative.getName().toString().trim();
		}
		getActivityIntent().getIntExtra("type", -1);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
	}

	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void bindViews() {
		// The intent is read first so companyId and personName are set. The manager tables are
		// built after initViews because only detailCallback uses them.
		super.bindViews();
		loadIntentData();
		initViews();
		String[] custodianInfoItems = getResources().getStringArray(R.array.private_fund_custodian_info_param);
		String[] adminInfoItems = getResources().getStringArray(
				R.array.private_fund_custodian_info_of_legal_person_base_param);
		String[] recordInfoItems = getResources().getStringArray(
				R.array.private_fund_custodian_info_of_legal_person_record_param);
		String[] integrityInfoItems = getResources().getStringArray(
				R.array.private_fund_custodian_info_of_integrity_base_param);

		institutionTables = new ArrayList<Table>();
		recordTables = new ArrayList<Table>();
		partnerTables = new ArrayList<Table>();
		integrityTables = new ArrayList<Table>();
		// One header instance is shared by all four manager-based lists, so any change to it shows
		// in each. Its ratio map splits two parts, 0.382 and 0.618, which sum to 1.0.
		Table first = new Table("", Integer.valueOf(2));
		HashMap<Integer, Float> ratio = new HashMap<Integer, Float>();
		ratio.put(0, 0.382f);
		ratio.put(1, 0.618f);
		first.setItemRatio(ratio);
		// 机构信息--manager
		institutionTables.add(first);
		// Each label in the array becomes one 80-wide entry; an empty array leaves only the shared
		// header.
		for (String s : custodianInfoItems) {
			institutionTables.add(new Table(s, Integer.valueOf(80)));
		}
		// 法人备案信息
		recordTables.add(first);
		for (String s : recordInfoItems) {
			recordTables.add(new Table(s, Integer.valueOf(80)));
		}
		// 法人--manager
		partnerTables.add(first);
		for (String s : adminInfoItems) {
			partnerTables.add(new Table(s, Integer.valueOf(80)));
		}
		// 诚信--manager
		integrityTables.add(first);
		for (String s : integrityInfoItems) {
			integrityTables.add(new Table(s, Integer.valueOf(80)));
		}

		// 产品
		productTables = new ArrayList<Table>();
		productTables.add(new Table("", Integer.valueOf(3)));
		productTables.add(new Table("", Integer.valueOf(140)));
		productTables.add(new Table("", Integer.valueOf(80)));
		productTables.add(new Table("查询详情", Integer.valueOf(80), 1, "query", "查询详情"));

		// 额外表格
		extraTables = new ArrayList<Table>();
		extraTables.add(new Table("", Integer.valueOf(3)));
		extraTables.add(new Table("", Integer.valueOf(140)));
		extraTables.add(new Table("", Integer.valueOf(80)));
		extraTables.add(new Table("", Integer.valueOf(80)));
	}

	@Override
	protected void loadContent() {
		// Builds the details request from the companyId set by loadIntentData and sends the reply
		// to detailCallback.
		RequestVo mRequestVo = ReportRequests.buildPrivateEquityDetailsRequest(companyId);
		loadDataWithProgress(mRequestVo, detailCallback);
	}

	/**
	 * The title goes in at index 0 so it sits above the layout's column header and list. The whole
	 * layout, not the list, is added to tableLayout.
	 */
	private void addSectionWithLayout(LinearLayout sectionLayout, InScrollCssListView listView, LayoutInflater inflater,
			LinearLayout.LayoutParams layoutParams, String title) {
		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
		TextView tv = (TextView) inflater.inflate(R.layout.layout_text, null);
		tv.setText(title);
		sectionLayout.addView(tv, 0);
		sectionLayout.setLayoutParams(layoutParams);
		tableLayout.addView(sectionLayout);
	}

	/**
	 * The title becomes a non-selectable header row of the list itself, and the list is added to
	 * tableLayout directly.
	 */
	private void addListSection(InScrollCssListView listView, LayoutInflater inflater,
			LinearLayout.LayoutParams layoutParams, String title) {
		listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
		TextView tv = (TextView) inflater.inflate(R.layout.layout_text, null);
		tv.setText(title);
		listView.addHeaderView(tv, null, false);
		listView.setLayoutParams(layoutParams);
		tableLayout.addView(listView);
	}
}
