/*
 * Draws outsourcing institution counts as a donut pie chart with a table of rows. The data comes
 * from the constructor rather than from arguments. The constructor stores the list, the date and
 * the titles, resolving two titles from application resources. loadContent fills the static
 * pieValues and pieLabels from every entry but the last, uses the last entry's count as the chart
 * subject, and appends the view built by createChartView. The no-argument constructor leaves all
 * fields null, and then loadContent only shows the date label followed by "null".
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.GeneralChartAdapter;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.view.CssPieChartView;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 外包统计图形页面
 *
 */
@SuppressLint("ValidFragment")
public class OutsourcChartFragment extends ChartIBaseFragment{
    @ViewInject(R.id.mTvDateDue)
    private TextView dueDateView;
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    ArrayList<Count> counts;
    /**
     * These arrays are static, so they are shared by every instance, and each loadContent replaces
     * them with its own data.
     */
    public static float[] pieValues;
    public static String[] pieLabels;
    String chartTitle;
    String itemNameTitle;
    String itemValueTitle;
    String registDate;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employee_char_of_type, null);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadContent() {
        dueDateView.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement) + registDate);
        if(counts != null && counts.size() > 0) {
            // Example: five counts give four slices from indices 0 to 3, and index 4 supplies the
            // subject text.
            pieValues = new float[counts.size()-1];
            pieLabels = new String[counts.size()-1];
            for(int i = 0; i < counts.size() - 1; i++) {
                Count counts1 = counts.get(i);
                // A count that is not numeric throws NumberFormatException here.
                pieValues[i] = Float.parseFloat(counts1.getCount());
                pieLabels[i] = counts1.getType();
            }
            // The full list, including the last entry, goes to the table adapter, while only the
            // first size-1 entries are drawn.
            chartContainer.addView(createChartView(chartTitle, pieLabels, pieValues, counts, true, counts.get(counts.size()-1).getCount(), itemNameTitle, itemValueTitle));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public OutsourcChartFragment(ArrayList<Count> counts, String nameTitle, String date){
        this.counts = counts;
        // The fragment is not attached yet while its constructor runs, so strings are resolved
        // through the application instance.
        this.chartTitle = GalaxyApplication.getInstance().getResources().getString(R.string.str_the_quantity_of_outsourcing_institutions_number_of_company);
        this.itemNameTitle = nameTitle;
        this.itemValueTitle = GalaxyApplication.getInstance().getResources().getString(R.string.quantity_number_of_company);
        this.registDate = date;
        // Concatenation logs the list's toString, or "null" when no list was passed.
        Log.d("数据", counts + "");
    }

    public OutsourcChartFragment(){

    }

    /**
     * The slice count is names.length, so names and values must be the same length. The list rows
     * come from types.
     */
    public View createChartView(String title, String[] names, float[] values, ArrayList<Count> types, boolean isDrawCircle, String chartSubject, String itemName, String itemValue) {
        CssPieChartView pieChartView1 = new CssPieChartView(getContext());
        pieChartView1.setDataCount(names.length);
        pieChartView1.setData(values);
        pieChartView1.setDataTitle(names);
        pieChartView1.setIsDrawDonut(isDrawCircle);
        pieChartView1.setPadding(2, 2, 2, 2);
        pieChartView1.setSubject(chartSubject);
        // The pie's item views are hidden because the list below shows the entries.
        pieChartView1.setItemsVisibility(View.GONE);

        View view = getContext().getLayoutInflater().inflate(R.layout.layout_chart_view, null);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.mChartViewParent);
        linearLayout.addView(pieChartView1);

        TextView textView = (TextView) view.findViewById(R.id.mTvChartTitle);
        textView.setText(title);

        InScrollCssListView CssListView = (InScrollCssListView) view.findViewById(R.id.mLvChartView);
        View viewHead = getContext().getLayoutInflater().inflate(R.layout.galaxy_listview_private_fund_outsourcing_char_view_head, null);
        RelativeLayout relativeLayout = (RelativeLayout) viewHead.findViewById(R.id.galaxy_listview_general_relativelayout);
        TextView item_name = (TextView) viewHead.findViewById(R.id.mTvItemName);
        item_name.setText(itemName);
        TextView item_value = (TextView) viewHead.findViewById(R.id.mTvItemValue);
        item_value.setText(itemValue);
        TextView item_percent_value = (TextView) viewHead.findViewById(R.id.mTvItemPersonValu);
        // The third header column always shows the percentage label.
        item_percent_value.setText(R.string.percentage_zb);
        // The header is added before the adapter and cannot be selected.
        CssListView.addHeaderView(viewHead, null, false);
        CssListView.setAdapter(new GeneralChartAdapter(getContext(), types));
        return view;
    }
}
