/*
 * Shows a donut chart with a table under it, built only from data handed to the constructor;
 * nothing here makes a request. loadContent first writes the date label, then splits mDataCounts:
 * every entry except the last becomes a slice value and title. The last entry's count is printed
 * in the donut's centre. The whole list, last entry included, goes to the table adapter.
 * createPieChartView inflates the chart layout, inserts the pie view, sets the table header and
 * attaches GeneralChartAdapter. With the no-argument constructor every field stays null, so the
 * label gets "null" appended and no chart is added.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.GeneralChartAdapter;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.view.CssPieChartView;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 私募基金托管人分类图表
 */
@SuppressLint("ValidFragment")
public class PutOnRecordsSpecialOfPrivateFundCustodianCharFragment extends ChartIBaseFragment {

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueView;

    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartViewGroup;

    ArrayList<Count> mDataCounts;
    String chartTitle;
    String mItemNameTitle;
    String mItemValueTitle;
    private String date_due;



    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected void loadContent() {
        // Java string concatenation turns a null date_due into the text "null" after the label
        // prefix.
        dateDueView.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement)+ date_due);
        if (mDataCounts!=null&&mDataCounts.size()>0) {
            // Both arrays leave out the last entry. For example, 4 entries give 3 slices from
            // indices 0 to 2, and entry 3's count becomes the centre text. With exactly one entry
            // the arrays are empty, so the pie has no slices but still shows that entry's count.
            float[] dataCount = new float[mDataCounts.size() - 1];
            String [] dataTitle = new String[mDataCounts.size() - 1];
            for (int i = 0; i < mDataCounts.size() - 1; i++) {
                Count item = mDataCounts.get(i);
                // Float.parseFloat throws NumberFormatException for non-numeric text and
                // NullPointerException for null, so every count except the last must be numeric.
                dataCount[i] = Float.parseFloat(item.getCount());
                dataTitle[i] = item.getType();
            }
            // The new view is appended to chartViewGroup, so each call to loadContent adds one
            // more chart.
            chartViewGroup.addView(createPieChartView(chartTitle,dataTitle,dataCount,mDataCounts,true,mDataCounts.get(mDataCounts.size() - 1).getCount(),mItemNameTitle,mItemValueTitle));
        }
    }


    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_type_char_of_private_fund_custodian_chart,null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public PutOnRecordsSpecialOfPrivateFundCustodianCharFragment() {
    }

    /**
     * Stores the caller's list and strings as they are; later changes to that list show up in the
     * chart and table.
     */
    public PutOnRecordsSpecialOfPrivateFundCustodianCharFragment(ArrayList<Count> mDataCounts, String mChartTitle, String mItemNameTitle, String mItemValueTitle, String date_due) {
        this.mDataCounts = mDataCounts;
        this.chartTitle = mChartTitle;
        this.mItemNameTitle = mItemNameTitle;
        this.mItemValueTitle = mItemValueTitle;
        this.date_due = date_due;
    }

    //生成饼图和图表
    public View createPieChartView(String title,String[] dataTitle,float[] data,ArrayList<Count> chartData,boolean isInDiagram,
                                   String numberHoldInDiagram,String nameTitle,String valueTitle){
        CssPieChartView pieChartView = new CssPieChartView(getContext());
        // The slice count comes from the title array's length, so it must match data.length.
        // loadContent builds both arrays with the same size.
        pieChartView.setDataCount(dataTitle.length);
        pieChartView.setData(data);
        pieChartView.setDataTitle(dataTitle);
        pieChartView.setIsDrawDonut(isInDiagram);
        pieChartView.setPadding(2, 2, 2, 2);
        pieChartView.setSubject(numberHoldInDiagram);
        pieChartView.setItemsVisibility(View.GONE);
        View pieView = getContext().getLayoutInflater().inflate(R.layout.layout_chart_view, null);
        LinearLayout layout = ((LinearLayout) pieView.findViewById(R.id.mChartViewParent));
        layout.addView(pieChartView);
        TextView  mTvChartTitle= ((TextView) pieView.findViewById(R.id.mTvChartTitle));
        mTvChartTitle.setText(title);
        InScrollCssListView listView = (InScrollCssListView) (pieView.findViewById(R.id.mLvChartView));
        View listHead = getContext().getLayoutInflater().inflate(R.layout.galaxy_listview_private_fund_outsourcing_char_view_head, null);
        // The header row is fixed at 80 pixels high and fills the list's width.
        ListView.LayoutParams params = new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 80);
        listHead.setLayoutParams(params);
        ((TextView) listHead.findViewById(R.id.mTvItemName)).setText(nameTitle);
        ((TextView) listHead.findViewById(R.id.mTvItemValue)).setText(valueTitle);
        ((TextView) listHead.findViewById(R.id.mTvItemPersonValu)).setText(getString(R.string.percentage_zb));
        // Passing false for isSelectable keeps the header from being clicked or selected. It is
        // added before setAdapter, and the adapter is given chartData without the header.
        listView.addHeaderView(listHead, null, false);
        listView.setAdapter(new GeneralChartAdapter(getContext(), chartData));
        return pieView;
    }

}
