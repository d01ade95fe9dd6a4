/*
 * Shows the evaluation details of one private fund, using the fund code and score passed in the
 * launching intent. bindViews builds four stacked tables in the mLTable container: basic
 * information, score breakdown, association disclosure and rules. loadContent fetches the
 * evaluation record. Its callback fills the first two tables and then sends a second request for
 * fund details, whose callback creates the adapters for the last two tables. The second request is
 * sent whether or not evaluation data arrived, and it relies on the column lists that bindViews
 * builds.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.parser.PrivateFundDetailsParser;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;
import callback.BaseResultCallback;
import parser.BaseParser;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundDetailsAdapter;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundDetailsAdapter2;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundEvaluateAdapter;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundEvaluateAdapter2;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 私募基金信息披露信息基础评价详情 Fragment
 */
public class PrivateFundBaseEvaluateDetailsFragment extends IBaseFragment {

    /**
     * Read from the "fundcode" intent extra and sent as the fund key in both the evaluation
     * request and the details request.
     */
    private String fundCode;
    /**
     * View creator used only by the adapters of the association and rule tables, which are built
     * in detailsCallback.
     */
    private AutoCreateViewByObject tableViewCreator;
    private PrivateFundEvaluateAdapter basicInfoAdapter;
    private PrivateFundEvaluateAdapter2 scoreAdapter;
    private InScrollCssListView basicInfoListView, scoreListView, associationListView, ruleListView;
    /**
     * Column definitions for the association and rule tables, built in bindViews from string
     * arrays and read when detailsCallback creates their adapters.
     */
    private ArrayList<Table> paramColumns;
    private ArrayList<Table> yhParamColumns;
    /**
     * Raw "score" intent extra, handed unchanged to the score-breakdown adapter.
     */
    private String score;

    @Override
    protected void loadContent() {
        /* 加载私募基金基础评价信息 */
        loadDataWithProgress(ReportRequests.buildReport30Request(fundCode), evaluateCallback);
    }

    /**
     * The adapters already exist with null data from bindViews, so a non-empty result only sets
     * their shared record and redraws them. Only the first element is used, and both adapters get
     * that same object. An empty or null result shows a toast. In every case the details request
     * follows, so the lower tables can load without evaluation data.
     */
    private BaseResultCallback evaluateCallback = new BaseResultCallback<List<PrivateFundBaseEvaluate>>() {
        @Override
        public void onResult(List<PrivateFundBaseEvaluate> result, boolean requestSuccess) {
            if (result != null && result.size() > 0) {
                basicInfoAdapter.evaluate = result.get(0);
                scoreAdapter.evaluate = result.get(0);
                basicInfoAdapter.notifyDataSetChanged();
                scoreAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // 加载基金明细
            requestFundDetails(getContext(), new PrivateFundDetailsParser(), detailsCallback, "/smt/report/smtFundDetails.do?methodCall=getFundDetails", fundCode);
        }
    };

    /**
     * The association and rule adapters are created only here, from the first details record. If
     * the result is null or empty, those two lists are never given an adapter.
     */
    private BaseResultCallback detailsCallback = new BaseResultCallback<ArrayList<PrivateFundDetails>>() {
        @Override
        public void onResult(ArrayList<PrivateFundDetails> result, boolean requestSuccess) {
            if (result != null && result.size() > 0) {
                PrivateFundDetails details = result.get(0);
                PrivateFundDetailsAdapter associationAdapter = new PrivateFundDetailsAdapter(getContext(), tableViewCreator, paramColumns, details);
                PrivateFundDetailsAdapter2 ruleAdapter = new PrivateFundDetailsAdapter2(getContext(), tableViewCreator, yhParamColumns, details);
                associationListView.setAdapter(associationAdapter);
                ruleListView.setAdapter(ruleAdapter);
            }
        }
    };

    @Override
    protected void bindViews() {
        getSupportBar().setTitle("私募基金公示信息基础评价详情");
        // Both extras are read before any view is built, because fundCode is needed by loadContent
        // and score by the score adapter below.
        fundCode = getActivityIntent().getStringExtra("fundcode");
        score = getActivityIntent().getStringExtra("score");
        LogUtil.log(TAG, score);
        tableViewCreator = new AutoCreateViewByObject(getContext());
        LinearLayout ll = (LinearLayout) baseView.findViewById(R.id.mLTable);
        LayoutInflater inflater = getContext().getLayoutInflater();
        TextView tv = (TextView) inflater.inflate(R.layout.layout_text, null);
        tv.setText("一、基础信息：");
        TextView tv2 = (TextView) inflater.inflate(R.layout.layout_text, null);
        tv2.setText("二、基础评价：");
        TextView tv3 = (TextView) inflater.inflate(R.layout.layout_text, null);
        tv3.setText("三、协会公示信息：");
        TextView tv4 = (TextView) inflater.inflate(R.layout.layout_text, null);
        tv4.setText("四、银河标准与规则：");


        // Header columns of the score table; this list is also passed to scoreAdapter together
        // with fullColumns.
        ArrayList<Table> parentColumns = new ArrayList<>();
        parentColumns.add(new Table("", 4));
        parentColumns.add(new Table("评价项目", 140));
        parentColumns.add(new Table("项目得分\n(百分制)", 80));
        parentColumns.add(new Table("权重", 80));
        parentColumns.add(new Table("评价得分", 80));

        AutoCreateViewByObject creator = new AutoCreateViewByObject(getContext());
        // Unlike the other three lists, the score list is not constructed here. The creator builds
        // it inside the header view it returns, and getmCssListView hands it back. The same
        // creator is shared by both evaluation adapters.
        LinearLayout parentTopParent = (LinearLayout) creator.createReportView(parentColumns, true);
        scoreListView = (InScrollCssListView) creator.getmCssListView();

        basicInfoListView = new InScrollCssListView(getContext());
        associationListView = new InScrollCssListView(getContext());
        ruleListView = new InScrollCssListView(getContext());


        basicInfoListView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        scoreListView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        associationListView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        ruleListView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        // Section titles go in as header rows with isSelectable set to false, so they cannot be
        // tapped. The score table's title is instead inserted at index 0 of its header container,
        // above the column header row.
        basicInfoListView.addHeaderView(tv, null, false);
        parentTopParent.addView(tv2, 0);
        associationListView.addHeaderView(tv3, null, false);
        ruleListView.addHeaderView(tv4, null, false);

        // Columns of the basic-information table, with a blank leading entry like every column
        // list here.
        ArrayList<Table> fullColumns = new ArrayList<>();
        fullColumns.add(new Table("", 2));
        fullColumns.add(new Table("私募基金编号", 200));
        fullColumns.add(new Table("私募基金名称", 95));
        fullColumns.add(new Table("私募基金类型", 95));
        fullColumns.add(new Table("1.私募基金类型", 80));
        fullColumns.add(new Table("2.托管人", 80));
        fullColumns.add(new Table("3.管理类型", 80));
        fullColumns.add(new Table("4.管理人/投资顾问评价", 80));
        fullColumns.add(new Table("合计", 80));
        // Both adapters start with no record; evaluateCallback assigns it later and calls
        // notifyDataSetChanged.
        basicInfoAdapter = new PrivateFundEvaluateAdapter(getContext(), creator, fullColumns, null);
        basicInfoListView.setAdapter(basicInfoAdapter);
        scoreAdapter = new PrivateFundEvaluateAdapter2(getContext(), creator, parentColumns, fullColumns, null, score);
        scoreListView.setAdapter(scoreAdapter);

        // One shared weighted parameter object with a 30 bottom margin is applied to three lists;
        // ruleListView keeps its default layout parameters.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        layoutParams.setMargins(0, 0, 0, 30);

        associationListView.setLayoutParams(layoutParams);
        basicInfoListView.setLayoutParams(layoutParams);
        scoreListView.setLayoutParams(layoutParams);


        // The order of these addView calls sets the on-screen order of the four sections.
        ll.addView(basicInfoListView);
        ll.addView(parentTopParent);
        ll.addView(associationListView);
        ll.addView(ruleListView);
        // Each column list gets a blank width-2 column, then one width-80 column per array entry.
        // For example, a five-entry array yields six columns.
        String[] paramsArr = getResources().getStringArray(R.array.private_fund_info_param);
        String[] paramsArrYh = getResources().getStringArray(R.array.private_fund_info_param_of_yh);
        paramColumns = new ArrayList<>();
        paramColumns.add(new Table("", 2));
        for (String param : paramsArr) {
            paramColumns.add(new Table(param, 80));
        }
        yhParamColumns = new ArrayList<>();
        yhParamColumns.add(new Table("", 2));
        for (String param : paramsArrYh) {
            yhParamColumns.add(new Table(param, 80));
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
    }

    /**
     * Wraps a single "fundcode" parameter into a RequestVo for the given URL and hands it to
     * loadData, which delivers the parsed result to the callback.
     */
    private void requestFundDetails(Context context, BaseParser parser, BaseResultCallback callback, String url, String fundCode){
        RequestVo request = new RequestVo(context,parser, url);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("fundcode", fundCode);
        request.requestDataMap = paramMap;
        loadData(request, callback, true);
    }


}
