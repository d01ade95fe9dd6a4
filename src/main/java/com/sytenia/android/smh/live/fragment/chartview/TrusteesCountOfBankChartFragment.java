/*
 * Requests trustee counts filtered by three integer codes from the arguments and shows them as a
 * horizontal bar list with a date line. readArguments fills the codes, loadContent sends them as
 * strings with a TrusteesCountGroup parser, and chartCallback handles the reply. A null response,
 * or a list with fewer than two entries, shows the no-data toast. A non-200 code shows the
 * server's message instead.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.ObjectResponseParser;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.BarChartAdapter;
import com.sytenia.android.smh.live.pojo.buss.TrusteesCountGroup;

import org.xutils.view.annotation.ViewInject;

public class TrusteesCountOfBankChartFragment extends IBaseFragment {

    @ViewInject(R.id.mLvChar)
    private ListView chartList;

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueView;

    private int queryTyper;
    private int fundType;
    private int operationType;

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a missing argument sends "0" as that
            // filter.
            queryTyper = bundle.getInt("intQueryType");
            fundType = bundle.getInt("intFundType");
            operationType = bundle.getInt("intOperationType");
        }
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadContent() {
        // The ints are sent as decimal strings. The parser class chosen here decides the type that
        // reaches chartCallback.
        loadDataWithProgress(ReportRequests.buildPrivateFundTrusteeRequest(
                String.valueOf(queryTyper),
                String.valueOf(fundType),
                String.valueOf(operationType),
                new ObjectResponseParser(TrusteesCountGroup.class)
        ), chartCallback);
    }


    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_horizontal_barchart, null);
    }

    protected BaseResultCallback chartCallback = new BaseResultCallback<ResponseMsg<TrusteesCountGroup>>() {

        @Override
        public void onResult(ResponseMsg<TrusteesCountGroup> response, boolean isSuccess) {
            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    // Reads the single result object, not a list. The date and the data list both
                    // come from it.
                    TrusteesCountGroup trusteesCountGroup = response.getResponseResult();
                    TrusteesCountGroup.DataDate dataDate = trusteesCountGroup.getRegistDate();
                    // Without a date the label keeps its layout text, and the chart still loads.
                    if (dataDate != null) {
                        dateDueView.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement)
                                + dataDate.getRegistDate());
                    }

                    // At least two entries are required; a list of exactly one entry counts as no
                    // data.
                    if (trusteesCountGroup.getData() == null || trusteesCountGroup.getData().size() <= 1) {
                        ToastUtil.showToastRes(R.string.str_no_data);
                        return;
                    }

                    // The adapter gets the whole list plus entry 0's text as a separate argument.
                    // For example, with 3 entries it receives all 3 and the first entry's text.
                    chartList.setAdapter(new BarChartAdapter(getContext(),
                            trusteesCountGroup.getData(), trusteesCountGroup.getData().get(0).getText()));
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };
}
