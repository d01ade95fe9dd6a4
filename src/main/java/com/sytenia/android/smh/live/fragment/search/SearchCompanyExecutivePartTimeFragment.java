/*
 * Pages executive part-time records out of the local database ten rows at a time and filters them
 * by a name substring. loadLocal runs first: if the table exists and holds rows, it posts 8 to
 * handler3, records the table total in totalCount4, fills items and posts 5, while a missing table
 * posts 3 instead. queryByKeyword restarts the search at page zero. onLoad fetches the next page
 * from whichever cursor the current keyword selects and posts it to handler3. onLoadDone hands
 * items to the adapter and sets the footer, and both click paths open GeneralTableActivity for the
 * chosen name.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.util.LogUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.ExecutivePartTimeAdapter;
import com.sytenia.android.smh.live.pojo.buss.ExecutivePartTime;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 搜索法定代表人或高管兼职情况
 */
public class SearchCompanyExecutivePartTimeFragment extends PrivateAutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {

	
	/*** 分页数据的页号 */
	private int pageNumber = 0;
	/*** 搜索结果分页数据的页号 */
	private int searchPageNumber = 0;
	/*** 分页每页的数量 */
	private int pageSize = 10;
	/*** 搜索结果分页每页的数量 */
	private int searchPageSize = 10;
	/**
	 * Row count of the whole table, set only in loadLocal; onLoadDone compares it with the adapter
	 * count to decide whether more rows remain.
	 */
	private long totalCount4;

	
	/**
	 * Called by the TableRowAdapter that bindViews gives this fragment to; position indexes the
	 * adapter's own item list.
	 */
	@Override
	public void onRowSelected(int position) {
		openGeneralTableActivity((ExecutivePartTime) adapter.items.get(position), position);
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		totalCount = 0;
		// Each new keyword restarts the search cursor, so the next onLoad continues from page 1 of
		// the new results.
		searchPageNumber = 0;
		// The count uses the same like filter as the page query, so totalCount covers the full
		// result set; for example keyword "Li" becomes "%Li%", and the first page has offset 10 *
		// 0 = 0, giving rows 0 to 9.
		totalCount = GalaxyApplication.getSmhDb().selector(ExecutivePartTime.class).where("name", "like","%" + keyword + "%").count();
		List items = GalaxyApplication.getSmhDb().selector(ExecutivePartTime.class).where("name", "like", "%" + keyword + "%").limit(
				searchPageSize).offset(searchPageSize * searchPageNumber).findAll();
		return items;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		searchInput.setHint(R.string.str_please_enter_name_of_legal_representitatives_or_executives);
		hintView.setVisibility(View.VISIBLE);
		hintView.setText(R.string.str_search_company_executive_parttime);
		LinearLayout titleLayout = (LinearLayout) baseView.findViewById(R.id.mLTable);
		// The header cells are built from the same tables list that is later given to the adapter,
		// so each row's columns line up with the header widths.
		ArrayList<Table> tables = new ArrayList<Table>();
		tables.add(new Table("", 4));
		tables.add(new Table(R.string.numerical_order, 35));
		tables.add(new Table(R.string.name, 80));
		tables.add(new Table(R.string.information_of_register, 80));
		tables.add(new Table(R.string.the_detail_of_search, 80, 1, "query", R.string.the_detail_of_search));
		AutoCreateViewByObject viewFactory = new AutoCreateViewByObject(getContext());
		titleLayout.addView(viewFactory.createReportView(tables));
		listView.setVisibility(View.VISIBLE);
		// Passing this registers the fragment as the row listener, so row taps reach
		// onRowSelected.
		adapter = new ExecutivePartTimeAdapter(getContext(), viewFactory, tables, items, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoad() {
		List items = new ArrayList();
		try {
			// An empty keyword pages through the whole table with pageNumber; otherwise
			// searchPageNumber advances, so browsing and searching keep separate positions.
			if (StringUtil.isEmpty(keyword)) {
				// The counter is incremented before querying, so the first call after page 0 reads
				// offset 10 * 1 = 10, giving rows 10 to 19.
				pageNumber++;
				items.addAll(GalaxyApplication.getSmhDb().selector(
						ExecutivePartTime.class).limit(pageSize).offset(
						pageSize * pageNumber).findAll());
				// The page goes to handler3 as message 5 followed by an empty 9; the search branch
				// sends the same pair with 1 in place of 5.
				Message msg = new Message();
				msg.what = 5;
				msg.obj = items;
				handler3.sendMessage(msg);
				handler3.sendEmptyMessage(9);
			}else{
				searchPageNumber++;
				items.addAll(GalaxyApplication.getSmhDb().selector(
						ExecutivePartTime.class).where("name", "like", "%" + keyword + "%").limit(
								searchPageSize).offset(searchPageSize * searchPageNumber).findAll());
				Message msg = new Message();
				msg.what = 1;
				msg.obj = items;
				handler3.sendMessage(msg);
				handler3.sendEmptyMessage(9);
			}
		} catch (DbException e) {
			// A failing query only prints the stack trace: no message is posted, and the page
			// counter stays incremented.
			e.printStackTrace();
		}
	}

	@Override
	protected void loadLocal() throws DbException {
		if(GalaxyApplication.getSmhDb().getTable(ExecutivePartTime.class).tableIsExists()){
			long executivePartHistoryNum = GalaxyApplication.getSmhDb().selector(
					ExecutivePartTime.class).count();
			LogUtil.info(TAG, "数量"+executivePartHistoryNum);
			// With zero rows nothing is posted at all; only a missing table reports 3.
			if (executivePartHistoryNum > 0) {
				handler3.sendEmptyMessage(8);
				totalCount4 = GalaxyApplication.getSmhDb().selector(
						ExecutivePartTime.class).count();
				// Assigns the field items that onLoadDone later passes to the adapter; message 5
				// is posted only after it is filled.
				items = GalaxyApplication.getSmhDb().selector(
						ExecutivePartTime.class).limit(pageSize).offset(
						pageNumber).findAll();
				LogUtil.info(TAG, "汇总记录数量"+items.size());
				handler3.sendEmptyMessage(5);
			}
		}else{
			handler3.sendEmptyMessage(3);
		}
	}

	

	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		adapter.setItems(items);
		if (waitDialog != null)
			waitDialog.dismiss();
		if (adapter.getCount() == 0)
			ToastUtil.showToastRes(R.string.str_no_data);
		// The footer shows while rows remain: with 25 rows in the table and 10 shown, 25 > 10
		// gives VISIBLE, and once all 25 are shown it becomes GONE.
		listView.setFooterViewVisibility(totalCount4 > adapter.getCount() ? View.VISIBLE:View.GONE);
	}

	@Override
	protected void requestData() {
		super.requestData();
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		openGeneralTableActivity((ExecutivePartTime) parent.getItemAtPosition(position), position);
	}

	/**
	 * 打开通用表格页面，按姓名查询法定代表人或高管
	 */
	private void openGeneralTableActivity(ExecutivePartTime item, int position) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		// The person's name is the only row-specific extra; the menu position extras are the same
		// for every row.
		intent.putExtra("mRepresentative", item.getName());
		intent.putExtra("mainMenuPosition", 4);
		intent.putExtra("thirdMenuPosition", 2);
		intent.putExtra("thirdMenuSubPosition", 2);
		intent.putExtra("mTitle", getString(R.string.str_search_by_legal_representative_or_executives));
		this.startActivity(intent);
	}
	
}
