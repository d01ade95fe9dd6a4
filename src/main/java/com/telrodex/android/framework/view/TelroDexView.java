/*
 * A WebView subclass for showing information and web content, adding only the two standard
 * constructors.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 功能描述：资讯/网页内容显示用的WebView
 */
public class TelroDexView extends WebView {

	public TelroDexView(Context context) {
		super(context);
	}

	public TelroDexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
