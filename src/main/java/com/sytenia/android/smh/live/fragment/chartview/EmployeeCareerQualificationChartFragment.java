/*
 * Shows a donut pie chart of qualified versus unqualified employees, with a table of every
 * statistics row beneath it. readArguments takes the statistics list and title from the fragment
 * arguments. loadContent then fills the date label from the shared FundApplication.employeeCount
 * and builds the two pie values from the last list entry. It passes everything to
 * createPieChartView and appends the returned view to chartContainer. readArguments must run
 * before loadContent, because a null list makes loadContent draw nothing.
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
import com.sytenia.android.smh.live.adapter.buss.CareerQualificationAdapter;
import com.sytenia.android.smh.live.pojo.buss.CareerQualificationStatistics;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.view.CssPieChartView;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

@SuppressLint("ValidFragment")
public class EmployeeCareerQualificationChartFragment extends ChartIBaseFragment {
    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;

    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    /**
     * Set only by readArguments from the "mngFundtypes" key; it stays null when no arguments were
     * passed.
     */
    ArrayList<CareerQualificationStatistics> statisticsList;
    String chartTitle;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employee_char_of_type, null);
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null){
            statisticsList = bundle.getParcelableArrayList("mngFundtypes");
            chartTitle = bundle.getString("chartTitle");
        }
    }

    @Override
    protected void loadContent() {
        // Without a list nothing is added, so the date label and the chart container stay empty.
        if(statisticsList != null){
            // The date comes from application-wide state, not from the arguments, so
            // FundApplication.employeeCount must already be filled when this runs.
            PrivateFund pf = FundApplication.employeeCount.getRegistdate();
            dateDueText.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement) + pf.getRegistdate());
            // Two slots: index 0 holds the qualified count and index 1 the unqualified count, in
            // the same order as the labels set below.
            float array1[] = new float[2];
            String array2[] = new String[2];

            // only the last entry is drawn in the pie
            CareerQualificationStatistics careerQualificationStatistics = statisticsList.get(statisticsList.size() - 1);

            // Counts arrive as strings and are parsed, so qualifi "120" and noqualifi "30" give
            // slices of 120 and 30. A non-numeric string throws NumberFormatException, and the
            // list must hold at least one entry.
            array1[0] = Float.parseFloat(careerQualificationStatistics.getQualifi());
            array1[1] = Float.parseFloat(careerQualificationStatistics.getNoqualifi());

            // Labels for employees with and without a qualification; their order must match
            // array1.
            array2[0] = "有从业资格";
            array2[1] = "无从业资格";

            chartContainer.addView(createPieChartView(chartTitle, array2, array1, statisticsList, true));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a standalone card: the pie chart goes into mChartViewParent, and the full statistics
     * list, last entry included, feeds the table in mLvChartView. The slice count is taken from
     * titles.length, so titles and datas must have equal length. The subject is left blank.
     */
    public View createPieChartView(String title, String[] titles, float[] datas,
                                   ArrayList<CareerQualificationStatistics> statisticsList, boolean isDrawDonut){
        CssPieChartView pieChart = new CssPieChartView(getContext());
        pieChart.setDataCount(titles.length);
        pieChart.setData(datas);
        pieChart.setDataTitle(titles);
        pieChart.setIsDrawDonut(isDrawDonut);
        pieChart.setPadding(2, 2, 2, 2);
        pieChart.setSubject("");
        pieChart.setItemsVisibility(View.GONE);

        View chartView = getContext().getLayoutInflater().inflate(R.layout.layout_chart_view, null);
        LinearLayout parent = (LinearLayout)chartView.findViewById(R.id.mChartViewParent);
        parent.addView(pieChart);

        TextView chartTitle = (TextView)chartView.findViewById(R.id.mTvChartTitle);
        chartTitle.setText(title);
        InScrollCssListView list = (InScrollCssListView)chartView.findViewById(R.id.mLvChartView);
        // The header row names six columns: employee type, headcount, the qualified count and its
        // share, and the unqualified count and its share.
        View listHead = (View)getContext().getLayoutInflater().inflate(R.layout.career_qulification_chart_view_head, null);
        ((TextView)listHead.findViewById(R.id.mTvItemType)).setText("从业人员");
        ((TextView)listHead.findViewById(R.id.mTvItemCount)).setText("数量（人）");
        ((TextView)listHead.findViewById(R.id.mTvQualifiItem)).setText("有从业资格（人）");
        ((TextView)listHead.findViewById(R.id.mTvQualifiRatioItem)).setText("占比（%）");
        ((TextView)listHead.findViewById(R.id.mTvUnQualifiItem)).setText("无从业资格（人）");
        ((TextView)listHead.findViewById(R.id.mTvUnQualifiRatioItem)).setText("占比（%）");
        // Added as a non-selectable header before setAdapter, which ListView requires on older
        // platform versions.
        list.addHeaderView(listHead, null, false);
        CareerQualificationAdapter adapter = new CareerQualificationAdapter(getContext(), statisticsList);
        list.setAdapter(adapter);
        return chartView;
    }

    /**
     * Left empty: this read-only chart needs no click handling, extra binding or listeners.
     */
    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }
}
