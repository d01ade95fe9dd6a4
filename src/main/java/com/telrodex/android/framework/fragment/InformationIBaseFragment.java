/*
 * Paged list of Information records for one category. loadContent fetches a page only while items
 * is empty. Pull-to-refresh clears everything and fetches page 1 again, and reaching the end of
 * the list requests page + 1 while hasMore is true. page is the page being requested and
 * loadedPage is the last page that returned rows, and a failed request makes onRequestFinished
 * copy loadedPage back into page. A reply with fewer than 20 rows ends paging, and listHandler
 * codes 21 and 22 stop the list spinners.
 */
package com.telrodex.android.framework.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import app.base.InformationQuery;
import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.res.AnimRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telrodex.android.framework.adapter.InformationListAdapter;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;
import com.telrodex.android.framework.view.CssCustomListView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public abstract class InformationIBaseFragment extends IBaseFragment {
    /**
     * page is advanced before a load-more request; loadedPage only moves when that page returned
     * rows.
     */
    public int page = 1, loadedPage = 1;
    public CssCustomListView listView;
    /**
     * Cleared when a reply has fewer than 20 rows, and set again only by pull-to-refresh.
     */
    public boolean hasMore = true;
    public InformationListAdapter adapter;
    /**
     * Field state that outlives the view, so when the view is recreated the old rows show without
     * a new request.
     */
    public ArrayList<Information> items = new ArrayList<Information>();
    protected String category;

    @Override
    protected void bindViews() {
        listView = (CssCustomListView) getRootView().findViewById(
                ViewIds.mLvContent);
        // The footer stays hidden until a reply with rows arrives.
        listView.setFooterViewVisibility(View.GONE);
        adapter = new InformationListAdapter(getContext(), items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadContent() {
        // Subclass hook that runs before the first page request.
        resetPaging();
        // A non-empty items list means the data was already loaded, so no request is sent.
        if (items.size() == 0) {
            loadDataWithProgress(InformationQuery.buildPageRequest(getContext(), category,
                        page), loadMoreCallback);
        }
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        // Example: page 3 was requested after page 2 loaded, and on a timeout page falls back to
        // 2, so the next scroll asks for page 3 again.
        page = loadedPage;
        // Both spinners are stopped because the failed request may have been either a refresh or a
        // load-more.
        listHandler.sendEmptyMessage(22);
        listHandler.sendEmptyMessage(21);
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Information item = (Information) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(getContext(),
                        TelroDexNewsActivity.class);
                intent.putExtra("docId", item.getDocId());
                // Request code 0 marks the return from the news screen, which onActivityResult
                // handles.
                startActivityForResult(intent, 0);
                getContext().overridePendingTransition(AnimRes.push_left_in,
                        AnimRes.push_left_out);
            }
        });

        listView.setonRefreshListener(new CssCustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadedPage = 1;
                hasMore = true;
                // Rows are cleared before the page-1 request, so the list stays empty if the
                // refresh fails.
                items.clear();
                adapter.notifyDataSetChanged();
                loadDataWithProgress(InformationQuery.buildPageRequest(getContext(),category,page),
                        refreshCallback);
            }
        });

        listView.setonLoadListener(new CssCustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (hasMore) {
                    // page is incremented before sending, and onRequestFinished undoes this if the
                    // request fails.
                    page++;
                    loadDataWithProgress(InformationQuery.buildPageRequest(getContext(),category,page),
                            loadMoreCallback);
                } else {
                    ToastUtil.showToastRes(StringIds.str_no_more_data);
                    // The load-more spinner is stopped at once, because no request is made.
                    listHandler.sendEmptyMessage(21);
                }
            }
        });
    }
    
    /** 21：加载更多完成，22：下拉刷新完成 */
    public Handler listHandler = new Handler() {
        @Override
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
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // Redraws the rows after the news screen closes.
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
            Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.galaxy_general_list, null);
    }
    
    @Override
    protected void handleClick(View v) {
        
    }
    
    private BaseResultCallback refreshCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> t, boolean success) {
            if (t != null && t.size() > 0) {
                loadedPage = page;
                items.addAll(t);
                adapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);
            } else {
                ToastUtil.showToastRes(StringIds.str_no_info);
            }
            // Example: 20 rows keep hasMore true and show the footer, while 7 rows are added but
            // set hasMore false and hide the footer again.
            if (t == null || t.size() < 20) {
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);
            }
            listHandler.sendEmptyMessage(22);
        }
    };

    private BaseResultCallback loadMoreCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> t, boolean success) {
            // No null check is needed here, because ResponseHandler only calls callbacks with a
            // non-null result.
            if (t.size() > 0) {
                loadedPage = page;
                items.addAll(t);
                adapter.notifyDataSetChanged();
                listView.setFooterViewVisibility(View.VISIBLE);
            } else {
                ToastUtil.showToastRes(StringIds.str_no_info);
            }
            // A short page marks the end; if the last page has exactly 20 rows, one more load-more
            // returns 0 rows before hasMore turns false.
            if (t.size() < 20) {
                hasMore = false;
                listView.setFooterViewVisibility(View.GONE);
            }

            // A successful reply does not call onRequestFinished, so the load-more spinner is
            // stopped here.
            listHandler.sendEmptyMessage(21);
        }
    };
    
    /**
     * Run by loadContent before the initial request.
     */
    public abstract void resetPaging();
}
