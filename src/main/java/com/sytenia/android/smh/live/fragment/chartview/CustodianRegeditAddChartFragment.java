/*
 * Lists monthly counts of managers that custodians registered or withdrew, as horizontal bars in a
 * list view. loadContent issues a parameterless request, and the callback sets a new
 * BarChartAdapter built over the returned entries. bindViews shows the latest registration date,
 * read from shared application state.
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

/**
 *   托管机构备案与撤销所有管理人总数量（月度） - 无底表数据
 *
 */
public class CustodianRegeditAddChartFragment extends IBaseFragment{

    /**
     * Receives a new adapter each time a 200 response with entries arrives.
     */
    @ViewInject(R.id.mLvChar)
    private ListView listView;

    // 托管机构数量统计中的备案日期
    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;

    // 请求结果回调函数
    protected BaseResultCallback dataCallback = new BaseResultCallback<ResponseMsg<BarChartData>>() {

        // On a 200 response with entries, the first entry's text labels the whole adapter. An
        // empty, missing or null result toasts the no-data string and returns early; other codes
        // toast the server message.
        @Override
        public void onResult(ResponseMsg<BarChartData> result,boolean isCache) {
            if(result != null){
                if(result.getResponseCode()== 200){
                    if(result.getResponseResults() == null || result.getResponseResults().isEmpty()){
                        ToastUtil.showToastRes(R.string.str_no_data);
                        return;
                    }
                    BarChartData data = result.getResponseResults().get(0);
                    BarChartAdapter adapter = new BarChartAdapter(getContext(), result.getResponseResults(), data.getText());
                    listView.setAdapter(adapter);
                }else{
                    ToastUtil.showToast(result.getResponseMessage());
                }
            }else{
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    @Override
    protected void bindViews() {
        // The static FundApplication.custodianCount is dereferenced here, so it has to be filled
        // before this fragment binds its views.
        dateDueText.setText(getString(R.string.str_the_latest_registration_date) + FundApplication.custodianCount.getDate());
    }

    @Override
    protected void loadContent() {
        // The request has no parameters, so each load asks for the same data set.
        loadDataWithProgress(ReportRequests.buildRegionMngRequest(), dataCallback);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_horizontal_barchart, null);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }

}
