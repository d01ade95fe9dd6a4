/*
 * Lets the user search territories stored in the local database by region name and returns the
 * picked region and region code to the activity that opened it. Territory rows come from a network
 * request whose parsed list the callback saves on a worker thread before posting handler messages.
 * On display, checkDbData uses the contents of the PrivateFund table to decide whether cached
 * Territory rows are shown or deleted. Searches fill mSearchList, and searchDataEnd points the
 * adapter at that list, which findViewById creates over mAllList.
 */
package com.sytenia.android.smh.live.ui.buss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import callback.BaseResultCallback;
import app.net.parser.TerritoryParser;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.ui.search.AutoSearchIBaseActivity;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TerritoryAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.Territory;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 *      地区自动搜索页面
 */
public class AutoSearchTerritoryActivity extends AutoSearchIBaseActivity {

    /*回调接口实例化*/
    private BaseResultCallback callBack = new BaseResultCallback<ArrayList<Territory>>() {
        // A null or empty list sends message 7 without touching the database. A non-empty list is
        // saved on a new thread, and messages 2 and 5 follow only once the save has returned.
        @Override
        public void onResult(final ArrayList<Territory> list, boolean haveMore) {
            if (list != null && list.size() > 0) {
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            /*将地区数据存到数据库中*/
                            GalaxyApplication.getSmhDb().save(list);
                        } catch (DbException e) {
                            // A failed save sends message 7 instead of messages 2 and 5.
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(7);
                            return;
                        }

                        /*发送获取数据的命令*/
                        mHandler.sendEmptyMessage(2);       //获取数据

                        /*隐藏加载数据*/
                        mHandler.sendEmptyMessage(5);       //隐藏加载条
                    }
                }.start();
            } else {
                /*发送更新失败的命令*/
                mHandler.sendEmptyMessage(7);
            }
        }
    };

    /**
     *      Listview的点击事件
     * @param territory
     */
    private void onClick(Territory territory, int position) {
        // The result carries the "region" and "regioncode" extras with result code 200, and
        // finish() hands it back to the caller.
        Intent intent = new Intent();
        intent.putExtra("region",territory.getRegion());
        intent.putExtra("regioncode",territory.getRegioncode());
        setResult(200,intent);
        finish();
    }

    /**
     * Territory rows are shown only while PrivateFund exists and holds at least one row. For
     * example, if PrivateFund exists with 0 rows, Territory is emptied, hasData becomes false and
     * NODATA is sent. A DbException is left for showData to handle.
     */
    @Override
    protected void checkDbData() throws DbException {
        /*如果数据库中存在PrivateFund这张表，再做下面的操作*/
        if (GalaxyApplication.getSmhDb().getTable(PrivateFund.class).tableIsExists()) {
            /*判断表中是否有数据*/
            if (GalaxyApplication.getSmhDb().selector(PrivateFund.class).count() > 0) {
                /*如果表中存在数据，查询数据库中的地区数据并将其更新到UI*/
                hasData = true;
                // addAll appends to the list the adapter already wraps, so no new adapter is
                // needed.
                mAllList.addAll(GalaxyApplication.getSmhDb().findAll(Territory.class));
                /*发送获取数据的命令*/
                mHandler.sendEmptyMessage(0);       //获取数据
            } else {
                /*如果表中没有数据，就清空Territory表中的数据*/
                hasData = false;
                GalaxyApplication.getSmhDb().delete(Territory.class);
                /*发送没有数据的命令*/
                mHandler.sendEmptyMessage(NODATA);       //没有数据
            }
        } else {
            /*如果数据库中不存在PrivateFund这张表，就清空Territory表中的数据*/
            hasData = false;
            GalaxyApplication.getSmhDb().delete(Territory.class);
            /*发送没有数据的命令*/
            mHandler.sendEmptyMessage(NODATA);       //没有数据
        }
    }

    /**
     * The adapter reads whichever list it currently holds, either mAllList or mSearchList after a
     * search.
     */
    @Override
    protected void dataSetChanged() {
        /*更新数据*/
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Territory rows are removed and hasData is cleared before the base class does its own
     * cleanup.
     */
    @Override
    protected void delTable() throws DbException {
        hasData = false;
        GalaxyApplication.getSmhDb().delete(Territory.class);
        /*调用父类中的函数*/
        super.delTable();
    }

    @Override
    protected void findViewById() {
        super.findViewById();

        // The title comes from the "title" extra; getStringExtra returns null when the extra is
        // absent.
        mTvGalaxyAppbarTitle.setText(getIntent().getStringExtra("title"));
        mEtSearch.setHint(R.string.str_please_enter_the_name_of_location);
        mTvHint.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);

        // The adapter holds mAllList itself, so rows added to that list later show up after
        // notifyDataSetChanged.
        mAdapter=new TerritoryAdapter(getContext(),mAllList);   //创建Adapter实例
        mListView.setAdapter(mAdapter);
    }

    /**
     * A null or empty query adds nothing. Any other query matches regions that contain it
     * anywhere, because of the "%" wrapping on both sides. For example, "an" matches a region
     * whose name has those letters in the middle. Matches are appended to mSearchList rather than
     * replacing its contents.
     */
    @Override
    protected void getSearchUser(String str) throws DbException {
        /*判断搜索内容是否为空*/
        if (str == null || str.equals("")) {
        } else {
            /*查询数据*/
            List<Territory> userList = GalaxyApplication.getSmhDb().selector(Territory.class).where(WhereBuilder.b("region", "like", "%" + str + "%")).findAll();
            mSearchList.addAll(userList);
        }
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        super.loadViewLayout(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void searchDataEnd() {
        // The adapter is switched from mAllList to mSearchList by assigning its items field
        // directly.
        mAdapter.items=mSearchList;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's item is cast to Territory, which relies on the adapter holding only
        // Territory objects.
        onClick((Territory) parent.getItemAtPosition(position),position);
    }

    @Override
    protected void showData() {
        super.showData();
        // The base class runs first, and then the cached data is checked.
        try {
            // A DbException is printed and message 7 is sent in that case.
            checkDbData();
        } catch (DbException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(7);
        }
    }

    /**
     * The parsed response is delivered to callBack, which stores it and signals the handler.
     */
    @Override
    protected void startRequestData() {
        /*开始进行网络请求*/
        requestData(getContext(), new TerritoryParser(), callBack, "/smt/report/smtJjglr.do?methodCall=report8");
    }
}
