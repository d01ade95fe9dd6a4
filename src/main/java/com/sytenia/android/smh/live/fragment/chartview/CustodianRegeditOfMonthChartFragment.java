/*
 * Draws a bar chart of the managers on record with custodians at the end of each month, for a year
 * taken from the arguments. readArguments stores the year and loadContent requests data for it.
 * The callback adds one chart, built by the CharsIBaseFragment helper, to chartContainer.
 * refreshLayout clears the container and runs the bind and load steps again.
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
 *  托管机构备案管理人总数量（月度报表） - 无底表数据
 */
public class CustodianRegeditOfMonthChartFragment extends CharsIBaseFragment {

    /**
     * Holds the chart; refreshLayout empties it before loading again.
     */
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    /** 到期日期 */
    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;

    /** 查询的年份 - 由参数传入 */
    private String year;

    // 请求结果回调函数
    private BaseResultCallback dataCallback = new BaseResultCallback<ResponseMsg<BarChartData>>() {

        // A chart is added only when the code is 200 and the list has at least one entry. An empty
        // list or a null response adds nothing and shows no toast; other codes toast the server
        // message.
        @Override
        public void onResult(ResponseMsg<BarChartData> result, boolean isCache) {
            if (result != null) {
                if (result.getResponseCode() == 200) {
                    if (result.getResponseResults() != null
                            && result.getResponseResults().size() > 0) {
                        chartContainer.addView(createCssBarChartView(result.getResponseResults(),getString(R.string.str_the_recording_managers_at_the_end_of_a_month_by_number)));
                    }
                } else {
                    ToastUtil.showToast(result.getResponseMessage());
                }
            }
        }
    };

    @Override
    protected void bindViews() {
        //hide TextView deadline
        dateDueText.setVisibility(View.GONE);
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        // If no arguments were set, the year stays null and the request receives null.
        if(bundle != null){
            this.year = bundle.getString("year");
        }
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildMonthResMngRequest(year), dataCallback);
    }

    @Override
    public void refreshLayout() {
        // The previous chart is removed before reloading because the callback adds a view instead
        // of replacing one, so repeated refreshes would otherwise pile up charts.
        chartContainer.removeAllViews();
        bindViews();
        loadContent();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chars, null);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }

}
