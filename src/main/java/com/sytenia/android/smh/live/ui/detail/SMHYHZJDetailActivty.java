/*
 * Opens a web page inside a WebView with JavaScript on, and shows loading progress in a bar that
 * disappears when the page reaches 100. Setup lives entirely in onCreate, and the framework hooks
 * do nothing.
 */
package com.sytenia.android.smh.live.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telrodex.android.framework.ui.GalaxyIBaseActivity;
import com.sytenia.android.smh.R;

/**
 *      显示概述网页
 */
public class SMHYHZJDetailActivty extends GalaxyIBaseActivity {

    @Override
    protected void findViewById() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Both are assigned in onCreate after setContentView.
     */
    private WebView disclaimers_webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must supply the web and progress bar IDs looked up next.
        setContentView(R.layout.activity_smhyhzjdetail_activty);
        // The base class provides the title view that is set here.
        mTvGalaxyAppbarTitle.setText("产品简介");
        disclaimers_webView=(WebView) findViewById(R.id.web);

        progressBar = (ProgressBar) findViewById(R.id.progress_Bar);

        //设置webview 对象
        WebView mWebView = disclaimers_webView;

        String url = "https://www.fundportal.example/#/summarized";

        // The load starts here, and the settings lines that follow still run straight after it.
        mWebView.loadUrl(url);

        mWebView.setWebChromeClient(new WebChromeClient());

        // 代表启用javascript
        WebSettings ws = mWebView.getSettings();
        // This allows script execution and lets script calls open windows automatically.
        ws.setJavaScriptEnabled(true);
        // 用于设置是否允许js弹窗(用于js window.open打开网页)
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        // Setting this client replaces the earlier plain one. Progress below 100, for example 80,
        // shows the bar at that value, and 100 hides it.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //*这里控制进度条 */
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }
}
