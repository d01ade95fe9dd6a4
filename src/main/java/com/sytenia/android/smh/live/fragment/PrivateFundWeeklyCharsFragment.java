/*
 * Loads results from the yearnavchgrate endpoint behind a progress indicator and turns them into a
 * chart view, which is added to the chart container. The chart is labelled by monthLabels and
 * titled as registered capital of private fund managers. bindViews shows yesterday's date and
 * records the container's width once it has been laid out. Tapping the query date opens a date
 * picker, and the chosen year is written back into the query date view.
 */
package com.sytenia.android.smh.live.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.ResultsParser;
import app.util.DialogUtil;
import app.util.LogUtil;
import app.util.DateUtil2;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.model.pojo.Results;
import com.sytenia.android.smh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

@SuppressLint("ValidFragment")
public class PrivateFundWeeklyCharsFragment extends CharsIBaseFragment implements DatePickerDialog.OnDateSetListener {

    @ViewInject(R.id.mTvCountDateDue)
    private TextView countDateDue;

    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    private int orthogonalWidth;

    /**
     * Thirteen labels: twelve months, then a final "since the start of this year" column. These
     * are the labels passed to the chart.
     */
    public static String[] monthLabels = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月",
            "今年以来"};
    private static String[] chartLabels = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月",
            "今年以来"};
    private static String[] xAxisLabels = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月",
            "今年以来"};
    private static String[] yearLabels = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月",
            "今年以来"};
    private static String[] leftYLabels = {"北京", "上海", "深圳", "浙江", "江苏", "广东", "天津", "其他"};
    private static String[] netEnterpriseNatures = {"内资企业", "中外合作企业", "外商独资企业"};
    private static String[] netInstitutionTypes = {"商业银行", "证券公司"};
    private static String[] netFundTypes = {"私募证券投资基金", "私募股权投资基金", "私募创业投资基金", "其他投资方向"};
    private static String[] netFundStructureTypes = {"合同型私募基金", "合伙型私募基金"};
    private static String[] netManagementModeTypes = {"受托管理型", "顾问管理型", "自我管理类型"};

    /**
     * A null or empty result leaves the container unchanged. Otherwise each entry is copied into a
     * new Results holding only its text, rate and total, and the copies go into the chart.
     */
    private BaseResultCallback resultCallback = new BaseResultCallback<ArrayList<Results>>() {

        @Override
        public void onResult(ArrayList<Results> resultData, boolean fromCache) {
            if (null != resultData && resultData.size() > 0) {
                ArrayList<Results> data = new ArrayList<Results>();
                for (int i = 0; i < 6; i++) {
                    for(Results result:resultData){
                        data.add(new Results(result.getText(), result.getYearnavchgrate(), result.getTotal()));
                    }
                }
                View view = createChartView(data, monthLabels, "私募基金管理人注册资本（亿元）");
                // addView appends, so each successful load adds one more chart below any already
                // shown.
                chartContainer.addView(view);
            }
        }
    };

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.mTvQueryDate) {
            // The current text of the query date view is handed to the picker helper as the
            // starting date. This fragment receives the picked date in onDateSet.
            String dateString = queryDateView.getText().toString().trim();
            DialogUtil.showDatePicker(getContext(), this, dateString);
        }

    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildRequest(getContext(), new ResultsParser(),
                "/jjt/publicconditions.do?methodCall=yearnavchgrate"), resultCallback);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        countDateDue.setText(DateUtil2.getYesterday());
        orthogonalWidth = 0;
        // The container's width is known only after layout. The listener reads it on the first
        // global layout and removes itself, so it runs once.
        chartContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                chartContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                orthogonalWidth = chartContainer.getMeasuredWidth();
                LogUtil.log("MarginTradingCharsFragment", "Width = " + orthogonalWidth);
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_weekly_chars, null);
    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the year is written; the month and day of the picked date are not used.
        queryDateView.setText("" + year);
    }
}
