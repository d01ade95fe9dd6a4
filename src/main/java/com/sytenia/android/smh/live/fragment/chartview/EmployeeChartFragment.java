/*
 * Shows a donut pie chart of counts by type, with the final list entry shown as the chart's
 * subject text and a value table with a percentage column below it. readArguments reads the Count
 * list, the chart title and two column headers from the arguments. loadContent turns every entry
 * except the last into a slice and passes the last entry's count as the subject to
 * createPieChartViewWithSubject. The date label is filled from the shared
 * FundApplication.employeeCount.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.GeneralChartAdapter;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.view.CssPieChartView;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

@SuppressLint("ValidFragment")
public class EmployeeChartFragment extends ChartIBaseFragment {


    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;

    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    /**
     * A parcelable list read from "mngFundtypes". When present it must hold at least one entry,
     * because its size minus one sizes the slice arrays and its last element supplies the subject.
     */
    ArrayList<Count> dataList;
    String chartTitle;
    String itemNameTitle;
    String itemValueTitle;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employee_char_of_type, null);
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null){
            dataList = bundle.getParcelableArrayList("mngFundtypes");
            chartTitle = bundle.getString("chartTitle");
            itemNameTitle = bundle.getString("itemNameTitle");
            itemValueTitle = bundle.getString("itemValueTitle");
        }
    }

    @Override
    protected void loadContent() {
        if(dataList != null){
            PrivateFund pf = FundApplication.employeeCount.getRegistdate();

            dateDueText.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement) + pf.getRegistdate());

            // the last entry is shown as the chart subject, not as a slice
            float array1[] = new float[dataList.size() - 1];
            String array2[] = new String[dataList.size() - 1];

            // Walks indices 0 to size-2, so a list of four entries gives three slices and the
            // fourth entry's count becomes the subject. Counts are parsed from strings, so a
            // non-numeric count throws NumberFormatException.
            for(int i = 0; i < dataList.size() - 1; i++){
                Count freeboard = dataList.get(i);

                array1[i] = Float.parseFloat(freeboard.getCount());
                array2[i] = freeboard.getType();
            }

            // The whole list, last entry included, goes to the table adapter, while only the first
            // size-1 entries are drawn as slices.
            chartContainer.addView(createPieChartViewWithSubject(chartTitle, array2, array1, dataList, true,
                    dataList.get(dataList.size() - 1).getCount(), itemNameTitle, itemValueTitle));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Assembles the chart card: the pie chart inside mChartViewParent, the title in mTvChartTitle,
     * and a header plus a GeneralChartAdapter table in mLvChartView. titles and datas must have
     * equal length, because the slice count is taken from titles.
     */
    public View createPieChartViewWithSubject(String title, String[] titles, float[] datas,
    		ArrayList<Count> dataList, boolean isDrawDonut, String subject, String itemNameTitle, String itemValueTitle){
    	CssPieChartView pieChart = new CssPieChartView(getContext());
    	pieChart.setDataCount(titles.length);
    	pieChart.setData(datas);
        pieChart.setDataTitle(titles);
        pieChart.setIsDrawDonut(isDrawDonut);
        pieChart.setPadding(2, 2, 2, 2);
        pieChart.setSubject(subject);
        pieChart.setItemsVisibility(View.GONE);

        View chartView = getContext().getLayoutInflater().inflate(R.layout.layout_chart_view, null);
        LinearLayout parent = (LinearLayout)chartView.findViewById(R.id.mChartViewParent);
        parent.addView(pieChart);

        TextView chartTitle = (TextView)chartView.findViewById(R.id.mTvChartTitle);
        chartTitle.setText(title);
        InScrollCssListView list = (InScrollCssListView)chartView.findViewById(R.id.mLvChartView);
        // The header row takes the caller's column names for the name and value columns and a
        // fixed percentage label for the third column.
        View listHead = (View)getContext().getLayoutInflater().inflate(R.layout.galaxy_listview_private_fund_outsourcing_char_view_head, null);
        ((TextView)listHead.findViewById(R.id.mTvItemName)).setText(itemNameTitle);
        ((TextView)listHead.findViewById(R.id.mTvItemValue)).setText(itemValueTitle);
        ((TextView)listHead.findViewById(R.id.mTvItemPersonValu)).setText(getString(R.string.percentage_zb));
        // A non-selectable header, added before setAdapter as older ListView versions require.
        list.addHeaderView(listHead, null, false);
        GeneralChartAdapter adapter = new GeneralChartAdapter(getContext(), dataList);
    	list.setAdapter(adapter);
    	return chartView;
    }

    /**
     * No extra binding, listeners or click handling are needed for this read-only chart.
     */
    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View v) {

    }
}
