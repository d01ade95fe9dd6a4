/*
 * Shows the corporate-level list of private fund trustees as a table that can be filtered by
 * qualification category and searched by name or spelling. bindViews reads the category from the
 * launching intent, adds an optional remark with the latest record date, and builds the header and
 * adapter from one column list. loadLocal reads from the local database and requestData fetches
 * from the server, saving through saveCallback. Both report to the base handler by message code.
 * Only rows whose sumAll is above zero are ever listed or matched. Plain row taps do nothing; the
 * summary and detail columns open GeneralTableActivity through the listener methods.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.LogUtil;
import app.util.DateUtil2;
import app.util.ToastUtil;

import app.net.parser.PrivateFundTrusteeOfCropParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundTrusteeAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrusteeOfCrop;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/***
 *  法人类
 */
public class AutoSearchPrivateFundTrusteeOfCorpFragment extends AutoSearchIBaseFragment implements PrivateFundTrusteeAdapter.TrusteeActionListener {
    /**
     * Set in bindViews, with 0 as the default. Values 1 to 6 index classifyNames, and any other
     * value leaves the category filter off.
     */
    private int classifyType;

    /**
     * Builds one request for the given sub-method with yesterday as pubdate and passes it to the
     * base loadData. The count is Integer.MAX_VALUE, so only page 1 is requested.
     */
    @Override
    protected void loadAllData(Context context, BaseParser baseParser, BaseResultCallback baseResultCallback, String subMethod) {
        RequestVo requestVo = new RequestVo(context, baseParser, subMethod);
        HashMap<String, String> params = new HashMap<>();
        params.put("pubdate", DateUtil2.getYesterday());
        params.put("page", "1");
        params.put("count", "2147483647");
        requestVo.requestDataMap = params;
        loadData(requestVo, baseResultCallback, false);
    }

    //托管资格类别
    private String[] classifyNames = {"", "商业银行类", "证券公司类", "信托公司类", "公募基金管理人", "基金子公司", "其它金融机构类"};

    @Override
    public void onCollect(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // position indexes adapter.items, which onLoadDone replaces with the current list, so the
        // trustee sent is the one on that row.
        intent.putExtra("privateFundTrustee", (PrivateFundTrusteeOfCrop) adapter.items.get(position));
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_custodian_funds_by_the_types_of_funds));
        intent.putExtra("thirdMenuPosition", 2003002);
        ((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        startActivity(intent);
    }

    /**
     * Opens the fund-detail table at slot 2003001. The type extra is the fixed value 1, not
     * classifyType, so the next screen gets the same type whatever category this list shows.
     */
    @Override
    public void onDetails(int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        intent.putExtra("privateFundTrustee", (PrivateFundTrusteeOfCrop) adapter.items.get(position));
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("type", 1);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_trust_funds_by_custodian));
        intent.putExtra("thirdMenuPosition", 2003001);
        ((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        startActivity(intent);
    }

    /**
     * 法人版
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        Intent intent = getActivityIntent();
        // With no extra the value is 0, which falls to the default branches and lists every
        // trustee with sumAll above zero.
        classifyType = intent.getIntExtra("type", 0);
        searchInput.setHint(R.string.str_please_enter_the_name_of_custondian);
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.str_sort_by_the_quantity_of_custodian);
        // The remark is added only when FundApplication.trusteeCount is set. Otherwise the record
        // date is not shown.
        if (FundApplication.trusteeCount != null) {
            ViewStub vsRemark = (ViewStub) (getRootView().findViewById(R.id.mVsRemark));
            // Making a ViewStub visible inflates it and removes the stub from the hierarchy. On a
            // later call the stub is no longer found, but the inflated mTvRemark still is, so the
            // text is set either way.
            if (vsRemark != null) {
                vsRemark.setVisibility(View.VISIBLE);
            }
            TextView mTvRemark = (TextView) (getRootView().findViewById(R.id.mTvRemark));
            mTvRemark.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement) + FundApplication.trusteeCount.getRegistdate().getRegistdate());
        }
        // One column list feeds both the header view and the adapter, so header and row cells
        // share their widths and action tags.
        ArrayList<Table> mList = new ArrayList<>();
        mList.add(new Table("", 2));
        mList.add(new Table(R.string.numerical_order, 35));
        mList.add(new Table(R.string.the_name_of_private_fund_custodian, 130));
        mList.add(new Table(R.string.quantity_of_custodian_number_of_fund, 60));
        mList.add(new Table(R.string.statistics_of_custodian, 60, 1, "queryCollect", R.string.str_query_summary));
        mList.add(new Table(R.string.custodian_in_detail, 60, 1, "queryDetails", R.string.the_detail_of_search));
        mList.add(new Table(R.string.institutions_properties, 65));
        LinearLayout mLTable = (LinearLayout) baseView.findViewById(R.id.mLTable);
        AutoCreateViewByObject objectUtil = new AutoCreateViewByObject(getContext());
        mLTable.addView(objectUtil.createReportView(mList));
        listView.setVisibility(View.VISIBLE);
        // The adapter receives this fragment as its TrusteeActionListener, which is how onCollect
        // and onDetails are reached from the action columns.
        adapter = new PrivateFundTrusteeAdapter(getContext(), items, objectUtil, mList, this);
        listView.setAdapter(adapter);
    }

    /**
     * Loads items from the local PrivateFundTrusteeOfCrop table and sends message 5. A missing or
     * empty table sends message 3 and leaves items unchanged.
     */
    @Override
    protected void loadLocal() throws DbException {
        if (GalaxyApplication.getSmhDb().getTable(PrivateFundTrusteeOfCrop.class).tableIsExists()) {
            long count = GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class).count();
            if (count > 0) {
                switch (classifyType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Both branches keep only rows with sumAll above zero, so a trustee with
                        // nothing in custody is stored but never listed. Example: type 4 keeps
                        // rows whose trusteeclassify contains classifyNames[4] and whose sumAll is
                        // at least 1.
                        items = GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class).where(WhereBuilder.b("trusteeclassify", "like", "%" + classifyNames[classifyType] + "%").and("sumAll", ">", 0)).findAll();
                        break;
                    default:
                        items = GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class).where("sumAll", ">", 0).findAll();
                        break;
                }
                LogUtil.print(TAG, "私募基金托管人数量-法人口径：" + items.size());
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
        super.onLoadDone();
        // loadLocal and searches assign a new list to items, so the adapter must be pointed at it
        // again before the refresh can show anything.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        if (items.size() <= 0)
            ToastUtil.showToastRes(R.string.str_no_data);
        // The footer view is hidden after each load, so no footer shows under the complete list.
        listView.setFooterViewVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
        // Fetches the priTrusteeship list with the corporate parser. The parsed rows go to
        // saveCallback rather than straight into items.
        loadAllData(getContext(), new PrivateFundTrusteeOfCropParser(), saveCallback, "/smt/report/smtJjglr.do?methodCall=priTrusteeship");
    }

    /**
     * Left empty: rows react only through the summary and detail columns handled by the listener
     * methods.
     */
    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 保存到本地数据库
     */
    private BaseResultCallback saveCallback = new BaseResultCallback<ArrayList<PrivateFundTrusteeOfCrop>>() {
        @Override
        public void onResult(final ArrayList<PrivateFundTrusteeOfCrop> result, boolean ok) {
            // The ok flag is never consulted. Only whether result holds rows decides between
            // saving and sending message 7.
            if (result != null && result.size() > 0) {
                // The save runs off the calling thread. Message 2 follows a successful save and
                // message 7 a DbException. A null or empty result sends message 7 and leaves the
                // table as it was.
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
     * Combines the same sumAll filter as loadLocal with a substring match on trusteecname or
     * spell. For types 1 to 6 the category LIKE is ANDed in as well. Example: type 2 with keyword
     * ab gives classify like %label% AND sumAll > 0 AND (name like %ab% OR spell like %ab%).
     */
    @Override
    protected List queryByKeyword(String keyword) throws DbException {
        List<PrivateFundTrusteeOfCrop> allTrusteeList = new ArrayList<>();
        switch (classifyType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                allTrusteeList = GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class)
                        .where("trusteeclassify", "like", "%" + classifyNames[classifyType] + "%")
                        .and("sumAll",">", 0)
                        .and(WhereBuilder.b("trusteecname", "like", "%" + keyword + "%")
                                .or("spell", "like", "%" + keyword + "%"))
                        .findAll();
                break;
            default:
                allTrusteeList = GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class)
                        .where("sumAll",">", 0)
                        .and(WhereBuilder.b("trusteecname", "like", "%" + keyword + "%")
                                .or("spell", "like", "%" + keyword + "%"))
                        .findAll();
                break;
        }
        return allTrusteeList;
    }
}
