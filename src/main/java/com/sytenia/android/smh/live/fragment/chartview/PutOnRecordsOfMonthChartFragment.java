/*
 * Loads a bar chart of funds recorded each month for one year taken from the arguments, and hides
 * the date header. readArguments stores year, loadContent passes it to the monthly record request,
 * and chartCallback adds the chart to chartContainer when the list arrives. refreshLayout clears
 * the container and runs the same steps again.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.smh.request.ReportRequests;
import callback.BaseResultCallback;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.CharsIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;

import org.xutils.view.annotation.ViewInject;

/**
 * <p>每月备案基金数量</p>
 */

public class PutOnRecordsOfMonthChartFragment extends CharsIBaseFragment {

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;
    /**
     * Year string with the suffix already removed, for example "2024"; it stays null if the
     * fragment was given no arguments.
     */
    private String year;

    /**
     * Draws the list from getResponseResults only when it is non-empty; a code other than 200
     * shows the server message, and a null response does nothing.
     */
    private BaseResultCallback chartCallback = new BaseResultCallback<ResponseMsg<BarChartData>>() {

        @Override
        public void onResult(ResponseMsg<BarChartData> responseObj, boolean cache) {
            if (responseObj != null) {
                if (responseObj.getResponseCode() != 200) {
                    ToastUtil.showToast(responseObj.getResponseMessage());
                } else {
                    if (responseObj.getResponseResults() != null && responseObj.getResponseResults().size() > 0) {
                        View chartView = createCssBarChartView(responseObj.getResponseResults(), getString(R.string.str_the_quantity_of_registered_funds_monthly));
                        chartContainer.addView(chartView);
                    }
                }
            }
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chars, null);
        return view;
    }

    @Override
    protected void bindViews() {
        dateDueText.setVisibility(View.GONE);
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            year = arguments.getString("year");
        }
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildMonthlyRecordFundRequest(year), chartCallback);
    }

    @Override
    protected void setListeners() {
        ;
    }


    /**
     * removeAllViews must come before loadContent, since the callback appends and would otherwise
     * leave the old chart in place beside the new one.
     */
    @Override
    public void refreshLayout() {
        chartContainer.removeAllViews();
        bindViews();
        loadContent();
    }

    @Override
    protected void handleClick(View v) {

    }

}
