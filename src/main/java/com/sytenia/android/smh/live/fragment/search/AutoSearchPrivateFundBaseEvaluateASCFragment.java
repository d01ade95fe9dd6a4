/*
 * Shows a searchable table of private fund evaluation scores, filled from the local database when
 * it holds rows and otherwise from a report request. bindViews builds the seven header columns and
 * a PrivateFundScoreAdapter over the base class's items list. loadLocal and the request callback
 * both feed that list and then post messages to the base class handler, and onLoadDone rebuilds
 * the adapter once loading finishes. Tapping a list item or a row's query cell opens
 * GeneralTableActivity with that fund's code and score, and keyword search returns null here.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.net.parser.PrivateFundBaseEvaluateParser;
import app.smh.request.ReportRequests;
import app.util.LogUtil;
import app.util.ToastUtil;
import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundScoreAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

@Deprecated
public class AutoSearchPrivateFundBaseEvaluateASCFragment extends AutoSearchIBaseFragment
        implements TableRowAdapter.OnRowSelectListener{
    /**
     * Used twice: once to build the header view and again inside each adapter, so header and rows
     * come from the same builder.
     */
    private AutoCreateViewByObject reportView;
    private LinearLayout tableContainer;
    /**
     * The same column list goes to the header and to every adapter built later, so column titles
     * and widths stay lined up with the row cells.
     */
    private ArrayList<Table> tableColumns;
    private List<PrivateFundBaseEvaluate> funds;
    @Override
    protected List queryByKeyword(String key) throws DbException {
        return null;
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        openDetail((PrivateFundBaseEvaluate) adapterView.getItemAtPosition(i),i);

    }


    @Override
    protected void bindViews() {
        super.bindViews();
        searchInput.setHint("请输入私募基金名称/基金编号");
        hintView.setVisibility(View.GONE);

        tableContainer = (LinearLayout) baseView.findViewById(R.id.mLTable);
        tableColumns = new ArrayList<>();
        tableColumns.add(new Table("",    2));
        tableColumns.add(new Table("序号",    45));
        tableColumns.add(new Table("私募基金名称",    140));
        tableColumns.add(new Table("整体得分",    70));
        // The five-argument form tags this column "query". The adapter receives this fragment as
        // its row-select listener, which is how a row's query cell reaches onRowSelected.
        tableColumns.add(new Table("查询详情", 80, 1, "query", "查询详情"));
        tableColumns.add(new Table("基金编号",    90));
        tableColumns.add(new Table("备案日期",    90));

        reportView = new AutoCreateViewByObject(getContext());
        View table = reportView.createReportView(tableColumns);
        tableContainer.addView(table);
        listView.setVisibility(View.VISIBLE);
        adapter=new PrivateFundScoreAdapter(getContext(), reportView, tableColumns, items,this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadLocal() throws DbException {
        // A table that exists but holds zero rows posts nothing here. Only a missing table posts
        // message 3.
        if(GalaxyApplication.getSmhDb().getTable(PrivateFundBaseEvaluate.class).tableIsExists()){
            long count=GalaxyApplication.getSmhDb().selector(PrivateFundBaseEvaluate.class).count();
            LogUtil.log(TAG,"数量"+count);
            if(count>0){
                 // In xUtils, orderBy's second argument means descending, so rows come out by
                 // score ascending and then by larger registdate first. For example, scores 80,
                 // 65, 65 load as 65, 65, 80, and the two 65 rows are ordered by registdate.
                 funds= GalaxyApplication.getSmhDb().selector(PrivateFundBaseEvaluate.class).orderBy("score",false).orderBy("registdate",true).findAll();
                 items.addAll(funds);
                 handler.sendEmptyMessage(5);
            }
        }else{
            handler.sendEmptyMessage(3);
        }

    }

    @Override
    protected void clearItems() {
        try{
            // Stored rows are removed before the in-memory list is cleared, so a later loadLocal
            // counts zero and posts nothing instead of reloading stale rows.
            GalaxyApplication.getSmhDb().delete(PrivateFundBaseEvaluate.class);
        }catch (DbException e){
            e.printStackTrace();
        }
        super.clearItems();
    }

    @Override
    protected void onLoadDone() {
        super.onLoadDone();
        // An empty result still gets a fresh adapter below; the toast is the only extra step.
        if(items.size()<=0){
            ToastUtil.showToastRes(R.string.str_no_data);
        }
        adapter=new PrivateFundScoreAdapter(getContext(), reportView, tableColumns, items,this);
        listView.setAdapter(adapter);
    }

    private BaseResultCallback<ArrayList<PrivateFundBaseEvaluate>> resultCallback = new BaseResultCallback<ArrayList<PrivateFundBaseEvaluate>>(){

        @Override
        public void onResult(final ArrayList<PrivateFundBaseEvaluate> list, final boolean isCache) {
            // A non-empty list is saved on a new worker thread so database writes stay off the
            // caller's thread. Message 2 is posted even if the save throws, because the catch only
            // prints the trace. A null or empty list saves nothing and posts message 7.
            if(list != null && list.size() > 0){
                // 在子线程中写入数据库
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            GalaxyApplication.getSmhDb().save(list);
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
    protected void requestData() {
        // Asks for the report30 method with "1" and Integer.MAX_VALUE as the last two request
        // arguments, and passes false as loadData's flag.
        loadData(ReportRequests.buildPagedRequest(new PrivateFundBaseEvaluateParser(), "/smt/report/smtJjglr.do?methodCall=report30", "1",Integer.MAX_VALUE), resultCallback, false);
    }


    private void openDetail(PrivateFundBaseEvaluate privateFundBaseEvaluate, int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // Fixed menu positions 5 and 9 tell GeneralTableActivity which table to show.
        intent.putExtra("mainMenuPosition", 5);
        intent.putExtra("thirdMenuPosition", 9);// 第三级菜单位置

        intent.putExtra("fundcode", privateFundBaseEvaluate.getFundcode());
        // Concatenating with "" turns the score into a string, so a null score is sent as "null".
        intent.putExtra("score", privateFundBaseEvaluate.getScore()+"");
        startActivity(intent);
    }

    @Override
    public void onRowSelected(int position) {
        // Indexes adapter.items, the list the current adapter was built over, so the position must
        // come from that adapter.
        openDetail((PrivateFundBaseEvaluate) adapter.items.get(position),position);
    }

}
