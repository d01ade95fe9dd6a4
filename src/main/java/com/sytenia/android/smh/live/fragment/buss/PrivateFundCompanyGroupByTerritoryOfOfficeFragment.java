/*
 * Shows a report of private fund managers grouped by administrative region for one query date,
 * starting from yesterday. bindViews builds the column headers and an adapter over the inherited
 * dataList. loadContent requests rows for that date, and resultCallback appends the returned rows
 * to dataList and refreshes the list. Picking a new date in the dialog that handleClick opens
 * clears the rows and requests again through the same callback.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import callback.BaseResultCallback;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;

import com.telrodex.android.framework.adapter.FooterListAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyGroupByTerritory;
import com.sytenia.android.smh.live.system.FundApplication;
import app.smh.request.ReportRequests;

import java.util.ArrayList;

public class PrivateFundCompanyGroupByTerritoryOfOfficeFragment extends SmhReportViewIBaseFragment implements CssDatePickerDialog.CssOnDateSetListener {
    private String date;

    @Override
    protected void handleClick(View view) {
        int id = view.getId();
        // Only the query-date view reacts. The dialog is seeded with the date currently shown and
        // reports back through onDateSet on this fragment.
        if(id == R.id.mTvQueryDate){
            String today = queryDateView.getText().toString().trim();
            DialogUtil.showCssDatePickerWithTitleRes(getContext(),this,today,R.string.str_select_date);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        initQueryDateView();
        // The latest record date comes from the application's shared custodianCount object, not
        // from this report's own response.
        showLatestRecordDate(FundApplication.custodianCount.getDate());

        showRemark("备注1：根据法规，证监会及其派出机构依法对私募基金行业进行统计监测与检查，因此行政区域根据证监会各派出机构口径进行统计，其中包括深圳证监局、厦门证监局、宁波证监局、青岛证监局、大连证监局。\n" +
                "备注2：从业人员=法定代表人+高管+员工。");

        // The default query date is yesterday. The same string is shown in the date view and used
        // by loadContent.
        date = DateUtil2.getYesterday();
        queryDateView.setText(date);

        ArrayList<Table> tables = new ArrayList<Table>();
        // A narrow, untitled first column of width 2. The next column (serial number) passes no
        // key. Each later column passes a key string as its third argument (region, mngcount and
        // so on).
        tables.add(new Table("", Integer.valueOf(2)));
        tables.add(new Table(R.string.numerical_order, Integer.valueOf(35)));
        tables.add(new Table(R.string.administrative_areas, Integer.valueOf(60), "region"));
        tables.add(new Table(R.string.quantity_number_of_company_, Integer.valueOf(70), "mngcount"));
        tables.add(new Table("私募从业\n人员（人）", Integer.valueOf(70), "sumcyrr"));
        tables.add(new Table(R.string.the_percentage_of_registered_capital_one_hundred_million_yuan, Integer.valueOf(60), "sumregital"));
        tables.add(new Table(R.string.paid_in_capital_one_hundred_million_yuan, Integer.valueOf(60), "sumPaidinCapital"));
        tables.add(new Table("私募证券投资\n基金管理人\n（家）", Integer.valueOf(85), "sumZj"));
        tables.add(new Table("私募股权、创业\n投资基金管理人\n（家）", Integer.valueOf(95), "sumGq"));
        tables.add(new Table("其他私募投资\n基金管理人\n（家）", Integer.valueOf(85), "sumQt"));
        tables.add(new Table("待定\n（家）", Integer.valueOf(60), "sumDd"));

        View tableView = autoCreateView.createReportView(tables);
        tableLayout.addView(tableView);

        ListView listView = autoCreateView.getmCssListView();
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        // The adapter holds this.dataList itself, so the callback only needs to add to that list
        // and notify.
        listAdapter = new FooterListAdapter(getContext(), autoCreateView, tables, this.dataList);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildRegionWorkRequest(date),resultCallback);
    }

    private BaseResultCallback<ResponseMsg<PrivateFundCompanyGroupByTerritory>> resultCallback = new BaseResultCallback<ResponseMsg<PrivateFundCompanyGroupByTerritory>>() {
        @Override
        public void onResult(ResponseMsg<PrivateFundCompanyGroupByTerritory> responseMsg, boolean isCache) {
            // A null response shows a no-data toast. A non-200 code shows the server's message.
            // Only a 200 response appends its results.
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else {
                    // Rows are appended, never replaced here; onDateSet clears the list before
                    // each new request so dates do not mix.
                    dataList.addAll(responseMsg.getResponseResults());
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    @Override
    public void onDateSet(DatePicker view, String date) {
        queryDateView.setText(date);
        // Clearing and notifying before the request empties the table right away, so the previous
        // date's rows are not shown while the new ones load.
        dataList.clear();
        listAdapter.notifyDataSetChanged();
        // The request uses the date passed in by the picker, which shadows the field of the same
        // name.
        loadDataWithProgress(ReportRequests.buildRegionWorkRequest(date),resultCallback);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with a null parent; the base fragment places the returned view itself.
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }
}
