/*
 * Lists branch-level private fund trustees by approval date and lets the user search them by name
 * or spelling. Rows come from the local PrivateFundTrustee table, which requestData refills from
 * the server through saveCallback. Progress is reported to the base handler by message code.
 * clearItems and loadLocal also empty that table, so a refresh after clearing starts from an empty
 * store. Tapping a row opens the list of funds held by that trustee in GeneralTableActivity.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import callback.BaseResultCallback;
import app.util.LogUtil;

import app.net.parser.PrivateFundTrusteeParser;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TrusteeAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/***
 * 分支机构类
 */
@Deprecated
public class AutoSearchPrivateFundTrusteeStardOfBranchFragment extends AutoSearchIBaseFragment {
    /**
     * Read from the intent in bindViews and only used in the log line there.
     */
    private String title6;
    private int classifyType;
    private List<PrivateFundTrustee> trusteeList;

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        PrivateFundTrustee trustee = (PrivateFundTrustee) parent.getItemAtPosition(position);
        openBasicInfo(trustee, position);
    }

    @Override
    protected List queryByKeyword(String keyword) throws DbException {
        // Matches keyword as a substring of trusteecname or spell. No category filter is applied,
        // so classifyType does not affect search results.
        List<PrivateFundTrustee> allTrusteeList = GalaxyApplication.getSmhDb().selector(PrivateFundTrustee.class).where(WhereBuilder.b("trusteecname", "like", "%" + keyword + "%")).or("spell", "like", "%" + keyword + "%").findAll();
        return allTrusteeList;
    }

    /**
     * 分支机构版
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        Intent intent = getActivityIntent();
        // With no extra the value is -1. In this class it is only logged.
        classifyType = intent.getIntExtra("type", -1);
        title6 = intent.getStringExtra("mTitle");
        LogUtil.print(TAG, classifyType + title6);
        searchInput.setHint("请输入私募基金托管人名称");
        hintView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // The adapter is built on the current items list. onLoadDone builds a new one because
        // loadLocal may change which rows the list holds.
        adapter = new TrusteeAdapter(getContext(), items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadLocal() throws DbException {
        //数据库中是否已有数据
        if (GalaxyApplication.getSmhDb().getTable(PrivateFundTrustee.class).tableIsExists()) {
            long count = GalaxyApplication.getSmhDb().selector(PrivateFundTrustee.class).count();
            LogUtil.print(TAG, "私募基金托管人数量" + count);
            if (count > 0) {
                // orderBy with true sorts descending, so the most recent authdate comes first and
                // ties are broken by the larger trusteeid.
                trusteeList = GalaxyApplication.getSmhDb().selector(PrivateFundTrustee.class).orderBy("authdate", true).orderBy("trusteeid", true).findAll();
                // addAll appends instead of replacing, so items must be empty beforehand or rows
                // from an earlier load stay in the list.
                items.addAll(trusteeList);
                handler.sendEmptyMessage(5);
            } else {
                // Clears the table before message 3, so the next download is saved into an empty
                // table.
                GalaxyApplication.getSmhDb().delete(PrivateFundTrustee.class);
                handler.sendEmptyMessage(3);
            }
        } else {
            GalaxyApplication.getSmhDb().delete(PrivateFundTrustee.class);
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Deletes every stored trustee row before the base clearing runs. A DbException is only
     * printed, and the items are still cleared.
     */
    @Override
    protected void clearItems() {
        try {
            GalaxyApplication.getSmhDb().delete(PrivateFundTrustee.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        super.clearItems();
    }

    @Override
    protected void onLoadDone() {
        super.onLoadDone();
        // A new adapter is set on every load instead of notifying the old one, so the list always
        // shows the current items.
        adapter = new TrusteeAdapter(getContext(), items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void requestData() {
        // Fetches the report15 list with PrivateFundTrusteeParser. The rows reach the database
        // only through saveCallback.
        loadAllData(getContext(), new PrivateFundTrusteeParser(), saveCallback, "/smt/report/smtJjglr.do?methodCall=report15");
    }

    /**
     * 保存到本地数据库
     */
    private BaseResultCallback saveCallback = new BaseResultCallback<ArrayList<PrivateFundTrustee>>() {
        @Override
        public void onResult(final ArrayList<PrivateFundTrustee> result, boolean ok) {
            // Only whether result holds rows decides the branch. The ok flag is ignored.
            if (result != null && result.size() > 0) {
                // The save runs on its own thread. Message 2 is sent on success, message 7 after a DbException.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            GalaxyApplication.getSmhDb().save(result);
                            handler.sendEmptyMessage(2);
                        } catch (DbException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(7);
                        }
                    }
                }.start();
            } else {
                handler.sendEmptyMessage(7);
            }

        }
    };

    /**
     * 打开托管人所托管的基金列表
     */
    private void openBasicInfo(PrivateFundTrustee trustee, int position) {
        // Opens the fund list for one trustee at slot 2003001 with type fixed at 0. The keyboard
        // is hidden before the activity starts.
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("privateFundTrustee", trustee);
        ((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_trust_funds_by_custodian));
        intent.putExtra("thirdMenuPosition", 2003001);
        intent.putExtra("type", 0);
        startActivity(intent);
    }


}
