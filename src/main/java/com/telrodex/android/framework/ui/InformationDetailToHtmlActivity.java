/*
 * Shows an information article in a web view by filling an HTML template from assets. Image
 * attachments are inlined as img tags, other attachments become buttons, and an optional toolbar
 * offers favouriting and sharing. findViewById reads the intent extras and calls initViews, which
 * configures the web view, writes image tags into mSb and prepares the favourite record.
 * processLogic then requests the article; mCallback stores its fields and posts message 1, and the
 * handler calls setWebView on the main thread to merge everything into the template. Favourite
 * state is kept in the local database, keyed by document id.
 */
package com.telrodex.android.framework.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import callback.BaseResultCallback;
import app.net.NetUtil;
import app.base.InformationQuery;
import app.util.NetworkUtil;
import app.util.StreamUtil;
import app.util.ToastUtil;
import app.res.AnimRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.model.pojo.DocAttachment;
import com.telrodex.android.framework.model.pojo.FavoritesInfo;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.TelroDexView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.ArrayList;

import org.xutils.ex.DbException;

public class InformationDetailToHtmlActivity extends GalaxyIBaseActivity {

    private TelroDexView contentWebView;
    private BufferedReader br;
    private String mStrDocId;
    private Information mInformation;
    private ImageView action_favor;
    private View mActionShare;
    private long mLasttime;
    
    /**
     * When false, the favourite/share toolbar is hidden and mFavoritesInfo stays null, so code
     * that touches that record checks this flag first.
     */
    private boolean isShowBar;
    
    final String mimeType = "text/html";
    final String encoding = "utf-8";
    
    private String title = "";
    private String copyright = "";
    private String pubDate = "";
    /**
     * Prefix of the shared link; the document id is appended in the share text.
     */
    private String link = "http://203.0.113.59:8085/mobile/v1/information/getInformationById?docId=";
    private String imgs = "";
    private String description = "";
    private String sourse = "";
    private LinearLayout mLayoutDownloadFile;
    
    /**
     * Collects the article body HTML. loadImageView writes the image tags first and setWebView
     * appends the description afterwards, so pictures appear above the text.
     */
    private StringBuffer mSb;
    private String canComment = "";

    private ArrayList<String> mPicIds = new ArrayList<String>();
    FavoritesInfo mFavoritesInfo = null;
    private View tool_bar_layout;

    /**
     * A null response leaves the page unrendered. The fields are stored before message 1 is
     * posted, so setWebView reads the new values.
     */
    private BaseResultCallback mCallback = new BaseResultCallback<Information>() {

        @Override
        public void onResult(Information response, boolean isCache) {
            if (response != null) {
                description = response.getContent();
                title = response.getTitle();
                copyright = response.getAuthor();
                pubDate = response.getUploadDateStr();
                handler.sendEmptyMessage(1);

                // mFavoritesInfo exists only when the toolbar is shown, so the title is copied
                // into it only in that case.
                if (isShowBar) {
                    mFavoritesInfo.setTitle(title);
                }
            }

        }

    };

    /**
     * Replaces null or empty fields with fixed placeholder text, because String.replace in
     * setWebView throws when given a null replacement.
     */
    private void checkParams() {
        title = title == null || title.equals("") ? "远帆投资" : title;
        copyright = copyright == null || copyright.equals("") ? "未知" : copyright;
        sourse = sourse == null || sourse.equals("") ? "未知" : sourse;
        pubDate = pubDate == null || pubDate.equals("") ? "未知" : pubDate;
        description = description == null || description.equals("") ? "未知" : description;
    }

    /**
     * Runs work on the main thread. Message 1 renders the page, while 0 and 2 show the network and
     * generic error toasts; setWebView posts 2 when it fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                setWebView();
                break;
            case 0:
                Toast.makeText(getContext(), "网络连接不可用，请检查你的网络连接", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(getContext(), "抱歉，出现未知异常", Toast.LENGTH_LONG).show();
                break;
            }
        };
    };

    /**
     * Leaves with result code 200 and a slide-right transition. Back, the up arrow and the back
     * frame all route here, so the caller receives the same result each way.
     */
    private void exit() {
        Intent params = new Intent();
        setResult(200, params);
        finish();
        overridePendingTransition(AnimRes.push_right_in, AnimRes.push_right_out);
    }

    private void loadImageView() {
        if (mInformation != null) {
            ArrayList<DocAttachment> attachments = mInformation.getDocAttachments();
            if (attachments != null && attachments.size() > 0) {
                for (DocAttachment item : attachments) {
                    String psFileName = item.getDesc();
                    // Only .jpg/.png in these two letter cases become inline images. Every other
                    // attachment becomes a button.
                    if (psFileName.endsWith(".jpg") || psFileName.endsWith(".png")
                            || psFileName.endsWith(".JPG") || psFileName.endsWith(".PNG")) {
                        mPicIds.add(item.getId());
                        // The image is 90% of the page width with automatic height, so the web
                        // view scales it and keeps its aspect ratio.
                        String url = "<center><img src=\"" + NetUtil.getBaseUrl() + "/ShowDocumentFile.jsp?id="
                                + item.getId()
                                + "\" style=\"width:90%;height:auto\" ></center><br>"; // 宽度为百分比,高度自适应
                        mSb.append(url);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        params.setMargins(10, 5, 10, 5);
                        Button button = new Button(getContext());
                        button.setLayoutParams(params);
                        button.setGravity(Gravity.CENTER);
                        button.setFocusable(true);
                        button.setClickable(true);
                        button.setTextColor(Color.WHITE);
                        button.setBackgroundResource(DrawableIds.btn_selector_of_blue);
                        button.setText(psFileName);
                        button.setTag(psFileName);
                        mLayoutDownloadFile.addView(button);
                        // These buttons download nothing; each click only shows a notice toast.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showToast("请登录远帆投资基金研究中心基金专区官网浏览附件内容。");
                            }
                        });
                    }

                }

            }
        }

    }

    /**
     * The order of steps matters. mSb must exist before loadImageView writes to it, and
     * loadImageView must fill mPicIds before setFavoritesView joins them into the new record.
     */
    private void initViews() {
        findViewById(ViewIds.tool_bar).setVisibility(View.VISIBLE);
        contentWebView = (TelroDexView) findViewById(ViewIds.mWviewGalaxyWeb);
        mLayoutDownloadFile = (LinearLayout) findViewById(ViewIds.mLayoutDownloadFile);
        action_favor = (ImageView) findViewById(ViewIds.action_favor);
        mActionShare = (View) findViewById(ViewIds.action_repost);
        tool_bar_layout = findViewById(ViewIds.tool_bar_layout);
        // GONE removes the toolbar from the layout, so its favourite and share buttons cannot be
        // tapped when isShowBar is false.
        tool_bar_layout.setVisibility(isShowBar ? View.VISIBLE : View.GONE);
        // The JavaScript interface is registered only on API level 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentWebView.addJavascriptInterface(getContext(), "javatojs"); // 注册JS调用接口
        }
        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条覆盖在内容之上
        WebSettings seting = contentWebView.getSettings();
        seting.setDefaultTextEncodingName("UTF-8");
        seting.setJavaScriptEnabled(true); // 启用js
        seting.setPluginState(WebSettings.PluginState.ON);
        seting.setNeedInitialFocus(false); // 让webview失去焦点,但是webview中的依然是可以点击的
        seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        seting.setTextSize(WebSettings.TextSize.NORMAL);
        seting.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式

        mSb = new StringBuffer();
        loadImageView(); // 图片

        setFavoritesView();

        mFrameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

    }

    private void setFavoritesView() {
        if (isShowBar) {
            try {
                // A database error is only printed. mFavoritesInfo then stays null, and the
                // new-record branch below runs.
                mFavoritesInfo = GalaxyApplication.getCommonDb().findById(FavoritesInfo.class, mStrDocId);
            } catch (DbException e1) {
                e1.printStackTrace();
            }
            // A stored record that is marked as favourite keeps its saved fields and lights the
            // icon. A missing record, or one not marked, is replaced by a new one for this id.
            if (mFavoritesInfo != null && mFavoritesInfo.getIsFavortes() != null
                    && mFavoritesInfo.getIsFavortes()) {
                action_favor.setSelected(true);
            } else {
                mFavoritesInfo = new FavoritesInfo(mStrDocId);

                StringBuilder sb = new StringBuilder();
                if (mPicIds != null && mPicIds.size() > 0) {
                    // Joins the picture ids with commas and no trailing separator, so ids a, b and
                    // c become "a,b,c". With no pictures, picIds is left unset.
                    for (int i = 0; i < mPicIds.size(); i++) {
                        sb.append(mPicIds.get(i));
                        if (i != (mPicIds.size() - 1)) {
                            sb.append(",");
                        }
                    }
                    mFavoritesInfo.setPicIds(sb.toString());
                }
                // The favourite time is taken when the record is built, not when the icon is
                // tapped.
                mFavoritesInfo.setFavortesTime(System.currentTimeMillis());

            }
        }
    }

    /**
     * 填充数据到webview
     */
    private void setWebView() {
        try {
            // The template is read whole from assets and decoded with the platform default
            // charset.
            InputStream inputStream = getAssets().open("context.html");
            byte[] buffer = StreamUtil.readStream(inputStream);
            String text = new String(buffer);
            checkParams();
            NetworkUtil.setWebContent(contentWebView, description);
            mSb.append(description);
            contentWebView.loadDataWithBaseURL("https://www.fund-site.example",
                    text.replace("@title", title).replace("@copyright", copyright)
                            .replace("@pubdate", pubDate).replace("@content", mSb.toString()),
                    "text/html", encoding, null);

        } catch (Exception e) {
            // Any failure here, including a missing asset, shows the generic error toast through
            // message 2.
            handler.sendEmptyMessage(2);
            e.printStackTrace();
        }

    }

    @Override
    protected void findViewById() {
        // When a parcelled Information is present, it supplies both the id and the attachments.
        // Otherwise only the "docId" extra is used and no attachments appear.
        mInformation = getIntent().getParcelableExtra("information");
        if (mInformation == null) {
            mStrDocId = this.getIntent().getStringExtra("docId");
        } else {
            mStrDocId = mInformation.getDocId();
        }
        // The toolbar is shown by default when the extra is absent.
        isShowBar = this.getIntent().getBooleanExtra("isShowBar", true);
        String strTitle = this.getIntent().getStringExtra("title");
        if (strTitle == null) {
            strTitle = "资讯详情";
        }
        mTvGalaxyAppbarTitle.setText(strTitle);
        if (strTitle == null) {
            mTvGalaxyAppbarTitle.setText(strTitle);
        } else {
            mTvGalaxyAppbarTitle.setText("产品简介");
        }
        mFrameBack.setVisibility(View.VISIBLE);
        initViews();
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        super.loadViewLayout(savedInstanceState);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
        case android.R.id.home:
            exit();
            break;
        }
        return true;
    }

    @Override
    protected void processLogic() {
        getDataFromServer(InformationQuery.getInformationById(mStrDocId), mCallback);
    }

    @Override
    protected int setLayoutResID() {
        return LayoutIds.galaxy_activity_galaxy_webview;
    }

    @Override
    protected void setListener() {
        action_favor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the icon, then saves the new state. saveOrUpdate inserts the record on
                // the first favourite and updates the same document id afterwards; a database
                // error is only printed.
                if (action_favor.isSelected()) {
                    action_favor.setSelected(false);
                    ToastUtil.showToast("取消收藏");
                } else {
                    action_favor.setSelected(true);
                    ToastUtil.showToast("收藏成功");
                }
                mFavoritesInfo.setIsFavortes(action_favor.isSelected());
                try {
                    GalaxyApplication.getCommonDb().saveOrUpdate(mFavoritesInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        mActionShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the title from the server response, or the placeholder once checkParams has
                // run.
                shareContent("《" + title + "》" + "，原链接：" + link + mStrDocId + " 。分享自：示例理财Android客户端。");
            }
        });

    }

    /**
     * 分享文章到第三方
     */
    private void shareContent(String text) {
        long curtime = System.currentTimeMillis();
        // Ignores repeat shares within two seconds. With a previous share at 10000 ms, a tap at
        // 11500 ms is dropped and one at 12001 ms goes through. mLasttime starts at 0, so the
        // first tap always passes.
        if ((curtime - mLasttime) > 2 * 1000) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Sends plain text, with the title as subject, through the system chooser.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "分享"));
            mLasttime = curtime;
        }
    }
}
