/*
 * Reads chart data from the fragment arguments and draws it as a donut pie chart with a table of
 * rows below it. readArguments fills the fields from the Bundle. loadContent runs after the views
 * are injected and shows the date. If there is any data, it splits the list: every entry but the
 * last becomes a pie slice, and the last entry's count becomes the chart's subject text.
 * createChartView then builds the pie view, puts it in an inflated chart layout, and attaches a
 * list whose header labels the columns and whose adapter receives the full list, last entry
 * included.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LogUtil;

import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.GeneralChartAdapter;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.view.CssPieChartView;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 诚信资料
 *
 */
@SuppressLint("ValidFragment")
public class IntegrityInfoAndTipsChartFragment extends ChartIBaseFragment {
    @ViewInject(R.id.mTvDateDue)
    private TextView dueDateView;
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    String chartTitle;
    String itemNameTitle;
    String itemValueTitle;
    ArrayList<Count> counts;
    private String registDate;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_type_char_of_private_fund_custodian_chart, null);
    }

    @Override
    protected void handleClick(View v) {


    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            bundle.getInt("mMenuPostion");
            // title and tag are not declared in this class, so they are fields of the superclass.
            title =  bundle.getString("mTitle");
            tag =  bundle.getInt("mTag");
            chartTitle = bundle.getString("charTitle");
            itemNameTitle = bundle.getString("itemNameTitle");
            itemValueTitle = bundle.getString("itemValueTitle");
            // The list is read as Parcelables under "mngFundtypes"; loadContent treats its final
            // element apart from the others.
            counts = bundle.getParcelableArrayList("mngFundtypes");
            registDate = bundle.getString("registdate");
        }
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadContent() {

        dueDateView.setText(registDate);
        // Example: with four entries, indices 0 to 2 become three slices and entry 3's count
        // becomes the subject. With exactly one entry both arrays have length 0, so the pie gets
        // no slices and only the subject.
        if(counts != null && counts.size() > 0) {
            LogUtil.log(TAG, "有数据");
            float[] values = new float[counts.size()-1];
            String[] names = new String[counts.size()-1];
            for(int i = 0; i < counts.size() - 1; i++) {
                Count counts1 = counts.get(i);
                // Counts are stored as strings, so a non-numeric count throws
                // NumberFormatException and stops the chart from being added.
                values[i] = Float.parseFloat(counts1.getCount());
                names[i] = counts1.getType();
            }
            // addView appends, so each call of loadContent adds one more chart under any already
            // in the container.
            chartContainer.addView(createChartView(chartTitle, names, values, counts, true, counts.get(counts.size()-1).getCount(), itemNameTitle, itemValueTitle));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The slice count comes from names.length, so names and values must have the same length. The
     * list rows come from managers, which may hold more entries than there are slices.
     */
    public View createChartView(String title, String[] names, float[] values, ArrayList<Count> managers, boolean isDrawCircle, String chartSubject, String itemName, String itemValue) {
        CssPieChartView pieChartView1 = new CssPieChartView(getContext());
        pieChartView1.setDataCount(names.length);
        pieChartView1.setData(values);
        pieChartView1.setDataTitle(names);
        pieChartView1.setIsDrawDonut(isDrawCircle);
        pieChartView1.setPadding(5, 5, 5, 5);
        pieChartView1.setSubject(chartSubject);
        // The pie's own item views are hidden; the entries are shown by the list built below
        // instead.
        pieChartView1.setItemsVisibility(View.GONE);

        View view = getContext().getLayoutInflater().inflate(R.layout.layout_chart_view, null);

        LinearLayout chartViewParent = (LinearLayout) view.findViewById(R.id.mChartViewParent);
        chartViewParent.addView(pieChartView1);

        TextView titleforChart = (TextView) view.findViewById(R.id.mTvChartTitle);
        titleforChart.setText(title);

        InScrollCssListView CssListView = (InScrollCssListView) view.findViewById(R.id.mLvChartView);
        View viewHead = getContext().getLayoutInflater().inflate(R.layout.galaxy_listview_private_fund_outsourcing_char_view_head, null);
        TextView item_name = (TextView) viewHead.findViewById(R.id.mTvItemName);
        item_name.setText(itemName);
        TextView item_value = (TextView) viewHead.findViewById(R.id.mTvItemValue);
        item_value.setText(itemValue);
        TextView item_percent_value = (TextView) viewHead.findViewById(R.id.mTvItemPersonValu);
        // The third header column is always labelled with the percentage string, whatever the
        // arguments say.
        item_percent_value.setText(getString(R.string.percentage_zb));
        // The header is added before setAdapter and is not selectable, so it never shows up as a
        // data row.
        CssListView.addHeaderView(viewHead, null, false);
        CssListView.setAdapter(new GeneralChartAdapter(getContext(), managers));
        return view;
    }
}
