/*
 * Makes the expandable list measure its height under an AT_MOST limit of Integer.MAX_VALUE >> 2,
 * so it takes the full height of its content instead of a bounded one.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 功能描述：自定义完整显示所有内容高度的可扩展分组ListView控件
 * 
 */
public class CssExpandableListView extends ExpandableListView {

	public CssExpandableListView(Context context) {
		super(context);
	}

	public CssExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CssExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * onMeasure measure过程，以最大可用高度测量，使控件完整显示所有内容
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by two leaves the largest size a MeasureSpec can hold, since its top two bits
		// store the mode.
		int measureSpec = Integer.MAX_VALUE >> 2;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureSpec, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
