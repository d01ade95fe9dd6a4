/*
 * Shows a donut pie chart of counts by type, with the final list entry shown as subject text and a
 * three-column table of every entry below it. readArguments first calls the base implementation
 * and then reads the list under "data" together with the title and column headers. loadContent
 * delegates to addPieChart. addPieChart takes the date from the first PrivateFund in the shared
 * FundApplication.privateFundCount, splits the list into slices and a subject, and appends the
 * view from createPieChartViewWithSubject to chartContainer.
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
public class FundTypeCharOfPrivateFundChartFragment extends ChartIBaseFragment {

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;

    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    /**
     * Unlike in similar fragments, this is not null-checked before use, so the "data" argument
     * must be present and hold at least one entry.
     */
    private ArrayList<Count> dataList;
    private String chartTitle;
    private String itemNameTitle;
    private String itemValueTitle;

    /**
     * Each call adds a new chart without clearing chartContainer, so calling it twice shows two
     * charts.
     */
    private void addPieChart() {
        // The shared list must be non-empty, because only its first element's date is shown.
        ArrayList<PrivateFund> privateFunds = FundApplication.privateFundCount.getRegistdate();
        PrivateFund pf = privateFunds.get(0);
        dateDueText.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement) + pf.getRegistdate());
        // the last entry is shown as the chart subject, not as a slice
        float array1[] = new float[dataList.size() - 1];
        String array2[] = new String[dataList.size() - 1];

        // Indices 0 to size-2 become slices, so entries with counts "5", "3" and "8" give slices 5
        // and 3 and the subject "8". Each count string is parsed with Float.parseFloat, which
        // throws on non-numeric text.
        for(int i = 0; i < dataList.size() - 1; i++){
            Count freeboard = dataList.get(i);
            array2[i] = freeboard.getType();
            array1[i] = Float.parseFloat(freeboard.getCount());
        }

        chartContainer.addView(createPieChartViewWithSubject(chartTitle, array2, array1, dataList, true,
                dataList.get(dataList.size() - 1).getCount(), itemNameTitle, itemValueTitle));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_type_char_of_private_fund_custodian_chart, null);
    }

    @Override
    public void readArguments() {
        // Lets the base class process the arguments before this class reads its own keys.
        super.readArguments();
        Bundle bundle = getArguments();
        if(bundle != null){
            dataList = bundle.getParcelableArrayList("data");
            chartTitle = bundle.getString("chartTitle");
            itemNameTitle = bundle.getString("itemNameTitle");
            itemValueTitle = bundle.getString("itemValueTitle");
        }
    }

    @Override
    protected void loadContent() {
        addPieChart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Assembles the card: the pie chart in mChartViewParent, the title in mTvChartTitle, and the
     * full list, subject entry included, in the mLvChartView table. The slice count comes from
     * titles.length, so titles and datas must be the same length.
     */
    public View createPieChartViewWithSubject(String title, String[] titles, float[] datas,
                                                     ArrayList<Count> dataList, boolean isDrawDonut, String subject,
                                                     String itemNameTitle, String itemValueTitle){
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
        // The header reuses the row layout of the table. It gets the table_title background, and
        // the item tag is set INVISIBLE so it keeps its space and the header columns line up with
        // the rows.
        View listHead = (View)getContext().getLayoutInflater().inflate(R.layout.galaxy_listview_general_chart_view_item, null);
        listHead.setBackgroundColor(getResources().getColor(R.color.table_title));
        listHead.findViewById(R.id.mTvItemTag).setVisibility(View.INVISIBLE);
        ((TextView)listHead.findViewById(R.id.mTvItemName)).setText(itemNameTitle);
        ((TextView)listHead.findViewById(R.id.mTvItemValue)).setText(itemValueTitle);
        ((TextView)listHead.findViewById(R.id.mTvItemValueRatio)).setText(R.string.percentage_zb);
        // A non-selectable header, added before setAdapter as older ListView versions require.
        list.addHeaderView(listHead, null, false);
        GeneralChartAdapter adapter = new GeneralChartAdapter(getContext(), dataList);
        list.setAdapter(adapter);
        return chartView;
    }

    /**
     * Left empty: this chart needs no extra binding, listeners or click handling.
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
