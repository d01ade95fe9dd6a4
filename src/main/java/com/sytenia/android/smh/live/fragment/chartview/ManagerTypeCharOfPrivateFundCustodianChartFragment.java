/*
 * Builds a custodian chart page from fragment arguments: a date line and a donut pie chart above a
 * table of rows. readArguments reads the list and the titles. loadContent prefixes the date with a
 * label and, when the list is non-empty, turns every entry except the last into a pie slice. The
 * last entry's count becomes the chart subject. createChartView builds the pie, inflates the chart
 * layout around it, and hands the whole list to GeneralChartAdapter under a header row with three
 * column labels.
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
import com.sytenia.android.smh.live.view.CssPieChartView;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 私募基金托管人托管图标页面
 *
 */
@SuppressLint("ValidFragment")
public class ManagerTypeCharOfPrivateFundCustodianChartFragment extends ChartIBaseFragment {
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
            // The same "mngFundtypes" list is read here. Its last element is kept out of the
            // slices and used only as the subject.
            counts = bundle.getParcelableArrayList("mngFundtypes");
            chartTitle = bundle.getString("chartTitle");
            itemNameTitle = bundle.getString("itemNameTitle");
            itemValueTitle = bundle.getString("itemValueTitle");
            // The key here is "registDate", with a capital D.
            registDate = bundle.getString("registDate");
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


        // If no registDate argument was supplied, string concatenation appends the text "null"
        // after the label.
        dueDateView.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement) + registDate);

        if(counts != null && counts.size() > 0) {
            // Arrays are one shorter than the list. Example: a list of 3 gives 2 slices, and
            // element 2's count is the subject.
            float[] values = new float[counts.size() - 1];
            String[] names = new String[counts.size() - 1];
            for(int i = 0; i < counts.size() - 1; i++) {
                Count counts1 = counts.get(i);
                // parseFloat throws on a count that is not numeric, and then no chart is added.
                values[i] = Float.parseFloat(counts1.getCount());
                names[i] = counts1.getType();
            }
            // Each run of loadContent appends another chart view to the container.
            chartContainer.addView(createChartView(chartTitle, names, values, counts, true, counts.get(counts.size()-1).getCount(), itemNameTitle, itemValueTitle));
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * names.length sets how many slices the pie draws, so it must match values.length. types feeds
     * the list rows in full.
     */
    public View createChartView(String title, String[] names, float[] values, ArrayList<Count> types, boolean isDrawCircle, String chartSubject, String itemName, String itemValue) {
        CssPieChartView pieChartView1 = new CssPieChartView(getContext());
        pieChartView1.setDataCount(names.length);
        pieChartView1.setData(values);
        pieChartView1.setDataTitle(names);
        pieChartView1.setIsDrawDonut(isDrawCircle);
        // The padding here is 2 on each side.
        pieChartView1.setPadding(2, 2, 2, 2);
        pieChartView1.setSubject(chartSubject);
        // Hides the pie's own item views; the rows appear in the list below.
        pieChartView1.setItemsVisibility(View.GONE);

        View view = getContext().getLayoutInflater().inflate(R.layout.layout_chart_view, null);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.mChartViewParent);
        linearLayout.addView(pieChartView1);

        TextView textView = (TextView) view.findViewById(R.id.mTvChartTitle);
        textView.setText(title);

        InScrollCssListView CssListView = (InScrollCssListView) view.findViewById(R.id.mLvChartView);
        View viewHead = getContext().getLayoutInflater().inflate(R.layout.galaxy_listview_private_fund_outsourcing_char_view_head, null);
        TextView item_name = (TextView) viewHead.findViewById(R.id.mTvItemName);
        item_name.setText(itemName);
        TextView item_value = (TextView) viewHead.findViewById(R.id.mTvItemValue);
        item_value.setText(itemValue);
        TextView item_percent_value = (TextView) viewHead.findViewById(R.id.mTvItemPersonValu);
        // setText with a resource id resolves the percentage string for the third header column.
        item_percent_value.setText(R.string.percentage_zb);
        // The header is non-selectable and is added before the adapter, so list positions start
        // after it.
        CssListView.addHeaderView(viewHead, null, false);
        CssListView.setAdapter(new GeneralChartAdapter(getContext(), types));
        return view;
    }
}
