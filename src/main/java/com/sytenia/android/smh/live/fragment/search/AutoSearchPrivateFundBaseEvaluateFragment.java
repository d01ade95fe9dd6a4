/*
 * Shows the private fund evaluation score table like its sibling fragment, and its score header
 * can also be tapped to re-sort rows already on screen. bindViews builds the columns with a tagged
 * score header and arrow, then sets the arrow to match scoreDesc. handleClick sorts the adapter's
 * list in memory using the current flag, then flips the flag and the arrow. loadLocal orders
 * stored rows by that flag, and clearItems resets it to true. Data otherwise flows as before:
 * database or request, then handler messages, then onLoadDone rebuilds the adapter.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.ex.DbException;

@Deprecated
public class AutoSearchPrivateFundBaseEvaluateFragment extends AutoSearchIBaseFragment
        implements TableRowAdapter.OnRowSelectListener{
    private AutoCreateViewByObject reportView;
    private LinearLayout tableContainer;
    private ArrayList<Table> tableColumns;

    private List<PrivateFundBaseEvaluate> funds;

    /**
     * Both views are looked up by tag from the built header in bindViews. They are used later
     * without null checks, so the header must contain them.
     */
    private View scoreRankHeader;
    private ImageView scoreArrow;

    /**
     * Sort direction shared by loadLocal's query, the in-memory sort and the arrow icon. It starts
     * true and returns to true in clearItems.
     */
    boolean scoreDesc = true;

    private void resetAndReload(){
        // Sorts adapter.items in place, so the caller must call notifyDataSetChanged for the rows
        // to redraw.
        Collections.sort(adapter.items, new Comparator<PrivateFundBaseEvaluate>(){
            private int compareByScore(PrivateFundBaseEvaluate o1, PrivateFundBaseEvaluate o2){
                if(o1.getScore()==null||o2.getScore()==null){
                    // A null score always sorts after a non-null one, whichever direction is
                    // chosen. Two nulls compare equal, so the stable sort keeps their order.
                    return o1.getScore()==null ? (o2.getScore()==null ? 0 : 1) : -1;
                }
                int c = o1.getScore().compareTo(o2.getScore());
                // While scoreDesc is true the natural compareTo order stands, which is ascending;
                // false negates it. For example, 90, 60, null sorts to 60, 90, null when true and
                // to 90, 60, null when false.
                return scoreDesc ? c : -c;
            }

            @Override
            public int compare(PrivateFundBaseEvaluate o1, PrivateFundBaseEvaluate o2) {
               return compareByScore(o1,o2);

            }
        });
    }

    @Override
    protected List queryByKeyword(String key) throws DbException {
        return null;
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        openDetail((PrivateFundBaseEvaluate) adapterView.getItemAtPosition(i),i);

    }

    @Override
    protected void handleClick(View v) {
        super.handleClick(v);
        // Only the score header carries the "scoreRank" tag; other clicks are left to the base
        // class.
        if("scoreRank".equals(v.getTag())){
            scoreArrow.setVisibility(View.VISIBLE);
            // The sort runs before the flag flips, so it uses the old value. From the start state
            // (true), the first tap sorts ascending, sets false and shows arrow_rise, so the arrow
            // shows the order just applied.
            resetAndReload();
            if(scoreDesc){
                scoreDesc = false;
                scoreArrow.setBackgroundResource(R.drawable.arrow_rise);
            }else{
                scoreDesc = true;
                scoreArrow.setBackgroundResource(R.drawable.arrow_rfall);
            }
            // The list was reordered in place rather than replaced, so notifying the existing
            // adapter is enough.
            adapter.notifyDataSetChanged();
        }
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
        // This six-argument form gives the header cell tag "scoreRank", the arrow tag
        // "scoreRankArrow" and this fragment as click handler. findViewWithTag below depends on
        // those exact tags.
        tableColumns.add(new Table("整体得分",    70, "scoreRank", "scoreRankArrow", 0,this));
        tableColumns.add(new Table("查询详情", 80, 1, "query", "查询详情"));
        tableColumns.add(new Table("基金编号",    90));
        tableColumns.add(new Table("备案日期",    90));

        reportView = new AutoCreateViewByObject(getContext());
        View table = reportView.createReport(tableColumns, false);

        scoreRankHeader = table.findViewWithTag("scoreRank");
        scoreArrow = (ImageView) table.findViewWithTag("scoreRankArrow");

        tableContainer.addView(table);
        listView.setVisibility(View.VISIBLE);
        adapter=new PrivateFundScoreAdapter(getContext(), reportView, tableColumns, items,this);
        listView.setAdapter(adapter);

        // 显示得分排序箭头
        scoreArrow.setVisibility(View.VISIBLE);
        // Initial icon follows the flag: true shows arrow_rfall and false shows arrow_rise. These
        // are the same pairings handleClick and clearItems use.
        if(scoreDesc){
            scoreArrow.setBackgroundResource(R.drawable.arrow_rfall);
        }else{
            scoreArrow.setBackgroundResource(R.drawable.arrow_rise);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Depends on scoreRankHeader having been found in bindViews; a null header would throw
        // here.
        scoreRankHeader.setOnClickListener(this);
    }




    @Override
    protected void loadLocal() throws DbException {
        if(GalaxyApplication.getSmhDb().getTable(PrivateFundBaseEvaluate.class).tableIsExists()){
            long count=GalaxyApplication.getSmhDb().selector(PrivateFundBaseEvaluate.class).count();
            LogUtil.log(TAG,"私募基金基础信息数量"+count);
            if(count>0){
                 // The second orderBy argument is xUtils' descending flag, so rows load by score
                 // descending while scoreDesc is true. Ties are broken by larger registdate first.
                 funds= GalaxyApplication.getSmhDb().selector(PrivateFundBaseEvaluate.class).orderBy("score",scoreDesc).orderBy("registdate",true).findAll();
                 items.addAll(funds);
                 handler.sendEmptyMessage(5);
            }
        }else{
            // When the table is missing, delete is still called before posting message 3, and any
            // DbException from it leaves this method before the message is sent.
            GalaxyApplication.getSmhDb().delete(PrivateFundBaseEvaluate.class);
            handler.sendEmptyMessage(3);
        }

    }

    @Override
    protected void clearItems() {
        try{
            GalaxyApplication.getSmhDb().delete(PrivateFundBaseEvaluate.class);
        }catch (DbException e){
            e.printStackTrace();
        }
        // Resets direction and icon together before clearing, so a reload starts descending with
        // the matching arrow.
        scoreDesc = true;
        scoreArrow.setBackgroundResource(R.drawable.arrow_rfall);

        super.clearItems();
    }

    @Override
    protected void onLoadDone() {
        super.onLoadDone();
        if(items.size()<=0){
            ToastUtil.showToastRes(R.string.str_no_data);
        }
        // A new adapter over items replaces the old one each time loading finishes, even when
        // items is empty.
        adapter=new PrivateFundScoreAdapter(getContext(), reportView, tableColumns, items,this);
        listView.setAdapter(adapter);
    }

    private BaseResultCallback<ArrayList<PrivateFundBaseEvaluate>> resultCallback = new BaseResultCallback<ArrayList<PrivateFundBaseEvaluate>>(){

        @Override
        public void onResult(final ArrayList<PrivateFundBaseEvaluate> list, final boolean isCache) {
            // Same save-then-post flow as the sibling fragment. Message 2 is posted after the
            // worker thread's save, even if it failed, and message 7 is posted for a null or empty
            // list.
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
        loadData(ReportRequests.buildPagedRequest(new PrivateFundBaseEvaluateParser(), "/smt/report/smtJjglr.do?methodCall=report30", "1",Integer.MAX_VALUE), resultCallback, false);
    }


    private void openDetail(PrivateFundBaseEvaluate privateFundBaseEvaluate, int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("mainMenuPosition", 5);
        intent.putExtra("thirdMenuPosition", 9);// 第三级菜单位置

        intent.putExtra("fundcode", privateFundBaseEvaluate.getFundcode());
        intent.putExtra("score", privateFundBaseEvaluate.getScore()+"");
        startActivity(intent);
    }

    @Override
    public void onRowSelected(int position) {
        // Reads from adapter.items, which handleClick may have re-sorted, so the position matches
        // the row as currently shown.
        openDetail((PrivateFundBaseEvaluate) adapter.items.get(position),position);
    }

}
