/*
 * Fetches a score summary for private funds and shows it as up to two titled tables stacked in a
 * container. bindViews prepares the shared column definitions, row labels and score bounds.
 * loadContent sends one request with an empty date. callback3 adds one section for the statistics
 * block when it is present, and another for the distribution buckets, to which it appends a total
 * row. addSection creates each list, puts a title header on it and appends it to the container, so
 * the sections appear in the order the callback adds them.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.ToastUtil;
import app.net.parser.ScoreDetailsStatisticsParser;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.ScoreDistributionAdapter;
import com.sytenia.android.smh.live.adapter.buss.ScoreStatisticsAdapter;
import com.sytenia.android.smh.live.pojo.buss.ScoreDetailsStatistics;
import com.sytenia.android.smh.live.pojo.buss.ScoreDistribution;
import com.sytenia.android.smh.live.pojo.buss.ScoreStatistics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 包含私募基金基础评价分值统计和私募基金基础评价分值分段统计两个模块
 */
public class PrivateFundScoreDistributionFragment extends IBaseFragment {

    private LinearLayout container;
    private ArrayList<Table> headerColumns;
    private ArrayList<Table> valueColumns;
    private ArrayList<String> titles;
    private ArrayList<String> rangeLabels;
    private AutoCreateViewByObject reportView;

    private String pubDate;
    private ArrayList<String> lowerBounds;
    private ArrayList<String> upperBounds;

    /**
     * Only the date is sent; the parser passed in determines how the response is read.
     */
    protected void requestDistributionData(Context context, BaseParser parser, BaseResultCallback callback, String url, String pubdate) {
        RequestVo requestVo = new RequestVo(context, parser, url);
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("pubdate", pubdate);
        requestVo.requestDataMap = requestDataMap;
        loadDataWithProgress(requestVo, callback);
    }


    private BaseResultCallback callback3=new BaseResultCallback<ScoreDetailsStatistics>(){
        @Override
        public void onResult(ScoreDetailsStatistics t, boolean isRefresh) {
            // A null result shows a "no data" toast; a non-null result whose two lists are both
            // empty adds no section.
            if(t!=null){
                List<ScoreStatistics> fundScoreStatistics = t.getFundScoreStatistics();//分值统计
                if (fundScoreStatistics != null && fundScoreStatistics.size() > 0) {
                    InScrollCssListView listView = addSection("私募基金基础评价分值统计信息");
                    // Only the first statistics entry is shown, through one adapter that also
                    // receives the title rows and both column lists.
                    listView.setAdapter(new ScoreStatisticsAdapter(getContext(),reportView,headerColumns,valueColumns,titles,fundScoreStatistics.get(0),4,pubDate));
                }

                List<ScoreDistribution> fundScoreDistribution = t.getFundScoreDistribution();//分值分布
                if (fundScoreDistribution != null && fundScoreDistribution.size() > 0) {
                    // Sums countall across the buckets with BigDecimal, parsing each string;
                    // buckets "3", "12" and "5" give "20". A countall that is not a number makes
                    // the BigDecimal constructor throw.
                    BigDecimal countallSum = new BigDecimal("0");
                    for (ScoreDistribution scoreDistribution : fundScoreDistribution) {
                        countallSum = countallSum.add(new BigDecimal(scoreDistribution.getCountall()));
                    }
                    // The total row has only countall set, and it is appended last so it lines up
                    // with the final label "合计（只）" in rangeLabels.
                    ScoreDistribution total = new ScoreDistribution();//添加一个合计到ScoreDistribution
                    total.setCountall(countallSum.toString());//存储的是合计数量
                    // Adds to the list taken from the parsed result, so that list now ends with
                    // the total row.
                    fundScoreDistribution.add(total);

                    InScrollCssListView listView = addSection("私募基金基础评价分值分段统计");
                    // rangeLabels has eleven entries (ten buckets plus the total), while
                    // lowerBounds and upperBounds have ten each, one per bucket.
                    listView.setAdapter(new ScoreDistributionAdapter(getContext(),reportView,headerColumns,valueColumns,rangeLabels,fundScoreDistribution,1,pubDate,lowerBounds,upperBounds));

                }

            }else{
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };


    /**
     * 添加一个带标题的表格列表
     */
    private InScrollCssListView addSection(String title) {
        InScrollCssListView listView=new InScrollCssListView(getContext());
        listView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        // Full width and height with weight 1, plus a 20-pixel bottom margin that separates
        // stacked sections.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(0,0,0,20);
        listView.setLayoutParams(layoutParams);
        // A null or empty title adds no header.
        if (title != null && !"".equals(title)) {
            TextView textView = (TextView) getContext().getLayoutInflater().inflate(R.layout.layout_text, null);
            textView.setText(title);
            // The title header is added as not selectable, so taps on it do nothing.
            listView.addHeaderView(textView, null, false);
        }
        container.addView(listView);
        return listView;
    }

    @Override
    protected void loadContent() {
        // Sends an empty string as pubdate.
        requestDistributionData(this.getContext(),new ScoreDetailsStatisticsParser(),this.callback3,"/smt/report/smtJjglr.do?methodCall=report35","");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
        return view;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindViews() {
        container = (LinearLayout) baseView.findViewById(R.id.mLTable);

        // Four row titles for the statistics section.
        titles = new ArrayList<>();
        titles.add("评价私募基金（只）");
        titles.add("平均评价分");
        titles.add("最高分");
        titles.add("最低分");

        rangeLabels = new ArrayList<>();
        // Ten ranges of 10 points each, from below 10 up to 90 and above, followed by the total
        // row.
        rangeLabels.add("X<10分");
        rangeLabels.add("10分≤X<20分");
        rangeLabels.add("20分≤X<30分");
        rangeLabels.add("30分≤X<40分");
        rangeLabels.add("40分≤X<50分");
        rangeLabels.add("50分≤X<60分");
        rangeLabels.add("60分≤X<70分");
        rangeLabels.add("70分≤X<80分");
        rangeLabels.add("80分≤X<90分");
        rangeLabels.add("90分≤X");
        rangeLabels.add("合计（只）");

        lowerBounds = new ArrayList<>();
        // Paired with upperBounds by index: index 0 spans -1000 to 10 for "X<10分", and index 9
        // spans 90 to 1000 for "90分≤X".
        lowerBounds.add("-1000");
        lowerBounds.add("10");
        lowerBounds.add("20");
        lowerBounds.add("30");
        lowerBounds.add("40");
        lowerBounds.add("50");
        lowerBounds.add("60");
        lowerBounds.add("70");
        lowerBounds.add("80");
        lowerBounds.add("90");

        upperBounds = new ArrayList<>();
        upperBounds.add("10");
        upperBounds.add("20");
        upperBounds.add("30");
        upperBounds.add("40");
        upperBounds.add("50");
        upperBounds.add("60");
        upperBounds.add("70");
        upperBounds.add("80");
        upperBounds.add("90");
        upperBounds.add("1000");
        headerColumns = new ArrayList<>();
        // Header row: a narrow spacer, two untitled columns and a "查询明细" column; valueColumns
        // repeats the same widths with no titles.
        headerColumns.add(new Table("", 3));
        headerColumns.add(new Table("", 140));
        headerColumns.add(new Table("", 80));
        headerColumns.add(new Table("查询明细", 80, 1, "query", "查询明细"));

        valueColumns = new ArrayList<>();
        valueColumns.add(new Table("", 3));
        valueColumns.add(new Table("", 140));
        valueColumns.add(new Table("", 80));
        valueColumns.add(new Table("", 80));

        LinearLayout mLTable = (LinearLayout) baseView.findViewById(R.id.mLTable);
        // A single report view shared by the adapters of both sections.
        reportView = new AutoCreateViewByObject(this.getContext());

    }
}
