/*
 * A ListView with a "more" footer and an optional white border. init inflates the footer but does
 * not attach it, so callers add it with addFooterView(). A footer click shows the progress bar and
 * calls the OnLoadListener, and the caller resets the footer with onLoadComplete when loading
 * finishes. Touch interception lets mostly horizontal moves pass to child views.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.LayoutIds;
import app.res.StringIds;

/**
 * ListView，带“加载更多”底部栏和可选边框
 * 
 */
public class CssListView extends ListView {
	private float mDownPosX = 0;
	private float mDownPosY = 0;

	private TextView loadMoreView;
	private ProgressBar moreProgressBar;

	/**
	 * moreView is the whole footer row; mLMore is a child inside it that setFooterViewVisibility
	 * toggles.
	 */
	private View moreView, mLMore;
	private OnLoadListener onLoadListener;
	private Context context;
	private boolean frameVisibility = false;

	public CssListView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public CssListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public CssListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
	}

	private void onLoad() {
		// With no listener a click changes nothing, so the progress bar is never shown without a
		// load in progress.
		if (onLoadListener != null) {
			moreProgressBar.setVisibility(View.VISIBLE);
			loadMoreView.setText(getContext().getString(StringIds.load_more));
			onLoadListener.onLoad();
		}
	}

	public void addFooterView() {
		addFooterView(moreView);
	}

	public void init(Context context) {
		moreView = LayoutInflater.from(context).inflate(
				LayoutIds.galaxy_listfooter_more, null);
		mLMore = moreView.findViewById(ViewIds.mLMore);
		moreView.setVisibility(View.VISIBLE);
		moreProgressBar = (ProgressBar) moreView
				.findViewById(ViewIds.pull_to_refresh_progress);
		loadMoreView = (TextView) moreView.findViewById(ViewIds.load_more);
		moreView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoad();
			}
		});

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (frameVisibility) {
			// The border and padding apply only while frameVisibility is true; padding set earlier
			// stays after the border is turned off.
			this.setPadding(2, 2, 2, 2);
			float right = getWidth();
			float bottom = getHeight();
			int color = getContext().getResources().getColor(
					ColorRes.white);

			Paint rectPaint = new Paint();
			rectPaint.setColor(color);
			rectPaint.setStyle(Paint.Style.STROKE);
			rectPaint.setAntiAlias(true);
			rectPaint.setStrokeWidth(2);
			canvas.drawLine(0, 1, right, 1, rectPaint);// top
			canvas.drawLine(right - 1, 0, right - 1, bottom, rectPaint);// right
			canvas.drawLine(right - 1, bottom - 1, 0, bottom - 1, rectPaint);// bottom
			canvas.drawLine(1, bottom, 1, 0, rectPaint);// left
		}

		super.onDraw(canvas);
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
			// Example: down at (10,10), then a move to (40,20) gives 30 across against 10 down, so
			// the list declines and the child keeps the gesture; otherwise the base class decides.
			if (Math.abs(x - mDownPosX) > Math.abs(y - mDownPosY))
				return false;
		default:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Counterpart of onLoad: hides the progress bar and restores the idle footer text.
	 */
	public void onLoadComplete() {
		moreProgressBar.setVisibility(View.GONE);
		loadMoreView.setText(this.getContext().getString(StringIds.str_more));
	}

	public boolean removeFooterView() {
		return removeFooterView(moreView);
	}

	public void setFooterViewVisibility(int visibility) {
		mLMore.setVisibility(visibility);
	}

	public void setFrameVisibility(boolean isShow) {
		this.frameVisibility = isShow;
		// postInvalidate lets this be called off the UI thread.
		this.postInvalidate();
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		onLoadListener = loadListener;
	}

	/**
	 * Called on each footer click, so clicks made before onLoadComplete call it again.
	 */
	public interface OnLoadListener {
		public void onLoad();
	}
}
