/*
 * Measures the grid with an AT_MOST height of Integer.MAX_VALUE >> 2, so it grows tall enough to
 * show every row instead of scrolling within a fixed height.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 功能描述：自定义动态高度的GridView控件
 * 
 */
public class CssGridView extends GridView {

	public CssGridView(Context context) {
		super(context);
	}

	public CssGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CssGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * onMeasure measure过程，以最大可用高度测量，使控件完整显示所有内容
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The two-bit shift keeps the size within MeasureSpec's size bits, because its top two
		// bits hold the mode.
		int measureSpec = Integer.MAX_VALUE >> 2;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureSpec, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
