/*
 * Shows a news page in a WebView below the shared app bar. loadViewLayout sets the layout
 * directly, and that setContentView installs the app bar before the base initView calls
 * findViewById, which reads the intent, sets the title and loads the page. The URL comes from the
 * "url" extra, or when that is empty it is built from a base address plus the docId passed through
 * DesCipher. Back steps through web history before falling back to the base key handling.
 */
package com.telrodex.android.framework.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.NetUtil;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.AppSettings;
import app.util.DesCipher;
import app.util.LogUtil;
import app.util.StringUtil;

import com.telrodex.android.framework.view.TelroDexView;

/**
 * 新闻详情类
 */
public class TelroDexNewsActivity extends GalaxyIBaseActivity {

    private long mLasttime;

    private View mActionShare;

    private TelroDexView mWviewGalaxyWeb;

    private String mStrNewUrl;

    private String mStrDocId;

    private String mStrNewTitle;

    /**
     * From Lollipop on, the layout extends under the status bar, and the bar is drawn with the
     * BLUE color resource.
     */
    @SuppressLint("ResourceType")
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(ColorRes.BLUE));
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void findViewById() {

        // Reading extras and using the title view works here because initView calls findViewById
        // only after loadViewLayout has set the content and the app bar.
        Intent intent = getIntent();
        mStrDocId = intent.getStringExtra("docId");
        mStrNewUrl = intent.getStringExtra("url");
        String newTitle = intent.getStringExtra("title");
        // Used when the title extra is null or empty.
        String title = "资讯详情";
        if(newTitle != null && !"".equals(newTitle)){
            title = newTitle;
        }
        
        // Throws if setActionBar found no support action bar, since the title view is then null.
        mTvGalaxyAppbarTitle.setText(title);
        
        mWviewGalaxyWeb = (TelroDexView) findViewById(ViewIds.mWviewGalaxyWeb);
        WebSettings settings = mWviewGalaxyWeb.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        settings.setSupportZoom(false);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setJavaScriptEnabled(true);//允许加载javascript
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);

        // Pages are always fetched from the network, never from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        
        // Any SSL error cancels the load, so a page whose certificate the WebView rejects stays
        // blank.
        mWviewGalaxyWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
        
        // Host index 3 uses NetUtil's base URL; any other index uses the fixed address. The docId
        // is passed through DesCipher.transform in DECODE mode before being appended.
        if(StringUtil.isEmpty(mStrNewUrl)){
            mStrNewUrl = (AppSettings.getHostAddress() == 3 ? NetUtil.getBaseUrl() : "https://www.securities-news.example")
                + "/api/mobile/v1/information/getInformationById?docId=" + new DesCipher()
                .transform(mStrDocId, "DECODE", "0102030405060708");
        }
        LogUtil.logObject(TAG, mStrNewUrl);
        mWviewGalaxyWeb.loadUrl(mStrNewUrl);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Skips the base galaxy_base wrapper and the xUtils injection; setContentView(int) still
     * installs the app bar.
     */
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(LayoutIds.galaxy_activity_galaxy_webview);
    }

    @Override
    protected void onDestroy() {
        // Loads an empty page to clear the current content before the base teardown.
        mWviewGalaxyWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous web page while there is one, and otherwise goes to the base
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWviewGalaxyWeb.canGoBack()) {
            mWviewGalaxyWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListener() {

    }
}
