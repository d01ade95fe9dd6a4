/*
 * A horizontal scroller with the same 100 ms stop polling and edge reporting as CssHScrollView,
 * but scroll changes are routed through a shared AutoCreateViewByObject instead of observers.
 * Touching a view makes it the holder's mTouchView. Only that view forwards its scroll offsets to
 * the holder, while the others use the base handling. Polling starts only when a caller invokes
 * startScrollerTask, because onTouchEvent here does not start it.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CssHorizontalScrollView extends HorizontalScrollView {

	private Runnable scrollerTask;
	private int newCheck = 100;
	private int intitPosition;
	private OnScrollStopListner onScrollstopListner;
	private int childWidth = 0;

	/**
	 * Set by the fourth constructor or by setContext; it must be set before the view receives
	 * touch or scroll events.
	 */
	private AutoCreateViewByObject mAutoCreateViewByObject;
	private GestureDetector mGestureDetector = new GestureDetector(
			new HScrollDetector());

	public CssHorizontalScrollView(Context context) {
		super(context);
		setFadingEdgeLength(0);
		scrollerTask();
	}

	public CssHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);
		scrollerTask();
	}

	public CssHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setFadingEdgeLength(0);
		scrollerTask();
	}

	public CssHorizontalScrollView(Context context,
			AutoCreateViewByObject autoCreateViewByObject) {
		super(context);
		this.mAutoCreateViewByObject = autoCreateViewByObject;
		setFadingEdgeLength(0);
		scrollerTask();
	}

	private void checkTotalWidth() {
		if (childWidth > 0) {
			return; // 已经有长度值，不在计算
		} else {
			for (int i = 0; i < getChildCount(); i++) {
				childWidth = childWidth + getChildAt(i).getWidth();
			}
		}
	}

	private void scrollerTask() {
		scrollerTask = new Runnable() {
			public void run() {
				int newPosition = getScrollX();
				// Stops after two equal samples 100 ms apart; a null listener ends the poll with
				// no callbacks.
				if (intitPosition - newPosition == 0) {// has stopped
					if (onScrollstopListner == null) {
						return;
					}
					onScrollstopListner.onScrollStoped();
					Rect rect = new Rect();
					getDrawingRect(rect);
					// Right edge means the drawing rect's right side equals the cached child width
					// plus both paddings.
					if (getScrollX() == 0) {
						onScrollstopListner.onScrollToLeftEdge();
					} else if ((childWidth + getPaddingLeft() + getPaddingRight()) == rect.right) {
						onScrollstopListner.onScrollToRightEdge();
					} else {
						onScrollstopListner.onScrollToMiddle();
					}
				} else {
					intitPosition = getScrollX();
					postDelayed(scrollerTask, newCheck);
				}
			}
		};
	}

	public void setContext(AutoCreateViewByObject autoCreateViewByObject) {
		this.mAutoCreateViewByObject = autoCreateViewByObject;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepts only when the base class would and, for moves, the detector reports more
		// horizontal than vertical distance.
		return super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// When the change is forwarded, the base onScrollChanged is not called for this view.
		if (mAutoCreateViewByObject.mTouchView == this)
			mAutoCreateViewByObject.onScrollChanged(l, t, oldl, oldt);
		else
			super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Claims the shared holder, so later scroll changes from this view are forwarded.
		mAutoCreateViewByObject.mTouchView = this;
		return super.onTouchEvent(ev);
	}

	public void setOnScrollStopListner(OnScrollStopListner listner) {
		onScrollstopListner = listner;
	}

	public void startScrollerTask() {
		intitPosition = getScrollX();
		// Removing the pending run keeps a single poll queued.
		removeCallbacks(scrollerTask);
		postDelayed(scrollerTask, newCheck);
		checkTotalWidth();
	}

	public interface OnScrollStopListner {
		void onScrollStoped();

		void onScrollToLeftEdge();

		void onScrollToRightEdge();

		void onScrollToMiddle();
	}

	class HScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// 确保当横向滑动角度超过45度的时候才滑动，不然把事件交给父View处理
			return (Math.abs(distanceX) > Math.abs(distanceY));
		}
	}
}
