/*
 * Fetches trustee counts grouped by type and shows them as a donut chart with a table beneath.
 * readArguments reads three integer filter codes plus the chart title and the two column titles.
 * loadContent sends the codes with a TrusteesTypeGroup parser, and chartCallback writes the date
 * line and builds the chart. All entries except the last become slices, the last entry's count
 * goes in the donut centre, and the full list fills the table. createPieChartView inflates
 * layout_chart_view, adds the pie view, labels the table header and attaches GeneralChartAdapter.
 * A null response, a missing list or a list with fewer than two entries shows the no-data toast. A
 * non-200 code shows the server's message instead.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.ObjectResponseParser;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.GeneralChartAdapter;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.TrusteesTypeGroup;
import com.sytenia.android.smh.live.view.CssPieChartView;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

@SuppressLint("ValidFragment")
public class TrusteesTypeChartFragment extends ChartIBaseFragment {

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueView;

    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartViewGroup;

    /**
     * These three codes default to 0 when absent because Bundle.getInt returns 0 for missing keys.
     */
    private int queryTyper;
    private int fundType;
    private int operationType;
    /**
     * The title strings stay null when their keys are absent, and are then passed to setText as
     * null.
     */
    private String chartTitle;
    private String mItemNameTitle;
    private String mItemValueTitle;

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            queryTyper = bundle.getInt("intQueryType");
            fundType = bundle.getInt("intFundType");
            operationType = bundle.getInt("intOperationType");
            // Chart and column titles come from the caller, so one class can serve differently
            // labelled type charts.
            chartTitle = bundle.getString("strChartTitle");
            mItemNameTitle = bundle.getString("strItemNameTitle");
            mItemValueTitle = bundle.getString("strItemValueTitle");
            bundle.getInt("intChartType");
        }
    }

    @Override
    protected void loadContent() {
        // Uses the same request builder as the bank count chart, but the TrusteesTypeGroup parser
        // decides the shape of the reply.
        loadDataWithProgress(ReportRequests.buildPrivateFundTrusteeRequest(
                String.valueOf(queryTyper),
                String.valueOf(fundType),
                String.valueOf(operationType),
                new ObjectResponseParser(TrusteesTypeGroup.class)
        ), chartCallback);
    }


    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trustees_char_of_type,null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    protected BaseResultCallback chartCallback = new BaseResultCallback<ResponseMsg<TrusteesTypeGroup>>() {

        @Override
        public void onResult(ResponseMsg<TrusteesTypeGroup> response, boolean isSuccess) {


            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    // The reply is one object holding a date and a list of Count entries.
                    TrusteesTypeGroup trusteesType = response.getResponseResult();
                    TrusteesTypeGroup.DataDate dataDate = trusteesType.getRegistDate();
                    if (dataDate != null) {
                        dateDueView.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement)
                                + dataDate.getRegistDate());
                    }
                    ArrayList<Count> mDataCounts = trusteesType.getData();
                    // Two entries are the minimum: one slice plus the total entry. One entry gives
                    // the no-data toast rather than an empty donut.
                    if (mDataCounts!=null&&mDataCounts.size()>1){

                        // Arrays are one shorter than the list. For example, 5 entries give 4
                        // slices, and entry 4 supplies the centre text.
                        float[] dataCount = new float[mDataCounts.size() - 1];
                        String [] dataTitle = new String[mDataCounts.size() - 1];
                        for (int i = 0; i < mDataCounts.size() - 1; i++) {
                            Count item = mDataCounts.get(i);
                            // A non-numeric or null count in any entry except the last throws from
                            // Float.parseFloat and stops the chart from being built.
                            dataCount[i] = Float.parseFloat(item.getCount());
                            dataTitle[i] = item.getType();
                        }
                        // The chart is appended to chartViewGroup. Nothing in this file removes
                        // earlier charts, so a second successful load adds a second chart.
                        chartViewGroup.addView(createPieChartView(chartTitle,dataTitle,dataCount,mDataCounts,true,mDataCounts.get(mDataCounts.size() - 1).getCount(),mItemNameTitle,mItemValueTitle));
                    }else {
                        ToastUtil.showToastRes(R.string.str_no_data);
                    }
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    /**
     * @param title                标题
     * @param dataTitle            数据标题
     * @param data                 数据
     * @param chartData            表格数据
     * @param isInDiagram          是否绘制为环形图
     * @param numberHoldInDiagram  居中统计图文本
     */
    public View createPieChartView(String title,String[] dataTitle,float[] data,ArrayList<Count> chartData,boolean isInDiagram,
                                   String numberHoldInDiagram,String nameTitle,String valueTitle){
        CssPieChartView pieChartView = new CssPieChartView(getContext());
        // The slice count follows dataTitle.length, so the caller must pass data and dataTitle
        // arrays of equal size.
        pieChartView.setDataCount(dataTitle.length);
        pieChartView.setData(data);
        pieChartView.setDataTitle(dataTitle);
        pieChartView.setIsDrawDonut(isInDiagram);
        pieChartView.setPadding(2, 2, 2, 2);
        // The subject text is the string drawn in the donut centre, here the last list entry's
        // count.
        pieChartView.setSubject(numberHoldInDiagram);
        // Hides the pie view's own item list, because the table below lists the entries instead.
        pieChartView.setItemsVisibility(View.GONE);
        View pieView = getContext().getLayoutInflater().inflate(R.layout.layout_chart_view, null);
        LinearLayout layout = ((LinearLayout) pieView.findViewById(R.id.mChartViewParent));
        layout.addView(pieChartView);
        TextView  mTvChartTitle= ((TextView) pieView.findViewById(R.id.mTvChartTitle));
        mTvChartTitle.setText(title);
        InScrollCssListView listView = (InScrollCssListView) (pieView.findViewById(R.id.mLvChartView));
        // Unlike the custodian chart, the header keeps whatever size the list gives it, since no
        // layout params are set.
        View listHead = getContext().getLayoutInflater().inflate(R.layout.galaxy_listview_private_fund_outsourcing_char_view_head, null);
        ((TextView) listHead.findViewById(R.id.mTvItemName)).setText(nameTitle);
        ((TextView) listHead.findViewById(R.id.mTvItemValue)).setText(valueTitle);
        ((TextView) listHead.findViewById(R.id.mTvItemPersonValu)).setText(getResources().getString(R.string.percentage_zb));
        // The header is not selectable, and it is added before setAdapter so it sits above the
        // rows from chartData.
        listView.addHeaderView(listHead, null, false);
        listView.setAdapter(new GeneralChartAdapter(getContext(), chartData));
        return pieView;
    }
}
