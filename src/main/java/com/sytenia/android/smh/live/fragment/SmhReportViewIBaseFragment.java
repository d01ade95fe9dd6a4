/*
 * Base for report and query screens that share one layout with optional sections. Each section
 * sits in a ViewStub. A subclass calls the matching init or show method to inflate it and bind its
 * views into the protected fields. For clickable sections, clicks go to this fragment's
 * handleClick, which is empty here for subclasses to override. Paged results go through
 * requestCallback, which appends each page to dataList, refreshes listAdapter and hides the list
 * footer once a short page shows the data has ended. After each reply, message 21 is posted to the
 * handler so listView finishes loading. listView and listAdapter must be set by the subclass
 * before a request.
 */
package com.sytenia.android.smh.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import callback.BaseResultCallback;
import callback.SimpleResultCallback;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import android.text.method.LinkMovementMethod;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;

import java.util.ArrayList;

/**
 * Function:服务/报告基类
 */
public abstract class SmhReportViewIBaseFragment extends IBaseFragment {

    //表格布局
    protected LinearLayout tableLayout;
    /**
     * Created in bindViews with the fragment's context.
     */
    protected AutoCreateViewByObject autoCreateView;
    //查询日期
    protected TextView queryDateView;
    //更新日期
    public TextView registDateView;
    //查询开始日期
    protected TextView queryBeginDateView;
    //查询结束日期
    protected TextView queryEndDateView;
    //私募管理人或机构名称
    protected EditText managerNameInput;

    //备案编码文本视图
    protected TextView recordKeyView;
    //备案编码输入
    protected EditText recordKeyInput;

    //管理人类型
    protected Spinner mngTypeSpinner;

    //保存
    protected Button saveButton;
    //查询
    protected Button queryButton;
    //清空
    protected Button clearButton;
    //托管人
    protected TextView privateFundCustodianView;
    //管理人
    protected TextView privateFundTrusteeView;
    //地区
    protected TextView territoryView;

    protected int pageIndex = 2;
    /**
     * On success, requestCallback copies currentPage into nextPage; onRequestFinished then copies
     * nextPage back into currentPage.
     */
    protected int currentPage = 1;
    protected int nextPage = 1;
    /**
     * Set to false when a page returns fewer than pageSize rows; nothing in this class sets it
     * back to true.
     */
    protected boolean hasMoreData = true;


    //每页长度
    protected int pageSize = 30;
    //提示内容
    public TextView queryPromptView;
    //主要是用于列表显示的数据
    public ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Not assigned here. requestCallback uses listView and listAdapter without a null check, so a
     * subclass must set them before sending a request.
     */
    protected CssListView listView;
    protected ObjectListAdapter listAdapter;

    /**
     * Built with the no-argument constructor, so messages are handled on the thread that created
     * the fragment. Message 21 calls listView.onLoadComplete and is ignored while listView is
     * null.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 21 && listView != null) {
                listView.onLoadComplete();
            }
        }
    };


    @Override
    protected void loadContent() {

    }

    @Override
    protected void bindViews() {
        // The table container comes from the base layout inflated in createContentView.
        tableLayout = (LinearLayout) getRootView().findViewById(R.id.mLTable);
        autoCreateView = new AutoCreateViewByObject(getContext());
    }

    @Override
    protected void setListeners() {

    }

    /**
     * 显示备案信息公示日期
     */
    protected void showRegistInfoDate(String date) {

        // setVisibility(VISIBLE) inflates a ViewStub the first time and takes it out of the tree,
        // so later lookups by its id return null. The null check lets this and each other init or
        // show method run more than once. The inflated views are then found by their own ids.
        ViewStub stub = getRootView().findViewById(R.id.mVsRegistInfoDate);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        TextView textView = getRootView().findViewById(R.id.mTvRegistInfoDate);
        textView.setText(date);
    }


    /**
     * 显示数据截止日期，如：数据截至2017-07-30
     *
     * @param date 数据截至日期
     */
    protected void showDataDeadline(String date) {

        ViewStub stub = getRootView().findViewById(R.id.mVsDataDeadline);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        TextView textView = getRootView().findViewById(R.id.mTvDataDeadline);
        // A fixed Chinese label goes in front of the date, so "2017-07-30" is shown as
        // 数据截止日期：2017-07-30.
        textView.setText("数据截止日期：" + date);
    }

    /**
     * 显示数据截至日期的数量
     *
     * @param count 数量
     */
    protected void showDataDeadlineCount(String count) {

        ViewStub stub = getRootView().findViewById(R.id.mVsDataDeadlineCount);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        TextView textView = getRootView().findViewById(R.id.mTvDataDeadlineCount);
        textView.setText(count);
    }

    /**
     * 初始化创建描述标题
     */
    protected void initRegistDateView() {
        //VIEWTAG:根据不同的查询显示相应的备案日期查询输入框
        ViewStub stub = getRootView().findViewById(R.id.mVsRegistdate);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        registDateView = (TextView) getRootView().findViewById(R.id.mTvRegistDate);
    }

    /**
     * 显示备案信息的最近日期
     */
    protected void showLatestRecordDate(String date) {
        // Inflates and binds registDateView first, so callers need not call initRegistDateView
        // beforehand.
        initRegistDateView();
        registDateView.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement) + date);
    }

    /**
     * 显示数量
     */
    protected void showCount(String count) {

        ViewStub stub = getRootView().findViewById(R.id.mVsCount);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        TextView textView = getRootView().findViewById(R.id.mTvCount);
        textView.setText(count);
    }

    /**
     * 显示备注
     *
     * @param remark “备注”内容
     */
    protected void showRemark(String remark) {

        ViewStub stub = getRootView().findViewById(R.id.mVsRemark);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        TextView textView = getRootView().findViewById(R.id.mTvRemark);
        textView.setText(remark);
    }

    /**
     * 显示备案日期
     */
    protected void showPutOnRecord(String date) {
        ViewStub stub = getRootView().findViewById(R.id.mVsPutOnRecord);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        TextView textView = getRootView().findViewById(R.id.mTvPutOnRecord);
        // The text is the resource string followed directly by the date.
        textView.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement) + date);
    }


    /**
     * 初始化查询按钮
     */
    protected void initQueryButton() {
        ViewStub stub = getRootView().findViewById(R.id.mVsRequestQuery);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        queryButton = (Button) getRootView().findViewById(R.id.mBtnQuery);
        // Clicks reach handleClick, which subclasses override to run the query.
        queryButton.setOnClickListener(this);
    }

    /**
     * 初始化查询和清空按钮
     */
    protected void initQueryAndClearButtons() {
        ViewStub stub = getRootView().findViewById(R.id.mVsRequestQueryAndClear);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        // Both buttons come from one stub layout, and both send their clicks to handleClick.
        queryButton = (Button) getRootView().findViewById(R.id.mBtnQuery);
        queryButton.setOnClickListener(this);
        clearButton = (Button) getRootView().findViewById(R.id.mBtnClear);
        clearButton.setOnClickListener(this);
    }

    /**
     * 初始化编辑私募管理人输入框
     */
    protected void initManagerNameInput() {
        ViewStub stub = getRootView().findViewById(R.id.mVsEditManagerName);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        managerNameInput = (EditText) getRootView().findViewById(R.id.mEtManagerName);
    }

    /**
     * 初始化备案编码输入框
     */
    protected void initRecordKeyView() {
        ViewStub stub = getRootView().findViewById(R.id.mVsEditRecordkeyView);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        // Besides the record key input and its link label, this section holds the save button,
        // which also sends its clicks to handleClick.
        recordKeyInput = (EditText) getRootView().findViewById(R.id.mEtRecordKey);
        recordKeyView = (TextView) getRootView().findViewById(R.id.mTvRecordKey);
        //由于备案编码是超链接文字，所以需要设置此事件
        recordKeyView.setMovementMethod(LinkMovementMethod.getInstance());
        saveButton = (Button) getRootView().findViewById(R.id.mBtnSave);
        saveButton.setOnClickListener(this);

    }

    /**
     * 初始化托管人
     */
    protected void initPrivateFundCustodianView() {
        ViewStub stub = getRootView().findViewById(R.id.mVsPrivateFundCustodian);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        privateFundCustodianView = (TextView) getRootView().findViewById(R.id.mTvPrivateFundCustodian);
        privateFundCustodianView.setOnClickListener(this);
    }

    /**
     * 地区
     */
    protected void initTerritoryView() {
        ViewStub stub = getRootView().findViewById(R.id.mVsTerritory);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        territoryView = (TextView) getRootView().findViewById(R.id.mTvTerritory);
        territoryView.setOnClickListener(this);
    }

    /**
     * 初始化管理人
     */
    protected void initPrivateFundTrusteeView() {
        ViewStub stub = getRootView().findViewById(R.id.mVsPrivateFundTrustee);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        privateFundTrusteeView = (TextView) getRootView().findViewById(R.id.mTvPrivateFundTrustee);
        privateFundTrusteeView.setOnClickListener(this);
    }

    /**
     * 初始化查询开始日期
     */
    protected void initQueryBeginDateView() {
        ViewStub stub = getRootView().findViewById(R.id.mVsQueryBeginDate);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        queryBeginDateView = (TextView) getRootView().findViewById(R.id.mTvQueryBeginDate);
        queryBeginDateView.setOnClickListener(this);
    }

    /**
     * 初始化查询结果提示
     */
    protected void initQueryPromptView() {
        ViewStub stub = getRootView().findViewById(R.id.mVsQueryContentPrompt);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        queryPromptView = (TextView) getRootView().findViewById(R.id.mTvQueryContentPrompt);
    }

    /**
     * 初始化查询日期
     */
    protected void initQueryDateView() {
        ViewStub stub = getRootView().findViewById(R.id.mVsQueryDate);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        queryDateView = (TextView) getRootView().findViewById(R.id.mTvQueryDate);
        queryDateView.setOnClickListener(this);
    }

    /**
     * 初始化查询结束日期
     */
    protected void initQueryEndDateView() {
        ViewStub stub = getRootView().findViewById(R.id.mVsQueryEndDate);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        queryEndDateView = (TextView) getRootView().findViewById(R.id.mTvQueryEndDate);
        queryEndDateView.setOnClickListener(this);
    }

    /**
     * 初始化管理人类型
     */
    protected void initMngTypeSpinner(ArrayList<String> mngTypeList) {
        ViewStub stub = getRootView().findViewById(R.id.mVsMngType);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        mngTypeSpinner = (Spinner) getRootView().findViewById(R.id.mSpMngType);
        // Each call creates a new adapter that shows the list's strings in order with the
        // spinner_item layout, replacing any earlier adapter.
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item, mngTypeList);
        mngTypeSpinner.setAdapter(adapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's layout_* attributes in the XML are
        // not applied at this step.
        return inflater.inflate(R.layout.fragment_smh_report_view, null);
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    public void onRequestFinished() {
        // Runs the parent's handling first, then updates the page and posts message 21, the same
        // message that requestCallback's onResult posts.
        super.onRequestFinished();
        currentPage = nextPage;
        handler.sendEmptyMessage(21);
    }

    //公共回调
    protected BaseResultCallback requestCallback = new SimpleResultCallback<ResponseMsg<Object>>() {
        @Override
        protected void onSuccess(ResponseMsg<Object> resultMsg) {
            // Makes nextPage match the page just loaded, so onRequestFinished leaves currentPage
            // on it.
            nextPage = currentPage;
            //追加数据
            dataList.addAll(resultMsg.getResponseResults());
            //通知数据集改变
            listAdapter.notifyDataSetChanged();
            // The footer is shown first and hidden again below if the page is short.
            listView.setFooterViewVisibility(View.VISIBLE);

            if (resultMsg.getResponseResults() != null) {

                //只有最后一页的数据少于每页长度
                if (resultMsg.getResponseResults().size() < pageSize) {

                    hasMoreData = false;
                    listView.setFooterViewVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void onNoData(ResponseMsg<Object> resultMsg) {
            super.onNoData(resultMsg);
            // Both the no-data and the no-more-data cases hide the footer after the parent's
            // handling.
            listView.setFooterViewVisibility(View.GONE);
        }

        @Override
        protected void onNoMoreData(ResponseMsg<Object> resultMsg) {
            super.onNoMoreData(resultMsg);
            listView.setFooterViewVisibility(View.GONE);
        }

        @Override
        public void onResult(ResponseMsg<Object> obj, boolean isNoConnect) {
            super.onResult(obj, isNoConnect);
            // Posted after the parent's dispatch, so the list finishes loading whatever the
            // outcome of the reply.
            handler.sendEmptyMessage(21);
        }
    };

}
