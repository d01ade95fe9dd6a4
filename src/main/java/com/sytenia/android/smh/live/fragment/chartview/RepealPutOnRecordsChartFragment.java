/*
 * Fetches monthly cancelled and revoked filing counts for one year and draws them as a single bar
 * chart. readArguments takes the year from the "year" argument. loadContent sends the request, and
 * chartCallback appends the built chart to chartViewGroup. refreshLayout clears the group, hides
 * the date label again and repeats the load.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.CharsIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;

import org.xutils.view.annotation.ViewInject;

/**
 * 注销与撤销备案
 */
public class RepealPutOnRecordsChartFragment extends CharsIBaseFragment {

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueView;
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartViewGroup;

    private String queryYear;

    @Override
    protected void bindViews() {
        // This chart has no date line, so the label is hidden every time views are bound.
        dateDueView.setVisibility(View.GONE);
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If no year is supplied, queryYear stays null and is passed to the request builder as
            // null.
            queryYear = bundle.getString("year");

        }
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildMonthlyCancelFundRequest(queryYear), chartCallback);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chars, null);
    }


    private BaseResultCallback chartCallback = new BaseResultCallback<ResponseMsg<BarChartData>>() {
        @Override
        public void onResult(ResponseMsg<BarChartData> response, boolean isSuccess) {

            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    // An empty or missing result list returns without any message, leaving the
                    // group empty.
                    if (response.getResponseResults() == null || response.getResponseResults().size() <= 0) {
                        return;
                    }

                    View groupChart = createCssBarChartView(response.getResponseResults(), "2、月度注销与撤销备案");
                    chartViewGroup.addView(groupChart);
                }
            }
        }
    };


    @Override
    public void refreshLayout() {
        // Clearing first matters because the callback only appends. Without it, each refresh would
        // stack another chart under the old one.
        chartViewGroup.removeAllViews();
        bindViews();
        loadContent();
    }
}
