package com.sytenia.android.smh.live.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import app.base.InformationQuery;
import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.ToastUtil;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;
import com.telrodex.android.framework.view.CssCustomListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.InformationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 
 * 公告板
 * 
 * 
 */
public class BulletinBoardSFragment extends IBaseFragment {

    public CssCustomListView listView;
    public InformationAdapter adapter;

    public int currentPage = 1;// 当前请求的页码
    public int loadedPage = 1;// 当前已加载出来的最新一页的页码

    public boolean hasMore = true;
    public ArrayList<Information> newsList = new ArrayList<Information>();

    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 21: // 加载更多完成
                    listView.onLoadComplete();
                    break;
                case 22: // 刷新完成
                    listView.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    protected void bindViews() {
        listView = (CssCustomListView) getRootView().findViewById(R.id.mLvContent);
        listView.setFooterViewVisibility(View.GONE);// 隐藏底部的加载更多
        adapter = new InformationAdapter(getContext(), newsList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(InformationQuery.buildRequest(getContext(), "information_smt_ggb", currentPage),
                loadMoreCallback);
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        currentPage = loadedPage;// 重置当前页码到最新的最后一个成功加载的页码
        uiHandler.sendEmptyMessage(22);// 隐藏顶部的加载和刷新动画
        uiHandler.sendEmptyMessage(21);// 隐藏底部的加载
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
                try {
                    // 把该文件至为已读状态
                    Information info = GalaxyApplication.getCommonDb()
                            .selector(Information.class)
                            .where(WhereBuilder.b("docId", "=", news.getDocId()))
                            .findFirst();
                    // 只有计入未读数的（hasRead 为 1）才使小红点减一
                    if (info != null && info.getHasRead() == 1) {
                        info.setHasRead(2);// 点击后至为已读
                        GalaxyApplication.getCommonDb().update(info, "hasRead");// 只修改阅读状态
                        // 发送小红点消息
                        Intent i = new Intent();
                        i.putExtra("update", 0);
                        i.setAction("android.intent.action.msgs");
                        BulletinBoardSFragment.this.getContext().sendBroadcast(i);
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }

                startActivityForResult(intent, 0);
                getContext().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        listView.setonRefreshListener(new CssCustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                currentPage = 1;// 下次加载更多的时候重新从首页加载
                loadedPage = 1;
                hasMore = true;
                newsList.clear();
                adapter.notifyDataSetChanged();
                loadDataWithProgress(InformationQuery.buildRequest(getContext(), "information_smt_ggb", currentPage),
                        refreshCallback);
            }
        });
        listView.setonLoadListener(new CssCustomListView.OnLoadListener() {

            @Override
            public void onLoad() {
                if (hasMore) {
                    currentPage = currentPage + 1;// 页码加1,为下一页
                    loadDataWithProgress(InformationQuery.buildRequest(getContext(), "information_smt_ggb", currentPage),
                            loadMoreCallback);
                } else {
                    // 没有更多的数据了
                    ToastUtil.showToastRes(R.string.str_no_more_data);
                    uiHandler.sendEmptyMessage(21);
                }
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.galaxy_generals_list, null);
    }

    /** 刷新请求的回调 */
    private BaseResultCallback refreshCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> list, boolean surpriseResult) {
            if (list != null && list.size() > 0) {
                loadedPage = currentPage;// 加载成功
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);
                
                try {
                    saveNew(list);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                
                refreshUnreadCount();
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // 加载少于20条的表示没有下一页
            if (list == null || list.size() < 20) {
                hasMore = false;

                listView.setFooterViewVisibility(View.GONE);// 没有更多了
            }
            uiHandler.sendEmptyMessage(22);
        }
    };

    /** 加载下一页请求的回调 */
    private BaseResultCallback loadMoreCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> list, boolean surpriseResult) {
            if (list.size() > 0) {
                loadedPage = currentPage;// 加载成功更新
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);
                
                try {
                    saveNew(list);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                
                refreshUnreadCount();
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // 加载少于20条的表示没有下一页
            if (list.size() < 20) {
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);// 没有更多了
            }
            uiHandler.sendEmptyMessage(21);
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
    
    /**
     * 保存本地还没有的公告；已保存的保留其阅读状态（save 遇到已有的 docId 会使整批失败）
     */
    void saveNew(List<Information> list) throws DbException {
        for (Information info : list) {
            if (GalaxyApplication.getCommonDb().findById(Information.class, info.getDocId()) == null) {
                GalaxyApplication.getCommonDb().save(info);
            }
        }
    }

    /**
     * 重新获取未读总数刷新
     */
    void refreshUnreadCount() {
        List<Information> list = null;
        try {
            list = GalaxyApplication.getCommonDb().selector(Information.class)
                        .where(WhereBuilder.b("uploadDateStr", ">=", DateUtil2.getYesterday())
                        .and("hasRead", "!=", "2")   //已经阅读的数据不需要重新作为未读来过滤
                        )
                        .or(WhereBuilder.b("hasRead", "=", "1"))
                        .findAll();
            if (list != null && list.size() > 0) {
                for (Information entry : list) {
                    entry.setHasRead(1);
                }
            }
            //更新数据库标识
            GalaxyApplication.getCommonDb().saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
        
        //重新发送未读消息
        if (list != null) {
            Intent i = new Intent();
            i.putExtra("unReadCount", list.size());
            i.setAction("android.intent.action.msgs");
            getContext().sendBroadcast(i);
        }
    }
}
