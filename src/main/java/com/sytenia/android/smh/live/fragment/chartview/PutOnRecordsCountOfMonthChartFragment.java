/*
 * Loads one bar chart of monthly registered-fund figures for the year given in the arguments, with
 * the date header hidden. readArguments supplies year, loadContent sends it in the report request,
 * and chartCallback appends the chart when the list arrives. refreshLayout repeats that cycle
 * after clearing the container.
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

public class PutOnRecordsCountOfMonthChartFragment extends CharsIBaseFragment {

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;
    /**
     * Year without its suffix, for example "2024"; it stays null when no arguments were set.
     */
    private String year;

    /**
     * Reads the list through getResponseResults. A null or empty list adds nothing, and any code
     * other than 200 shows the server message instead.
     */
    private BaseResultCallback chartCallback = new BaseResultCallback<ResponseMsg<BarChartData>>() {

        @Override
        public void onResult(ResponseMsg<BarChartData> responseObj, boolean cache) {
            if (responseObj != null) {
                if (responseObj.getResponseCode() != 200) {
                    ToastUtil.showToast(responseObj.getResponseMessage());
                } else {
                    if (responseObj.getResponseResults() != null && responseObj.getResponseResults().size() > 0) {
                        View chartView = createCssBarChartView(responseObj.getResponseResults(), getString(R.string.str_the_quantity_of_registered_funds_at_the_end_of_month));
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
        loadDataWithProgress(ReportRequests.buildMonthlyResFundRequest(year), chartCallback);
    }

    @Override
    protected void setListeners() {
        ;
    }


    /**
     * Clears old charts first, because the callback only appends; reloading without removeAllViews
     * would stack a second chart under the first.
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
