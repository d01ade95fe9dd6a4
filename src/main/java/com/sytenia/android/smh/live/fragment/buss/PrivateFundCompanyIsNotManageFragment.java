/*
 * Searches registered private fund managers, kept in a local database table of CompanyIsNotManage
 * rows. requestData fetches the whole list in one request, and saveCallback writes it to the
 * database on a background thread before signalling the handler. loadLocal fills items from that
 * table sorted by registdate then mngid. queryByKeyword filters the same table by name or
 * registration number. Clicking a list item or selecting a table row opens the manager's
 * announcement table in GeneralTableActivity.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;
import app.net.parser.CompanyIsNotManageParser;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyIsNotManageAdapter;
import com.sytenia.android.smh.live.fragment.search.AutoSearchIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.CompanyIsNotManage;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 登记私募基金公司检索
 */
@Deprecated
public class PrivateFundCompanyIsNotManageFragment extends AutoSearchIBaseFragment implements TableRowAdapter.OnRowSelectListener {
    /**
     * Holds the full sorted result of the last loadLocal; items receives the same rows.
     */
    private List<CompanyIsNotManage> companies;
    private AutoCreateViewByObject reportView;

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        openDetail((CompanyIsNotManage)parent.getItemAtPosition(position), position);
    }

    @Override
    protected List queryByKeyword(String keyword) throws DbException {
        // Matches the keyword anywhere in mngcname or mngid. Because it is wrapped in % signs, any
        // % or _ typed by the user also acts as a wildcard. The ordering flag false gives
        // ascending order in the xUtils selector.
        return GalaxyApplication.getSmhDb().selector(CompanyIsNotManage.class).where(WhereBuilder.b("mngcname", "like", "%"+keyword+"%").or("mngid","like","%"+keyword+"%")).orderBy("registdate", false).orderBy("mngid",false).findAll();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The hint and the column titles are literal Chinese strings here, not resources.
        searchInput.setHint("请输入私募基金管理人名称/登记编号");
        hintView.setVisibility(View.GONE);
        LinearLayout mLTable= (LinearLayout) baseView.findViewById(R.id.mLTable);
        ArrayList<Table> tables = new ArrayList<Table>();
        tables.add(new Table("", Integer.valueOf(2)));
        tables.add(new Table("序号", Integer.valueOf(45)));
        tables.add(new Table("私募基金管理人名称",Integer.valueOf(150)));
        tables.add(new Table("登记时间",Integer.valueOf(85)));
        tables.add(new Table("查询明细", Integer.valueOf(80), 1, "query", "查询明细"));
        tables.add(new Table("登记编号",Integer.valueOf(80)));

        reportView = new AutoCreateViewByObject(getContext());
        mLTable.addView(reportView.createReportView(tables));

        listView.setVisibility(View.VISIBLE);
        // The adapter shares the inherited items list, so loadLocal and the search results show up
        // after a notify. This fragment is passed in as the row-select listener.
        adapter = new CompanyIsNotManageAdapter(getContext(), reportView, tables, items,this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadLocal() throws DbException{
        // If the table exists and has rows, they are loaded and message 5 is sent. If it exists
        // but is empty, nothing is sent. If it does not exist, the delete is attempted with any
        // DbException only printed, then message 3 is sent.
        if (GalaxyApplication.getSmhDb().getTable(CompanyIsNotManage.class).tableIsExists()) {
            if (GalaxyApplication.getSmhDb().selector(CompanyIsNotManage.class).count() > 0) {
                companies =  GalaxyApplication.getSmhDb().selector(CompanyIsNotManage.class).orderBy("registdate", false).orderBy("mngid",false).findAll();
                items.addAll(companies);
                handler.sendEmptyMessage(5);
            }
        }else{
            // 清空本地表数据
            try {
                GalaxyApplication.getSmhDb().delete(CompanyIsNotManage.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    protected void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void clearItems() {
        //删除数据
        try {
            // Database rows are deleted before the in-memory items are cleared, so the next load
            // has to come from the server again.
            GalaxyApplication.getSmhDb().delete(CompanyIsNotManage.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        super.clearItems();
    }

    @Override
    protected void onLoadDone() {
        super.onLoadDone();
        // Shows the no-data toast only after loading finishes with an empty list.
        if (items.size() <= 0) {
            ToastUtil.showToastRes(R.string.str_no_data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void requestData() {
        // Page "1" with a page size of Integer.MAX_VALUE asks the server for the whole list in a
        // single response.
        loadData(ReportRequests.buildPagedRequest(new CompanyIsNotManageParser(),
                "/smt/report/smtJjglr.do?methodCall=report34",
                "1",
                Integer.MAX_VALUE), saveCallback,false);
    }

    private BaseResultCallback<ArrayList<CompanyIsNotManage>> saveCallback = new BaseResultCallback<ArrayList<CompanyIsNotManage>>() {
        @Override
        public void onResult(final ArrayList<CompanyIsNotManage> result, boolean isCache) {
            // The save runs on a new thread so the database write stays off the main thread.
            // Message 2 is sent even if the save throws. A null or empty result sends message 7
            // instead.
            if (result != null && result.size() > 0) {
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            GalaxyApplication.getSmhDb().save(result);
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

    private void openDetail(CompanyIsNotManage company, int rowIndex){
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // The row object itself is passed as the privateFundCompany extra; the rowIndex parameter
        // is not used.
        intent.putExtra("privateFundCompany",company);
        intent.putExtra("mainMenuPosition", 1);
        intent.putExtra("thirdMenuPosition", 2001500);
        intent.putExtra("secondMenuTag", 2001500);
        intent.putExtra("mTitle",getString(R.string.str_the_announcement_of_private_funds_managers));
        startActivity(intent);
    }

    @Override
    public void onRowSelected(int rowIndex) {
        // Reads from adapter.items, so the index refers to the rows currently shown, whether from
        // the full list or a search.
        openDetail((CompanyIsNotManage)adapter.items.get(rowIndex), rowIndex);
    }

    @Override
    protected void handleClick(View v) {

    }

}
