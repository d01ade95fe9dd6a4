/*
 * Shows a searchable, paged table of private fund manager records read from the local database
 * returned by GalaxyApplication.getSmhDb(). bindViews reads queryType from the launching intent,
 * and resetAndReload turns it into the table columns, the hint text, the filter column and the
 * adapter's search mode. loadLocal fills the first page and the total count, onLoad appends the
 * next page with or without the typed keyword, and queryByKeyword starts a fresh keyword search;
 * each picks its WHERE clause with its own switch on queryType. Rows reach the list through
 * handler3 messages and onLoadDone, and a tap on a row or on its query column opens
 * GeneralTableActivity with the chosen record.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.codes.CodeTables;
import app.util.LogUtil;
import app.util.StringUtil;
import app.util.TaskExecutor;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundCompanyAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 私募基金管理人登记
 */
public class AutoSearchPrivateFundCompanyFragment extends PrivateAutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener{

	/**
	 * Builds the table header from the column list; the same object is handed to the adapter so
	 * row cells can follow the header layout.
	 */
	private    AutoCreateViewByObject reportView;
	/**
	 * Read once in bindViews from the "queryType" intent extra, defaulting to 0; it selects the
	 * columns, the hint and every query below, and is forwarded as "type" to the detail screen.
	 */
	private    int queryType;
	/**
	 * Column used by the generic filters; only some branches of resetAndReload assign it, so for
	 * queryType 0, 29, 100, 18, 19 and 200 it stays null.
	 */
	private String filterColumn;
	/**
	 * Value looked up in CodeTables.objectCodes by queryType; it is compared with filterColumn
	 * either by equality or as a LIKE substring, depending on the query.
	 */
	private Object filterValue;
	/**
	 * Mode passed to PrivateFundCompanyAdapter; it keeps its default 0 for any branch that does
	 * not set it, such as 200.
	 */
	private int searchMode;
	/**
	 * Page counter for browsing without a keyword; onLoad increments it before querying, so after
	 * loadLocal has shown rows 0-99 the first onLoad reads offset 100*1 = 100, rows 100-199.
	 */
	private int dbPageIndex = 0;
	/**
	 * Page counter for keyword searches, which also query the local database; queryByKeyword
	 * resets it to 0, and each onLoad with a keyword advances it by one.
	 */
	private int netPageIndex = 0;
	/**
	 * Rows fetched per page, used both as the LIMIT and as the multiplier in onLoad's OFFSET.
	 */
	private int dbPageSize = 100;
	private int netPageSize = 100;
	/**
	 * Total rows matching the current filter, set only by loadLocal; onLoadDone compares it with
	 * the adapter's count to decide whether the load-more footer shows. Example: 250 matching rows
	 * with 100 shown leaves the footer visible.
	 */
	private long totalCount2;
	/**
	 * Taken from the "mTitle" extra and only written to the log.
	 */
	private String title4;
	
	/**
	 * Appends the registration date (width 95) and registration number (width 65) columns; every
	 * branch that uses it calls it last, so these two close each row.
	 */
	private void addRegisterColumns(ArrayList<Table> columns){
		columns.add(new Table(R.string.the_date_of_register,95));
		columns.add(new Table(R.string.the_number_of_register,65));
	}
	
	/**
	 * Appends the manager name column and a detail column tagged "query"; every branch except 200
	 * places these right after the serial-number column.
	 */
	private void addManagerColumns(ArrayList<Table> columns){
		columns.add(new Table(R.string.the_name_of_private_fund_manager,130));
		columns.add(new Table(R.string.the_detail_of_search,60,1,"query",R.string.the_detail_of_search));
	}
	
	/**
	 * Builds the column list for the current queryType and, as side effects, sets searchMode,
	 * filterColumn and the hint text, so hintView must already be bound. Each list starts with an
	 * empty 2-wide column and a 45-wide serial-number column, and the type-specific columns
	 * follow.
	 */
	private ArrayList<Table> resetAndReload(){
		ArrayList<Table> columns = new ArrayList<Table>();
		Table c0 = new Table("", 2);
		columns.add(c0);
		Table c = new Table(R.string.numerical_order, 45);
		columns.add(c);
		
		// Branches that share a layout differ only in filterColumn, searchMode or the hint; 18 and
		// 19 set a searchMode without a filterColumn because their queries use fixed columns.
		switch (queryType) {
		case 0:
			addManagerColumns(columns);
			addRegisterColumns(columns);
			searchMode = 0;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark);
			break;
		case 100:
			addManagerColumns(columns);
			addRegisterColumns(columns);
			searchMode = 0;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark2);
			break;
		// The only branch with literal column titles and no searchMode change; it hides the hint,
		// which bindViews made visible just before this call.
		case 200:
			columns.add(new Table("私募基金管理人名称\n/登记编号", 130));
			columns.add(new Table("总得分", 70));
			columns.add(new Table("备案产品\n(只)",70));
			columns.add(new Table("查询详情",80,1,"query","查询详情"));
			hintView.setVisibility(View.GONE);
			break;
		// These four share filterColumn, but case 8 is queried with its own exclusion filter
		// rather than through filterValue.
		case 5:
		case 6:
		case 7:
		case 8:
			addManagerColumns(columns);
			columns.add(new Table(R.string.nature_of_enterprise, 70));
			addRegisterColumns(columns);
			filterColumn = "sourceEnTnature";
			searchMode = 2;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark);
			break;
			
		// Like the cases below, these add one extra descriptive column between the manager columns
		// and the registration columns.
		case 9:
		case 10:
			addManagerColumns(columns);
			columns.add(new Table(R.string.the_situation_of_funds_recording,70));
			addRegisterColumns(columns);
			filterColumn = "isFund";
			searchMode = 3;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark);
			break;
			
		case 11:
		case 12:
		case 13:
			addManagerColumns(columns);
			columns.add(new Table(R.string.organizational_form, 70));
			addRegisterColumns(columns);
			filterColumn = "organizeForm";
			searchMode = 6;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark);
			break;
		case 14:
		case 15:
			addManagerColumns(columns);
			columns.add(new Table(R.string.financial_institutions_properties, 70));
			addRegisterColumns(columns);
			filterColumn = "mngFinancial";
			searchMode = 4;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark);
			break;
			
		// Cases 16 and 17 share layout and mode 10 but filter on different columns.
		case 16:
			addManagerColumns(columns);
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			filterColumn = "glgm";
			searchMode = 10;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark1);
			break;
		case 17:
			addManagerColumns(columns);
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			filterColumn = "oneyearglgm";
			searchMode = 10;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark1);
			break;
			
			
		case 18://认缴出资与实缴出资比例小于25%
			addManagerColumns(columns);
			columns.add(new Table(R.string.the_percentage_of_registered_capital_and_paid_in_capital,70));
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			hintView.setText(R.string.str_auto_search_private_fund_company_remark1);
			searchMode = 7;
			break;
		case 19://实缴出资低于100万元
			addManagerColumns(columns);
			columns.add(new Table(R.string.paid_in_capital_ten_thousand_yuan, 70));
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			hintView.setText(R.string.str_auto_search_private_fund_company_remark1);
			searchMode = 8;
			break;
		case 20:
			addManagerColumns(columns);
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			filterColumn = "noNormalClean";
			searchMode = 10;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark1);
			break;
			
		// Cases 21-23 set their hint from a literal string rather than a resource, and their
		// queries sort by registdate.
		case 21:
			addManagerColumns(columns);
			addRegisterColumns(columns);
			filterColumn = "after160205";
			searchMode = 0;
			hintView.setText("　　备注：根据2020年2月5日发布的《关于进一步规范私募基金管理人登记若干事项的公告》：自本公告发布之日起，新登记的私募基金管理人在办结登记手续之日起6个月内仍未备案首只私募基金产品的，中国基金业协会将注销该私募基金管理人登记。");
			break;
		case 22:
			addManagerColumns(columns);
			addRegisterColumns(columns);
			filterColumn = "before150205";
			searchMode = 0;
			hintView.setText("　　备注：根据2020年2月5日发布的《关于进一步规范私募基金管理人登记若干事项的公告》：自本公告发布之日起，已登记满12个月且尚未备案首只私募基金产品的私募基金管理人，在2020年5月1日前仍未备案私募基金产品的，中国基金业协会将注销该私募基金管理人登记。");
			break;
		case 23:
			addManagerColumns(columns);
			addRegisterColumns(columns);
			filterColumn = "after150205";
			searchMode = 0;
			hintView.setText("　　备注：根据2020年2月5日发布的《关于进一步规范私募基金管理人登记若干事项的公告》：自本公告发布之日起，已登记不满12个月且尚未备案首只私募基金产品的私募基金管理人，在2020年8月1日前仍未备案私募基金产品的，中国基金业协会将注销该私募基金管理人登记。");
			break;
		
		case 24:
			addManagerColumns(columns);
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			filterColumn = "seniorIsFunder";
			searchMode = 10;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark1);
			break;
		case 25:
			addManagerColumns(columns);
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			filterColumn = "isPrompt";
			searchMode = 10;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark1);
			break;
		case 26:
			addManagerColumns(columns);
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			filterColumn = "isabnormal";
			searchMode = 10;
			hintView.setText(R.string.str_abnormity_org_remark);
			break;
		// Same setup as the default branch except for the wider 140 type column.
		case 30:
		case 31:
		case 32:
			addManagerColumns(columns);
			columns.add(new Table("机构类型", 140));
			addRegisterColumns(columns);
			filterColumn = "primaryinvesttype";
			searchMode = 10;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark);
			break;
		// Unfiltered like case 0 but with a literal example hint; it sets no filterColumn because
		// its queries never filter.
		case 29:
			addManagerColumns(columns);
			addRegisterColumns(columns);
			searchMode = 0;
			hintView.setText("示例1：查询某家管理人\n示例2：管理人名称关键词查询，例如：输入“资产管理”，展示管理人名称中带有“资产管理”4个字的管理人列表。");
			break;
			
		// Reached by any queryType not listed above; it filters on primaryinvesttype with mode 10
		// and a 70-wide type column.
		default:
			addManagerColumns(columns);
			columns.add(new Table("机构类型", 70));
			addRegisterColumns(columns);
			filterColumn = "primaryinvesttype";
			searchMode = 10;
			hintView.setText(R.string.str_auto_search_private_fund_company_remark);
			break;
		}
		return columns;
	}
	
	@Override
	protected void bindViews() {
		// Runs first so that hintView, searchInput, listView and baseView exist before they are
		// used here.
		super.bindViews();
		requestManager = TaskExecutor.getInstance();
		// A missing extra yields 0, which takes the unfiltered branch everywhere.
		queryType = getActivityIntent().getIntExtra("queryType", 0);
		title4 = getActivityIntent().getStringExtra("mTitle");
		LogUtil.log(TAG, queryType+title4);
		searchInput.setHint(R.string.str_please_enter_the_name_and_codes_of_private_managers);
		// Made visible before resetAndReload so that branch 200 can hide it again.
		hintView.setVisibility(View.VISIBLE);
		LinearLayout mLTable = ((LinearLayout)baseView.findViewById(R.id.mLTable));
		// Looked up before any query runs, since loadLocal, onLoad and queryByKeyword all read it.
		filterValue = CodeTables.objectCodes.get(queryType);
		// Must run before the adapter is built, because it fixes searchMode and returns the
		// columns the adapter receives.
		ArrayList<Table> columns = resetAndReload();
		reportView = new AutoCreateViewByObject(getContext());
		mLTable.addView(reportView.createReportView(columns));
		
		listView.setVisibility(View.VISIBLE);
		// Receives the current items list and this fragment as the row-select listener; loadLocal
		// later replaces items, and onLoadDone pushes the new list through setItemsAndGroup.
		adapter  = new PrivateFundCompanyAdapter(getContext(), items, reportView, columns,this,true,searchMode);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Loads the next page: an empty keyword pages through the type filter with dbPageIndex,
	 * otherwise the keyword is combined with the type filter and paged with netPageIndex. A
	 * DbException is printed and neither message is sent.
	 */
	@Override
	public void onLoad() {
		List<PrivateFundCompany> infos = new ArrayList<PrivateFundCompany>();
		try {
			if(StringUtil.isEmpty(keyword)){
				dbPageIndex++;
				switch (queryType) {
				case 0:
				case 29:
					// Cases 0 and 29 have no WHERE clause and page through every record.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).limit(dbPageSize).offset(dbPageSize*dbPageIndex).findAll());
					break;
				case 100:
					// Keeps only managers whose name contains none of the five listed phrases; the
					// conditions are ANDed, so one matching phrase excludes the row.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("mngcname", "not like", "%基金管理%").and("mngcname", "not like", "%投资管理%")
							.and("mngcname", "not like", "%资产管理%").and("mngcname", "not like", "%股权投资%").and("mngcname", "not like", "%创业投资%")).limit(dbPageSize).offset(dbPageSize*dbPageIndex).findAll());
					break;
				case 5:
				case 6:
				case 7:
					// Substring match of filterValue inside filterColumn, unlike the equality used
					// by the default branch.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "like", "%"+filterValue+"%")).limit(dbPageSize).offset(dbPageSize*dbPageIndex).findAll());
					break;
				case 18:
					// Keeps rows with bl below 25, sorted by bl and then registdate, the same
					// order loadLocal uses for this type.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("bl", "<", 25)).orderBy("bl",false).orderBy("registdate",false).limit(dbPageSize).offset(dbPageSize*dbPageIndex).findAll());
					break;
				case 19:
					// Keeps rows with paidinCapital below 100, sorted by paidinCapital and then
					// registdate.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("paidinCapital", "<", 100)).orderBy("paidinCapital",false).orderBy("registdate",false).limit(dbPageSize).offset(dbPageSize*dbPageIndex).findAll());
					break;
				case 8:
					// Excludes rows whose sourceEnTnature contains any of the three listed values.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("sourceEnTnature", "not like", "%内资企业%").and("sourceEnTnature", "not like", "%外商独资企业%").and("sourceEnTnature", "not like", "%中外合资企业%")).limit(dbPageSize).offset(dbPageSize*dbPageIndex).findAll());
					break;
					
				case 21:
				case 22:
				case 23:
					// Exact match on filterColumn, sorted by registdate as in loadLocal.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "=", filterValue)).orderBy("registdate",false).limit(dbPageSize).offset(dbPageSize*dbPageIndex).findAll());
					break;
				default:
					// Exact match for every remaining type; it relies on filterColumn having been
					// set by resetAndReload.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "=", filterValue)).limit(dbPageSize).offset(dbPageSize*dbPageIndex).findAll());
					break;
				}
				
				// Posts the fetched page as message 5, then an empty message 9; the receiving
				// handler3 belongs to the base class.
				Message msg = new Message();
				msg.what = 5;
				msg.obj = infos;
				handler3.sendMessage(msg);
				handler3.sendEmptyMessage(9);
			}else{
				netPageIndex++;
				switch (queryType) {
				case 8:
					// Every keyword query ANDs the type filter with a group that ORs three
					// substring tests, so the keyword may match the name, the spell column or
					// mngid. Example: keyword "资产" matches a row whose mngcname contains it even
					// when spell and mngid do not.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
							.where(WhereBuilder.b("sourceEnTnature", "not like", "%内资企业%").and("sourceEnTnature", "not like", "%外商独资企业%").and("sourceEnTnature", "not like", "%中外合资企业%"))
							.and(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("spell", "like", "%"+keyword+"%").or("mngid", "like", "%"+keyword+"%"))
							.limit(netPageSize).offset(netPageSize*netPageIndex).findAll());
					break;
				case 0:
				case 29:
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
							.where(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("spell", "like", "%"+keyword+"%").or("mngid", "like", "%"+keyword+"%"))
							.limit(netPageSize).offset(netPageSize*netPageIndex).findAll());
					break;
				case 100:
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
							.where(WhereBuilder.b("mngcname", "not like", "%基金管理%").and("mngcname", "not like", "%投资管理%")
									.and("mngcname", "not like", "%资产管理%").and("mngcname", "not like", "%股权投资%").and("mngcname", "not like", "%创业投资%"))
							.and(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("spell", "like", "%"+keyword+"%").or("mngid", "like", "%"+keyword+"%"))
							.limit(netPageSize).offset(netPageSize*netPageIndex).findAll());
					break;
				case 5:
				case 6:
				case 7:
					// Uses the three-argument where form; the condition matches the WhereBuilder
					// version in the no-keyword branch.
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(filterColumn, "like", "%"+filterValue+"%")
							.and(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("spell", "like", "%"+keyword+"%").or("mngid", "like", "%"+keyword+"%"))
							.limit(netPageSize).offset(netPageSize*netPageIndex).findAll());
					break;
				case 18:
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
							.where("bl", "<", 25).and(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("spell", "like", "%"+keyword+"%").or("mngid", "like", "%"+keyword+"%"))
							.orderBy("bl",false).orderBy("registdate",false).limit(netPageSize).offset(netPageSize*netPageIndex).findAll());
					break;
				case 19:
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
							.where("paidinCapital", "<", 100).and(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("spell", "like", "%"+keyword+"%").or("mngid", "like", "%"+keyword+"%"))
							.orderBy("paidinCapital",false).orderBy("registdate",false).limit(netPageSize).offset(netPageSize*netPageIndex).findAll());
					break;
					
				case 21:
				case 22:
				case 23:
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(filterColumn, "=", filterValue)
							.and(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("spell", "like", "%"+keyword+"%").or("mngid", "like", "%"+keyword+"%"))
							.orderBy("registdate",false).limit(netPageSize).offset(netPageSize*netPageIndex).findAll());
					break;
				default:
					infos.addAll(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(filterColumn, "=", filterValue)
							.and(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("spell", "like", "%"+keyword+"%").or("mngid", "like", "%"+keyword+"%"))
							.limit(netPageSize).offset(netPageSize*netPageIndex).findAll());
					break;
				}
				
				// Keyword pages are posted with message code 1 instead of 5, followed by the same
				// message 9.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = infos;
				handler3.sendMessage(msg);
				handler3.sendEmptyMessage(9);
			}
			
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void loadLocal() throws DbException {
		if(GalaxyApplication.getSmhDb().getTable(PrivateFundCompany.class).tableIsExists()){
			if(GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).count()>0){
				// Message 8 is sent before the queries run, and message 5 only after items and
				// totalCount2 are both assigned.
				handler3.sendEmptyMessage(8);
				
				switch (queryType) {
				case 0:
				case 29:
					// Each branch runs the same condition twice, once for count() and once for the
					// page, so totalCount2 describes the same set of rows that items starts.
					totalCount2 =  GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).count();
					// The offset is dbPageIndex itself, which is 0 on the first load, giving rows
					// 0-99.
					items = (List<PrivateFundCompany>) GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).limit(dbPageSize).offset(dbPageIndex).findAll();
					break;
				// Same five-phrase name exclusion as in onLoad.
				case 100:
					totalCount2 = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("mngcname", "not like", "%基金管理%").and("mngcname", "not like", "%投资管理%")
							.and("mngcname", "not like", "%资产管理%").and("mngcname", "not like", "%股权投资%").and("mngcname", "not like", "%创业投资%")).count();
					items = (List<PrivateFundCompany>) GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("mngcname", "not like", "%基金管理%").and("mngcname", "not like", "%投资管理%")
							.and("mngcname", "not like", "%资产管理%").and("mngcname", "not like", "%股权投资%").and("mngcname", "not like", "%创业投资%")).limit(dbPageSize).offset(dbPageIndex).findAll();
					break;
				case 5:
				case 6:
				case 7:
					totalCount2 =  GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "like", "%"+filterValue+"%")).count();
					items = (List<PrivateFundCompany>) GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "like", "%"+filterValue+"%")).limit(dbPageSize).offset(dbPageIndex).findAll();
					break;
				case 18:
					totalCount2 =  GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("bl", "<", 25)).count();
					items = (List<PrivateFundCompany>) GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
							.where(WhereBuilder.b("bl", "<", 25)).orderBy("bl",false).orderBy("registdate",false).limit(dbPageSize).offset(dbPageIndex).findAll();
					break;
				case 19:
					totalCount2 =  GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("paidinCapital", "<", 100)).count();
					items = (List<PrivateFundCompany>) GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
							.where(WhereBuilder.b("paidinCapital", "<", 100)).orderBy("paidinCapital",false).orderBy("registdate",false).limit(dbPageSize).offset(dbPageIndex).findAll();
					break;
				case 8:
					totalCount2 =  GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("sourceEnTnature", "not like", "%内资企业%").and("sourceEnTnature", "not like", "%外商独资企业%").and("sourceEnTnature", "not like", "%中外合资企业%")).count();
					items = (List<PrivateFundCompany>) GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("sourceEnTnature", "not like", "%内资企业%").and("sourceEnTnature", "not like", "%外商独资企业%").and("sourceEnTnature", "not like", "%中外合资企业%")).limit(dbPageSize).offset(dbPageIndex).findAll();
					break;
				// The count uses the same equality filter as the page but no ordering, since
				// ordering does not change a count.
				case 21:
				case 22:
				case 23:
					totalCount2 =  GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "=", filterValue)).count();
					items = (List<PrivateFundCompany>) GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "=", filterValue)).orderBy("registdate",false).limit(dbPageSize).offset(dbPageIndex).findAll();
					break;
				default:
					totalCount2 =  GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "=", filterValue)).count();
					items = (List<PrivateFundCompany>) GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b(filterColumn, "=", filterValue)).limit(dbPageSize).offset(dbPageIndex).findAll();
					break;
				}
				
				// Reads items.size() for the log, so the list returned by findAll is used without
				// a null check.
				LogUtil.log(TAG, "私募基金管理人数量"+items.size());
				handler3.sendEmptyMessage(5);
			}
		}else{
			handler3.sendEmptyMessage(10);
		}
	}
	
	@Override
	protected void refreshAdapter() {
		// Redraws the list from the adapter's current data without changing the data.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onLoadDone() {
		// The base class's handling runs before the adapter receives the new items.
		super.onLoadDone();
		// Replaces the adapter's data with the latest items and the loadLocal total.
		adapter.setItemsAndGroup(items,totalCount2);
		if(waitDialog!=null)
			waitDialog.dismiss();
		// The adapter count, not items, decides whether the no-data toast shows.
		if(adapter.getCount() == 0)
			ToastUtil.showToastRes(R.string.str_no_data);
		else
			items.size();
		// The footer shows only while more rows remain. Example: totalCount2 = 100 with 100 rows
		// shown hides it, and 101 shows it.
		listView.setFooterViewVisibility(totalCount2 > adapter.getCount() ? View.VISIBLE : View.GONE);
	}
	
	@Override
	protected void requestData() {
		// Adds nothing; only the base class's request runs.
		super.requestData();
	}
	
	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Goes through parent.getItemAtPosition, so the position is resolved by the list view
		// rather than used as a raw index.
		openDetail((PrivateFundCompany) parent.getItemAtPosition(position),position);
	}
	
	@Override
	protected List queryByKeyword(String k) throws DbException {
		List infos = new ArrayList<PrivateFundCompany>();
		totalCount = 0;
		// Resetting the page to 0 makes the next onLoad with a keyword continue at offset 100.
		netPageIndex = 0;
		switch (queryType) {
		case 0:
			// Stores the match count in the base class's totalCount, not in totalCount2.
			totalCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
			.where(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).count();
			// Skips the row query when nothing matches, leaving infos as the empty list made
			// above.
			if(totalCount!=0)
				infos = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
						.where(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).limit(netPageSize).offset(netPageIndex).findAll();
			break;
		// Combines the five-phrase name exclusion with the keyword group.
		case 100:
			totalCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("mngcname", "not like", "%基金管理%").and("mngcname", "not like", "%投资管理%")
					.and("mngcname", "not like", "%资产管理%").and("mngcname", "not like", "%股权投资%").and("mngcname", "not like", "%创业投资%"))
					.and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).count();
			if(totalCount != 0)
				infos = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
						.where(WhereBuilder.b("mngcname", "not like", "%基金管理%").and("mngcname", "not like", "%投资管理%")
								.and("mngcname", "not like", "%资产管理%").and("mngcname", "not like", "%股权投资%").and("mngcname", "not like", "%创业投资%"))
						.and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%"))
						.limit(netPageSize).offset(netPageIndex).findAll();
			break;
		case 18:
			totalCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
					.where("bl", "<", 25).and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).count();
			if(totalCount != 0)
				infos = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
						.where("bl", "<", 25).and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%"))
						.orderBy("bl",false).orderBy("registdate",false).limit(netPageSize).offset(netPageIndex).findAll();
			break;
		case 19:
			totalCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
					.where("paidinCapital", "<", 100).and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).count();
			if(totalCount != 0)
				infos = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
						.where("paidinCapital", "<", 100).and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%"))
						.orderBy("paidinCapital",false).orderBy("registdate",false).limit(netPageSize).offset(netPageIndex).findAll();
			break;
		// Case 8 has its own exclusion filter; cases 5-7 fall to the default branch here.
		case 8:
			totalCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
			.where(WhereBuilder.b("sourceEnTnature", "not like", "%内资企业%").and("sourceEnTnature", "not like", "%外商独资企业%").and("sourceEnTnature", "not like", "%中外合资企业%")).and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).count();
			if(totalCount != 0)
				infos = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
						.where(WhereBuilder.b("sourceEnTnature", "not like", "%内资企业%").and("sourceEnTnature", "not like", "%外商独资企业%").and("sourceEnTnature", "not like", "%中外合资企业%"))
						.and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).limit(netPageSize).offset(netPageIndex).findAll();
			break;
		// Same query as case 0.
		case 29:
			totalCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).
			where(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).count();
			if(totalCount != 0)
				infos = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
						.where(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%"))
						.limit(netPageSize).offset(netPageIndex).findAll();
			break;
			
		case 21:
		case 22:
		case 23:
			// Here filterValue is matched as a LIKE substring of filterColumn, and the rows are
			// sorted by registdate.
			totalCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where( filterColumn, "like", "%"+filterValue+"%")
			.and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).count();
			if(totalCount != 0)
				infos = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where( filterColumn, "like", "%"+filterValue+"%")
						.and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%"))
						.orderBy("registdate",false).limit(netPageSize).offset(netPageIndex).findAll();
			break;
		default:
			// Covers every other type, including 5-7, with a substring test on filterColumn ANDed
			// with the keyword group.
			totalCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where( filterColumn, "like", "%"+filterValue+"%")
			.and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%")).count();
			if(totalCount != 0)
				infos = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where( filterColumn, "like", "%"+filterValue+"%")
						.and(WhereBuilder.b("mngcname", "like", "%"+k+"%").or("spell", "like", "%"+k+"%").or("mngid", "like", "%"+k+"%"))
						.limit(netPageSize).offset(netPageIndex).findAll();
			break;
		}
		return infos;
	}

	
	private void openDetail(PrivateFundCompany fund,int index){
		// Opens GeneralTableActivity with the record and fixed menu positions; putExtra requires
		// PrivateFundCompany to be Serializable or Parcelable.
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		intent.putExtra("privateFundCompany", fund);
		intent.putExtra("mainMenuPosition", 1);
		// Passes queryType on, so the detail screen gets the same type value this list used.
		intent.putExtra("type", queryType);
		intent.putExtra("mTitle", getString(R.string.str_the_announcement_of_private_funds_managers));
		intent.putExtra("thirdMenuPosition", 2001500);
		// Hides the soft keyboard opened by searchInput before leaving the screen.
		InputMethodManager imm=(InputMethodManager)getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(),0);
		startActivity(intent);
	}

	@Override
	public void onRowSelected(int position) {
		openDetail((PrivateFundCompany) adapter.items.get(position),position);
	}
}
