/*
 * Requests one year of bar-chart data through ReportRequests.buildMonthlyPersonnelRequest and
 * shows it as one titled bar chart. The year comes from the arguments through readArguments.
 * loadContent starts the request with a progress indicator, and responseCallback appends the
 * finished chart to chartContainer. refreshLayout removes existing charts and then reloads,
 * keeping only the newest chart on screen.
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
import com.sytenia.android.smh.live.view.CssBarChart;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class EmployeeRegeditOfMonthChartFragment extends CharsIBaseFragment{
    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;

    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    /**
     * Filled from the "year" argument, null when no arguments exist, and passed unchanged to the
     * request builder.
     */
    private String year;

    @Override
    protected void bindViews() {
        // No date line belongs to this chart, so the label is hidden; refreshLayout calls this
        // again on each refresh.
        dateDueText.setVisibility(View.GONE);
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null){
            year = bundle.getString("year");
        }
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildMonthlyPersonnelRequest(year), responseCallback);
    }

    @Override
    public void refreshLayout() {
        // The callback only ever adds views, so the container is cleared here to stop a second
        // chart from stacking under the first.
        chartContainer.removeAllViews();
        bindViews();
        loadContent();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chars, null);
    }
    
/**
 * Reply handling: a code other than 200 shows the server message in a toast; null or empty results
 * on a 200 reply draw nothing; otherwise every result goes into one chart.
 */
private BaseResultCallback responseCallback=new BaseResultCallback<ResponseMsg<BarChartData>>() {
        
        @Override
        public void onResult(ResponseMsg<BarChartData> response,  boolean cached) {
            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                }else if (response.getResponseResults() != null) {
                    if (response.getResponseResults().size() > 0) {
                    	chartContainer.addView(createCssBarChartView(response.getResponseResults(), 
                    			getString(R.string.str_the_quantity_of_recording_employees_with_investment_companies_per_month)));
                    }
                }
            }
        }
    };

	/**
	 * Inflates chart_layout, adds a CssBarChart built from the data, the inherited chartType and
	 * the fixed 15.f value to mChartViewParent, and sets the title text.
	 */
	@Override
	public View createCssBarChartView(List<BarChartData> dataList, String title) {
		View chartView = getContext().getLayoutInflater().inflate(R.layout.chart_layout, null);
		CssBarChart chart = new CssBarChart(getContext(), dataList, chartType, 15.f);
		LinearLayout parent = (LinearLayout)chartView.findViewById(R.id.mChartViewParent);
		parent.addView(chart);
		
		TextView chartTitle = (TextView)chartView.findViewById(R.id.mTvChartTitle);
		chartTitle.setText(title);
		return chartView;
		
	}

	/**
	 * Left empty: no listeners or click handling are needed.
	 */
	@Override
	protected void setListeners() {
		
	}
	
	@Override
    protected void handleClick(View v) {
		
	}
}
