/*
 * Shows two stacked document lists, one per document type, and pages each of them separately.
 * loadContent requests page one of both. A load-more gesture on either list raises that list's
 * page number, records the list in pageMode and requests the next page. introCallback and
 * newsCallback append the rows, refresh the matching adapter and decide whether that list has more
 * pages, then post message 21 to close both lists' loading footers. onRequestFinished uses
 * pageMode to roll the last paged list's requested page back to its last page that returned rows.
 */
package com.sytenia.android.smh.live.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;
import parser.GeneralListParser;
import app.util.DesCipher;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.InformationListAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;
import com.telrodex.android.framework.view.CssListView;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateBusinessFragment extends IBaseFragment
{

    private InformationListAdapter introAdapter, newsAdapter;
    private InScrollCssListView introListView, newsListView;
    private String otherBusinessDocType = "information_smt_smjjqtywjs";
    private String researchDocType = "information_smt_zgyhzqsmjjywjs";
    /**
     * introPageNum and newsPageNum are the pages last requested; introLoadedPage and
     * newsLoadedPage are the last pages that returned rows; pageMode is 1 for the intro list and 2
     * for the news list and starts at 1; pageSize 5 is both the size sent and the threshold that
     * detects the last page.
     */
    private int introPageNum = 1, newsPageNum = 1, introLoadedPage = 1, newsLoadedPage = 1, pageMode = 1, pageSize = 5;
    /**
     * These lists are handed to the adapters in bindViews, and the callbacks only append to them.
     */
    private ArrayList<Information> introItems = new ArrayList<Information>();
    private ArrayList<Information> newsItems = new ArrayList<Information>();
    /**
     * Cleared once a page returns fewer than pageSize rows, and never set back to true in this
     * class.
     */
    private boolean hasMoreIntro = true, hasMoreNews = true;

    /**
     * Message 21 ends the loading state of both lists, whichever one made the request.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 21:
                    introListView.onLoadComplete();
                    newsListView.onLoadComplete();
                    break;
            }
        }
    };

    private BaseResultCallback introCallback = new BaseResultCallback<ArrayList<Information>>()
    {

        @Override
        public void onResult(ArrayList<Information> result, boolean isSuccess)
        {
            // A non-empty page records its number as loaded, appends its rows and shows the footer
            // so that more can be loaded.
            if (result != null && result.size() > 0)
            {
                introLoadedPage = introPageNum;
                introItems.addAll(result);
                introAdapter.notifyDataSetChanged();
                introListView.setFooterViewVisibility(View.VISIBLE);
            } else
            {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // A short page ends paging for this list: with pageSize 5, a reply of 3 rows is
            // appended and then the footer is hidden. An empty reply also ends paging, while null
            // changes nothing here.
            if (result != null && result.size() < pageSize)
            {
                hasMoreIntro = false;
                introListView.setFooterViewVisibility(View.GONE);
            }
            handler.sendEmptyMessage(21);
        }

    };

    private BaseResultCallback newsCallback = new BaseResultCallback<ArrayList<Information>>()
    {

        @Override
        public void onResult(ArrayList<Information> result, boolean isSuccess)
        {
            // Works like introCallback for the news list, using newsPageNum, newsItems,
            // newsAdapter and hasMoreNews.
            if (result != null && result.size() > 0)
            {
                newsLoadedPage = newsPageNum;
                newsItems.addAll(result);
                newsAdapter.notifyDataSetChanged();
                newsListView.setFooterViewVisibility(View.VISIBLE);
            } else
            {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            if (result != null && result.size() < pageSize)
            {
                hasMoreNews = false;
                newsListView.setFooterViewVisibility(View.GONE);
            }

            handler.sendEmptyMessage(21);
        }

    };

    @Override
    protected void loadContent()
    {
        // 私募基金其他业务介绍
        requestDocList(getContext(), new GeneralListParser(), introCallback, "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList", otherBusinessDocType,
                introPageNum + "", pageSize + "");

        // 私募基金研究评价业务介绍
        requestDocList(getContext(), new GeneralListParser(), newsCallback, "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList", researchDocType, newsPageNum
                + "", pageSize + "");
    }

    @Override
    public void onRequestFinished()
    {
        super.onRequestFinished();
        // Only the list named by pageMode is rolled back; for example, a news request for page 3
        // after page 2 loaded sets newsPageNum back to 2. loadContent does not set pageMode, so
        // its two first-page requests both fall under the last mode.
        switch (pageMode)
        {
            case 1:
                introPageNum = introLoadedPage;
                break;

            case 2:
                newsPageNum = newsLoadedPage;
                break;
        }
    }

    @Override
    protected void setListeners()
    {
        introListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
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

        introListView.setOnLoadListener(new CssListView.OnLoadListener()
        {
            @Override
            public void onLoad()
            {
                if (hasMoreIntro)
                {
                    // The page is raised and pageMode set before the request, so onRequestFinished
                    // knows which counter to restore.
                    introPageNum++;
                    pageMode = 1;
                    requestDocList(getContext(), new GeneralListParser(), introCallback, "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList",
                            otherBusinessDocType, introPageNum + "", pageSize + "");

                } else
                {
                    // No request and no message 21 here; the footer was hidden when hasMoreIntro
                    // was cleared.
                    ToastUtil.showToastRes(R.string.str_no_more_data);
                }

            }
        });

        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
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

        newsListView.setOnLoadListener(new CssListView.OnLoadListener()
        {
            @Override
            public void onLoad()
            {

                if (hasMoreNews)
                {
                    pageMode = 2;
                    newsPageNum++;
                    requestDocList(getContext(), new GeneralListParser(), newsCallback, "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList", researchDocType,
                            newsPageNum + "", pageSize + "");

                } else
                {
                    ToastUtil.showToastRes(R.string.str_no_more_data);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request code 0 is the one used when a document is opened from either list, so both
        // adapters redraw on return.
        switch (requestCode)
        {
            case 0:
                introAdapter.notifyDataSetChanged();
                newsAdapter.notifyDataSetChanged();
                break;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void handleClick(View v)
    {

    }

    @Override
    protected void bindViews()
    {

        LayoutInflater inflater = getContext().getLayoutInflater();
        TextView introHeaderView = (TextView) inflater.inflate(R.layout.layout_text, null);
        introHeaderView.setText("示例公司私募基金其他业务介绍");
        TextView newsHeaderView = (TextView) inflater.inflate(R.layout.layout_text, null);
        newsHeaderView.setText("示例公司私募基金研究评价业务介绍");

        introListView = (InScrollCssListView) baseView.findViewById(R.id.mLvOtherBusinessIntro);
        newsListView = (InScrollCssListView) baseView.findViewById(R.id.mLvBusinessNew);

        // Headers are added as rows that cannot be selected, and each footer stays hidden until
        // its list gets a non-empty page.
        introListView.addHeaderView(introHeaderView, null, false);
        newsListView.addHeaderView(newsHeaderView, null, false);
        introListView.addFooterView();
        newsListView.addFooterView();
        introListView.setFooterViewVisibility(View.GONE);
        newsListView.setFooterViewVisibility(View.GONE);
        introAdapter = new InformationListAdapter(getContext(), introItems);
        newsAdapter = new InformationListAdapter(getContext(), newsItems);
        introListView.setAdapter(introAdapter);
        newsListView.setAdapter(newsAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_private_business, null);

        return view;
    }

    // 请求文档列表
    private void requestDocList(final Context context, BaseParser parser, BaseResultCallback resultCallback, String docListUrl, String catName,
            String pageNum, String pageSize)
    {
        // Builds one list request from the document type, page and page size, then loads it with a
        // progress indicator; the reply goes to resultCallback.
        RequestVo requestVo = new RequestVo(context, parser, docListUrl);
        HashMap<String, String> map = new HashMap<String, String>();
        DesCipher desCipher = new DesCipher();
        // The document type is passed through DesCipher.transform in mode "DECODE" with a fixed
        // key before it is sent.
        map.put("catName", desCipher.transform(catName, "DECODE", "0102030405060708"));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        requestVo.requestDataMap = map;
        loadDataWithProgress(requestVo, resultCallback);
    }

}
