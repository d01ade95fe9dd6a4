/*
 * Shows the branch-level list of private fund trustees as a table and lets the user search it by
 * name or spelling. bindViews reads the category from the launching intent and builds the header
 * and adapter from one column list. loadLocal fills items from the local database, and requestData
 * fetches the list from the server and saves it through saveCallback. Both report to the base
 * handler by message code. The category stored in classifyType is shared by the local load and the
 * keyword search, so bindViews must run before either one. Row taps and the two action columns
 * each open GeneralTableActivity with different extras.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.LogUtil;
import app.util.DateUtil2;
import app.util.ToastUtil;

import app.net.parser.PrivateFundTrusteeParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundTrusteeAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/***
 * 分支机构类
 */
@Deprecated
public class AutoSearchPrivateFundTrusteeOfBranchFragment extends AutoSearchIBaseFragment implements PrivateFundTrusteeAdapter.TrusteeActionListener {
    /**
     * Category read from the launching intent in bindViews. Values 1 to 3 pick an entry of
     * classifyNames in loadLocal and queryByKeyword. Any other value, including the default -1,
     * leaves the category filter off.
     */
    private int classifyType;

    /**
     * Builds one request for the given sub-method, with yesterday's date as pubdate, and hands it
     * to the base loadData along with the caller's parser and callback.
     */
    @Override
    protected void loadAllData(Context context, BaseParser baseParser, BaseResultCallback baseResultCallback, String subMethod) {
        RequestVo requestVo = new RequestVo(context, baseParser, subMethod);
        HashMap<String, String> params = new HashMap<>();
        params.put("pubdate", DateUtil2.getYesterday());
        params.put("page", "1");
        // The value is Integer.MAX_VALUE, so page 1 is requested with the largest count an int can
        // hold and no later page is asked for.
        params.put("count", "2147483647");
        requestVo.requestDataMap = params;
        loadData(requestVo, baseResultCallback, false);
    }

    /**
     * Labels matched with LIKE against the trusteeclassify column. Only indexes 1 to 3 are ever
     * read, so slot 0 never reaches a query.
     */
    private String[] classifyNames = {"", "商业银行类", "证券公司类", "其它金融机构类"};

    /**
     * Opens GeneralTableActivity at menu slot 2003002 for the trustee at this adapter row. Unlike
     * onDetails and openBasicInfo, it sends no type extra.
     */
    @Override
    public void onCollect(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // position indexes adapter.items, which onLoadDone points at the current list, so the row
        // shown and the trustee sent stay in step.
        intent.putExtra("privateFundTrustee", (PrivateFundTrustee) adapter.items.get(position));
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_custodian_funds_by_the_types_of_funds));
        intent.putExtra("thirdMenuPosition", 2003002);
        ((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        startActivity(intent);
    }

    /**
     * Same launch as onCollect, but with slot 2003001 and the current classifyType forwarded as
     * type.
     */
    @Override
    public void onDetails(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("privateFundTrustee", (PrivateFundTrustee) adapter.items.get(position));
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("type", classifyType);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_trust_funds_by_custodian));
        intent.putExtra("thirdMenuPosition", 2003001);
        ((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        startActivity(intent);
    }

    /**
     * 分支机构版
     * 备注：根据托管资格获批时间排列
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        Intent intent = getActivityIntent();
        // With no extra the value is -1, which falls to the default branches and lists every
        // trustee.
        classifyType = intent.getIntExtra("type", -1);
        searchInput.setHint("请输入私募基金托管人名称");
        hintView.setVisibility(View.VISIBLE);
        hintView.setText("　　备注：本页根据托管资格获批时间排列。");
        LinearLayout mLTable = (LinearLayout) baseView.findViewById(R.id.mLTable);
        // The same column list feeds the header built below and the adapter, so header cells and
        // row cells come from one definition.
        ArrayList<Table> mList = new ArrayList<Table>();
        mList.add(new Table("", 2));
        mList.add(new Table("序号", 35));
        mList.add(new Table("私募基金\n托管人名称", 130));
        mList.add(new Table("托管数量\n(只)", 60));
        mList.add(new Table("托管汇总", 60, 1, "queryCollect", "查询汇总"));
        mList.add(new Table("托管明细", 60, 1, "queryDetails", "查询明细"));
        mList.add(new Table("机构属性", 60));
        AutoCreateViewByObject objectUtil = new AutoCreateViewByObject(getContext());
        mLTable.addView(objectUtil.createReportView(mList));
        listView.setVisibility(View.VISIBLE);
        // The adapter receives this fragment as its TrusteeActionListener, which is how onCollect
        // and onDetails get called.
        adapter = new PrivateFundTrusteeAdapter(getContext(), items, objectUtil, mList, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A plain row tap opens the basic-information screen, while the summary and detail columns
        // go through the listener methods instead.
        PrivateFundTrustee trustee = (PrivateFundTrustee) parent.getItemAtPosition(position);
        openBasicInfo(trustee, position);
    }

    /**
     * Fills items from the local PrivateFundTrustee table and then sends message 5. A missing or
     * empty table sends message 3 instead and leaves items as they were.
     */
    @Override
    protected void loadLocal() throws DbException {
        //数据库中是否已有数据
        if (GalaxyApplication.getSmhDb().getTable(PrivateFundTrustee.class).tableIsExists()) {
            long count = GalaxyApplication.getSmhDb().selector(PrivateFundTrustee.class).count();
            LogUtil.print(TAG, "私募基金托管人数量" + count);
            if (count > 0) {
                switch (classifyType) {
                    case 1:
                    case 2:
                    case 3:
                        // Example: type 2 gives the pattern made of % plus classifyNames[2] plus
                        // %, so only rows whose trusteeclassify contains that label are kept.
                        items = GalaxyApplication.getSmhDb().selector(PrivateFundTrustee.class).where(WhereBuilder.b("trusteeclassify", "like", "%" + classifyNames[classifyType] + "%")).findAll();
                        break;
                    default:
                        items = GalaxyApplication.getSmhDb().findAll(PrivateFundTrustee.class);
                        break;
                }
                LogUtil.print(TAG, "私募基金托管人数量-含分支机构口径：" + items.size());
                handler.sendEmptyMessage(5);
            } else {
                handler.sendEmptyMessage(3);
            }
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    protected void onLoadDone() {
        // items is a new list object after each loadLocal or search, so the adapter must be
        // pointed at it again here before notifyDataSetChanged can show it.
        super.onLoadDone();
        adapter.items = items;
        adapter.notifyDataSetChanged();
        if (items.size() <= 0)
            ToastUtil.showToastRes(R.string.str_no_data);
    }

    @Override
    protected void requestData() {
        // Fetches the report15 list. The parsed rows go to saveCallback, which stores them and
        // signals the handler instead of filling items itself.
        loadAllData(getContext(), new PrivateFundTrusteeParser(), saveCallback, "/smt/report/smtJjglr.do?methodCall=report15");
    }

    /**
     * 保存到本地数据库
     */
    private BaseResultCallback saveCallback = new BaseResultCallback<ArrayList<PrivateFundTrustee>>() {
        @Override
        public void onResult(final ArrayList<PrivateFundTrustee> result, boolean ok) {
            // The ok flag is never consulted. Only whether result holds rows decides between
            // saving and sending message 7.
            if (result != null && result.size() > 0) {
                // The save runs on its own thread. Message 2 is sent on success, message 7 after a
                // DbException. A null or empty result saves nothing and sends message 7.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Stores every parsed row in the shared database, which loadLocal and
                            // queryByKeyword read from afterwards.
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
     * Matches keyword as a substring of trusteecname or spell. For types 1 to 3, the category LIKE
     * is ANDed with that OR group. Example: type 1 with keyword ab gives classify like %label% AND
     * (name like %ab% OR spell like %ab%).
     */
    @Override
    protected List queryByKeyword(String keyword) throws DbException {
        List<PrivateFundTrustee> allTrusteeList = new ArrayList<>();
        switch (classifyType) {
            case 1:
            case 2:
            case 3:
                allTrusteeList = GalaxyApplication.getSmhDb().selector(PrivateFundTrustee.class).where("trusteeclassify", "like", "%" + classifyNames[classifyType] + "%").and(WhereBuilder.b("trusteecname", "like", "%" + keyword + "%").or("spell", "like", "%" + keyword + "%")).findAll();
                break;
            default:
                allTrusteeList = GalaxyApplication.getSmhDb().selector(PrivateFundTrustee.class).where(WhereBuilder.b("trusteecname", "like", "%" + keyword + "%").or("spell", "like", "%" + keyword + "%")).findAll();
                break;
        }
        return allTrusteeList;
    }

    /**
     * 打开托管人基本信息
     */
    private void openBasicInfo(PrivateFundTrustee trustee, int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("privateFundTrustee", trustee);
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("type", classifyType);
        intent.putExtra("mTitle", "私募基金托管人基本信息");
        intent.putExtra("thirdMenuPosition", 2003500);//托管人信息
        intent.putExtra("secondMenuTag", 2003500);
        ((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        startActivity(intent);
    }

}
