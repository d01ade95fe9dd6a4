/*
 * Shows the details of one private fund as two stacked lists inside the fragment's table layout.
 * bindViews reads a PrivateFund and a display type from the activity intent and keeps the fund's
 * yhcode. It also builds both lists and their two-column Table descriptors from string arrays.
 * loadContent posts that code to the fund-details endpoint through requestFundDetails.
 * detailsCallback then builds one adapter per list from the first PrivateFundDetails returned, and
 * passes the same showType to both.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;
import parser.ResponseParser;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundDetailsAdapter;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundDetailsAdapter2;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundDetails;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私募基金详情
 * Report View I ListView
 *
 */

public class PrivateFundDetailsFragment extends SmhReportViewIBaseFragment {

    private InScrollCssListView infoListView;
    private InScrollCssListView yhInfoListView;
    /**
     * Read from the intent extra "privateFund"; when that extra is absent yhCode stays null, and
     * loadContent still sends the request with that value.
     */
    private PrivateFund privateFund;
    private String yhCode;
    private ArrayList<Table> fundTables;
    private ArrayList<Table> yhFundTables;
    /**
     * Intent extra "mShowType", -1 when missing; it goes unchanged to both adapters.
     */
    private int showType;

    /**
     * Reads fundTables, yhFundTables and both list views, so bindViews must have run before a
     * response arrives.
     */
    private BaseResultCallback detailsCallback = new BaseResultCallback<ResponseMsg<PrivateFundDetails>>() {
        @Override
        public void onResult(ResponseMsg<PrivateFundDetails> responseMsg, boolean isFromCache) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else if (responseMsg.getResponseResults().isEmpty()) {
                    ToastUtil.showToastRes(R.string.str_no_data);
                } else {
                    // Only the first result is used.
                    PrivateFundDetails details = (PrivateFundDetails) responseMsg.getResponseResults().get(0);

                    // The first list uses fundTables and the second uses yhFundTables, but both
                    // adapters show the same details object.
                    PrivateFundDetailsAdapter adapter1 = new PrivateFundDetailsAdapter(getContext(),
                            autoCreateView, fundTables, details, showType);
                    infoListView.setAdapter(adapter1);

                    PrivateFundDetailsAdapter2 adapter2 = new PrivateFundDetailsAdapter2(getContext(),
                            autoCreateView, yhFundTables, details, showType);
                    yhInfoListView.setAdapter(adapter2);
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    @Override
    protected void loadContent() {
        // The endpoint path and its methodCall query are fixed here; the only parameter sent is
        // yhcode.
        requestFundDetails(getContext(), new ResponseParser(PrivateFundDetails.class),
                detailsCallback, "/smt/report/smtFundDetails.do?methodCall=getFundDetails", yhCode);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout params of the XML root element are not applied.
        return inflater.inflate(R.layout.fragment_private_fund_company_manager_layout, null);
    }

    /**
     * 所有的视图变量都在此绑定
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        // Intent extras are read at bind time, so the fund shown is fixed once the views are
        // bound.
        privateFund = getActivityIntent().getParcelableExtra("privateFund");
        showType = getActivityIntent().getIntExtra("mShowType", -1);
        if (privateFund != null) {
            yhCode = privateFund.getYhcode();
        }

        // This text view becomes the header of the first list only.
        TextView sum = (TextView) getContext().getLayoutInflater().inflate(R.layout.layout_text, null);
        sum.setText(R.string.str_announcement_of_products);

        infoListView = new InScrollCssListView(getContext());
        yhInfoListView = new InScrollCssListView(getContext());
        infoListView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        yhInfoListView.setBackgroundResource(R.drawable.table_rounded_rectangle);
        infoListView.addHeaderView(sum, null, false);// header不能被点击

        // Weight 1 with MATCH_PARENT in both directions, and a 30-pixel bottom margin that
        // separates the first list from the second.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        params.setMargins(0, 0, 0, 30);
        infoListView.setLayoutParams(params);

        tableLayout.addView(infoListView);
        // The order of addView calls sets the order on screen: infoListView first, then
        // yhInfoListView.
        tableLayout.addView(yhInfoListView);

        String[] infoParam = getResources().getStringArray(R.array.private_fund_info_param);
        String[] yhInfoParam = getResources().getStringArray(R.array.private_fund_info_param_of_yh);
        // Ratios 0.382 and 0.618 add up to 1 and split each row into a narrower first column and a
        // wider second one.
        Table tableInfo = new Table("", 2);
        HashMap<Integer, Float> hashMap = new HashMap<>();
        hashMap.put(0, 0.382f);
        hashMap.put(1, 0.618f);
        tableInfo.setItemRatio(hashMap);

        fundTables = new ArrayList<>();
        fundTables.add(tableInfo);
        // Each string in the array becomes one entry of width 80, in array order.
        for (String str : infoParam) {
            fundTables.add(new Table(str, 80));
        }

        yhFundTables = new ArrayList<>();
        // The same tableInfo instance heads both lists, so changing its ratios changes both.
        yhFundTables.add(tableInfo);
        for (String str : yhInfoParam) {
            yhFundTables.add(new Table(str, 80));
        }
    }

    private void requestFundDetails(Context context, BaseParser parser, BaseResultCallback resultCallback, String apiPath, String yhCode) {

        // The request carries the PrivateFundDetails parser, so the callback receives typed
        // results.
        RequestVo requestVo = new RequestVo(context, parser, apiPath);
        HashMap<String, String> map = new HashMap<>();
        map.put("yhcode", yhCode);
        requestVo.requestDataMap = map;

        loadData(requestVo, resultCallback, true);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }
}
