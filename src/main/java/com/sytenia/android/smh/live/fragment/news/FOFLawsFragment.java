package com.sytenia.android.smh.live.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import callback.BaseResultCallback;
import parser.BaseParser;
import parser.GeneralListParser;
import app.util.DesCipher;
import app.util.LogUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.InformationListAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;
import com.telrodex.android.framework.view.CssCustomListView;
import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 *FOF法律法规及自律规则
 *
 */
public class FOFLawsFragment extends IBaseFragment {

    private CssCustomListView listView;
    private InformationListAdapter adapter;

    private String categoryCode = "information_smt_smjjflfgyzlgz";// FOF法律法规及自律规则

    private int currentPage = 1;// 当前请求的页码
    private int pageSize = 20;// 分页请求的条数

    private ArrayList<Information> newsList = new ArrayList<Information>();
    private boolean hasMore = true;
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 这是加载更多的消息
                    listView.onLoadComplete();
                    break;
                case 0: // 这是刷新的消息
                    listView.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    protected void bindViews() {
        listView = (CssCustomListView) baseView.findViewById(R.id.mLvContent);
    }

    @Override
    protected void loadContent() {
        loadDocList(getContext(),
                new GeneralListParser(),
                loadMoreCallback,
                "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList",
                categoryCode,
                "" + currentPage,
                "" + pageSize);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Information news = (Information) parent.getItemAtPosition(position);

                Intent intent = new Intent(getContext(), TelroDexNewsActivity.class);
                intent.putExtra("docId", news.getDocId());

                startActivityForResult(intent, 0);
                getContext().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        listView.setonRefreshListener(new CssCustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                currentPage = 1;// 下次加载更多的时候重新从首页加载
                hasMore = true;

                fetchDocList(getContext(),
                        new GeneralListParser(),
                        refreshCallback,
                        "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList",
                        categoryCode,
                        "" + currentPage,
                        "" + pageSize);
            }
        });
        listView.setonLoadListener(new CssCustomListView.OnLoadListener() {

            @Override
            public void onLoad() {
                if (hasMore) {
                    currentPage = currentPage + 1;// 页码加1,为下一页
                    fetchDocList(getContext(),
                            new GeneralListParser(),
                            loadMoreCallback,
                            "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList",
                            categoryCode,
                            "" + currentPage,
                            "" + pageSize);
                } else {
                    // 没有更多的数据了
                    ToastUtil.showToastRes(R.string.str_no_more_data);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    uiHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpoint, null);
    }

    /** 刷新请求的回调 */
    private BaseResultCallback refreshCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> list, boolean surpriseResult) {
            LogUtil.log(TAG, "" + list.size());
            if (list != null && list.size() > 0) {
                newsList = list;
                adapter = new InformationListAdapter(getContext(), newsList);
                listView.setAdapter(adapter);
            }
            // 加载少于20条的表示没有下一页
            if (list.size() > 0 && list.size() < 20) {
                LogUtil.log(TAG, "数据少于20条了");
                hasMore = false;
            }
            Message msg = Message.obtain();
            msg.what = 0;
            uiHandler.sendMessage(msg);
        }
    };

    /** 加载下一页请求的回调 */
    private BaseResultCallback loadMoreCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> list, boolean surpriseResult) {
            if (list != null) {
                if (list.size() > 0 && newsList != null && newsList.size() > 0) {// 列表有值 加载的也有值
                    LogUtil.log(TAG, "" + list.size());
                    newsList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else if (list.size() > 0) {// 列表无值  加载有值
                    newsList = list;
                    adapter = new InformationListAdapter(getContext(), newsList);
                    listView.setAdapter(adapter);
                } else {
                    ToastUtil.showToastRes(R.string.str_no_data);
                }
                // 加载少于20条的表示没有下一页
                if (list.size() > 0 && list.size() < 20) {
                    LogUtil.log(TAG, "数据少于20条了");
                    hasMore = false;
                }

            }
            Message msg = Message.obtain();
            msg.what = 1;
            uiHandler.sendMessage(msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // 从详情页返回后刷新列表
            adapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadDocList(Context context, BaseParser parser, BaseResultCallback callback,
            String method, String category, String pageNum, String pageSize) {
        RequestVo vo = new RequestVo(context, parser, method);
        HashMap<String, String> map = new HashMap<String, String>();
        DesCipher des = new DesCipher();
        String catName = des.transform(category, "DECODE", "0102030405060708");
        map.put("catName", catName);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        vo.requestDataMap = map;
        loadData(vo, callback, false);
    }

    private void fetchDocList(Context context, BaseParser parser, BaseResultCallback callback,
            String method, String category, String pageNum, String pageSize) {
        RequestVo vo = new RequestVo(context, parser, method);
        HashMap<String, String> map = new HashMap<String, String>();
        DesCipher des = new DesCipher();
        String catName = des.transform(category, "DECODE", "0102030405060708");
        map.put("catName", catName);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        vo.requestDataMap = map;
        loadDataWithProgress(vo, callback);
    }
}
