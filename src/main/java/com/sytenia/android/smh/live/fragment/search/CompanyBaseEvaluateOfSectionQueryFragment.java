/*
 * Shows private-fund manager base-evaluation scores in a table and lets the user narrow them to a
 * score interval typed into two boxes. requestData fetches the report29 rows, queryCallback saves
 * them on a worker thread, and loadLocal reads them into items sorted by score and registration
 * date. The keyword search bar is hidden. Instead, the query button routes through handleClick to
 * queryItems, which validates the two bounds and then runs queryByScoreRange on the handler's
 * thread to replace items with the matching rows. clearItems wipes both the cached table and the
 * two inputs. Taps open GeneralTableActivity with the manager's mngid and score.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.net.parser.CompanyBaseEvaluateParser;
import app.smh.request.ReportRequests;
import app.util.LogUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import callback.BaseResultCallback;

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

/**
 * 私募基金管理人基础评价列表-分段查询
 */
@Deprecated
public class CompanyBaseEvaluateOfSectionQueryFragment extends AutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {

	private EditText minScoreEdit;
	private EditText maxScoreEdit;
	private Button queryButton;
	
	private LinearLayout tableContainer;
	private ArrayList<Table> tableColumns;
	private AutoCreateViewByObject reportView;
	private List<CompanyBaseEvaluate> evaluateList;
	
	private String minScore, maxScore;
	
	@Override
	protected void bindViews() {
		super.bindViews();
		// Hides the keyword search bar and shows the min and max score inputs, with the query
		// button, in its place.
		baseView.findViewById(R.id.layout_search_bar).setVisibility(View.GONE);
		baseView.findViewById(R.id.layout_min_bar).setVisibility(View.VISIBLE);
		baseView.findViewById(R.id.layout_max_bar).setVisibility(View.VISIBLE);
		minScoreEdit = (EditText) baseView.findViewById(R.id.mEtMinScore);
		maxScoreEdit = (EditText) baseView.findViewById(R.id.mEtMaxScore);
		queryButton = (Button) baseView.findViewById(R.id.mBtnQuery);
		queryButton.setVisibility(View.VISIBLE);
		
		hintView.setVisibility(View.GONE);
		
		tableContainer = (LinearLayout) baseView.findViewById(R.id.mLTable);
		tableColumns = new ArrayList<>();
		tableColumns.add(new Table("", 2));
		tableColumns.add(new Table("序号", 45));
		tableColumns.add(new Table("私募基金管理人名称", 140));
		tableColumns.add(new Table("总得分", 70));
		tableColumns.add(new Table("查询详情", 80, 1, "query", "查询详情"));
		tableColumns.add(new Table("登记编号", 90));
		tableColumns.add(new Table("备案产品\n(只)", 70));

		reportView = new AutoCreateViewByObject(getContext());
		View table = reportView.createReportView(tableColumns);
		tableContainer.addView(table);
		
		listView.setVisibility(View.VISIBLE);
		adapter = new CompanyScoreAdapter(getContext(), reportView, tableColumns, items, this);
		listView.setAdapter(adapter);
		
	}
	
	@Override
	protected void setListeners() {
		super.setListeners();
		// Registering this fragment as the button's click listener is what routes mBtnQuery
		// presses into handleClick.
		queryButton.setOnClickListener(this);
	}
	
	@Override
	protected void loadLocal() throws DbException {
		// A missing or empty table is cleared and posts message 3. Otherwise rows are loaded
		// highest score first, with registdate descending as the tiebreak, and message 5 is
		// posted.
		if (GalaxyApplication.getSmhDb().getTable(CompanyBaseEvaluate.class).tableIsExists()) {
			long count = GalaxyApplication.getSmhDb().selector(CompanyBaseEvaluate.class).count();
			LogUtil.debug(TAG, "私募基金管理人数量"+count);
			if (count > 0) {
				evaluateList = GalaxyApplication.getSmhDb().selector(CompanyBaseEvaluate.class)
						.orderBy("score", true)
						.orderBy("registdate", true)
						.findAll();
				items.addAll(evaluateList);
				handler.sendEmptyMessage(5);
			} else {
				GalaxyApplication.getSmhDb().delete(CompanyBaseEvaluate.class);
				handler.sendEmptyMessage(3);
			}
		} else {
			GalaxyApplication.getSmhDb().delete(CompanyBaseEvaluate.class);
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void clearItems() {
		try {
			GalaxyApplication.getSmhDb().delete(CompanyBaseEvaluate.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The null checks keep the clear from failing when the score inputs have not been bound
		// yet.
		if (maxScoreEdit != null) {
			maxScoreEdit.setText("");
		}
		if (minScoreEdit != null) {
			minScoreEdit.setText("");
		}
		super.clearItems();
	}

	@Override
	protected void requestData() {
		loadData(ReportRequests.buildPagedRequest(new CompanyBaseEvaluateParser(), "/smt/report/smtJjglr.do?methodCall=report29", "1", Integer.MAX_VALUE), 
				queryCallback, false);
	}
	
	@Override
	protected List queryItems() {
		// Checks run in a fixed order and stop at the first failure with a toast and a null
		// return: min present, min numeric, max present, max numeric, then max greater than min.
		// For example, min 80 with max 60 fails the less-than check, min 60 with max 60 fails the
		// equality check, and min 60 with max 80 passes.
		minScore = minScoreEdit.getText().toString().trim();
		maxScore = maxScoreEdit.getText().toString().trim();
		
		if (StringUtil.isEmpty(minScore)) {
			ToastUtil.showToast("请输入区间开始分值(不含)");
			return null;
		}
		
		if (!StringUtil.isValidNumber(minScore)) {
			ToastUtil.showToast("请输入正确的区间开始分值");
			return null;
		}
		
		if (StringUtil.isEmpty(maxScore)) {
			ToastUtil.showToast("请输入区间截止分值(含)");
			return null;
		}
		
		if (!StringUtil.isValidNumber(maxScore)) {
			ToastUtil.showToast("请输入正确的区间截止分值");
			return null;
		}
		
		if (Double.parseDouble(maxScore) < Double.parseDouble(minScore)) {
			ToastUtil.showToast("区间截止分值不能小于区间开始分值");
			return null;
		}
		
		if (Double.parseDouble(maxScore) == Double.parseDouble(minScore)) {
			ToastUtil.showToast("区间截止分值不能等于区间开始分值");
			return null;
		}
		
		// The range query is posted rather than run here, so it executes later on the handler's
		// thread. The notify below runs before that, and queryByScoreRange notifies the adapter
		// again once items is refilled.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					queryByScoreRange(minScore, maxScore);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		handler.sendEmptyMessage(1);
		adapter.notifyDataSetChanged();
		listView.invalidate();
		
		// The method always returns null; on success the results reach the screen through items,
		// not through the return value.
		return null;
	}
	
	private void queryByScoreRange(String mStrMin, String mStrMax) throws DbException {
		LogUtil.debug(TAG, "mStrMin:"+mStrMin+"...mStrMax:"+mStrMax);
		// The lower bound is exclusive and the upper bound inclusive. For example, min 60 with max
		// 80 selects rows scoring above 60 up to and including 80, so a row scoring exactly 60 is
		// left out.
		evaluateList = GalaxyApplication.getSmhDb().selector(CompanyBaseEvaluate.class)
				.where(WhereBuilder.b("score", ">", mStrMin)
						.and("score","<=", mStrMax))
				.orderBy("score", true)
				.orderBy("registdate", true)
				.findAll();
		// items is cleared before refilling, so a range with no matches empties the table and
		// shows the no-data toast instead of keeping the previous results.
		items.clear();
		if (evaluateList == null || evaluateList.size() == 0) {
			ToastUtil.showToastRes(R.string.str_no_data);
		} else {
			items.addAll(evaluateList);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		openEvaluateDetail((CompanyBaseEvaluate)parent.getItemAtPosition(position), position);
	}
	
	private void openEvaluateDetail(CompanyBaseEvaluate evaluate, int position) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", 5);
		intent.putExtra("thirdMenuPosition", 8);
		intent.putExtra("mngid", evaluate.getMngid());
		// The score is sent as a string built by concatenation, not as a number.
		intent.putExtra("score", evaluate.getScore()+"");
		startActivity(intent);
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		// Only the query button is handled here; every click, this one included, is still passed
		// on to the base handleClick.
		case R.id.mBtnQuery:
			queryItems();
			break;
		}
		super.handleClick(view);
	}

	@Override
	public void onRowSelected(int position) {
		// The row callback gives only a position, so the record comes from the adapter's items
		// list.
		openEvaluateDetail((CompanyBaseEvaluate) adapter.items.get(position), position);
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		return null;
	}
	
	private BaseResultCallback queryCallback = new BaseResultCallback<ArrayList<CompanyBaseEvaluate>>() {
		@Override
		public void onResult(final ArrayList<CompanyBaseEvaluate> data, boolean fromCache) {
			// A reply with rows is saved on a new thread, and message 2 is posted after the save
			// even if it threw. A null or empty reply posts message 7.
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
