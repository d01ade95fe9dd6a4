/*
 * A vertical ScrollView that declines to intercept moves which are more horizontal than vertical,
 * leaving them to child views.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CssScrollView extends ScrollView {
	private float mDownPosX = 0;
	private float mDownPosY = 0;

	public CssScrollView(Context context) {
		super(context);
	}

	public CssScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CssScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownPosX = x;
			mDownPosY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Compares against the last down position: 50 across and 20 down returns false, while
			// 10 across and 40 down goes to the base class.
			if(Math.abs(x - mDownPosX) > Math.abs(y - mDownPosY)) 
				return false;
		default:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

}
