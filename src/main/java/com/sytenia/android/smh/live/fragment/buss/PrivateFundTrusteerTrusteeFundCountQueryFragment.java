/*
 * Lists private fund custodians with the number of funds each holds, for a region and an optional
 * institution type. loadContent fetches every type for region 01. The query button clears the list
 * and reloads, adding the mngtype filter only when a spinner entry other than the first is chosen.
 * Both loaders call report10V1 and reply into companyCallback, which appends to companies, the
 * list the adapter shows. Selecting a row opens GeneralTableActivity for that custodian.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.net.parser.PrivateFundCompanyParser;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundCompanyAdapter;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.sytenia.android.smh.live.ui.buss.AutoSearchTerritoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrivateFundTrusteerTrusteeFundCountQueryFragment extends SmhReportViewIBaseFragment implements TableRowAdapter.OnRowSelectListener {

    @Override
    protected void bindViews() {
        super.bindViews();
        // The date shown here comes from FundApplication.custodianCount, not from this report's
        // reply.
        showLatestRecordDate(FundApplication.custodianCount.getDate());

        // Spinner labels. The chosen index is kept in selectedPosition and then used to pick an
        // entry from mngTypeCodes.
        regionNames = new ArrayList<>();
        regionNames.add("全部");
        regionNames.add("商业银行");
        regionNames.add("证券公司");
        regionNames.add("信托公司");
        regionNames.add("公募基金管理人");
        regionNames.add("基金子公司");
        regionNames.add("其他金融机构");

        initMngTypeSpinner(regionNames);
        initQueryButton();
        ArrayList<Table> tables = new ArrayList<>();
        tables.add(new Table("", 2));
        tables.add(new Table("序号", 35));
        tables.add(new Table("私募基金\n托管人名称", 130));
        tables.add(new Table("托管数量\n(只)", 60));
        // Unlike the plain columns, these two also pass a number, a key and a label text, naming
        // the collect and detail queries.
        tables.add(new Table("托管汇总", 60, 1, "queryCollect", "查询汇总"));
        tables.add(new Table("托管明细", 60, 1, "queryDetails", "查询明细"));
        tables.add(new Table("机构属性", 60));
        View reportView = autoCreateView.createReportView(tables);
        tableLayout.addView(reportView);

        ListView listView = autoCreateView.getmCssListView();

        // The adapter gets the same companies list, this fragment as row-select listener, and the
        // values false and 5. Its remark field is then set directly.
        adapter = new PrivateFundCompanyAdapter(getContext(), companies, autoCreateView, tables, this, false, 5);
        adapter.remark = "北京";
        listView.setAdapter(adapter);
    }

    private ArrayList<String> regionNames;
    /**
     * Indexed by selectedPosition. Index 0 holds the empty string but is never sent, because
     * position 0 takes the region-only request.
     */
    private String[] mngTypeCodes = {"", "1", "2", "3", "9"};
    /**
     * Written only by the spinner listener. It starts at 0, the first label.
     */
    int selectedPosition = 0;
    private List<PrivateFundCompany> companies = new ArrayList<>();
    /**
     * Region sent with each query from the button.
     */
    private String regionCode = "01";

    @Override
    protected void loadContent() {
        // The first load ignores the spinner and sends region 01 without a type filter.
        loadByRegion(getContext(), new PrivateFundCompanyParser(), companyCallback, "/smt/report/smtJjglr.do?methodCall=report10V1", "01");
    }

    @Override
    protected void setListeners() {
        mngTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.mBtnQuery) {
            // The query stops with a toast while the territory text is empty.
            if (StringUtil.isEmpty(territoryView.getText().toString().trim())) {
                ToastUtil.showToastRes(R.string.str_please_select_the_location);
                return;
            }
            // Old rows are cleared before the request because the callback only appends.
            companies.clear();
            adapter.notifyDataSetChanged();
            if (selectedPosition != 0) {
                loadFiltered(getContext(), new PrivateFundCompanyParser(), companyCallback, "/smt/report/smtJjglr.do?methodCall=report10V1", regionCode, mngTypeCodes[selectedPosition]);
            } else {
                loadByRegion(getContext(), new PrivateFundCompanyParser(), companyCallback, "/smt/report/smtJjglr.do?methodCall=report10V1", regionCode);
            }
        } else if (id == R.id.mTvTerritory) {
            Intent intent = new Intent(getContext(), AutoSearchTerritoryActivity.class);
            intent.putExtra("title", "地域");
            // Opens the territory search, expecting a result under request code 1.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Requests the report filtered by region and management type.
     */
    protected void loadFiltered(Context context, BaseParser parser, BaseResultCallback callback, String partialUrl, String regionCode, String mngType) {
        RequestVo requestVo = new RequestVo(context, parser, partialUrl);
        HashMap<String, String> params = new HashMap<>();
        // Sends both region and mngtype; loadByRegion below differs only by leaving mngtype out.
        params.put("region", regionCode);
        params.put("mngtype", mngType);
        requestVo.requestDataMap = params;
        loadDataWithProgress(requestVo, callback);
    }

    /**
     * Requests the report filtered by region only.
     */
    protected void loadByRegion(Context context, BaseParser parser, BaseResultCallback callback, String partialUrl, String regionCode) {
        RequestVo requestVo = new RequestVo(context, parser, partialUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("region", regionCode);
        requestVo.requestDataMap = params;
        loadDataWithProgress(requestVo, callback);
    }

    private BaseResultCallback companyCallback = new BaseResultCallback<ArrayList<PrivateFundCompany>>() {
        @Override
        public void onResult(ArrayList<PrivateFundCompany> list, boolean isOffline) {
            // Non-empty replies are appended to companies. A null or empty reply only shows the
            // no-data toast. There is no paging here.
            if (list != null && list.size() > 0) {
                companies.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    @Override
    public void onRowSelected(int position) {
        // The row is read from the adapter's items by position and cast to PrivateFundCompany.
        PrivateFundCompany company = (PrivateFundCompany) adapter.items.get(position);
        openCompanyDetail(company, position);
    }

    private void openCompanyDetail(PrivateFundCompany company, int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // The company travels as the privateFundCompany extra, along with fixed mainMenuPosition,
        // type and thirdMenuPosition values and the manager announcement title.
        intent.putExtra("privateFundCompany", company);
        intent.putExtra("mainMenuPosition", 1);
        intent.putExtra("type", 0);
        intent.putExtra("mTitle", getString(R.string.str_the_announcement_of_private_funds_managers));
        intent.putExtra("thirdMenuPosition", 2001500);
        startActivity(intent);
    }

    private PrivateFundCompanyAdapter adapter;
}
