/*
 * Lists private fund service institutions stored in the local Outsourc table, optionally narrowed
 * to one service type chosen by the intent's queryType. bindViews maps queryType 1–3 to
 * serviceType codes and builds a fixed six-column table. loadLocal and queryByKeyword both apply
 * that code when it is set. All matching rows are read at once, with no paging. Selecting a row
 * opens GeneralTableActivity keyed by the institution's service type and record number.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.Outsourc;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class AutoSearchPrivateFundOutsourcingFragment extends PrivateAutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {
	private LinearLayout tableLayout;
	private int queryType;
	/** 基金服务类型 */
	private String serviceType;

	@Override
	protected void bindViews() {
		super.bindViews();
		queryType = getActivityIntent().getIntExtra("queryType", 0);
		// Types 1 to 3 set serviceType to "01", "02" and "03". Type 0 leaves it null, and its
		// queries do not filter on it.
		switch (queryType) {
			case 0: // 全部服务机构
				searchInput.setHint("请输入私募服务机构名称");
				break;
			case 1: // 注册机构
				searchInput.setHint(R.string.str_enter_the_name_of_institutions_of_registration);
				serviceType = "01";
				break;
			case 2: // 评估核算
				searchInput.setHint(R.string.str_enter_the_name_of_valuation_and_accounting);
				serviceType = "02";
				break;
			case 3: // 信息技术
				searchInput.setHint(R.string.str_enter_the_name_of_information_technology);
				serviceType = "03";
				break;
		}
		hintView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// 列头字段
		ArrayList<Table> mTable = new ArrayList<Table>();
		mTable.add(new Table("", 2));
		mTable.add(new Table(R.string.numerical_order, 40));
		// Unlike the fund list, these columns pass a third argument naming an Outsourc field:
		// orgName, recordNumber and pubDate.
		mTable.add(new Table(R.string.str_name_of_institution, 150, "orgName"));
		mTable.add(new Table(R.string.str_record_number, 80, "recordNumber"));
		mTable.add(new Table(R.string.record_time, 80, "pubDate"));
		mTable.add(new Table(R.string.the_detail_of_search, 80, 1, "query", R.string.the_detail_of_search));
		tableLayout = (LinearLayout) baseView.findViewById(R.id.mLTable);
		AutoCreateViewByObject autoCreateView = new AutoCreateViewByObject(getContext());
		tableLayout.addView(autoCreateView.createReportView(mTable));
		// 使用服务机构的适配器
		adapter = new com.sytenia.android.smh.live.adapter.buss.TableRowAdapter(getContext(), autoCreateView, mTable, (ArrayList) items, this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadLocal() throws DbException {
		if (GalaxyApplication.getSmhDb().getTable(Outsourc.class).tableIsExists()) {
			// 查询数据库 UI
			if (GalaxyApplication.getSmhDb().selector(Outsourc.class).count() > 0L) {
				List<Outsourc> found = null;
				switch (queryType) {
					case 0: // 全部服务机构
						// The rows reach items, the list handed to the adapter in bindViews, on
						// the UI thread through message 5.
						found = GalaxyApplication.getSmhDb().selector(Outsourc.class).findAll();
						break;
					case 1: // 注册机构
					case 2: // 评估核算
					case 3: // 信息技术
						found = GalaxyApplication.getSmhDb().selector(Outsourc.class).where("serviceType", "=", serviceType).findAll();
						break;
				}
				// found is sent as the message object whether or not any row matched.
				handler3.obtainMessage(5, found).sendToTarget();
			}
		}
		else {
			// A missing table sends message 3. An existing but empty table sends no message.
			handler3.sendEmptyMessage(3);
		}
	}

	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		adapter.setItems(items);
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		openDetail((Outsourc)parent.getItemAtPosition(position), position);
	}
	
	@Override
	protected void requestData() {
		// Adds nothing to the base behaviour.
		super.requestData();
	}

	@Override
	public void onRowSelected(int position) {
		// Resolves the row through listView instead of the adapter's items.
		openDetail((Outsourc) listView.getItemAtPosition(position), position);
	}

	@Override
	protected List queryByKeyword(String arg0) throws DbException {
		List<Outsourc> outsourc = null;
		switch (queryType) {
			case 0: // 全部服务机构
				// Only orgName is searched, as a substring match.
				outsourc = GalaxyApplication.getSmhDb().selector(Outsourc.class).where(WhereBuilder.b("orgName", "like", "%" + arg0 + "%")).findAll();
				break;
			case 1: // 注册机构
			case 2: // 评估核算
			case 3: // 信息技术
				outsourc = GalaxyApplication.getSmhDb().selector(Outsourc.class).where(WhereBuilder.b("orgName", "like", "%" + arg0 + "%").and("serviceType", "=", serviceType)).findAll();
				break;
		}
		return outsourc;
	}

	/**
	 * 打开详情
	 */
	private void openDetail(Outsourc outsource, int position) {
		// The detail screen gets the service type and record number rather than the Outsourc
		// object.
		Intent intent = new Intent(getContext(), GeneralTableActivity.class);
		intent.putExtra("mainMenuPosition", 8);
		intent.putExtra("thirdMenuPosition", 2);
		intent.putExtra("mTitle", "服务机构详情");
		intent.putExtra("mServicetype", outsource.getServiceType());
		intent.putExtra("mRecordnumber", outsource.getRecordNumber());
		startActivity(intent);
	}
}
