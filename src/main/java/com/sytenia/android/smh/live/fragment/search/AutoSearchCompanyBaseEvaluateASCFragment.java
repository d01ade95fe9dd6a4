/*
 * Keyword search over CompanyBaseEvaluate score records. requestData asks the report endpoint for
 * one request with paging arguments "1" and Integer.MAX_VALUE. The callback saves non-empty
 * results to the local database on a new thread. loadLocal and queryByKeyword read the rows back,
 * ordered by score and then registdate. The same tableColumns build the header and each
 * CompanyScoreAdapter. A list click and a row selection both open GeneralTableActivity with the
 * manager id and score.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.net.parser.CompanyBaseEvaluateParser;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyScoreAdapter;
import com.sytenia.android.smh.live.pojo.buss.CompanyBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

@Deprecated
public class AutoSearchCompanyBaseEvaluateASCFragment extends
		AutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {

	/**
	 * Holds the list last loaded by loadLocal; queryByKeyword builds its own local list instead.
	 */
	private List<CompanyBaseEvaluate> evaluates;
	private LinearLayout tableLayout;
	private AutoCreateViewByObject autoCreateView;
	private ArrayList<Table> tableColumns;

	/**
	 * A non-empty result is saved on a new thread and message 2 is posted even if the save threw.
	 * A null or empty result posts message 7.
	 */
	private BaseResultCallback resultCallback = new BaseResultCallback<ArrayList<CompanyBaseEvaluate>>() {

		@Override
		public void onResult(ArrayList<CompanyBaseEvaluate> results,
                             boolean success) {
			if (results != null && results.size() > 0) {
				final ArrayList<CompanyBaseEvaluate> advisories = results;
				new Thread() {
					@Override
					public void run() {
						try {
							GalaxyApplication.getSmhDb().save(advisories);
						} catch (DbException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(2);
					}
				}.start();
			} else {
				handler.sendEmptyMessage(7);
			}
		}
	};

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CompanyBaseEvaluate item = (CompanyBaseEvaluate) parent
				.getItemAtPosition(position);
		openDetail(item,position);
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		List<CompanyBaseEvaluate> evaluates = new ArrayList<CompanyBaseEvaluate>();
		evaluates = GalaxyApplication
				.getSmhDb()
				.selector(CompanyBaseEvaluate.class)
				.where(WhereBuilder.b("mngcname", "like", "%" + keyword + "%")
						.or("mngid", "like", "%" + keyword + "%"))
				.orderBy("score", false).orderBy("registdate", true).findAll();
		return evaluates;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		searchInput.setHint("请输入私募基金管理人名称/登记编号");

		// Unlike the advisory search, this fragment shows no hint note.
		hintView.setVisibility(View.GONE);

		tableLayout = (LinearLayout) baseView.findViewById(R.id.mLTable);
		// The same list makes the header and is passed to every CompanyScoreAdapter, so headers
		// and cells share one column definition.
		tableColumns = new ArrayList<Table>();
		tableColumns.add(new Table("", 2));
		tableColumns.add(new Table("序号", 45));
		tableColumns.add(new Table("私募基金管理人名称", 140));
		tableColumns.add(new Table("总得分", 70));
		tableColumns.add(new Table("查询详情", 80, 1, "query", "查询详情"));
		tableColumns.add(new Table("登记编号", 90));
		tableColumns.add(new Table("备案产品\n(只)", 70));
		autoCreateView = new AutoCreateViewByObject(getContext());
		View headerView = autoCreateView.createReportView(tableColumns);
		tableLayout.addView(headerView);

		listView.setVisibility(View.VISIBLE);
		// CompanyScoreAdapter takes the columns before the items, which is the reverse of
		// AdvisoryAdapter's argument order.
		adapter = new CompanyScoreAdapter(getContext(), autoCreateView,
				tableColumns, items,this);

		listView.setAdapter(adapter);
	}

	@Override
	protected void loadLocal() throws DbException {
		// An existing table with rows loads them all into items in score order and posts message
		// 5. An existing empty table posts nothing. A missing table posts message 3 without
		// attempting a delete.
		if (GalaxyApplication.getSmhDb()
				.getTable(CompanyBaseEvaluate.class).tableIsExists()) {
			if (GalaxyApplication.getSmhDb()
					.selector(CompanyBaseEvaluate.class).count() > 0) {
				evaluates = GalaxyApplication.getSmhDb()
						.selector(CompanyBaseEvaluate.class)
						.orderBy("score", false).orderBy("registdate", true)
						.findAll();
				items.addAll(evaluates);
				handler.sendEmptyMessage(5);
			}
		} else {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void clearItems() {
		// Stored rows are deleted before the base clears items. A failed delete is only printed.
		try {
			GalaxyApplication.getSmhDb().delete(CompanyBaseEvaluate.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		super.clearItems();
	}
	
	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		// items.size() cannot be negative, so this acts as an empty check before a fresh adapter
		// is bound.
		if (items.size() <= 0)
			ToastUtil.showToastRes(R.string.str_no_data);
		adapter = new CompanyScoreAdapter(getContext(), autoCreateView,
				tableColumns, items,this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void requestData() {
		// Builds one request with paging arguments "1" and Integer.MAX_VALUE, and results arrive
		// in resultCallback.
		loadData(ReportRequests
				.buildPagedRequest(
						new CompanyBaseEvaluateParser(),
						"/smt/report/smtJjglr.do?methodCall=report29", "1",
						Integer.MAX_VALUE), resultCallback, false);
	}

	private void openDetail(CompanyBaseEvaluate item,int position) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		// Menu values 5 and 8 are fixed. The score is turned into a string by concatenation, so
		// the receiver gets its text form.
		intent.putExtra("mainMenuPosition", 5);
		intent.putExtra("thirdMenuPosition", 8);
		intent.putExtra("mngid", item.getMngid());
		intent.putExtra("score", item.getScore() + "");
		startActivity(intent);
	}

	@Override
	public void onRowSelected(int position) {
		// Reads the record from the current adapter's items at the selected row.
		openDetail((CompanyBaseEvaluate)adapter.items.get(position),position);
	}
}
