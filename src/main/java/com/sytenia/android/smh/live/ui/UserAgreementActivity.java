/*
 * Shows the user agreement page in a WebView, with a progress bar that tracks page loading. All
 * setup happens in onCreate; the base class hooks are left empty.
 */
package com.sytenia.android.smh.live.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sytenia.android.smh.R;

import org.xutils.common.util.DensityUtil;

public class UserAgreementActivity extends SmhGalaxyIBaseActivity {

    private WebView disclaimers_webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        mTvGalaxyAppbarTitle.setText("用户协议");
        disclaimers_webView = (WebView) findViewById(R.id.web);
        progressBar = (ProgressBar) findViewById(R.id.progress_Bar);
        disclaimers_webView.loadUrl("https://www.fund-portal.example/#/agreement");
        disclaimers_webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = disclaimers_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        WebSettings setting = disclaimers_webView.getSettings();
        // Appends the screen density value from DensityUtil to the default user agent.
        String customUserAgent = setting.getUserAgentString() + DensityUtil.getDensity();
        setting.setUserAgentString(customUserAgent);

        // Replaces the plain WebChromeClient set earlier with one that reports loading progress.
        disclaimers_webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it and sets that value, so the
                // bar reappears if another load starts.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }

        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
