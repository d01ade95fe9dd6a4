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

public class BulletinBoardFragment extends IBaseFragment {

    public CssCustomListView listView;

    public InformationAdapter adapter;

    // 当前刷新的页ID
    public int page = 1;

    // 最后一次（成功）加载的页ID
    public int loadedPage = 1;

    public boolean hasMore = true;

    // 数据项
    public ArrayList<Information> items = new ArrayList<Information>();

    @Override
    protected void bindViews() {
        listView = (CssCustomListView) getRootView().findViewById(
                R.id.mLvContent);
        listView.setFooterViewVisibility(View.GONE);

        adapter = new InformationAdapter(getContext(),
                items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(InformationQuery.queryInformation(
                getContext(), "information_smt_ggb", page), loadMoreCallback);
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        page = loadedPage;
        listHandler.sendEmptyMessage(22);
        listHandler.sendEmptyMessage(21);
    }


    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Information information = (Information) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(getContext(), TelroDexNewsActivity.class);
                intent.putExtra("docId", information.getDocId());
                try {
                    Information information1 = GalaxyApplication.getCommonDb().selector(Information.class).where(WhereBuilder.b("docId" , "=" , information.getDocId())).findFirst();
                    if (information1 != null) {
                        information1.setHasRead(2); // 写回标记；
                        GalaxyApplication.getCommonDb().update(information1,"hasRead");
                        Intent intent1 = new Intent();
                        intent1.putExtra("update", 0);
                        intent1.setAction("android.intent.action.msgs");
                        getContext().sendBroadcast(intent1);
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
                page = 1;
                loadedPage = 1;
                items.clear();
                adapter.notifyDataSetChanged();

                loadDataWithProgress(InformationQuery.queryInformation(getContext(),
                        "information_smt_ggb", page), refreshCallback);
            }
        });

        listView.setonLoadListener(new CssCustomListView.OnLoadListener() {

            @Override
            public void onLoad() {
                if (hasMore) {
                    page++;
                    loadDataWithProgress(InformationQuery.queryInformation(getContext(),
                            "information_smt_ggb", page), loadMoreCallback);
                } else {
                    ToastUtil.showToastRes(R.string.str_no_more_data);
                    listHandler.sendEmptyMessage(21);
                }
            }
        });
    }

    /**
     * 列表服务回调函数
     */
    private BaseResultCallback<ArrayList<Information>> loadMoreCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> result, boolean cacheResult) {
            if (result.size() > 0) {
                loadedPage = page;
                items.addAll(result);
                adapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);

                try {
                    GalaxyApplication.getCommonDb().save(result);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                updateUnreadCount();
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            if (result.size() < 20) {
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);
            }

            listHandler.sendEmptyMessage(21);
        }
    };

    public Handler listHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    listView.onRefreshComplete();
                    break;

                case 21:
                    listView.onLoadComplete();
                    break;
            }
        }

        ;
    };

    /**
     * 刷新服务回调函数
     */
    private BaseResultCallback<ArrayList<Information>> refreshCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> result, boolean cacheResult) {
            if (result == null || result.size() <= 0) {
                ToastUtil.showToastRes(R.string.str_no_data);
            } else {
                loadedPage = page;
                items.addAll(result);
                adapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);

                try {
                    GalaxyApplication.getCommonDb().save(result);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                updateUnreadCount();
            }

            if (result == null || result.size() < 20) {
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);
            }

            listHandler.sendEmptyMessage(22);
        }
    };

    @Override
    protected void handleClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新全局的未读消息数
     */
    void updateUnreadCount() {
        List<Information> informationList = null;
        try {
            informationList = GalaxyApplication.getCommonDb().selector(Information.class)
                    .where(WhereBuilder.b("uploadDateStr", ">=", DateUtil2.getYesterday()).and("hasRead", "!=", "2"))
                    .or(WhereBuilder.b("hasRead", "=", "1")).findAll();
            if (informationList != null && informationList.size() > 0) {
                for (Information in : informationList) {
                    in.setHasRead(1);//将所有未读项标记为1
                }
            }
            GalaxyApplication.getCommonDb().saveOrUpdate(informationList);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (informationList != null) {
            Intent intent = new Intent();
            intent.putExtra("unReadCount", informationList.size());
            intent.setAction("android.intent.action.msgs");
            getContext().sendBroadcast(intent);
        }
    }



    @Override
    protected View createContentView(LayoutInflater inflater,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.galaxy_general_list, null);
    }
}
