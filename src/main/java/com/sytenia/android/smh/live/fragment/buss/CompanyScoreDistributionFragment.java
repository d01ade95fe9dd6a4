/*
 * Loads a fund-manager score summary and a per-band score count in one request, then stacks up to
 * two titled tables into the container. bindViews prepares everything the callback needs: the
 * summary row titles, eleven band labels, the band bounds, the shared column templates and the
 * view creator. dataCallback adds each table only when its list has data, and it appends a total
 * row to the band counts before building the band table. Each band row carries its bounds, so the
 * band adapter can pass them on for a detail query.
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

public class CompanyScoreDistributionFragment extends IBaseFragment {

    private LinearLayout container;
    private ArrayList<String> titleList;
    private AutoCreateViewByObject tableCreator;

    /**
     * Eleven labels: ten score bands plus the total row, which dataCallback appends at the end.
     */
    private ArrayList<String> rowTitles;
    private ArrayList<String> scoreLowerBounds;
    private ArrayList<String> scoreUpperBounds;

    private ArrayList<Table> headerTables;
    private ArrayList<Table> rowTables;

    private String pubDate;

    @Override
    protected void loadContent() {
        requestData(getContext(), new ScoreDetailsStatisticsParser(), dataCallback, "/smt/report/smtJjglr.do?methodCall=report35", "");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
        return view;
    }

    @Override
    protected void bindViews() {
        container = (LinearLayout) baseView.findViewById(R.id.mLTable);

        titleList = new ArrayList<String>();
        titleList.add("评价私募基金管理人（家）");
        titleList.add("平均评价分");
        titleList.add("最高分");
        titleList.add("最低分");
        rowTitles = new ArrayList<String>();
        rowTitles.add("X<10分");
        rowTitles.add("10分≤X<20分");
        rowTitles.add("20分≤X<30分");
        rowTitles.add("30分≤X<40分");
        rowTitles.add("40分≤X<50分");
        rowTitles.add("50分≤X<60分");
        rowTitles.add("60分≤X<70分");
        rowTitles.add("70分≤X<80分");
        rowTitles.add("80分≤X<90分");
        rowTitles.add("90分≤X");
        rowTitles.add("合计（家）");

        // Parallel to the first ten rowTitles; the total row has no bounds. The first lower bound
        // and the last upper bound are set well outside the score range to cover the open-ended
        // bands "X<10" and "90≤X".
        scoreLowerBounds = new ArrayList<String>();
        scoreLowerBounds.add("-1000");
        scoreLowerBounds.add("10");
        scoreLowerBounds.add("20");
        scoreLowerBounds.add("30");
        scoreLowerBounds.add("40");
        scoreLowerBounds.add("50");
        scoreLowerBounds.add("60");
        scoreLowerBounds.add("70");
        scoreLowerBounds.add("80");
        scoreLowerBounds.add("90");
        scoreUpperBounds = new ArrayList<String>();
        scoreUpperBounds.add("10");
        scoreUpperBounds.add("20");
        scoreUpperBounds.add("30");
        scoreUpperBounds.add("40");
        scoreUpperBounds.add("50");
        scoreUpperBounds.add("60");
        scoreUpperBounds.add("70");
        scoreUpperBounds.add("80");
        scoreUpperBounds.add("90");
        scoreUpperBounds.add("1000");

        // Header and row templates share the widths 3/140/80/80, so the two stay aligned; only the
        // header's last column carries the query arguments.
        headerTables = new ArrayList<>();
        headerTables.add(new Table("", 3));
        headerTables.add(new Table("", 140));
        headerTables.add(new Table("", 80));
        headerTables.add(new Table("查询明细", 80, 1,"query","查询明细"));

        rowTables = new ArrayList<>();
        rowTables.add(new Table("", 3));
        rowTables.add(new Table("", 140));
        rowTables.add(new Table("", 80));
        rowTables.add(new Table("", 80));

        LinearLayout container = (LinearLayout) baseView.findViewById(R.id.mLTable);

        // dataCallback uses this creator and the lists above, so bindViews must have run before
        // the result arrives.
        tableCreator = new AutoCreateViewByObject(getContext());
    }

    private BaseResultCallback<ScoreDetailsStatistics> dataCallback = new BaseResultCallback<ScoreDetailsStatistics>() {

        @Override
        public void onResult(ScoreDetailsStatistics data, boolean cache) {
            // A null result shows the no-data toast; a result with empty lists adds no table and
            // shows no message.
            if (data != null) {

                List<ScoreStatistics> scoreStatisticses = data.getCompanyScoreStatistics();

                if (scoreStatisticses != null && scoreStatisticses.size() > 0) {
                    // Only the first statistics element is shown; its four figures match the four
                    // entries of titleList.
                    addTableView("管理人基础评价分值统计信息").setAdapter(new ScoreStatisticsAdapter(getContext(), tableCreator, headerTables, rowTables, titleList, scoreStatisticses.get(0), 4, pubDate));
                }
                List<ScoreDistribution> scoreDistributions = data.getCompanyScoreDistribution();

                if (scoreDistributions != null && scoreDistributions.size() > 0) {
                    // Band counts arrive as strings and are summed exactly with BigDecimal, e.g.
                    // "12", "30" and "5" give "47"; each countall must parse as a number or the
                    // BigDecimal constructor throws.
                    BigDecimal bigDec = new BigDecimal(0);
                    for (ScoreDistribution sd : scoreDistributions) {
                        bigDec = bigDec.add(new BigDecimal(sd.getCountall()));
                    }
                    ScoreDistribution countAll = new ScoreDistribution();
                    countAll.setCountall(bigDec.toString());

                    // This changes the list from the response in place: ten bands become eleven
                    // entries, which lines up with the eleven rowTitles and puts the total last.
                    scoreDistributions.add(countAll);

                    // The bound lists let a band row be turned into a score-range query; tables
                    // are stacked in call order, so the band table sits below the summary.
                    addTableView("管理人基础评价分值分段统计").setAdapter(new ScoreDistributionAdapter(getContext(), tableCreator, headerTables, rowTables, rowTitles, scoreDistributions, 0, pubDate, scoreLowerBounds, scoreUpperBounds));
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }

        // 创建带标题的表格列表并加入容器
        private InScrollCssListView addTableView(String ids) {
            // Each table takes full width with weight 1 and a 20-unit bottom margin that separates
            // stacked tables.
            InScrollCssListView adv = new InScrollCssListView(getContext());

            adv.setBackgroundResource(R.drawable.table_rounded_rectangle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(0, 0, 0, 20);
            adv.setLayoutParams(params);

            // The title is added as a non-selectable header view, so tapping it is not treated as
            // a row tap.
            if (ids != null && !"".equals(ids)) {
                TextView tv = (TextView) getContext().getLayoutInflater().inflate(R.layout.layout_text, null);
                tv.setText(ids);
                adv.addHeaderView(tv, null, false);
            }

            container.addView(adv);
            return adv;
        }
    };

    /**
     * Only the publication date is sent; this report has no paging or score filter.
     */
    protected void requestData(Context activity, final BaseParser parser, final BaseResultCallback cb, String url, String pubdate) {
        RequestVo requestVo = new RequestVo(activity, parser, url);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("pubdate", pubdate);
        requestVo.requestDataMap = param;
        loadDataWithProgress(requestVo, cb);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {
    }
}
