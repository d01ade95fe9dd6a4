/*
 * Shows trustee base-evaluation scores as a table that is fetched from the server and cached in
 * the local database. bindViews builds a header from tableColumns and a TrusteeEvaluateListAdapter
 * over the same columns, so header and rows line up. requestData fetches the report; queryCallback
 * saves the rows on a worker thread and signals the handler. loadLocal reads the saved rows back
 * into items, and onLoadDone rebuilds the adapter over them. clearItems wipes the cached table as
 * well as the list, and taps from either the list or the adapter's row listener open
 * GeneralTableActivity by pkid.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.net.parser.TrusteeBaseEvaluateParser;
import app.smh.request.ReportRequests;
import app.util.LogUtil;
import app.util.ToastUtil;
import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TrusteeEvaluateListAdapter;
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 托管人基础评价列表
 */
@Deprecated
public class AutoSearchTrusteeBaseEvaluateFragment extends AutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {

	private LinearLayout tableContainer;
	private ArrayList<Table> tableColumns;
	private AutoCreateViewByObject reportView;
	private List<TrusteeBaseEvaluate> evaluateList;
	
	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		openEvaluateDetail((TrusteeBaseEvaluate)parent.getItemAtPosition(position), position);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		searchInput.setHint("请输入私募基金托管人名称");
		
		hintView.setVisibility(View.GONE);
		
		tableContainer = (LinearLayout) baseView.findViewById(R.id.mLTable);
		// The same column list is passed to both createReportView and the adapter, so changing a
		// column here changes the header and the rows together.
		tableColumns = new ArrayList<>();
		tableColumns.add(new Table("", 2));
		tableColumns.add(new Table("序号", 45));
		tableColumns.add(new Table("私募基金\n托管人名称", 140));
		tableColumns.add(new Table("托管人\n基础评价\n分值", 90));
		tableColumns.add(new Table("托管私募数量(只)", 90));
		tableColumns.add(new Table("查询详情", 80, 1, "query", "查询详情"));
		
		reportView = new AutoCreateViewByObject(getContext());
		View table = reportView.createReportView(tableColumns);
		tableContainer.addView(table);
		
		listView.setVisibility(View.VISIBLE);
		adapter = new TrusteeEvaluateListAdapter(getContext(), reportView, tableColumns, items, this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadLocal() throws DbException {
		// Any result other than a non-empty table clears the TrusteeBaseEvaluate rows and posts
		// message 3. A non-empty table is loaded highest score first, since true makes xUtils
		// orderBy descending, and then message 5 is posted.
		if (GalaxyApplication.getSmhDb().getTable(TrusteeBaseEvaluate.class).tableIsExists()) {
			long count = GalaxyApplication.getSmhDb().selector(TrusteeBaseEvaluate.class).count();
			LogUtil.debug(TAG, "私募基金托管人数量"+count);
			if (count > 0) {
				evaluateList = GalaxyApplication.getSmhDb().selector(TrusteeBaseEvaluate.class).orderBy("score", true)
						.findAll();
				items.addAll(evaluateList);
				handler.sendEmptyMessage(5);
			} else {
				GalaxyApplication.getSmhDb().delete(TrusteeBaseEvaluate.class);
				handler.sendEmptyMessage(3);
			}
		} else {
			GalaxyApplication.getSmhDb().delete(TrusteeBaseEvaluate.class);
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void clearItems() {
		try {
			// Deleting the cached rows before the base clear means a later loadLocal finds an
			// empty table instead of old scores. A database failure is only printed, and the
			// in-memory clear still runs.
			GalaxyApplication.getSmhDb().delete(TrusteeBaseEvaluate.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		super.clearItems();
	}
	
	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		if (items.size() <= 0) {
			ToastUtil.showToastRes(R.string.str_no_data);
		}
		// A new adapter is built and attached over items rather than notifying the old one; the
		// empty-result toast is shown before that.
		adapter = new TrusteeEvaluateListAdapter(getContext(), reportView, tableColumns, items, this);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void requestData() {
		loadData(ReportRequests.buildPagedRequest(new TrusteeBaseEvaluateParser(), "/smt/report/smtJjglr.do?methodCall=report28", "1", Integer.MAX_VALUE), 
				queryCallback, false);
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		return null;
	}
	
	private void openEvaluateDetail(TrusteeBaseEvaluate evaluate, int position) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", 5);
		// Extras are matched by exact key: GeneralTableActivity reads "thirdMenuPosition".
		intent.putExtra("thirdMenuPosition", 5);
		intent.putExtra("pkid", evaluate.getPkid());
		startActivity(intent);
	}

	@Override
	public void onRowSelected(int position) {
		// This callback receives only a position, so the record is read from adapter.items, the
		// list the adapter was built over.
		openEvaluateDetail((TrusteeBaseEvaluate) adapter.items.get(position), position);
	}
	
	private BaseResultCallback queryCallback = new BaseResultCallback<ArrayList<TrusteeBaseEvaluate>>() {
		@Override
		public void onResult(final ArrayList<TrusteeBaseEvaluate> data, boolean fromCache) {
			// A null or empty reply posts message 7 and saves nothing. Otherwise the save runs off
			// the main thread and message 2 is posted after it, even when the save throws.
			if (data != null && data.size() > 0) {
				new Thread() {
					@Override
					public void run() {
						try {
							GalaxyApplication.getSmhDb().save(data);
						} catch (DbException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(2);
					};
				} .start();
			} else {
				handler.sendEmptyMessage(7);
			}
		};
	};
}
