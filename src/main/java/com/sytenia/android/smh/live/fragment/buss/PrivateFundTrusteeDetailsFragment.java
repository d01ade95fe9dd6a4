/*
 * Shows the details of one private fund custodian in a two-column table. bindViews reads the
 * custodian and a type from the launching intent and builds the column definitions from a string
 * array. loadContent requests the details by the custodian's id, and callback5 shows the first
 * record returned. Clicking the custodian link opens the custodian list screen with the same type
 * and closes this one.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.net.parser.PrivateFundTrusteeParser;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundTrusteeAdapter2;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 私募基金托管人详情
 */
public class PrivateFundTrusteeDetailsFragment extends SmhReportViewIBaseFragment {

    private PrivateFundTrustee trustee;
    /**
     * -1 when the intent carries no "type".
     */
    private int type;
    private List<Table> columns;


    // 拿到私募基金托管人详情
    private BaseResultCallback callback5=new BaseResultCallback<ArrayList<PrivateFundTrustee>>(){
        @Override
        public void onResult(ArrayList<PrivateFundTrustee> t, boolean isRefresh) {
            if (t != null && t.size() > 0) {
                // A null or empty result leaves the table without an adapter and shows no message.
                listView.setAdapter(new PrivateFundTrusteeAdapter2(getContext(),autoCreateView,columns,t.get(0) ));
            }
        }
    };

    @Override
    protected void bindViews() {
        super.bindViews();

        Intent intent = getActivityIntent();
        // Must be set here before loadContent reads its id; a missing extra leaves it null.
        trustee = intent.getParcelableExtra("privateFundTrustee");
        type = intent.getIntExtra("type", -1);

        // The two-column report list is stored in the inherited listView and added to the table
        // area.
        listView = autoCreateView.createReportViewTwoCol();
        tableLayout.addView(listView);

        String titles[] = getResources().getStringArray(R.array.private_report_param3);
        columns = new ArrayList<>();
        // A narrow leading column, then one 80-wide column for each string in the array.
        columns.add(new Table("", 2));
        for (String title : titles) {
            columns.add(new Table(title, 80));
        }
    }

    @Override
    protected void loadContent() {
        // Depends on bindViews having already read trustee from the intent.
        requestTrusteeDetails(this.getContext(), new PrivateFundTrusteeParser(), this.callback5, "/smt/report/smtJjglr.do?methodCall=report6", trustee.getTrusteeid());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.mTvPrivateFundTrustee) {//跳转到私募基金托管人页面
            // Opens the custodian list, passing the type through; finish then closes the current
            // activity, so going back does not return to these details.
            Intent intent = new Intent(getContext(), GeneralTableActivity.class);
            intent.putExtra("mainMenuPosition", 5);
            intent.putExtra("thirdMenuPosition", 2005000);
            intent.putExtra("callback", 0);
            intent.putExtra("type", type);
            intent.putExtra("mTitle", getResources().getString(R.string.private_fund_custodian));
            startActivity(intent);
            getContext().finish();
        }
    }


    private void requestTrusteeDetails(Context context, BaseParser parser, BaseResultCallback callback, String url, String trusteeid) {
        RequestVo requestVo = new RequestVo(context,parser,url);
        HashMap<String ,String> requestDataMap = new HashMap<>();
        // The custodian id is the only parameter sent.
        requestDataMap.put("trusteeid",trusteeid);
        requestVo.requestDataMap = requestDataMap;
        loadDataWithProgress(requestVo,callback);

    }

    @Override
    protected void setListeners() {

    }


}
