/*
 * A TextView that holds two values managed by its callers, a descending flag and a click count,
 * and adds no behavior beyond reading and writing them.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * table header cell that keeps its sort state and click count
 */
public class CssHeaderTextView extends TextView {

	private boolean isDesc = false;

	/**
	 * Starts at 0; nothing here increments it, so callers set each new count.
	 */
	private int clickTime = 0;

	public CssHeaderTextView(Context context) {
		super(context);
	}

	public CssHeaderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CssHeaderTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getClickTime() {
		return clickTime;
	}

	public boolean isDesc() {
		return isDesc;
	}

	public void setClickTime(int clickTime) {
		this.clickTime = clickTime;
	}

	public void setDesc(boolean isDesc) {
		this.isDesc = isDesc;
	}
}
