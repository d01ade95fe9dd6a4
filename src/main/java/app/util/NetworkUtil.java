/*
 * Sets the WebView cache mode from NetUtil.isNetworkAvailable. When online it uses LOAD_DEFAULT.
 * Otherwise it uses LOAD_CACHE_ELSE_NETWORK, which serves cached copies even when they are
 * expired.
 */
package app.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.net.NetUtil;

/**
 * 网页内容与网络状态：有网络时按正常规则加载，无网络时优先使用缓存。
 */
public class NetworkUtil {

	public static void setWebContent(WebView webView, String content) {
		WebSettings settings = webView.getSettings();
		if (NetUtil.isNetworkAvailable()) {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}
}
