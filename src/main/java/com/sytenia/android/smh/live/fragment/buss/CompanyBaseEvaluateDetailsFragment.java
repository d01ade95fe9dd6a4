/*
 * Builds the detail page for one private fund manager's base evaluation, keyed by the mngid and
 * score extras of the launching intent. bindViews stacks the sections into the mLTable layout:
 * titled lists fed by evaluation adapters, a base evaluation table, a hidden person table and a
 * hidden collapsible tip block. loadContent then chains two requests. evaluateCallback gives the
 * first evaluation record to both evaluation adapters and then always requests the manager
 * details, whose callback attaches the association list adapter and reveals the hidden sections.
 * bindViews must run before these callbacks, since they use the adapters, lists and tables it
 * creates.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.net.parser.CompanyDetailsParser;
import app.smh.request.ReportRequests;
import app.util.ToastUtil;
import callback.BaseResultCallback;
import parser.BaseParser;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CompanyEvaluateAdapter;
import com.sytenia.android.smh.live.adapter.buss.CompanyScoreDetailAdapter;
import com.sytenia.android.smh.live.adapter.buss.CustodianInfoAdapter;
import com.sytenia.android.smh.live.pojo.buss.CompanyBaseEvaluate;
import com.sytenia.android.smh.live.pojo.buss.CompanyDetails;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianInfoDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CompanyBaseEvaluateDetailsFragment extends IBaseFragment {

    /**
     * Read from the intent in bindViews and sent as the only parameter of both requests.
     */
    private String mngid;
    /**
     * Read with getStringExtra, so the intent must carry it as a String. It is handed unchanged to
     * CompanyScoreDetailAdapter.
     */
    private String score;

    private InScrollCssListView baseInfoListView;
    private AutoCreateViewByObject reportViewCreator;
    private CompanyEvaluateAdapter baseInfoAdapter;
    /**
     * Filled in bindViews and read later by detailsCallback, which builds the association adapter
     * from it.
     */
    private ArrayList<Table> baseInfoTables;

    /**
     * Filled by xUtils view injection rather than findViewById. The tip toggle scrolls it to the
     * bottom.
     */
    @ViewInject(R.id.mSvContent)
    private ScrollView contentScrollView;
    /**
     * Set in createTipLayout. Its line count decides whether the show-more control appears.
     */
    private TextView associationHintView;
    private View showMoreView;

    private InScrollCssListView scoreListView;
    private CompanyScoreDetailAdapter personAdapter;
    private InScrollCssListView personListView;
    private InScrollCssListView associationListView;
    private InScrollCssListView regulationListView;
    private ArrayList<Table> companyTableData;
    private LinearLayout personReportLayout;
    private ArrayList<Table> personTableData;
    private ArrayList<Table> scoreTables;
    private AutoCreateViewByObject personReportView;
    private RelativeLayout tipLayout;

    @Override
    protected void loadContent() {

        // First of two chained requests. The details request is issued only from evaluateCallback,
        // so it never starts before this one has answered.
        loadDataWithProgress(ReportRequests.buildReport29Request(mngid), evaluateCallback);
    }

    private BaseResultCallback evaluateCallback = new BaseResultCallback<List<CompanyBaseEvaluate>>() {
        @Override
        public void onResult(List<CompanyBaseEvaluate> evaluates, boolean fromCache) {
            // A null or empty list only shows a toast; the details request below still runs.
            if (evaluates == null || evaluates.size() <= 0) {
                ToastUtil.showToastRes(R.string.str_no_data);
            }else {
                // Only the first record is used, and both the base info list and the base
                // evaluation table read that same record.
                baseInfoAdapter.evaluate = evaluates.get(0);
                baseInfoAdapter.notifyDataSetChanged();

                personAdapter.evaluate = evaluates.get(0);
                personAdapter.notifyDataSetChanged();
            }

            // Runs for both outcomes above and uses the same mngid as the first request.
            requestData(getContext(), new CompanyDetailsParser(), detailsCallback, "/smt/report/smtJjglr.do?methodCall=priEquityMngDetails", mngid);
        }
    };
    private BaseResultCallback detailsCallback = new BaseResultCallback<CompanyDetails>() {
        @Override
        public void onResult(CompanyDetails details, boolean fromCache) {
            if (details != null) {

                // Only the custodian info part of the details is shown, through a new adapter
                // built on baseInfoTables.
                PrivateFundCustodianInfoDetails info = details.getPrivateFundCompanyDetails();

                associationListView.setAdapter(new CustodianInfoAdapter(getContext(), reportViewCreator, baseInfoTables, info));
                // The person table and tip block were hidden in bindViews and appear only once
                // details arrive. A null details result leaves them hidden.
                personReportLayout.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.VISIBLE);
                // Posted so the check runs after the hint has been laid out, when getLineCount
                // reflects the wrapped text. A hint of 4 or more lines is cut to 3 and gets the
                // show-more control; 3 lines or fewer stay as they are and the control stays gone.
                associationHintView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(associationHintView.getLineCount() > 3 ) {
                            showMoreView.setVisibility(View.VISIBLE);
                            associationHintView.setMaxLines(3);
                            associationHintView.postInvalidate();
                        }
                    }
                });
            }
        }
    };
    /**
     * The two states of the association hint. displayMode starts collapsed to match the 3-line
     * limit applied when a long hint is first measured.
     */
    int MODE_COLLAPSED = 1;
    int MODE_EXPANDED = 2;
    int displayMode = MODE_COLLAPSED;

    @Override
    protected void bindViews() {
        getSupportBar().setTitle("私募基金管理人公示信息基础评价详情");
        mngid = getActivityIntent().getStringExtra("mngid");
        score = getActivityIntent().getStringExtra("score");

        LinearLayout tableLayout = (LinearLayout) baseView.findViewById(R.id.mLTable);
        reportViewCreator = new AutoCreateViewByObject(getContext());
        LayoutInflater inflater = getContext().getLayoutInflater();
        // Each section title is a separate TextView inflated from layout_text. It is later used
        // either as a list header or as the first child of a layout.
        TextView baseInfoTitle = (TextView) inflater.inflate(R.layout.layout_text, null);
        baseInfoTitle.setText("一、基础信息:");
        TextView baseEvaluateTitle = (TextView) inflater.inflate(R.layout.layout_text, null);
        baseEvaluateTitle.setText("二、基础评价:");
        TextView associationLayoutTitle = (TextView) inflater.inflate(R.layout.layout_text, null);
        associationLayoutTitle.setText("三、协会公示信息：");
        TextView regulationTitle = (TextView) inflater.inflate(R.layout.layout_text, null);
        regulationTitle.setText("四、恒远标准与规则：");
        TextView fundStatusTitle = (TextView) inflater.inflate(R.layout.layout_text, null);
        fundStatusTitle.setText("五、管理基金情况：");
        // Columns of the base evaluation table: a narrow leading column, then the item, its score
        // out of 100, its weight and the weighted score, as the labels read.
        ArrayList<Table> privateCompanyEstablishTable = new ArrayList<Table>();
        privateCompanyEstablishTable.add(new Table("", 4));
        privateCompanyEstablishTable.add(new Table("评价项目", 140));
        privateCompanyEstablishTable.add(new Table("项目得分\n(百分制)", 80));
        privateCompanyEstablishTable.add(new Table("权重", 80));
        privateCompanyEstablishTable.add(new Table("评价得分", 80));

        baseInfoListView = new InScrollCssListView(getContext());
        LinearLayout personLayout = (LinearLayout) reportViewCreator.createReportView(privateCompanyEstablishTable, true);
        personListView = (InScrollCssListView) reportViewCreator.getmCssListView();
        personTableData = new ArrayList<Table>();
        personTableData.add(new Table("", 4));
        personTableData.add(new Table("姓名", 80, "namecn"));
        personTableData.add(new Table("职务1", 100, "position1"));
        personTableData.add(new Table("职务2", 100, "position2"));
        personTableData.add(new Table("是否具有\n基金从业资格", 100, "isfunder"));
        personReportView = new AutoCreateViewByObject(getContext());
        personReportLayout = (LinearLayout) personReportView.createReportView(personTableData, true);
        // Hidden until detailsCallback makes it visible.
        personReportLayout.setVisibility(View.GONE);
        InScrollCssListView personTableListView = (InScrollCssListView) personReportView.getmCssListView();
        associationListView = new InScrollCssListView(getContext());
        scoreListView = new InScrollCssListView(getContext());
        regulationListView = new InScrollCssListView(getContext());
        // One LayoutParams instance, with weight 1 and a 30 px bottom margin, is shared by all six
        // sections.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(0, 0, 0, 30);
        baseInfoListView.setLayoutParams(layoutParams);
        personLayout.setLayoutParams(layoutParams);
        associationListView.setLayoutParams(layoutParams);
        personReportLayout.setLayoutParams(layoutParams);
        scoreListView.setLayoutParams(layoutParams);
        regulationListView.setLayoutParams(layoutParams);

        baseInfoListView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        associationListView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        scoreListView.setBackgroundResource(R.drawable.table_rounded_rectangle);

        // Titles are added as header views. The false flag makes them non-selectable, so they do
        // not act as data rows.
        baseInfoListView.addHeaderView(baseInfoTitle, null, false);
        // The evaluation table is a plain layout, not a list, so its title is inserted as its
        // first child instead of as a header.
        personLayout.addView(baseEvaluateTitle, 0);
        associationListView.addHeaderView(associationLayoutTitle, null, false);
        scoreListView.addHeaderView(regulationTitle, null, false);
        regulationListView.addHeaderView(fundStatusTitle, null, false);

        // Each string in the array becomes one 80-wide column after a 2-wide leading column.
        // regulationTitles and baseInfoTables are built the same way below.
        String[] data = getResources().getStringArray(R.array.private_company_base_evaluate_details_param);
        ArrayList<Table> titles = new ArrayList<Table>();
        titles.add(new Table("", 2));
        for (String title : data) {
            titles.add(new Table(title, 80));
        }
        String[] regulations = getResources().getStringArray(R.array.private_company_base_evaluate_details_score);
        ArrayList<Table> regulationTitles = new ArrayList<Table>();
        regulationTitles.add(new Table("", 2));
        for (String title : regulations) {
            regulationTitles.add(new Table(title, 80));
        }
        // 协会公示信息: the manager's registered details, labelled like the manager detail page.
        baseInfoTables = new ArrayList<Table>();
        baseInfoTables.add(new Table("", 2));
        for (String title : getResources().getStringArray(R.array.private_fund_custodian_info_param)) {
            baseInfoTables.add(new Table(title, 80));
        }

        companyTableData = new ArrayList<Table>();
        companyTableData.add(new Table("", 3));
        companyTableData.add(new Table("", 140));
        companyTableData.add(new Table("", 80));
        companyTableData.add(new Table("查询详情", 80, 1, "query", "查询详情"));
        scoreTables = new ArrayList<Table>();
        scoreTables.add(new Table("", 3));
        scoreTables.add(new Table("", 140));
        scoreTables.add(new Table("", 80));
        scoreTables.add(new Table("", 80));

        // The adapter has no evaluation until evaluateCallback assigns its evaluate field and
        // calls notifyDataSetChanged.
        personAdapter = new CompanyScoreDetailAdapter(getContext(), reportViewCreator, privateCompanyEstablishTable, regulationTitles, null, score);
        personListView.setAdapter(personAdapter);
        baseInfoAdapter = new CompanyEvaluateAdapter(getContext(), reportViewCreator, titles, null);

        baseInfoListView.setAdapter(baseInfoAdapter);

        tipLayout = createTipLayout(inflater);
        tipLayout.setVisibility(View.GONE);

        // The order of these addView calls sets the on-screen order of the sections from top to
        // bottom, with the tip block last.
        tableLayout.addView(baseInfoListView);
        tableLayout.addView(personLayout);
        tableLayout.addView(associationListView);
        tableLayout.addView(personReportLayout);
        tableLayout.addView(scoreListView);
        tableLayout.addView(regulationListView);

        tableLayout.addView(tipLayout);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
        return v;
    }

    private RelativeLayout createTipLayout(LayoutInflater inflater){
        // Keeps the hint text and the show-more control in fields because detailsCallback measures
        // the hint later, after this method has returned.
        RelativeLayout tipLayout = (RelativeLayout) inflater.inflate(R.layout.layout_company_tip, null);
        associationHintView = (TextView) tipLayout.findViewById(R.id.mTvAssociationHint);
        showMoreView = tipLayout.findViewById(R.id.show_more);
        final ImageView open = (ImageView) tipLayout.findViewById(R.id.spread);
        final ImageView close = (ImageView) tipLayout.findViewById(R.id.shrink_up);
        final TextView showMore = (TextView) tipLayout.findViewById(R.id.mTvShowMore);
        final TextView hint = (TextView) tipLayout.findViewById(R.id.mTvAssociationHintHead);
        hint.setText("六、中国基金业协会特别提示");
        // Hidden until the hint turns out to be longer than 3 lines.
        showMoreView.setVisibility(View.GONE);
        showMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the mode. Collapsing restores the 3-line limit and the expand
                // arrow; expanding lifts the limit to Integer.MAX_VALUE and shows the collapse
                // arrow.
                if(displayMode == MODE_EXPANDED) {
                    associationHintView.setMaxLines(3);
                    associationHintView.requestLayout();
                    close.setVisibility(View.GONE);
                    open.setVisibility(View.VISIBLE);
                    showMore.setText("查看全文");
                    displayMode = MODE_COLLAPSED;
                    // The scroll is posted so it runs after the layout change requested above,
                    // when the scroll view knows the hint's new height.
                    contentScrollView.post(new Runnable() {

                        @Override
                        public void run() {
                            contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);

                        }
                    });
                } else if (displayMode == MODE_COLLAPSED) {
                    associationHintView.setMaxLines(Integer.MAX_VALUE);
                    associationHintView.requestLayout();
                    close.setVisibility(View.VISIBLE);
                    open.setVisibility(View.GONE);
                    showMore.setText("收起全文");
                    displayMode = MODE_EXPANDED;
                    contentScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        return tipLayout;
    }



    /**
     * Builds a request for the given path with a single mngid parameter set to code. It goes
     * through loadData with false instead of through loadDataWithProgress, which the first request
     * uses.
     */
    private void requestData(Context context, BaseParser parser, BaseResultCallback callback, String path, String code) {
        RequestVo requestVo = new RequestVo(context, parser, path);
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("mngid", code);
        requestVo.requestDataMap = requestDataMap;
        loadData(requestVo, callback, false);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {


    }
}
