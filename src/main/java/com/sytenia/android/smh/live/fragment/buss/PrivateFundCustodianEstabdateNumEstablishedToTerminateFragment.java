/*
 * Lets the user pick a start and end date, queries establishment counts for that period, and keeps
 * the rows from every query in one table, newest first. query checks the two dates and calls
 * loadDataWithProgress. queryCallback passes the returned rows to setData, which prepends them to
 * dataList and rebuilds sortedList as a copy. Tapping the sortable header reorders sortedList
 * through sortListener and switches the adapter to it. isSorted records which list is on screen,
 * so onRowClick can delete a row from both lists. Nothing loads until the query button is pressed.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.view.View;
import android.widget.DatePicker;

import callback.BaseResultCallback;
import app.util.DateUtil;
import app.util.DialogUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.ImageListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.impl.TableHeaderOnClickToSortListener;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundCustodianEstabdate;
import com.sytenia.android.smh.live.pojo.buss.GroupByFundCustodianEstabdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * 私募基金托管-按起止日期统计成立数
 *
 */
public class PrivateFundCustodianEstabdateNumEstablishedToTerminateFragment extends SmhReportViewIBaseFragment implements TableRowAdapter.OnRowClickListener,
        CssDatePickerDialog.CssOnDateSetListener {
    /**
     * These hold the values query last read from the two date views.
     */
    private String beginDate, endDate;
    private ImageListAdapter adapter;
    /**
     * True while the adapter shows sortedList and false while it shows dataList. onRowClick uses
     * it to know which list a row position refers to.
     */
    public boolean isSorted = false;
    /**
     * Holds the same row objects as dataList, in the order of the last header sort. setData
     * replaces it rather than updating it.
     */
    protected ArrayList<Object> sortedList = new ArrayList<Object>();
    /**
     * On code 200, the range text that query put in the prompt is replaced with the latest
     * establishment date from the reply, and then the rows are added. Any other code shows the
     * server message and leaves the table unchanged.
     */
    protected BaseResultCallback queryCallback = new BaseResultCallback<ResponseMsg<GroupByFundCustodianEstabdate>>() {

        @Override
        public void onResult(ResponseMsg<GroupByFundCustodianEstabdate> response, boolean isFromCache) {
            if (null != response) {
                if (response.getResponseCode() == 200) {
                    GroupByFundCustodianEstabdate group = response.getResponseResult();
                    queryPromptView.setText(getResources().getString(R.string.str_the_latest_established_time) + group.getPubdate());
                    setData(group.getData());
                } else {
                    ToastUtil.showToast(response.getResponseMessage());
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    /**
     * Points the adapter at the given list itself, not a copy, so any later change to that list
     * shows after the next notifyDataSetChanged.
     */
    private void updateAdapterData(ArrayList<Object> sortedList2) {
        ImageListAdapter listAdapter = adapter;
        listAdapter.items = sortedList2;
        listAdapter.notifyDataSetChanged();
    }

    /*
     * 清空数据
     * */
    public void clearData() {
        // Empties both lists in place. The adapter is bound to one of them, so the table ends up
        // with no rows.
        dataList.clear();
        sortedList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty, because data is fetched only by query when the query button is pressed.
     */
    @Override
    protected void loadContent() {
    }

    protected void query() {
        beginDate = queryBeginDateView.getText().toString().trim();
        endDate = queryEndDateView.getText().toString().trim();

        // The checks run in order and stop at the first failure: empty start date, empty end date,
        // date format, then start later than end. Each failure only shows a toast.
        if (StringUtil.isEmpty(beginDate)) {
            ToastUtil.showToastRes(R.string.str_hint_please_edit_date_of_begin);
            return;
        }

        if (StringUtil.isEmpty(endDate)) {
            ToastUtil.showToastRes(R.string.str_hint_please_edit_date_of_end);
            return;
        }
        // The two tests are joined with &&, so this toast appears only when neither date passes
        // isDateFormat.
        if (!StringUtil.isDateFormat(beginDate) && !StringUtil.isDateFormat(endDate)) {
            ToastUtil.showToastRes(R.string.str_please_enter_the_date_in_correct_format);
            return;
        }

        if (DateUtil.isAfter(beginDate, endDate)) {
            ToastUtil.showToastRes(R.string.str_the_start_date_no_later_than_the_due_date);
            return;
        }
        // The prompt shows the requested range until a successful reply overwrites it.
        queryPromptView.setVisibility(View.VISIBLE);
        queryPromptView.setText(getResources().getString(R.string.str_query) + beginDate + "--" + endDate);
        loadDataWithProgress(ReportRequests.buildPeriodEstabSumRequest(beginDate, endDate), queryCallback);
    }

    public void setData(ArrayList<FundCustodianEstabdate> dataList2) {
        // Any previous sort is dropped, so the new data appears in query order.
        isSorted = false;
        sortedList.clear();
        // New rows go in at index 0. With 3 rows on screen and 2 returned, dataList holds 5, with
        // the 2 new rows first.
        dataList.addAll(0, dataList2);
        updateAdapterData(dataList);

        // Collections.copy needs a destination at least as long as its source, so sortedList is
        // first filled with dataList.size() nulls. The copy then fills it with the same row
        // objects in dataList's order.
        sortedList = new ArrayList(Arrays.asList(new FundCustodianEstabdate[dataList.size()]));
        Collections.copy(sortedList, dataList);
    }

    /*
     * 单行删除行回调函数
     * 备注:删除 dataList 中对应位置的数据, 删除sortedList 中与 dataList 中对应位置相同的数据(根据begin和end判断)
     * 
     * */
    @Override
    public void onRowClick(int position) {
        // position indexes the list on screen, and the tapped row is removed from that list. The
        // first row in the other list with the same trimmed begin and end is also removed. If no
        // row matches, only the shown list changes.
        if (isSorted) {
            FundCustodianEstabdate selItem = (FundCustodianEstabdate) sortedList.get(position);
            String begin = selItem.getBegin().trim();
            String end = selItem.getEnd().trim();
            int len = dataList.size();
            int i2 = 0;
            for (; i2 < len; i2++) {
                FundCustodianEstabdate item = (FundCustodianEstabdate) dataList.get(i2);
                if (begin.equals(item.getBegin().trim()) && end.equals(item.getEnd().trim())) {
                    dataList.remove(i2);
                    break;
                }
            }
            sortedList.remove(position);
            updateAdapterData(sortedList);
        } else {
            FundCustodianEstabdate selItem = (FundCustodianEstabdate) dataList.get(position);
            String begin = selItem.getBegin().trim();
            String end = selItem.getEnd().trim();
            int len = sortedList.size();
            int i2 = 0;
            for (; i2 < len; i2++) {
                FundCustodianEstabdate item = (FundCustodianEstabdate) sortedList.get(i2);
                String b2 = item.getBegin().trim();
                String e2 = item.getEnd().trim();
                if (begin.equals(b2) && end.equals(e2)) {
                    sortedList.remove(i2);
                    break;
                }
            }
            dataList.remove(position);
            updateAdapterData(dataList);
        }

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryBeginDateView();
        initQueryEndDateView();
        initQueryAndClearButtons();
        initQueryPromptView();
        ArrayList<Table> tables = new ArrayList<Table>();

        // The estab column passes sort index 0 and sortListener, which selects case 0 in the
        // comparator. The last entry carries the key del.
        tables.add(new Table("", 5));
        tables.add(new Table(R.string.numerical_order, 40));
        tables.add(new Table(R.string.start_date, 80, "begin"));
        tables.add(new Table(R.string.deadline, 80, "end"));
        tables.add(new Table(R.string.str_establishment, 60, "estab", "sortCl", "sortIvCl", 0, sortListener));
        tables.add(new Table(R.string.delete_the_result_, 40, 3, "del", R.string.delete_the_result));
        tableLayout.addView(autoCreateView.createReport(tables));
        listView = autoCreateView.getmCssListView();
        // This fragment is passed as the row click listener, so row clicks reach onRowClick.
        adapter = new ImageListAdapter(getContext(), autoCreateView, tables, dataList, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDateSet(DatePicker datePicker, String date) {
        // handleClick sets pageIndex just before a picker opens: 0 fills the start date and 1
        // fills the end date. Any other value changes nothing.
        switch (pageIndex) {
            case 0:
                queryBeginDateView.setText(date);
                break;
            case 1:
                queryEndDateView.setText(date);
                break;
        }
    }

    @Override
    protected void handleClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.mBtnClear:
                clearData();
                break;
            case R.id.mBtnQuery:
                query();
                break;
            case R.id.mTvQueryBeginDate:
                // Records which date field the picker is for, because onDateSet receives only the
                // chosen date.
                pageIndex = 0;
                String beginTimer = queryBeginDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithMode(getContext(), this, beginTimer, getResources().getString(R.string.str_please_select_a_start_date), -1);
                break;
            case R.id.mTvQueryEndDate:
                pageIndex = 1;
                String endTimer = queryEndDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithMode(getContext(), this, endTimer, getResources().getString(R.string.str_please_select_a_due_date), -1);
                break;
            default:
                break;
        }
    }

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public PrivateFundCustodianEstabdateNumEstablishedToTerminateFragment() {

    }

    /**
     * Header sort handler. sortData marks the view as sorted, reorders sortedList and shows it.
     * setNormalData shows dataList again and leaves sortedList in its sorted order. isComplete is
     * true only when sortedList has at least one row.
     */
    TableHeaderOnClickToSortListener sortListener = new TableHeaderOnClickToSortListener() {
        protected void sortItems(boolean isAsc, int index) {
            // With isAsc, the current order of sortedList is reversed. Otherwise the rows are
            // sorted by column value, largest first. For values 35, 1200 and 800 the sort gives
            // 1200, 800, 35, and a later isAsc call turns that into 35, 800, 1200.
            if (isAsc) {
                Collections.reverse(sortedList);
            } else {
                int len = sortedList.size();
                // The sort is skipped for zero or one row, because the order cannot change.
                if (len > 1) {
                    Collections.sort(sortedList, new Comparator() {
                        private int compareValues(String v0, String v1) {
                            v0 = StringUtil.removeSeparators(v0);
                            v1 = StringUtil.removeSeparators(v1);
                            double d0 = Double.parseDouble(v0);
                            double d1 = Double.parseDouble(v1);
                            // Values are parsed after their separators are removed. A non-numeric
                            // value makes Double.parseDouble throw NumberFormatException. The
                            // result is 1 when d0 is smaller, -1 when it is larger and 0 when
                            // they are equal, so larger values come first.
                            return Double.compare(d1, d0);
                        }

                        @Override
                        public int compare(Object obj1, Object obj2) {
                            // index is the number given in the column's Table entry. Case 0
                            // compares the two rows' init values. Any other index leaves result at
                            // -1 for every pair.
                            int result = -1;
                            switch (index) {
                                case 0:
                                    FundCustodianEstabdate item1i = (FundCustodianEstabdate) obj1;
                                    FundCustodianEstabdate item2i = (FundCustodianEstabdate) obj2;
                                    result = compareValues(item1i.getInit(), item2i.getInit());
                                    break;
                                default:
                                    break;
                            }
                            return result;
                        }
                    });
                }
            }
        }

        @Override
        public boolean isComplete() {
            return null != sortedList && sortedList.size() > 0;
        }

        @Override
        public void setNormalData() {
            isSorted = false;
            updateAdapterData(dataList);
        }

        @Override
        public void sortData(boolean isAsc, int index) {
            isSorted = true;
            sortItems(isAsc, index);
            updateAdapterData(sortedList);
        }
    };
}
