/*
 * Shows a tab strip above a vertical list of placeholder rows; the tabs come from a server
 * request, and each tab selection rebuilds the rows. bindViews reads menuTag from the host
 * activity's intent, fills dataList for tab 0, builds the RecyclerView over that list and attaches
 * the tab listener. loadContent then sends the CMS request, and its callback stores the whole
 * result map in FundApplication.cmsInfoMap and adds one tab per CmsItem under the menuTag key.
 * cmsNames is shared between that callback and the tab listener, which does nothing until the
 * callback has added at least one name.
 */
package com.sytenia.android.smh.live.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import callback.BaseResultCallback;
import app.smh.request.ReportRequests;
import app.util.ToastUtil;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.CmsItem;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CmsInfo;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class TabBhwFragment extends IBaseFragment {
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.rv_list)
    private RecyclerView recyclerView;
    private ResultAdapter adapter;
    /**
     * Tab titles, filled by cmsCallback in the same order the tabs are added, so index i matches
     * tab position i.
     */
    List<String> cmsNames = new ArrayList<>();
    private String menuTag;
    /**
     * Rows shown by the list; loadItems appends to it and onTabSelected clears it first, so it
     * holds the nine rows of one tab at a time.
     */
    List<String> dataList = new ArrayList<>();

    /**
     * Appends nine rows, each a fixed prefix followed by the tab index, e.g. a = 2 gives "aaa2"
     * through "TT2". The adapter is notified only when it exists; the first call from bindViews
     * runs before setupRecyclerView, so those rows are already in the list when the adapter is
     * built.
     */
    private void loadItems(int a) {
        Log.e("======", "00b");
        dataList.add("aaa" + a);
        dataList.add("bbb" + a);
        dataList.add("cccc" + a);
        dataList.add("ddd" + a);
        dataList.add("eee" + a);
        dataList.add("ggg" + a);
        dataList.add("RRR" + a);
        dataList.add("TTT" + a);
        dataList.add("TT" + a);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ResultAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        for (int i = 0; i < cmsNames.size(); i++) {
        }
    }

    @Override
    protected void bindViews() {
        // Key used later in cmsCallback to pick this fragment's entry from the result map.
        menuTag = getActivityIntent().getStringExtra("menuTag");
        System.out.println("=====BTag" + menuTag);
        loadItems(0);
        setupRecyclerView();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores selections made before cmsCallback has supplied any tab names.
                if (cmsNames != null && cmsNames.size() > 0) {
                    // Cleared before loadItems because loadItems only appends; without it, rows
                    // from earlier tabs would remain.
                    dataList.clear();
                    loadItems(tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }

    protected BaseResultCallback cmsCallback = new BaseResultCallback<ResponseMsg<HashMap<String, CmsInfo>>>() {
        @Override
        public void onResult(ResponseMsg<HashMap<String, CmsInfo>> result, boolean success) {
            if (result == null) {
                ToastUtil.showToastRes(R.string.str_no_data);
                return;
            }

            if (result.getResponseCode() != 200) {
                ToastUtil.showToast(result.getResponseMessage());
            } else {
                FundApplication.cmsInfoMap = result.getResponseResult();
                System.out.println("=====C" + menuTag);
                // Takes the entry for menuTag from the response map; its items define the tabs.
                ArrayList<CmsItem> dataList = result.getResponseResult().get(menuTag).getData();
                for (int i = 0; i < dataList.size(); i++) {
                    // The name is added before addTab, so when TabLayout selects the first tab
                    // added, onTabSelected already sees a non-empty cmsNames and loads rows for
                    // position 0.
                    cmsNames.add(dataList.get(i).getCmsName());
                    tabLayout.addTab(tabLayout.newTab().setText(cmsNames.get(i)));
                }
                System.out.println("=====" + result.getResponseResult().toString());
            }
        }
    };

    @Override
    protected void loadContent() {
        loadDataWithProgress(ReportRequests.buildCmsInfoRequest(), cmsCallback);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_bhw, null);
    }
}
