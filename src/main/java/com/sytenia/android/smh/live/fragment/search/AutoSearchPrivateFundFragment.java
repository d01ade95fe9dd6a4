/*
 * Shows a paged table of locally stored private fund records, filtered by the queryType passed in
 * the activity intent. resetAndReload reads queryType and picks the header columns, showType, hint
 * text and filterField. loadLocal, onLoad and queryByKeyword then use the same queryType to choose
 * their WHERE clause. loadLocal fills items and totalCount3 with the first rows. onLoad fetches
 * further pages of 100, browsing or searching depending on whether keyword is empty, and posts
 * them to handler3. onLoadDone hands items to the adapter and toggles the footer. Tapping a row
 * opens GeneralTableActivity with that fund and showType.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Context;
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
import com.sytenia.android.smh.live.adapter.buss.PrivateFundAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class AutoSearchPrivateFundFragment extends PrivateAutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {
	/**
	 * Page counter for browsing without a keyword. onLoad increments it before querying, so extra
	 * pages start at offsets 100, 200, and so on.
	 */
	private int pageIndex = 0;
	/**
	 * Page counter for keyword search. queryByKeyword resets it to 0, and onLoad with a keyword
	 * increments it before querying, so the first extra search page starts at row 100.
	 */
	private int searchPageIndex = 0;
	private int pageSize = 100;
	private int searchPageSize = 100;
	/**
	 * Count computed by loadLocal for the current filter. onLoadDone passes it to the adapter and
	 * compares it with the adapter count to decide whether the list footer is shown.
	 */
	private long totalCount3;
	private int queryType;
	/**
	 * Set per queryType by resetAndReload. It is passed both to PrivateFundAdapter and, as
	 * mShowType, to the detail screen, so it has to agree with the columns built for that type.
	 */
	private int showType;
	/**过滤字段*/
	private String filterField;

	@Override
	protected void bindViews() {
		super.bindViews();
		requestManager = TaskExecutor.getInstance();
		// A missing extra gives 0, which selects the unfiltered list of all funds.
		queryType = getActivityIntent().getIntExtra("queryType", 0);
		title=getActivityIntent().getStringExtra("mTitle");
		LogUtil.info(TAG, "type:"+queryType+"    title:"+title);
		searchInput.setHint(R.string.str_please_enter_the_names_and_codes_of_private_funds);
		hintView.setVisibility(View.VISIBLE);
		LinearLayout mLTable = (LinearLayout) baseView.findViewById(R.id.mLTable);
		// 列头字段
		ArrayList<Table> mTable = resetAndReload();
		// The header row and the adapter are built from the same autoCreateView and column list,
		// so rows line up with the headers. showType, passed to the adapter below, is already set
		// by the resetAndReload call above.
		AutoCreateViewByObject autoCreateView = new AutoCreateViewByObject(getContext());
		mLTable.addView(autoCreateView.createReportView(mTable));
		listView.setVisibility(View.VISIBLE);
		// 使用本地的私募基金的适配器
		adapter = new PrivateFundAdapter(getContext(), items, autoCreateView, mTable, this,showType);
		listView.setAdapter(adapter);
	}

	/**
	 * Appends record time (width 80) and fund number (width 65). Every layout adds these after the
	 * name and any type-specific column, except case 18, which appends the custodian name after
	 * them.
	 */
	private void addRecordColumns(ArrayList<Table> mTable) {
		// 备案时间、基金编号
		mTable.add(new Table(R.string.record_time, 80));
		mTable.add(new Table(R.string.fund_mumber, 65));
	}

	/**
	 * Appends the fund name column (width 130) and the query-detail column. The detail column uses
	 * the five-argument Table constructor with the tag "query", unlike the plain columns.
	 */
	private void addNameColumns(ArrayList<Table> mTable) {
		// 名称、查询详情
		mTable.add(new Table(R.string.the_name_of_private_funds, 130));
		mTable.add(new Table(R.string.the_detail_of_search, 60, 1, "query", R.string.the_detail_of_search));
	}

	/**
	 * 重置列头.
	 * 除基本的 "名称"，"备案时间"和"基金编号"外，根据查询类型的不同，添加不同字段.
	 * 须在主线程线运行(需加载Views).
	 */
	private ArrayList<Table> resetAndReload() {
		// 列头字段
		ArrayList<Table> mTable = new ArrayList<Table>();
		// Every layout starts with a blank width-2 column and a serial-number column of width 45.
		// Cases 31 and 34 overwrite these two with widths 5 and 40.
		mTable.add(new Table("", 2));
		mTable.add(new Table(R.string.numerical_order, 45));
		// Example: queryType 18 yields blank, serial number, name, detail, custodian flag, record
		// time, fund number and custodian name, with showType 2 and filterField isTrustee. A
		// queryType matching no case leaves showType 0, filterField null and only the two leading
		// columns.
		switch (queryType) {
		case 0:
			showType=7;
			addNameColumns(mTable);
			addRecordColumns(mTable);
			hintView.setText(R.string.str_auto_search_private_fund_remark);
			break;
		case 13:
		case 12:
		case 11:
		case 10:
		case 9:
		case 8:
		case 7:
		case 6:
		case 5:
		case 4:
		case 3:
		case 2:
		// Types 1 to 13 share one layout and filter on sourceFundType. The value each type matches
		// is looked up from CodeTables.stringCodes in the queries, not here.
		case 1:
			// 名称(基本字段)
			showType=5;
			addNameColumns(mTable);
			// 基金类型
			mTable.add(new Table(R.string.fund_type, 100));
			// 备案时间(基本)、基金编号(基本)
			addRecordColumns(mTable);
			hintView.setText(R.string.str_auto_search_private_fund_remark);
			filterField = "sourceFundType";
			break;
		case 14:
		case 15:
		case 16:
		case 17:
			// 名称(基本字段)
			showType=3;
			addNameColumns(mTable);
			// 管理类型
			mTable.add(new Table(R.string.management_typy, 70));
			// 基金类型
			mTable.add(new Table(R.string.fund_type, 100));
			// 备案时间(基本)、基金编号(基本)
			addRecordColumns(mTable);
			hintView.setText(R.string.str_auto_search_private_fund_remark);
			filterField = "sourceManageType";
			break;
		case 18: // 托管私募/未托管私募--分类
			// 名称(基本字段)
			showType=2;
			addNameColumns(mTable);
			// 是否托管金融机构
			mTable.add(new Table(R.string.custodian_or_not, 60));
			// 备案时间(基本)、基金编号(基本)
			addRecordColumns(mTable);
			//托管人名称
			mTable.add(new Table(R.string.custodian, 100));
			hintView.setText(R.string.str_auto_search_private_fund_remark2);
			filterField = "isTrustee";
			break;
		// Types 18, 19 and 20 all filter on isTrustee. They differ only in hint text, and in the
		// custodian-name column that only 18 adds.
		case 19:
			// 名称(基本字段)
			showType=2;
			addNameColumns(mTable);
			// 是否托管金融机构
			mTable.add(new Table(R.string.custodian_or_not, 60));
			// 备案时间(基本)、基金编号(基本)
			addRecordColumns(mTable);
			hintView.setText(R.string.str_auto_search_private_fund_remark6);
			filterField = "isTrustee";
			break;
		case 20:
			// 名称(基本字段)
			showType=2;
			addNameColumns(mTable);
			// 是否托管金融机构
			mTable.add(new Table(R.string.custodian_or_not, 60));
			// 备案时间(基本)、基金编号(基本)
			addRecordColumns(mTable);
			hintView.setText(R.string.str_auto_search_private_fund_remark3);
			filterField = "isTrustee";
			break;
			// Types 21, 22, 23, 32 and 36 share this layout. Case 33 below uses the same columns
			// and filter field but a different hint.
			case 21: // 运作状态--分类
			case 22:
			case 23:
			case 32:
			case 36:
				// 名称(基本字段)
				showType=8;
				addNameColumns(mTable);
				// 运作状态
				mTable.add(new Table(R.string.operation_status, 70));
				// 备案时间(基本)、基金编号(基本)
				addRecordColumns(mTable);
				hintView.setText(R.string.str_auto_search_private_fund_remark);
				//分类查询对应字段
				filterField = "operationState";
				break;
			case 24:// 组织形式--分类
			case 25:
			case 26:
			case 27:
				// 名称(基本字段)
				showType=1;
				addNameColumns(mTable);
				// 基金组织形式
				mTable.add(new Table(R.string.organizational_form, 70));
				// 备案时间(基本)、基金编号(基本)
				addRecordColumns(mTable);
				hintView.setText(R.string.str_auto_search_private_fund_remark);
				//分类查询对应字段
				filterField = "organizeform";
				break;
			case 31: // 异常
				showType=7;
				// set replaces the first two columns instead of appending, so the column count
				// stays the same as in case 0.
				mTable.set(0, new Table("", 5));
				mTable.set(1, new Table(R.string.numerical_order, 40));
				addNameColumns(mTable);
				addRecordColumns(mTable);
				filterField = "isabNormal";
				hintView.setText(R.string.str_auto_search_private_fund_remark);
				break;
			case 34:
				showType=7;
				// 排序列
				mTable.set(0, new Table("", 5));
				// 数字排号
				mTable.set(1, new Table(R.string.numerical_order, 40));
				// 基金名称
				addNameColumns(mTable);
				// 备案时间，基金编号
				addRecordColumns(mTable);
				// For this type the queries match fundcode with LIKE prefix plus "%", not with
				// equality.
				filterField = "fundcode";
				hintView.setText(R.string.str_auto_search_private_fund_remark5);
				break;
			case 33:
				showType=8;
				// 名称
				addNameColumns(mTable);
				// 运作状态
				mTable.add(new Table(R.string.operation_status, 70));
				// 备案时间(基本)、基金编号(基本)
				addRecordColumns(mTable);
				hintView.setText(R.string.str_auto_search_private_fund_remark4);
				filterField = "operationState";
				break;
			case 35:
				showType=7;
				addNameColumns(mTable);
				//备案时间:基金编号
				addRecordColumns(mTable);
				// Sets no filterField; the queries for 35 ignore it and behave like case 0. Only
				// the hint differs, and here it is a literal string rather than a resource.
				hintView.setText("备注:本页根据备案时间排列,同一天的根据基金编号排列");
				break;
			case 28:
			case 29:
				// 名称(基本字段)
				showType=9;
				addNameColumns(mTable);
				// 基金备案阶段
				mTable.add(new Table(R.string.the_phase_for_fund_to_put_on_records, 70));
				// 备案时间 (基本)
				addRecordColumns(mTable);
				hintView.setText(R.string.str_auto_search_private_fund_remark);
				filterField = "filingpage";
				break;
			case 30:
				showType=10;
				//基金名称，基金组织形式，管理人组织形式，备案时间、基金编号
				addNameColumns(mTable);
				// These two headers use literal labels. The queries for 30 also require
				// mngOrganizeform = 2 in addition to filterField.
				mTable.add(new Table("基金组织形式", 70));
				mTable.add(new Table("管理人组织形式", 70));
				addRecordColumns(mTable);
				hintView.setText(R.string.str_auto_search_private_fund_remark);
				filterField = "organizeform";
				break;
		default:
			break;
		}
		return mTable;
	}

	@Override
	public void onLoad() {
		// Loads one more page into tmp and posts it in message 5 when browsing, or message 1 when
		// searching, each followed by empty message 9. If the database throws, nothing is posted.
		List<PrivateFund> tmp = new ArrayList<PrivateFund>();
		try {
			if (StringUtil.isEmpty(keyword)) {
				// Incremented before the query, so the first call skips the page loadLocal already
				// fetched.
				pageIndex++;
				// 查询所有
				switch (queryType) {
				case 0:
					// 查询所有
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).limit(pageSize).offset(pageSize * pageIndex).findAll());
					break;
				case 30:
					//mngOrganizeform为2
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "=", CodeTables.stringCodes.get(queryType)).and("mngOrganizeform", "=", 2)).limit(pageSize).offset(pageSize * pageIndex).findAll());
					break;
				case 34:
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class)
							.where(WhereBuilder.b(filterField, "like", CodeTables.stringCodes.get(queryType)+"%"))
									.limit(pageSize).offset(pageSize * pageIndex).findAll());
					break;
				case 35:
					//查询所有
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).limit(pageSize).offset(pageSize * pageIndex).findAll());
					break;
				default:
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "=", CodeTables.stringCodes.get(queryType)))
							.limit(pageSize).offset(pageSize * pageIndex).findAll());
					break;
				}

				Message message = new Message();
				message.what = 5;
				message.obj = tmp;
				handler3.sendMessage(message);
				handler3.sendEmptyMessage(9);
			} else {
				searchPageIndex++;
				//搜索时，需要先加上条件，再进行搜索
				switch (queryType) {
				case 0:
					// 搜索全部
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b("fundsname", "like", "%" + keyword + "%").or("spell", "like", "%" + keyword + "%").or("fundcode", "like", "%" + keyword + "%"))
							.limit(searchPageSize).offset(searchPageSize * searchPageIndex).findAll());
					break;
				case 30:
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "=", CodeTables.stringCodes.get(queryType)).and("mngOrganizeform", "=", 2)).and(WhereBuilder.b("fundsname", "like", "%" + keyword + "%").or("spell", "like", "%" + keyword + "%").or("fundcode", "like", "%" + keyword + "%"))
							.limit(searchPageSize).offset(searchPageSize * searchPageIndex).findAll());
					break;
				case 34:
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField,"like",CodeTables.stringCodes.get(queryType)+"%")).and(WhereBuilder.b("fundsname", "like", "%" + keyword + "%").or("spell", "like", "%" + keyword + "%").or("fundcode", "like", "%" + keyword + "%"))
							.limit(searchPageSize).offset(searchPageSize * searchPageIndex).findAll());
					break;
				case 35:
					// 搜索全部
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b("fundsname", "like", "%" + keyword + "%").or("spell", "like", "%" + keyword + "%").or("fundcode", "like", "%" + keyword + "%"))
							.limit(searchPageSize).offset(searchPageSize * searchPageIndex).findAll());
					break;
				default: // 按分类条件搜索
					// The category test is AND'ed with the keyword OR-group, so every result meets
					// the category and matches at least one keyword field.
					tmp.addAll(GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "=", CodeTables.stringCodes.get(queryType))).and(WhereBuilder.b("fundsname", "like", "%" + keyword + "%").or("spell", "like", "%" + keyword + "%").or("fundcode", "like", "%" + keyword + "%"))
							.limit(searchPageSize).offset(searchPageSize * searchPageIndex).findAll());
					break;
				}
				Message message = new Message();
				message.what = 1;
				message.obj = tmp;
				handler3.sendMessage(message);
				handler3.sendEmptyMessage(9);
			}

		} catch (DbException e) {
			// On failure the stack trace is printed and no message is sent, so the handler
			// receives neither the page nor message 9.
			e.printStackTrace();
		}
	}

	@Override
	protected void loadLocal() throws DbException {
		// A missing table sends message 10. A table with zero rows sends no message at all.
		if (GalaxyApplication.getSmhDb().getTable(PrivateFund.class).tableIsExists()) {
			LogUtil.debug(TAG, "存在表");
			// 查询数据库 UI
			if (GalaxyApplication.getSmhDb().selector(PrivateFund.class).count() > 0L) {
				LogUtil.debug(TAG, "表中无数据");
				// Message 8 goes out before the queries and message 5 after items is filled.
				handler3.sendEmptyMessage(8);
				switch (queryType) {
				case 30:
					//mngOrganizeform为2
					totalCount3 = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField,"=",CodeTables.stringCodes.get(queryType)).and("mngOrganizeform", "=", 2)).limit(pageSize).offset(searchPageIndex).count();
					items = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField,"=",CodeTables.stringCodes.get(queryType)).and("mngOrganizeform", "=", 2)).limit(pageSize).offset(searchPageIndex).findAll();
					break;
				case 34:
					totalCount3 = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(filterField,"like",CodeTables.stringCodes.get(queryType)+"%").limit(pageSize).offset(searchPageIndex).count();
					items = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(filterField,"like",CodeTables.stringCodes.get(queryType)+"%").limit(pageSize).offset(searchPageIndex).findAll();
					break;
				case 35:
				case 0: // 全部列表
					// Types 35 and 0 both read the table without a filter.
					totalCount3 = GalaxyApplication.getSmhDb().selector(PrivateFund.class).limit(pageSize).offset(searchPageIndex).count();
					items = GalaxyApplication.getSmhDb().selector(PrivateFund.class).limit(pageSize).offset(searchPageIndex).findAll();
					break;
				default:
					totalCount3 = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(filterField,"=",CodeTables.stringCodes.get(queryType)).limit(pageSize).offset(searchPageIndex).count();
					items = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(filterField,"=",CodeTables.stringCodes.get(queryType)).limit(pageSize).offset(searchPageIndex).findAll();
					break;
				}
				LogUtil.info(TAG, "私募基金数量" + items.size());
				handler3.sendEmptyMessage(5);
			}
		}
		else {
			LogUtil.debug(TAG, "不存在表");
			handler3.sendEmptyMessage(10);
		}
	}

	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		LogUtil.verbose(TAG, "1111");
		// totalCount3 travels with the rows so the adapter receives both together.
		adapter.setItemsAndGroup(items,totalCount3);
		if (waitDialog != null) {
			waitDialog.dismiss();
		}

		if (adapter.getCount() == 0) {
			// Shown when the adapter holds no rows after the load.
			ToastUtil.showToastRes(R.string.str_no_data);
		} else if (items.size() > 0) {
			// 有本地数据
		}
		// 8 and 0 are View.GONE and View.VISIBLE. Example: totalCount3 250 with 100 rows shown
		// makes the footer visible; 100 with 100 hides it.
		int semblance = 8;
		if (totalCount3 > adapter.getCount()) {
			semblance = 0;
		}
		listView.setFooterViewVisibility(semblance);
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		openDetail((PrivateFund)parent.getItemAtPosition(position), position);
	}

	@Override
	protected List queryByKeyword(String arg0) throws DbException {
		// Counts matches first and runs findAll only when the count is nonzero, otherwise
		// returning an empty list. totalCount keeps the match count.
		List<PrivateFund> temp = new ArrayList<>();
		totalCount = 0;
		// Resetting here means the next onLoad with this keyword moves to page 1 and starts at row
		// 100.
		searchPageIndex=0;
		switch (queryType) {
			case 0:
				// 搜索全部
				totalCount = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).count();
				if (totalCount != 0) {
					// searchPageIndex is 0 at this point, so this returns the first searchPageSize
					// matches.
					temp = (List<PrivateFund>) GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).limit(searchPageSize).offset(searchPageIndex).findAll();
				}
				break;
			case 30:
				totalCount = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "=", CodeTables.stringCodes.get(queryType)).and("mngOrganizeform", "=", 2)).and(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0+ "%")).count();
				if (totalCount != 0) {
					temp = (List<PrivateFund>) GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "=", CodeTables.stringCodes.get(queryType)).and("mngOrganizeform", "=", 2)).and(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).limit(searchPageSize).offset(searchPageIndex).findAll();
				}
				break;
			case 34:
				totalCount = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "like", CodeTables.stringCodes.get(queryType)+"%")).and(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).count();
				if (totalCount != 0) {
					temp = (List<PrivateFund>) GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "like", CodeTables.stringCodes.get(queryType)+"%")).and(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).limit(searchPageSize).offset(searchPageIndex).findAll();
				}
				break;
			case 35:
				totalCount = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).count();
				if (totalCount != 0) {
					temp = (List<PrivateFund>) GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).limit(searchPageSize).offset(searchPageIndex).findAll();
				}
				break;
			default: // 按分类条件搜索
				totalCount = GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "=", CodeTables.stringCodes.get(queryType))).and(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).count();
				if (totalCount != 0) {
					temp = (List<PrivateFund>) GalaxyApplication.getSmhDb().selector(PrivateFund.class).where(WhereBuilder.b(filterField, "=", CodeTables.stringCodes.get(queryType))).and(WhereBuilder.b("fundsname", "like", "%" + arg0 + "%").or("spell", "like", "%" + arg0 + "%").or("fundcode", "like", "%" + arg0 + "%")).limit(searchPageSize).offset(searchPageIndex).findAll();
				}
				break;
		}
		return temp;
	}
	
	/**
	 *  打开详情
	 */
	private void openDetail(PrivateFund pojo, int position) {
		// Hides the soft keyboard attached to searchInput before the detail screen opens.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); // 强制隐藏键盘
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		// 基金备案信息
		intent.putExtra("privateFund", pojo);
		// 界面样式
		intent.putExtra("mainMenuPosition", 2);
		intent.putExtra("mTitle", getString(R.string.str_announcement_of_private_funds));
		// The menu position extras select the detail layout in GeneralTableActivity.
		intent.putExtra("thirdMenuPosition", 2002500);
		intent.putExtra("thirdMenuSubPosition", 2002500);
		// Uses the showType that resetAndReload set for this queryType.
		intent.putExtra("mShowType", showType);
		startActivity(intent);
	}

	@Override
	public void onRowSelected(int position) {
		// Looks the fund up in the adapter's items by row position.
		openDetail((PrivateFund) adapter.items.get(position), position);
	}
}
