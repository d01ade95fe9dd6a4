/*
 * A horizontal scroller that reports scroll changes in two ways: each offset change goes to
 * registered observers through ScrollViewSubject. After touch input it also polls the scroll
 * position every 100 ms until two samples match, then tells the stop listener whether the view
 * rests at the left edge, the right edge or in between. Touch interception is limited to moves
 * that are more horizontal than vertical.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class CssHScrollView extends HorizontalScrollView {

	/**
	 * Shared by the observer methods; onScrollChanged notifies it before the base class handles
	 * the change.
	 */
	ScrollViewSubject mScrollViewSubject = new ScrollViewSubject();
	private Runnable scrollerTask;
	private int newCheck = 100;
	/**
	 * Scroll x recorded at the previous sample; the task treats an unchanged value as stopped.
	 */
	private int intitPosition;
	private OnScrollStopListner onScrollstopListner;

	/**
	 * Sum of child widths; 0 means not yet measured, and once positive it is kept as is.
	 */
	private int childWidth = 0;

	private GestureDetector mGestureDetector = new GestureDetector(
			new HScrollDetector());

	public CssHScrollView(Context context) {
		super(context);
		setFadingEdgeLength(0);// 去掉滚动时边框
		scrollerTask();
	}

	public CssHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);// 去掉滚动时边框
		scrollerTask();
	}

	public CssHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFadingEdgeLength(0);// 去掉滚动时边框
		scrollerTask();
	}

	/**
	 * 计算子View的总宽度
	 */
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
				// Example: the sample taken on touch is 300 and the one 100 ms later is 420, so
				// 420 is recorded and the task reposts; the next sample is also 420, so the scroll
				// counts as stopped.
				if (intitPosition - newPosition == 0) {// has stopped
					// Without a listener the poll ends here with no callbacks.
					if (onScrollstopListner == null) {
						return;
					}
					onScrollstopListner.onScrollStoped();

					// 判断是否滚动到最左边或者最右边
					Rect rect = new Rect();
					getDrawingRect(rect);
					// getDrawingRect gives right = scroll x + view width. With children 1000 wide
					// and padding 10 on each side, the right edge is reported when that reaches
					// 1020, for example at scroll x 620 in a 400 wide view.
					if (getScrollX() == 0) {
						// 滚动到最左边
						onScrollstopListner.onScrollToLeftEdge();
					} else if ((childWidth + getPaddingLeft() + getPaddingRight()) == rect.right) {
						// 滚动到最右边（子View总宽度加上左右padding）
						onScrollstopListner.onScrollToRightEdge();
					} else {
						// 滚动到中间位置
						onScrollstopListner.onScrollToMiddle();
					}
				} else {
					intitPosition = getScrollX();
					postDelayed(scrollerTask, newCheck);
				}
			}
		};
	}

	public void AddScrollViewObserver(ScrollViewObserver mObser) {
		mScrollViewSubject.AddScrollViewObserver(mObser);
	}

	public void RemoveScrollViewObserver(ScrollViewObserver mObser) {
		mScrollViewSubject.RemoveScrollViewObserver(mObser);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepts only when the base class would. For moves it also needs HScrollDetector to
		// find more horizontal than vertical distance, and the detector is consulted only after
		// the base class says yes.
		return super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (mScrollViewSubject != null) {
			mScrollViewSubject.NotifyOnScrollChanged(l, t, oldl, oldt);
		}

		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Every touch event reposts the poll, so the 100 ms sampling effectively starts after the last
	 * touch event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 触摸时开始检测滚动是否停止，每100ms判断一次
		startScrollerTask();
		return super.onTouchEvent(ev);
	}

	public void setOnScrollStopListner(OnScrollStopListner listner) {
		onScrollstopListner = listner;
	}

	public void startScrollerTask() {
		intitPosition = getScrollX();
		// Removing the pending run first keeps at most one poll queued, and repeated calls push
		// the next sample back.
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

	/**
	 * Plain list of observers: duplicates are kept and notified once per entry, and remove drops
	 * only the first match.
	 */
	public static class ScrollViewSubject {
		List<ScrollViewObserver> mList = new ArrayList<ScrollViewObserver>();

		public void AddScrollViewObserver(ScrollViewObserver mObser) {
			mList.add(mObser);
		}

		public void RemoveScrollViewObserver(ScrollViewObserver mObser) {
			mList.remove(mObser);
		}

		public void NotifyOnScrollChanged(int l, int t, int oldl, int oldt) {
			if (mList == null || mList.size() == 0)
				return;
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i) != null) {
					mList.get(i).onScrollChanged(l, t, oldl, oldt);
				}
			}
		}

	}

	public interface ScrollViewObserver {
		public void onScrollChanged(int l, int t, int oldl, int oldt);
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
