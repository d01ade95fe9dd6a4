/*
 * Shows rows of the local LEGAL_REPRESENTATIVES table page by page in a report-style list, and
 * filters them with a LIKE match on the name column. loadLocal shows the first unfiltered page,
 * queryByKeyword returns the first page of matches, and onLoad fetches the next page for whichever
 * mode the keyword selects. Pages reach the UI as messages to handler3. Tapping a row opens
 * GeneralTableActivity for that record.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.util.StringUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.LegalRepresentativeAdapter;
import com.sytenia.android.smh.live.pojo.buss.LegalRepresentative;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 搜索英文名的法定代表人（本地数据库 LEGAL_REPRESENTATIVES 表）
 */
public class SearchLegalRepresentativeOfEnglishNameFragment extends PrivateAutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {

	/*** 分页数据的页号 */
	private int pageNumber = 0;
	/*** 搜索结果分页数据的页号 */
	private int searchPageNumber = 0;
	/*** 分页每页的数量 */
	private int pageSize = 10;
	/*** 未过滤的总数量 */
	private long totalCount4;

	@Override
	public void onRowSelected(int position) {
		openManagerDetail((LegalRepresentative) adapter.items.get(position));
	}

	@Override
	protected List queryByKeyword(String keyword) throws DbException {
		// A new search restarts paging, so the first onLoad afterwards reads offset 10 (page 1)
		// instead of continuing an earlier search.
		searchPageNumber = 0;
		// totalCount counts every match, not just this page, so the full match count is known
		// before more pages load.
		totalCount = GalaxyApplication.getSmhDb().selector(LegalRepresentative.class).where("name", "like", "%" + keyword + "%").count();
		return GalaxyApplication.getSmhDb().selector(LegalRepresentative.class).where("name", "like", "%" + keyword + "%")
				.limit(pageSize).offset(pageSize * searchPageNumber).findAll();
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		searchInput.setHint(R.string.str_please_enter_name_of_legal_representitatives);
		hintView.setVisibility(View.GONE);
		LinearLayout titleLayout = (LinearLayout) baseView.findViewById(R.id.mLTable);
		ArrayList<Table> tables = new ArrayList<Table>();
		tables.add(new Table("", 4));
		tables.add(new Table(R.string.numerical_order, 35));
		tables.add(new Table(R.string.name, 80));
		tables.add(new Table(R.string.position, 60));
		tables.add(new Table(R.string.the_name_of_private_fund_manager, 120));
		// The same tables list builds both the header row and the adapter's rows, so header and
		// rows share column widths and order.
		tables.add(new Table(R.string.the_detail_of_search, 80, 1, "query", R.string.the_detail_of_search));
		AutoCreateViewByObject viewFactory = new AutoCreateViewByObject(getContext());
		titleLayout.addView(viewFactory.createReportView(tables));
		listView.setVisibility(View.VISIBLE);
		adapter = new LegalRepresentativeAdapter(getContext(), viewFactory, tables, items, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoad() {
		List page = new ArrayList();
		try {
			Message msg = new Message();
			if (StringUtil.isEmpty(keyword)) {
				// Incremented before use, because loadLocal already showed offset 0. With pageSize
				// 10, the first call reads rows 10–19 and the next reads 20–29.
				pageNumber++;
				page.addAll(GalaxyApplication.getSmhDb().selector(LegalRepresentative.class)
						.limit(pageSize).offset(pageSize * pageNumber).findAll());
				msg.what = 5;
			} else {
				searchPageNumber++;
				page.addAll(GalaxyApplication.getSmhDb().selector(LegalRepresentative.class).where("name", "like", "%" + keyword + "%")
						.limit(pageSize).offset(pageSize * searchPageNumber).findAll());
				msg.what = 1;
			}
			msg.obj = page;
			handler3.sendMessage(msg);
			// Message 9 follows the page message. If findAll throws, neither message is sent and
			// the error is only printed.
			handler3.sendEmptyMessage(9);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void loadLocal() throws DbException {
		if (GalaxyApplication.getSmhDb().getTable(LegalRepresentative.class).tableIsExists()) {
			totalCount4 = GalaxyApplication.getSmhDb().selector(LegalRepresentative.class).count();
			// When the table exists but is empty, no message is sent at all. The missing-table
			// case, by contrast, sends 3.
			if (totalCount4 > 0) {
				handler3.sendEmptyMessage(8);
				// items is assigned after message 8 and before message 5 is sent.
				items = GalaxyApplication.getSmhDb().selector(LegalRepresentative.class).limit(pageSize).offset(0).findAll();
				handler3.sendEmptyMessage(5);
			}
		} else {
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
		// The footer stays visible while the unfiltered total from loadLocal is larger than the
		// rows shown. For example, 25 rows with 20 shown keeps it visible.
		listView.setFooterViewVisibility(totalCount4 > adapter.getCount() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		openManagerDetail((LegalRepresentative) parent.getItemAtPosition(position));
	}

	/**
	 * 打开该法定代表人所在私募基金管理人的公示信息
	 */
	private void openManagerDetail(LegalRepresentative representative) {
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		intent.putExtra("mLegalRepresentative", representative);
		// The receiving activity gets the record under "mLegalRepresentative", along with fixed
		// menu position values.
		intent.putExtra("mainMenuPosition", 1);
		intent.putExtra("mTitle", getString(R.string.str_the_announcement_of_private_funds_managers));
		intent.putExtra("thirdMenuPosition", 2001500);
		startActivity(intent);
	}
}
