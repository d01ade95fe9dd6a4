/*
 * Shows the privacy policy web page in a WebView with JavaScript enabled and a progress bar that
 * tracks loading. The back key closes the screen with result code 200 and a slide-right
 * transition. The home item also finishes it.
 */
package com.sytenia.android.smh.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sytenia.android.smh.R;

/*
 * 功能描述：隐私政策；
 */
public class PrivacyAgreementActivity extends  SmhGalaxyIBaseActivity {
    /**
     * WebView that holds the policy page; its chrome client drives progressBar.
     */
    private WebView disclaimers_webView;// 网页
    private ProgressBar progressBar; // 进度条


    @Override
    protected void setListener() {
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        // mTvGalaxyAppbarTitle must already be non-null at this point, after super.onCreate and
        // setContentView.
        mTvGalaxyAppbarTitle.setText("隐私政策");
        disclaimers_webView = (WebView) findViewById(R.id.web);
        progressBar = (ProgressBar) findViewById(R.id.progress_Bar);
        disclaimers_webView.loadUrl("https://www.fund-portal.example/app/privacy");
        // This plain client is replaced by the progress-tracking client set below, and only the
        // last one set receives callbacks.
        disclaimers_webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = disclaimers_webView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        // Lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持js打开新窗口
        disclaimers_webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden. Any lower value, such as 40, shows it with that
                // progress, so a new load makes it visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * Only back is consumed here; other keys go to the superclass. Back sets result code 200 and closes
     * with a slide-right animation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(200, new Intent());
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but the superclass still handles the item and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
