/*
 * Shows an external web page in a custom web view. The address comes from the "webAddress" intent
 * extra, and the view is set up for zoomable wide-viewport display with JavaScript on.
 * loadViewLayout reads the address, and findViewById configures the view and loads it. Tapped
 * links and the Back key stay inside the view's own history.
 */
package com.telrodex.android.framework.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.view.TelroDexView;

/**
 * 
 * @todo 加载外链网页
 *
 */
public class GalaxyWebViewActivity extends GalaxyIBaseActivity {
	
	private TelroDexView mWviewGalaxyWeb;
	private String mWebAddress;

	@SuppressLint("NewApi")
	@Override
	protected void findViewById() {
		// mWebAddress must already have been set by loadViewLayout before this runs, because it is
		// loaded further down.
		mWviewGalaxyWeb = (TelroDexView) findViewById(ViewIds.mWviewGalaxyWeb);
		
		WebSettings webSetting = mWviewGalaxyWeb.getSettings();  
        webSetting.setLoadWithOverviewMode(true);  
	    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);  
        webSetting.setUseWideViewPort(true);  
        webSetting.setSupportZoom(true);  
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);   
        webSetting.setJavaScriptEnabled(true);  
        webSetting.setAllowContentAccess(true); // 是否可访问Content Provider的资源

		// The override reloads the URL in this same view and returns true to mark the navigation
		// as handled, so tapped links do not open in another app.
		mWviewGalaxyWeb.setWebViewClient(new WebViewClient(){
			
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	//在此webview中打开链接
                view.loadUrl(url);
                return true;
            }

        }); 
		
		mWviewGalaxyWeb.loadUrl(mWebAddress);
		
		mWviewGalaxyWeb.getSettings().setUseWideViewPort(true);//使用宽视口
		mWviewGalaxyWeb.getSettings().setSupportZoom(true);     //支持放大缩小
		mWviewGalaxyWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);  
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(LayoutIds.galaxy_activity_galaxy_webview);
		mWebAddress = this.getIntent().getStringExtra("webAddress");
	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void setListener() {
		
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back steps through the page history first. Default handling runs only when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWviewGalaxyWeb.canGoBack()) {   
        	mWviewGalaxyWeb.goBack();   //goBack()表示返回WebView的上一页面  
            return true;  
        }  
        return super.onKeyDown(keyCode, event);  
    } 
}
