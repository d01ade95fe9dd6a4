/*
 * Lets the user pick a start and end date, requests registration and cancellation counts for that
 * period, and keeps the rows from every query in one table, newest first. query validates the two
 * dates and calls loadDataWithProgress. queryCallback passes the returned list to setData and
 * shows the latest record date. setData prepends the rows to dataList and rebuilds sortedList as a
 * copy. Two header columns reorder sortedList through sortListener. isSorted tells onRowClick
 * which list the on-screen positions belong to, so a deleted row leaves both lists. No data loads
 * until the query button is pressed.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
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
import com.sytenia.android.smh.live.pojo.buss.FundRegistdateList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * 私募基金托管备案及注销数
 */
@SuppressLint("ValidFragment")
public class PrivateFundCustodianEstablishedToTerminateFragment extends SmhReportViewIBaseFragment implements TableRowAdapter.OnRowClickListener,
        CssDatePickerDialog.CssOnDateSetListener {
    /**
     * The dates that query last read from the two date views.
     */
    private String beginDate, endDate;
    private ImageListAdapter adapter;
    /**
     * Tells which list the adapter shows: true for sortedList after a header sort, false for
     * dataList. onRowClick reads it to map a row position to the right list.
     */
    public boolean isSorted = false;
    /**
     * The same row objects as dataList, reordered by header sorts. setData replaces it with a
     * fresh copy after every successful query.
     */
    protected ArrayList<Object> sortedList = new ArrayList<Object>();
    /**
     * On code 200 the rows are merged in and the latest record date is shown. On any other code
     * the server message is shown and the table stays as it was.
     */
    protected BaseResultCallback queryCallback = new BaseResultCallback<ResponseMsg<FundRegistdateList>>() {

        @Override
        public void onResult(ResponseMsg<FundRegistdateList> response, boolean isFromCache) {
            if (null != response) {
                if (response.getResponseCode() == 200) {
                    // setData runs first. The latest record date is then read from the first row
                    // of the returned results, when there is one.
                    setData(response.getResponseResults());
                    if (!response.getResponseResults().isEmpty()) {
                        showLatestRecordDate(response.getResponseResults().get(0).getPubdate());
                    }
                } else {
                    ToastUtil.showToast(response.getResponseMessage());
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    /**
     * Hands the adapter the list object itself, so the table renders whatever that list holds at
     * the next notifyDataSetChanged.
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
        // Both lists are emptied in place. The adapter is bound to one of them, so the table shows
        // no rows afterwards.
        dataList.clear();
        sortedList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty: the only request comes from query, which the query button runs.
     */
    @Override
    protected void loadContent() {
    }

    protected void query() {
        beginDate = queryBeginDateView.getText().toString().trim();
        endDate = queryEndDateView.getText().toString().trim();

        // Validation stops at the first failed check: start date empty, end date empty, date
        // format, then start later than end. Each failure only shows a toast and sends no request.
        if (StringUtil.isEmpty(beginDate)) {
            ToastUtil.showToastRes(R.string.str_hint_please_edit_date_of_begin);
            return;
        }

        if (StringUtil.isEmpty(endDate)) {
            ToastUtil.showToastRes(R.string.str_hint_please_edit_date_of_end);
            return;
        }
        // The two tests are joined with &&, so this toast shows only when neither date passes
        // isDateFormat.
        if (!StringUtil.isDateFormat(beginDate) && !StringUtil.isDateFormat(endDate)) {
            ToastUtil.showToastRes(R.string.str_please_enter_the_date_in_correct_format);
            return;
        }

        if (DateUtil.isAfter(beginDate, endDate)) {
            ToastUtil.showToastRes(R.string.str_the_start_date_no_later_than_the_due_date);
            return;
        }
        // The prompt keeps showing the requested range after the reply, since queryCallback does
        // not change it.
        queryPromptView.setVisibility(View.VISIBLE);
        queryPromptView.setText(getResources().getString(R.string.str_query) + beginDate + "--" + endDate);
        loadDataWithProgress(ReportRequests.buildPeriodFundMngListRequest(beginDate, endDate), queryCallback);
    }

    public void setData(ArrayList<FundRegistdateList> dataList2) {
        // A new query's rows start unsorted, so the adapter goes back to dataList.
        isSorted = false;
        sortedList.clear();
        // Rows are inserted at index 0. With 4 rows on screen and 3 returned, dataList holds 7,
        // with the 3 new rows first.
        dataList.addAll(0, dataList2);
        updateAdapterData(dataList);

        // Collections.copy throws unless the destination is at least as long as the source, so
        // sortedList is first sized with dataList.size() nulls. The copy then fills it with the
        // same row objects in dataList's order.
        sortedList = new ArrayList(Arrays.asList(new FundRegistdateList[dataList.size()]));
        Collections.copy(sortedList, dataList);
    }

    /*
     * 单行删除行回调函数
     * 备注:删除 dataList 中对应位置的数据, 删除sortedList 中与 dataList 中对应位置相同的数据(根据begin和end判断)
     * 
     * */
    @Override
    public void onRowClick(int position) {
        // position refers to the list now on screen, and the row is removed there. The first row
        // in the other list whose trimmed begin and end match is removed as well, so rows with the
        // same range are treated as the same row.
        if (isSorted) {
            FundRegistdateList selItem = (FundRegistdateList) sortedList.get(position);
            String begin = selItem.getBegin().trim();
            String end = selItem.getEnd().trim();
            int len = dataList.size();
            int i2 = 0;
            // If no row matches, the loop ends without removing anything from dataList.
            for (; i2 < len; i2++) {
                FundRegistdateList item = (FundRegistdateList) dataList.get(i2);
                if (begin.equals(item.getBegin().trim()) && end.equals(item.getEnd().trim())) {
                    dataList.remove(i2);
                    break;
                }
            }
            sortedList.remove(position);
            updateAdapterData(sortedList);
        } else {
            FundRegistdateList selItem = (FundRegistdateList) dataList.get(position);
            String begin = selItem.getBegin().trim();
            String end = selItem.getEnd().trim();
            int len = sortedList.size();
            int i2 = 0;
            for (; i2 < len; i2++) {
                FundRegistdateList item = (FundRegistdateList) sortedList.get(i2);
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

        // One tables list feeds both the report view and the adapter. The chengli column passes
        // sort index 0 and the zhongzhi column passes index 1; these pick the case in the
        // comparator, and both columns share sortListener.
        tables.add(new Table("", 2));
        tables.add(new Table(R.string.numerical_order, 40));
        tables.add(new Table(R.string.start_date, 80, "begin"));
        tables.add(new Table(R.string.deadline, 80, "end"));
        tables.add(new Table(R.string.the_beginning_of_the_term, 60, "qichu"));
        tables.add(new Table(R.string.register_of_today, 60, "chengli", "sortCl", "sortIvCl", 0, sortListener));
        tables.add(new Table(R.string.write_off_register, 60, "cancel"));
        tables.add(new Table(R.string.withdraw_the_register, 60, "zhongzhi", "sortZz", "sortIvZz",1,sortListener));
        tables.add(new Table(R.string.the_end_of_the_term, 60, "qimo"));
        tables.add(new Table(R.string.delete_the_result_, 40, 3, "del", R.string.delete_the_result));
        tableLayout.addView(autoCreateView.createReport(tables));
        listView = autoCreateView.getmCssListView();
        // Passing this fragment as the row click listener routes row clicks to onRowClick.
        adapter = new ImageListAdapter(getContext(), autoCreateView, tables, dataList, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDateSet(DatePicker datePicker, String date) {
        // handleClick sets pageIndex right before a picker opens: 0 writes the start date and 1
        // writes the end date. Any other value is ignored.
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
                // The target field is recorded before the picker opens, because onDateSet receives
                // only the chosen date.
                pageIndex = 0;
                String beginTimer = queryBeginDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitle(getContext(), this, beginTimer, getResources().getString(R.string.str_please_select_a_start_date));
                break;
            case R.id.mTvQueryEndDate:
                pageIndex = 1;
                String endTimer = queryEndDateView.getText().toString().trim();
                DialogUtil.showCssDatePickerWithTitle(getContext(), this, endTimer, getResources().getString(R.string.str_please_select_a_due_date));
                break;
            default:
                break;
        }
    }

    /**
     * Public no-argument constructor, needed so Android can recreate the fragment.
     */
    public PrivateFundCustodianEstablishedToTerminateFragment() {

    }

    /**
     * Header sort handler for both sortable columns. sortData sets isSorted, reorders sortedList
     * and shows it. setNormalData clears isSorted and shows dataList, leaving sortedList in its
     * sorted order. isComplete reports true only when sortedList has at least one row.
     */
    TableHeaderOnClickToSortListener sortListener = new TableHeaderOnClickToSortListener() {
        protected void sortItems(boolean isAsc, int index) {
            // isAsc reverses whatever order sortedList has. Otherwise the rows are sorted by the
            // chosen column, largest first. For values 12, 300 and 45 the sort gives 300, 45, 12,
            // and a later isAsc call turns that into 12, 45, 300.
            if (isAsc) {
                Collections.reverse(sortedList);
            } else {
                int len = sortedList.size();
                // Zero or one row cannot change order, so the sort is skipped.
                if (len > 1) {
                    Collections.sort(sortedList, new Comparator() {
                        private int compareValues(String v0, String v1) {
                            v0 = StringUtil.removeSeparators(v0);
                            v1 = StringUtil.removeSeparators(v1);
                            double d0 = Double.parseDouble(v0);
                            double d1 = Double.parseDouble(v1);
                            // Separators are stripped, then the values are parsed as doubles.
                            // Non-numeric text makes parseDouble throw NumberFormatException. The
                            // smaller value gets 1, so larger values come first, and equal values
                            // are reported as 0.
                            return Double.compare(d1, d0);
                        }

                        @Override
                        public int compare(Object obj1, Object obj2) {
                            // index comes from the column's Table entry: 0 compares chengli values
                            // and 1 compares zhongzhi values. Any other index leaves result at -1
                            // for every pair.
                            int result = -1;
                            switch (index) {
                                case 0:
                                    FundRegistdateList item1i = (FundRegistdateList) obj1;
                                    FundRegistdateList item2i = (FundRegistdateList) obj2;
                                    result = compareValues(item1i.getChengli(), item2i.getChengli());
                                    break;
                                case 1:
                                    FundRegistdateList item1j = (FundRegistdateList) obj1;
                                    FundRegistdateList item2j = (FundRegistdateList) obj2;
                                    result = compareValues(item1j.getZhongzhi(), item2j.getZhongzhi());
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
