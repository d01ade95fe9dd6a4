/*
 * Loads a fixed report of counts with no arguments and shows it as a horizontal bar list.
 * bindViews fills the date label from FundApplication.trusteeCount, which this file only reads.
 * loadContent sends the request, and chartCallback sets a BarChartAdapter on chartList when
 * results arrive.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.BarChartAdapter;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;
import com.sytenia.android.smh.live.system.FundApplication;

import org.xutils.view.annotation.ViewInject;

public class TrusteesCountOfStockChartFragment extends IBaseFragment {

    @ViewInject(R.id.mLvChar)
    private ListView chartList;

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueView;

    @Override
    protected void bindViews() {
        // The date comes from the static FundApplication.trusteeCount, not from this request. If
        // that is null when views are bound, the label keeps its layout text.
        if (FundApplication.trusteeCount != null) {
            dateDueView.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement)
                    + FundApplication.trusteeCount.getRegistdate().getRegistdate());
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadContent() {
        // The request takes no parameters, so every load of this fragment asks for the same
        // report.
        loadDataWithProgress(ReportRequests.buildSecuFundRequest(), chartCallback);
    }


    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_horizontal_barchart, null);
    }

    protected BaseResultCallback chartCallback = new BaseResultCallback<ResponseMsg<BarChartData>>() {

        @Override
        public void onResult(ResponseMsg<BarChartData> response, boolean isSuccess) {
            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else if (response.getResponseResults() == null || response.getResponseResults().isEmpty()) {
                    ToastUtil.showToastRes(R.string.str_no_data);
                } else {
                    // A 200 response with results reaches here. The first result's
                    // text is passed to the adapter separately.
                    BarChartData api = response.getResponseResults().get(0);
                    chartList.setAdapter(new BarChartAdapter(getContext(), response.getResponseResults(), api.getText()));
                }
            } else {
                // A null response, or a 200 response without results, gives the no-data toast. A non-200 response shows the
                // server message instead.
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };
}
