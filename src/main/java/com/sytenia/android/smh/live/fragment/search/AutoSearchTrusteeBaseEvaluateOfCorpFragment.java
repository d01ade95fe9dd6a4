/*
 * Loads the corporate variant of trustee base-evaluation scores, caches them in the
 * TrusteeBaseEvaluateOfCorp table and shows them as a table with a detail link per row.
 * requestData calls the report28_1 endpoint, and queryCallback stores the reply on a worker thread
 * before signalling the handler. loadLocal reads the stored rows into items by descending score,
 * and onLoadDone rebuilds a TrusteeCorpEvaluateAdapter over them. clearItems empties the stored
 * table as well as the list. List taps and the adapter's row callback both end in
 * openCorpEvaluateDetail, which passes only the record's pkid.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.net.parser.TrusteeBaseEvaluateOfCorpParser;
import app.smh.request.ReportRequests;
import app.util.LogUtil;
import app.util.ToastUtil;
import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TrusteeCorpEvaluateAdapter;
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluateOfCorp;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 托管人基础评价列表
 */
@Deprecated
public class AutoSearchTrusteeBaseEvaluateOfCorpFragment extends AutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {

	private LinearLayout tableContainer;
	private ArrayList<Table> tableColumns;
	private AutoCreateViewByObject reportView;
	private List<TrusteeBaseEvaluateOfCorp> evaluateList;
	
	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		openCorpEvaluateDetail((TrusteeBaseEvaluateOfCorp)parent.getItemAtPosition(position), position);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		searchInput.setHint("请输入私募基金托管人名称");

		hintView.setVisibility(View.GONE);

		tableContainer = (LinearLayout) baseView.findViewById(R.id.mLTable);
		// tableColumns drives both the header built by createReportView and the row layout in the
		// adapter, so the two stay matched only while they share this one list.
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
		adapter = new TrusteeCorpEvaluateAdapter(getContext(), reportView, tableColumns, items, this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadLocal() throws DbException {
		// The table is also deleted when it is missing or holds zero rows, and both of those cases
		// post message 3. Only a non-empty table fills items and posts message 5.
		if (GalaxyApplication.getSmhDb().getTable(TrusteeBaseEvaluateOfCorp.class).tableIsExists()) {
			long count = GalaxyApplication.getSmhDb().selector(TrusteeBaseEvaluateOfCorp.class).count();
			LogUtil.debug(TAG, "私募基金托管人数量"+count);
			if (count > 0) {
				// Passing true to xUtils orderBy sorts descending, so the highest score comes
				// first.
				evaluateList = GalaxyApplication.getSmhDb().selector(TrusteeBaseEvaluateOfCorp.class).orderBy("score", true)
						.findAll();
				items.addAll(evaluateList);
				handler.sendEmptyMessage(5);
			} else {
				GalaxyApplication.getSmhDb().delete(TrusteeBaseEvaluateOfCorp.class);
				handler.sendEmptyMessage(3);
			}
		} else {
			GalaxyApplication.getSmhDb().delete(TrusteeBaseEvaluateOfCorp.class);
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
			// Emptying the cached table first keeps loadLocal from finding old rows after a clear.
			// A DbException is printed, and the list clear in super still happens.
			GalaxyApplication.getSmhDb().delete(TrusteeBaseEvaluateOfCorp.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		super.clearItems();
	}

	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		// An empty items list after loading shows the no-data toast, but the adapter is still
		// replaced, so the table body simply shows no rows.
		if (items.size() <= 0) {
			ToastUtil.showToastRes(R.string.str_no_data);
		}
		adapter = new TrusteeCorpEvaluateAdapter(getContext(), reportView, tableColumns, items, this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void requestData() {
		loadData(ReportRequests.buildPagedRequest(new TrusteeBaseEvaluateOfCorpParser(), "/smt/report/smtJjglr.do?methodCall=report28_1", "1", Integer.MAX_VALUE),
				queryCallback, false);
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		return null;
	}

	private void openCorpEvaluateDetail(TrusteeBaseEvaluateOfCorp evaluate, int position) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", 5);
		// Extras are looked up by exact key: GeneralTableActivity reads "thirdMenuPosition".
		intent.putExtra("thirdMenuPosition", 5);
		intent.putExtra("pkid", evaluate.getPkid());
		startActivity(intent);
	}

	@Override
	public void onRowSelected(int position) {
		// The row callback supplies only a position, so the record is looked up in the adapter's
		// own items list.
		openCorpEvaluateDetail((TrusteeBaseEvaluateOfCorp) adapter.items.get(position), position);
	}

	private BaseResultCallback queryCallback = new BaseResultCallback<ArrayList<TrusteeBaseEvaluateOfCorp>>() {
		@Override
		public void onResult(final ArrayList<TrusteeBaseEvaluateOfCorp> data, boolean fromCache) {
			// A reply with at least one row is saved on a new thread, and message 2 follows the
			// save whether or not it threw. A null or empty reply posts message 7 straight away.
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
