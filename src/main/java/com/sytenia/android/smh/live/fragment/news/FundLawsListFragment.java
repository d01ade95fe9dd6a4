/*
 * Shows one paged list of documents whose category name is taken from the fund_rule_param string
 * array at the inherited tag index. loadContent requests the first page. Pull-to-refresh posts
 * message 0 to the handler, which resets paging and asks for page one again. Load-more raises
 * pageNum and asks for the next page. Every request goes through requestDocList with the same
 * endpoint, and each reply reaches listCallback, which fills or extends the list and then posts
 * message 1 to close the refresh and loading indicators. pageNum and hasMore are shared by the
 * callback, the handler and both listeners.
 */
package com.sytenia.android.smh.live.fragment.news;

import android.annotation.SuppressLint;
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

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;
import com.telrodex.android.framework.view.CssCustomListView;
import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class FundLawsListFragment extends IBaseFragment {

    private String[] ruleParams;
    private String catName;
    private CssCustomListView contentListView;
    /**
     * pageNum is the page last asked for and starts at 1; pageSize stays 10 and is sent as text
     * with every request.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Cleared when a later page comes back empty, so further load-more gestures only show a toast;
     * a refresh sets it back to true.
     */
    private boolean hasMore = true;
    private BaseResultCallback listCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> result, boolean isSuccess)
        {
            // A null result adds no rows, but the indicators are still closed below.
            if (result != null)
            {
                if (result.size() > 0)
                {
                    // pages after the first are appended, the first page replaces the list
                    if (pageNum > 1)
                    {
                        contentListView.addData(result);
                    } else
                    {
                        contentListView.refreshData(result);
                    }

                } else
                {
                    // An empty later page means the end was passed, so pageNum steps back to the
                    // last page that had rows: asking for page 3 and getting nothing leaves
                    // pageNum at 2.
                    if (pageNum > 1)
                    {
                        hasMore = false;
                        pageNum--;
                        ToastUtil.showToastRes(R.string.str_no_more_data);
                    } else
                    {
                        ToastUtil.showToastRes(R.string.str_no_data);
                    }
                }
            }
            // Sent on every outcome, including a null result, so the list view is not left in a
            // loading state.
            handler.sendEmptyMessage(1);

        }

    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // Message 0 starts a fresh load from page one; message 1 ends the pending refresh,
            // load and load-more indicators and calls onRefeshGotoTop.
            switch (msg.what)
            {
                case 0:
                    pageNum = 1;
                    hasMore = true;
                    requestDocList(getContext(), new GeneralListParser(), listCallback, "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList", catName,
                            pageNum + "", pageSize + "");
                    break;

                case 1:
                    contentListView.onRefreshComplete();
                    contentListView.onLoadComplete();
                    contentListView.onLoadMoreComplete();
                    contentListView.onRefeshGotoTop();
                    break;
            }

        }

    };

    @Override
    public void onRequestFinished()
    {
        super.onRequestFinished();
        // a failed later page is requested again on the next load-more
        if (pageNum > 1)
        {
            pageNum--;
        }
    }

    @Override
    protected void loadContent()
    {
        requestDocList(getContext(), new GeneralListParser(), listCallback, "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList", catName, pageNum + "",
                pageSize + "");
    }

    @Override
    protected void setListeners()
    {
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Information information = ((Information) parent.getItemAtPosition(position));
                Intent intent = new Intent(getContext(), TelroDexNewsActivity.class);
                intent.putExtra("docId", information.getDocId());
                startActivityForResult(intent, 0);
                getContext().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        });

        contentListView.setonRefreshListener(new CssCustomListView.OnRefreshListener()
        {

            public void onRefresh()
            {
                // The thread only posts message 0, so the reset and the request run on the
                // handler's thread, not on this new thread.
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }.start();

            }

        });

        contentListView.setonLoadListener(new CssCustomListView.OnLoadListener()
        {
            @Override
            public void onLoad()
            {
                // pageNum is raised before the request so that the callback's pageNum > 1 test
                // treats the reply as rows to append.
                if (hasMore)
                {
                    pageNum++;
                    requestDocList(getContext(), new GeneralListParser(), listCallback, "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList", catName,
                            pageNum + "", pageSize + "");

                } else
                {
                    // No request is made here, so no callback will close the load-more footer;
                    // message 1 does it instead.
                    ToastUtil.showToastRes(R.string.str_no_more_data);
                    handler.sendEmptyMessage(1);
                }

            }
        });

    }

    @Override
    protected void handleClick(View v)
    {

    }

    @Override
    protected void bindViews()
    {
        contentListView = (CssCustomListView) baseView.findViewById(R.id.mLvContent);
        ruleParams = getResources().getStringArray(R.array.fund_rule_param);
        // tag comes from the base class and must be a valid index into fund_rule_param, or this
        // throws ArrayIndexOutOfBoundsException.
        catName = ruleParams[tag];
        LogUtil.print("FundLawsListFragment", catName);

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.galaxy_general_list, null);

        return view;
    }

    /**
     * Puts catName, pageNum and pageSize into a parameter map for docListUrl and loads it with a
     * progress indicator; the reply goes to resultCallback, and page values travel as strings such
     * as "2" and "10".
     */
    private void requestDocList(final Context context, BaseParser parser, BaseResultCallback resultCallback, String docListUrl, String catName,
            String pageNum, String pageSize)
    {
        RequestVo requestVo = new RequestVo(context, parser, docListUrl);
        HashMap<String, String> map = new HashMap<String, String>();
        DesCipher desCipher = new DesCipher();
        // The category is sent only after DesCipher.transform with mode "DECODE" and a fixed key;
        // the raw value is not put in the map.
        map.put("catName", desCipher.transform(catName, "DECODE", "0102030405060708"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        requestVo.requestDataMap = map;
        loadDataWithProgress(requestVo, resultCallback);
    }
}
