/*
 * Lists private fund base evaluation scores in a fixed-column table and filters them by a score
 * range the user types in. loadLocal shows the stored rows sorted by score, and sends message 3
 * when the table is missing or empty. requestData fetches rows from the server, and loadCallback
 * saves them on a worker thread before sending message 2. The query button validates both bounds
 * in queryItems, then reloads the list from the local database through queryByScoreRange. Both a
 * list click and a row selection from the table adapter open GeneralTableActivity for the chosen
 * fund.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.util.LogUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.net.parser.PrivateFundBaseEvaluateParser;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundScoreAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

/**
 * 私募基础信息评价 按区间查询

 */
@Deprecated
public class PrivateFundBaseEvaluateOfSectionQueryFragment extends AutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener{

	private Button queryButton;
	private EditText minScoreEdit;
	private EditText maxScoreEdit;
	private LinearLayout tableLayout;
	private AutoCreateViewByObject reportView;
	private ArrayList<Table> tables;
	/**
	 * Trimmed text of the two score fields, kept from the last queryItems call for use by the
	 * posted range query.
	 */
	private String minScore;
	private String maxScore;
	
	/**
	 * Latest rows read from the local database, either by loadLocal or by a range query. It may be
	 * null or empty when a range matches nothing.
	 */
	private List<PrivateFundBaseEvaluate> results;

	

	@Override
	protected void bindViews() {
		super.bindViews();
		// This screen searches by score range, so the keyword bar is hidden and the minimum and
		// maximum bars are shown.
		baseView.findViewById(R.id.layout_search_bar).setVisibility(View.GONE);
		baseView.findViewById(R.id.layout_min_bar).setVisibility(View.VISIBLE);
		baseView.findViewById(R.id.layout_max_bar).setVisibility(View.VISIBLE);
		minScoreEdit = (EditText) baseView.findViewById(R.id.mEtMinScore);
		maxScoreEdit = (EditText) baseView.findViewById(R.id.mEtMaxScore);
		queryButton = (Button) baseView.findViewById(R.id.mBtnQuery);
		queryButton.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.GONE);
		// table
		tableLayout = (LinearLayout) baseView.findViewById(R.id.mLTable);
		// Column definitions in display order. The same list builds the header view and is given
		// to PrivateFundScoreAdapter, so the header and the rows share one column order.
		tables = new ArrayList<Table>();
		tables.add(new Table("", 2));
		tables.add(new Table("序号", 45));
		tables.add(new Table("私募基金名称", 140));
		tables.add(new Table("整体得分", 70));
		tables.add(new Table("查询详情", 80, 1, "query", "查询详情"));
		tables.add(new Table("基金编号", 90));
		tables.add(new Table("备案日期", 90));

		reportView = new AutoCreateViewByObject(getContext());
		View view = reportView.createReportView(tables);
		tableLayout.addView(view);

		listView.setVisibility(View.VISIBLE);
		adapter = new PrivateFundScoreAdapter(getContext(), reportView, tables,
				items, this);
		listView.setAdapter(adapter);

	}

	

	@Override
	protected void setListeners() {
		super.setListeners();
		queryButton.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void loadLocal() throws DbException{
		
		DbManager db=GalaxyApplication.getSmhDb();
		TableEntity<PrivateFundBaseEvaluate> privateFund=db.getTable(PrivateFundBaseEvaluate.class);
		boolean ist=privateFund.tableIsExists();
		 // Evaluation rows are shown only when their table exists and is not empty. Otherwise the
		 // evaluation rows are deleted and code 3 fetches them from the server.
		 if (ist == true) {
			 long count=GalaxyApplication.getSmhDb().selector(PrivateFundBaseEvaluate.class).count();
			 LogUtil.info(TAG, "私募基金基础信息数量"+count);
			 // Stored rows are shown by score, highest first, with ties broken by the newest
			 // registration date first. In xUtils, true in orderBy means descending.
			 if (count>0) {
				 results= GalaxyApplication.getSmhDb().selector(PrivateFundBaseEvaluate.class)
							.orderBy("score", true)
							.orderBy("registdate", true)
							.findAll();
				 items.addAll(results);
				handler.sendEmptyMessage(5);
			}else {
				// An empty table is cleared anyway and message 3 is sent, the same as for a
				// missing table.
				GalaxyApplication.getSmhDb().delete(PrivateFundBaseEvaluate.class);
				handler.sendEmptyMessage(3);
			}
		} else {
			GalaxyApplication.getSmhDb()
					.delete(PrivateFundBaseEvaluate.class);
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void clearItems() {
		try {
			GalaxyApplication.getSmhDb().delete(PrivateFundBaseEvaluate.class);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		if (maxScoreEdit!=null) {
			maxScoreEdit.setText("");
		}
		if (minScoreEdit!=null) {
			minScoreEdit.setText("");
		}
		super.clearItems();
	}
	
	
	/**
	 * A null or empty server result sends message 7 and saves nothing. Otherwise the rows are
	 * saved off the UI thread, and message 2 follows even if the save failed, because the
	 * DbException is only printed.
	 */
	private BaseResultCallback<ArrayList<PrivateFundBaseEvaluate>> loadCallback = new BaseResultCallback<ArrayList<PrivateFundBaseEvaluate>>() {

		@Override
		public void onResult(final ArrayList<PrivateFundBaseEvaluate> result, boolean success) {
			if (null != result && result.size() > 0) {
				Thread thread = new Thread() {

					@Override
					public void run() {
						DbManager db=GalaxyApplication.getSmhDb();
						try {
							db.save(result);
						} catch (DbException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(2);
					}

				};
				thread.start();
			} else {
				handler.sendEmptyMessage(7);
			}
		}
	};
	 

	@Override
	protected void requestData() {
		// Requests report30 through the paged builder with "1" and Integer.MAX_VALUE, and the
		// parsed list arrives in loadCallback.
		loadData(ReportRequests.buildPagedRequest(
				new PrivateFundBaseEvaluateParser(),
				"/smt/report/smtJjglr.do?methodCall=report30", "1",
				Integer.MAX_VALUE), loadCallback, false);
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		return null;
	}

	@Override
	protected List queryItems() {
		
		// The bounds are checked in order: both must be present and numeric, and the maximum must
		// be strictly above the minimum. The first failure shows a toast and stops, so 60 with 60
		// is rejected while 60 with 80 passes.
		minScore=minScoreEdit.getText().toString().trim();
		maxScore=maxScoreEdit.getText().toString().trim();
		if (StringUtil.isEmpty(minScore)) {
			ToastUtil.showToast("请输入区间开始分值(不含)");
			return null;
		}else if (!StringUtil.isNumeric(minScore)) {
			ToastUtil.showToast("请输入正确的区间开始分值");
			return null;
		}else if (StringUtil.isEmpty(maxScore)) {
			ToastUtil.showToast("请输入区间截止分值(含)");
			return null;
		}else if (!StringUtil.isNumeric(maxScore)) {
			ToastUtil.showToast("请输入正确的区间截止分值");
			return null;
		}else if(Double.parseDouble(maxScore)<Double.parseDouble(minScore)){
			ToastUtil.showToast("区间截止分值不能小于区间开始分值");
			return null;
		}else if (Double.parseDouble(maxScore)==Double.parseDouble(minScore)) {
			ToastUtil.showToast("区间截止分值不能等于区间开始分值");
			return null;
		}
		// The range query and the list refresh run later on the handler's thread. queryItems
		// itself always returns null, so the parent never gets a list from it.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					queryByScoreRange(minScore, maxScore);
					// The list is cleared before refilling, so a range with no matches leaves an
					// empty list instead of the previous rows.
					items.clear();
					if (results != null) {
						items.addAll(results);
					}
					adapter.notifyDataSetChanged();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		handler.sendEmptyMessage(1);
		adapter.notifyDataSetChanged();
		listView.invalidate();
		 return null;
	}
	
	private void queryByScoreRange(String mStrMin,String mStrMax) throws DbException {
		 LogUtil.info(TAG, "mStrMin:"+mStrMin+"...mStrMax:"+mStrMax);  
		DbManager db = GalaxyApplication.getSmhDb();
		// The lower bound is excluded and the upper bound included: with 60 and 80, a score of 60
		// is skipped and 80 is kept. The bounds are passed as the trimmed strings, and the sort
		// matches loadLocal.
		results=db.selector(PrivateFundBaseEvaluate.class).where(WhereBuilder.b("score", ">", mStrMin).and("score", "<=", mStrMax)).orderBy("score", true)
				.orderBy("registdate", true).findAll();
		
		if (results == null || results.size() == 0) {
			ToastUtil.showToastRes(R.string.str_no_data);
        }
	}


	
	@Override
	protected void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		PrivateFundBaseEvaluate item = (PrivateFundBaseEvaluate) parent
				.getItemAtPosition(position);
		showDetail(item, position);
	}


	/**
	 * The score goes out as a String. GeneralTableActivity reads the report code from the extra
	 * "thirdMenuPosition".
	 */
	private void showDetail(PrivateFundBaseEvaluate item, int position) {

		Intent intent=new Intent(getContext(), GeneralTableActivity.class);
	    
		intent.putExtra("mainMenuPosition", 5);
		intent.putExtra("thirdMenuPosition", 9);
		intent.putExtra("fundcode", item.getFundcode());
		intent.putExtra("score", item.getScore()+"");
		
		startActivity(intent);
	}

	@Override
	protected void handleClick(View v) {
		// The query button runs the range query and then still falls through to the parent's click
		// handling.
		if (v.getId() == R.id.mBtnQuery) {
			queryItems();
		}
		super.handleClick(v);
	}



	@Override
	public void onRowSelected(int position) {
		// Indexes adapter.items, which holds the currently shown rows, and opens the same detail
		// screen as a list click.
		PrivateFundBaseEvaluate item = (PrivateFundBaseEvaluate) adapter.items
				.get(position);
		showDetail(item, position);
	}

	protected void prepareSearch() {

	}

}
