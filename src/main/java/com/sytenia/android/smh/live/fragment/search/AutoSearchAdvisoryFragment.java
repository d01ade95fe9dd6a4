/*
 * Keyword search over Advisory records kept in the local database. requestData fetches the full
 * list from the report endpoint, and the callback saves it on a background thread. loadLocal and
 * queryByKeyword then read the rows back, sorted by registdate and then mngid. bindViews builds
 * the header row from tableColumns, and every AdvisoryAdapter uses those same columns for its
 * rows. A list click and a row selection both go through openDetail, which sends the record and
 * the type from the launching intent to GeneralTableActivity.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.net.parser.InitializeAdvisoryParser;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.AdvisoryAdapter;
import com.sytenia.android.smh.live.pojo.buss.Advisory;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

@Deprecated
public class AutoSearchAdvisoryFragment extends AutoSearchIBaseFragment
		implements TableRowAdapter.OnRowSelectListener {
	
	/**
	 * Read from the launching intent in bindViews, defaulting to -1 when absent, and passed
	 * unchanged to the detail screen.
	 */
	private int type;
	
	/**
	 * Read from the launching intent and only written to the log.
	 */
	private String title3;

	private LinearLayout tableLayout;
	private AutoCreateViewByObject autoCreateView;
	/**
	 * Builds the header row and is also handed to every AdvisoryAdapter created here, so any
	 * change affects both the header and the rows.
	 */
	private ArrayList<Table> tableColumns;
	/**
	 * When the result list is non-empty, it is saved on a new thread and message 2 is posted
	 * afterwards, even if the save threw. A null or empty list posts message 7 instead.
	 */
	private BaseResultCallback resultCallback = new BaseResultCallback<ArrayList<Advisory>>() {


		@Override
		public void onResult(ArrayList<Advisory> results, boolean success) {
			if (results != null && results.size() > 0){
				final ArrayList<Advisory> advisories = results;
				// The save runs on its own thread, so the database write does not happen on the
				// thread that delivered the result.
				new Thread(){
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
			}else{
				handler.sendEmptyMessage(7);
			}
		}
	};

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Advisory item = (Advisory) parent.getItemAtPosition(position);
		openDetail(item,position);
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		List<Advisory> advisories = new ArrayList<Advisory>();
		advisories = GalaxyApplication
				.getSmhDb()
				.selector(Advisory.class)
				.where(WhereBuilder.b("mngcname", "like", "%" + keyword + "%")
						.or("spell", "like", "%" + keyword + "%")
						.or("mngid", "like", "%" + keyword + "%"))
				.orderBy("registdate", true).orderBy("mngid", true).findAll();
		return advisories;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		Intent intent = getActivityIntent();
		type = intent.getIntExtra("type", -1);
		title3 = intent.getStringExtra("mTitle");
		LogUtil.log(TAG, "type:"+type+"title:"+title3);
		searchInput.setHint("请输入私募基金管理人名称/登记编号");

		hintView.setVisibility(View.VISIBLE);
		// The note is shown only by this fragment; the evaluate search hides the hint view.
		hintView.setText("　　备注：本报表提供私募基金备案信息的管理人身份但实际为投资顾问法律角色的管理人查询。"
				+ "本页根据登记时间排列，同一天的根据登记编号排列。");

		tableLayout = (LinearLayout) baseView.findViewById(R.id.mLTable);
		tableColumns = new ArrayList<Table>();
		// This same list makes the header here and is passed to the adapters in bindViews and
		// onLoadDone.
		tableColumns.add(new Table("", 4));
		tableColumns.add(new Table("序号", 45));
		tableColumns.add(new Table("私募基金管理人名称\n(投资顾问口径)", 140));
		tableColumns.add(new Table("投顾的\n基金(只)", 80));
		tableColumns.add(new Table("查询明细",80,1,"query","查询明细"));
		autoCreateView = new AutoCreateViewByObject(getContext());
		View headerView = autoCreateView.createReportView(tableColumns);
		tableLayout.addView(headerView);

		listView.setVisibility(View.VISIBLE);
		// The adapter wraps the shared items list, which loadLocal and the searches fill.
		adapter = new AdvisoryAdapter(getContext(), items, autoCreateView,
				tableColumns, this);

		listView.setAdapter(adapter);
	}

	@Override
	protected void loadLocal() throws DbException {
		// If the table exists and has rows, all of them are loaded into items in query order and
		// message 5 is posted. An existing but empty table posts nothing. If the table is missing,
		// a delete is attempted with its failure only printed, and then message 3 is posted.
		if (GalaxyApplication.getSmhDb().getTable(Advisory.class).tableIsExists()){
			if (GalaxyApplication.getSmhDb().selector(Advisory.class)
					.count() > 0) {
					List advisories = GalaxyApplication.getSmhDb()
							.selector(Advisory.class).orderBy("registdate", true).orderBy("mngid", true)
							.findAll();
					items.addAll(advisories);
					handler.sendEmptyMessage(5);
			}
		}else{
			try {
				GalaxyApplication.getSmhDb().delete(Advisory.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(3);
		}		
	}
	
	@Override
	protected void refreshAdapter() {
		// Notifies whichever adapter is current; onLoadDone replaces it.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void clearItems() {
		// Deletes every stored Advisory row before the base clears the in-memory items. A failed
		// delete is printed and does not stop the clear.
		try {
			GalaxyApplication.getSmhDb().delete(Advisory.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		super.clearItems();
	}

	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		// Shows the no-data toast for an empty result, then binds a fresh adapter over the same
		// items and columns.
		if (items.size() == 0)
			ToastUtil.showToastRes(R.string.str_no_data);
		adapter = new AdvisoryAdapter(getContext(), items, autoCreateView,
				tableColumns, this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void requestData() {
		// Passes the parser, the saving callback and the report path to the inherited loadAllData;
		// results arrive in resultCallback.
		loadAllData(AutoSearchAdvisoryFragment.this.getContext(),
				new InitializeAdvisoryParser(),
				resultCallback,
				"/smt/report/smtJjglr.do?methodCall=report1_1");
	}

	private void openDetail(Advisory item,int position) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		// The whole Advisory goes under privateFundCompany, with fixed menu values of 0 and the
		// type read in bindViews.
		intent.putExtra("privateFundCompany", item);
		intent.putExtra("mainMenuPosition", 0);
		intent.putExtra("type", type);
		intent.putExtra("mTitle", "投资顾问基本信息");
		intent.putExtra("thirdMenuPosition", 0);
		intent.putExtra("secondMenuTag", 0);
		//收缩键盘
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		startActivity(intent);
	}

	@Override
	public void onRowSelected(int position) {
		// Looks the record up in the adapter's own items by row position.
		openDetail((Advisory)adapter.items.get(position),position);
	}
}
