/*
 * A list meant to sit inside a ScrollView. It measures itself to the full height of all its rows
 * instead of a scrolling window.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 功能描述：放在ScrollView中的CssListView，以最大可用高度测量，完整显示所有行
 */
public class InScrollCssListView extends CssListView {

	public InScrollCssListView(Context context) {
		super(context);
	}

	public InScrollCssListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InScrollCssListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * onMeasure measure过程，以最大可用高度测量，使控件完整显示所有内容（同CssGridView）
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifted right by two so the size fits the 30 bits a MeasureSpec keeps for size; with
		// AT_MOST the list may grow as tall as its rows need.
		int measureSpec = Integer.MAX_VALUE >> 2;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureSpec, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
