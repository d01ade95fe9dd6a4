/*
 * Shows a table of fund-manager score records that is filled from the local database and refilled
 * from the server when the local table is missing. The base class drives loading: loadLocal reads
 * the saved rows into the shared items list, or asks for requestData when the table does not
 * exist. loadCallback saves a downloaded list off the callback thread and then signals the base
 * handler to load locally again. bindViews builds the header row from tableColumns and makes the
 * score header a sort toggle. sortDescending is shared by the database query, the in-memory
 * comparator, the arrow icon and clearItems.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import callback.BaseResultCallback;

import app.net.parser.CompanyBaseEvaluateParser;
import app.smh.request.ReportRequests;
import app.util.LogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyScoreAdapter;
import com.sytenia.android.smh.live.pojo.buss.CompanyBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.ex.DbException;

@Deprecated
public class AutoSearchCompanyBaseEvaluateFragment extends AutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {

	/**
	 * Holds the last result of loadLocal's query; the same rows are also copied into items.
	 */
	private List<CompanyBaseEvaluate> evaluates;

	private ArrayList<Table> tableColumns;

	private LinearLayout tableContainer;

	private AutoCreateViewByObject reportView;

	private View scoreRankView;

	private ImageView scoreRankArrow;

	/**
	 * Direction used by the next score sort. loadLocal passes it to the query, and the comparator
	 * in resetAndReload reads it while sorting, so handleClick flips it only after the sort has
	 * finished.
	 */
	boolean sortDescending = true;

	/**
	 * Receives the full download, and the isCache flag is not read. A non-empty list is saved on a
	 * new thread so the database write stays off the callback's thread. Message 2 follows even if
	 * the save threw, so the base class runs syncData and reads back whatever is stored. An empty
	 * or null list sends message 7, the no-data prompt.
	 */
	private BaseResultCallback<ArrayList<CompanyBaseEvaluate>> loadCallback = new BaseResultCallback<ArrayList<CompanyBaseEvaluate>>() {

		@Override
		public void onResult(ArrayList<CompanyBaseEvaluate> object,  boolean isCache) {
			if(object != null && object.size() > 0){
				final List<CompanyBaseEvaluate> results = object;
				new Thread(){
					public void run() {
						try {
							GalaxyApplication.getSmhDb().save(results);
						} catch (DbException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(2);
					};
				}.start();
			}else{
				handler.sendEmptyMessage(7);
			}
		}
	};

	@Override
	protected void bindViews() {
		// The base bindViews must run first, because it finds searchInput, hintView and listView,
		// which are used below.
		super.bindViews();
		searchInput.setHint("请输入私募基金管理人名称/登记编号");
		hintView.setVisibility(View.GONE);
		tableContainer = (LinearLayout) baseView.findViewById(R.id.mLTable);
		tableColumns = new ArrayList<Table>();
		// Column headers and widths for the report. The strings scoreRank and scoreRankArrow
		// passed with the score column are the same tags looked up after the header view is built.
		tableColumns.add(new Table("", 2));
		tableColumns.add(new Table("序号", 45));
		tableColumns.add(new Table("私募基金管理人名称", 140));
		tableColumns.add(new Table("总得分", 70, "scoreRank", "scoreRankArrow", 0, this));
		tableColumns.add(new Table("查询详情", 80, 1, "query", "查询详情"));
		tableColumns.add(new Table("登记编号", 90));
		tableColumns.add(new Table("备案产品\n(只)", 70));


		AutoSearchCompanyBaseEvaluateFragment context = this;

		reportView = new AutoCreateViewByObject(context.getContext());
		View autoView = reportView.createReport(tableColumns, false);
		scoreRankView = autoView.findViewWithTag("scoreRank");
		scoreRankArrow = (ImageView) autoView.findViewWithTag("scoreRankArrow");
		tableContainer.addView(autoView);
		listView.setVisibility(View.VISIBLE);
		// The adapter shares the items list with the base class, so later addAll calls appear
		// after a change notification. This fragment is passed as the row-select listener handled
		// in onRowSelected, and onLoadDone replaces this adapter once data has loaded.
		adapter = new CompanyScoreAdapter(context.getContext(), reportView, tableColumns, items, context);

		listView.setAdapter(adapter);
		scoreRankArrow.setVisibility(View.VISIBLE);
		// Starts the arrow in step with sortDescending, which loadLocal also uses for the first
		// query order.
		if (sortDescending) {
			scoreRankArrow.setBackgroundResource(R.drawable.arrow_rfall);
		} else {
			scoreRankArrow.setBackgroundResource(R.drawable.arrow_rise);
		}
	}

	private void resetAndReload() {
		// Sorts adapter.items in place, so the adapter must already exist. While sortDescending is
		// true a higher score sorts later: scores 5 and 3 end up as 3, 5. Rows without a score go
		// last.
		Collections.sort(adapter.items, new Comparator<CompanyBaseEvaluate>() {

			private int compareScores(CompanyBaseEvaluate o1, CompanyBaseEvaluate o2) {
				if (o1.getScore() == null || o2.getScore() == null) {
					// Example: o1 null and o2 = 4 gives 1, placing o1 after o2, and the reverse
					// pair gives -1. This result is not negated by sortDescending, unlike the
					// comparison below, so nulls stay at the end in both directions.
					return o1.getScore() == null ? (o2.getScore() == null ? 0 : 1) : -1;
				}
				int c = o1.getScore().compareTo(o2.getScore());
				return sortDescending ? c : -c;
			}

			@Override
			public int compare(CompanyBaseEvaluate o1, CompanyBaseEvaluate o2) {
				return compareScores(o1, o2);
			}

		});
	}

	@Override
	protected void onListItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		CompanyBaseEvaluate companyBaseEvaluate = (CompanyBaseEvaluate) adapterView.getItemAtPosition(position);
		openDetail(companyBaseEvaluate, position);
	}

	@Override
	protected void handleClick(View v) {
		super.handleClick(v);
		// Sorts with the current flag before flipping it. The first load is in descending order,
		// so a first click sorts with true (ascending scores), then sets false and shows the
		// rising arrow. The next click sorts with false (descending scores) and shows the falling
		// arrow.
		if ("scoreRank".equals(v.getTag())) {
			scoreRankArrow.setVisibility(View.VISIBLE);

			resetAndReload();

			if (sortDescending) {
				sortDescending = false;
				scoreRankArrow.setBackgroundResource(R.drawable.arrow_rise);
			} else {
				sortDescending = true;
				scoreRankArrow.setBackgroundResource(R.drawable.arrow_rfall);
			}

			// The list is sorted in place, so a change notification is enough and nothing is
			// reloaded.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		// scoreRankView is found in bindViews and must be non-null by the time this runs.
		scoreRankView.setOnClickListener(this);
	}

	@Override
	protected void loadLocal() throws DbException {
		// Called from syncData through requestManager. An existing table with rows is read ordered
		// by score, with sortDescending as orderBy's descending flag, then by registdate
		// descending. The rows go into items, and message 5 runs onLoadDone. A missing table leads
		// to message 3, which calls requestData. An existing but empty table sends no message.
		if(GalaxyApplication.getSmhDb().getTable(CompanyBaseEvaluate.class).tableIsExists()){
			long count = GalaxyApplication.getSmhDb().selector(CompanyBaseEvaluate.class).count();
			LogUtil.log(TAG, "私募基金托管人数量"+count);
			if(count > 0){
				evaluates = GalaxyApplication.getSmhDb().selector(CompanyBaseEvaluate.class).orderBy("score",sortDescending).orderBy("registdate",true).findAll();
				items.addAll(evaluates);
				handler.sendEmptyMessage(5);
			}
		}else{
			GalaxyApplication.getSmhDb().delete(CompanyBaseEvaluate.class);
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void requestData() {
		// Asks for page 1 with a count of Integer.MAX_VALUE so the whole list arrives in one
		// response, which loadCallback handles.
		loadData(ReportRequests.buildPagedRequest(new CompanyBaseEvaluateParser(), "/smt/report/smtJjglr.do?methodCall=report29", "1", Integer.MAX_VALUE), loadCallback, false);
	}

	@Override
	protected void clearItems() {
		// Drops every stored record so the next load starts from the server. A failed delete is
		// only logged, and the reset carries on.
		try {
			GalaxyApplication.getSmhDb().delete(CompanyBaseEvaluate.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Returns to the default descending order and its arrow before the base class empties the
		// lists.
		sortDescending = true;
		scoreRankArrow.setBackgroundResource(R.drawable.arrow_rfall);
		super.clearItems();
	}

	private void openDetail(CompanyBaseEvaluate companyBaseEvaluate, int position){
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		// Fixed menu indexes for the detail screen, plus the manager id and the score as text.
		// String concatenation turns a null score into the text "null".
		intent.putExtra("mainMenuPosition", 5);
		intent.putExtra("thirdMenuPosition", 8);
		intent.putExtra("mngid", companyBaseEvaluate.getMngid());
		intent.putExtra("score", companyBaseEvaluate.getScore()+"");
		startActivity(intent);
	}

	@Override
	public void onRowSelected(int position) {
		// position indexes the adapter's items list directly.
		openDetail((CompanyBaseEvaluate) adapter.items.get(position), position);
	}

	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		// Warns when nothing was loaded, but still builds a fresh adapter over items so the list
		// shows its current contents.
		if(items.size() <= 0){
			ToastUtil.showToastRes(R.string.str_no_data);
		}
		adapter = new CompanyScoreAdapter(getContext(), reportView, tableColumns, items, this);
		listView.setAdapter(adapter);
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		return null;
	}
}
