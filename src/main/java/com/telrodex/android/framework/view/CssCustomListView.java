/*
 * Turns the base list into a pull-to-refresh list and adds a footer when it is built. A header row
 * built in code is hidden by a negative top padding equal to its measured height. Touch moves
 * reveal the header by half the finger's travel and step a four-value state that sets its text and
 * spinner. Letting go past the header height calls the refresh listener, and the caller must then
 * call onRefreshComplete to hide the header. addData and refreshData keep their own Information
 * list and create an InformationListAdapter on first use.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytenia.android.smh.R;
import com.telrodex.android.framework.adapter.InformationListAdapter;
import com.telrodex.android.framework.model.pojo.Information;

import java.util.ArrayList;

/**
 * 功能描述：下拉刷新、底部“加载更多”的ListView
 */
public class CssCustomListView extends CssListView {

	/**
	 * STATE_REFRESHING blocks all pull handling in onTouchEvent until onRefreshComplete sets
	 * STATE_DONE.
	 */
	private static final int STATE_DONE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private LinearLayout headView;
	private TextView headTextView;
	private ProgressBar headProgressBar;
	private int headHeight;
	private int headPadding;
	private int state = STATE_DONE;
	/**
	 * -1 means that no drag start is recorded; a start is taken only while the first row is
	 * visible.
	 */
	private float startY = -1;
	/**
	 * Set when a pull starts a refresh, so that onRefeshGotoTop scrolls to the top only once
	 * afterwards.
	 */
	private boolean refreshed;

	private OnRefreshListener onRefreshListener;

	/**
	 * addData/refreshData 使用的数据与适配器（未另设适配器时）
	 */
	private ArrayList<Information> informations = new ArrayList<Information>();
	private InformationListAdapter informationAdapter;

	public CssCustomListView(Context context) {
		super(context);
		initHead(context);
	}

	public CssCustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHead(context);
	}

	public CssCustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHead(context);
	}

	private void initHead(Context context) {
		int padding = headPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		headView = new LinearLayout(context);
		headView.setOrientation(LinearLayout.HORIZONTAL);
		headView.setGravity(Gravity.CENTER);
		headView.setPadding(0, padding, 0, padding);
		headProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headProgressBar.setVisibility(View.GONE);
		headView.addView(headProgressBar);
		headTextView = new TextView(context);
		headTextView.setPadding(padding, 0, 0, 0);
		headTextView.setText(R.string.str_pull_to_refresh);
		headView.addView(headTextView);
		// Measured with unspecified size so that headHeight is known before any layout; the height
		// includes the 12dp top and bottom padding.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		setHeadPadding(-headHeight);
		// Added as not selectable, so the header row cannot be picked as a list item.
		addHeaderView(headView, null, false);
		// 底部“加载更多”栏
		addFooterView();
	}

	private void setHeadPadding(int top) {
		headView.setPadding(0, top, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no refresh listener, or while refreshing, events go straight to the list's own
		// handling.
		if (onRefreshListener != null && state != STATE_REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// Also catches drags that began lower down and then reached the top, so the pull
				// counts from that point.
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = ev.getY();
				}
				if (startY >= 0) {
					// Half the finger's travel. With headHeight 100 px, a 150 px drag gives 75,
					// padding -25 and STATE_PULL; a 220 px drag gives 110, padding 10 and
					// STATE_RELEASE.
					int distance = (int) ((ev.getY() - startY) / 2);
					if (distance > 0) {
						setHeadPadding(distance - headHeight);
						setState(distance >= headHeight ? STATE_RELEASE : STATE_PULL);
					} else if (state != STATE_DONE) {
						setHeadPadding(-headHeight);
						setState(STATE_DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only a release in STATE_RELEASE refreshes; full padding keeps the header shown
				// with its spinner until onRefreshComplete.
				if (state == STATE_RELEASE) {
					setState(STATE_REFRESHING);
					headView.setPadding(0, headPadding, 0, headPadding);
					refreshed = true;
					onRefreshListener.onRefresh();
				} else if (state == STATE_PULL) {
					setHeadPadding(-headHeight);
					setState(STATE_DONE);
				}
				startY = -1;
				break;
			}
		}
		// The event still reaches the list, so it keeps scrolling normally.
		return super.onTouchEvent(ev);
	}

	private void setState(int newState) {
		state = newState;
		switch (state) {
		case STATE_PULL:
			headProgressBar.setVisibility(View.GONE);
			headTextView.setText(R.string.str_pull_to_refresh);
			break;
		case STATE_RELEASE:
			headProgressBar.setVisibility(View.GONE);
			headTextView.setText(R.string.str_release_to_refresh);
			break;
		case STATE_REFRESHING:
			headProgressBar.setVisibility(View.VISIBLE);
			headTextView.setText(R.string.str_refreshing);
			break;
		default:
			headProgressBar.setVisibility(View.GONE);
			headTextView.setText(R.string.str_pull_to_refresh);
			break;
		}
	}

	/**
	 * 刷新结束，收起下拉头
	 */
	public void onRefreshComplete() {
		setState(STATE_DONE);
		setHeadPadding(-headHeight);
	}

	/**
	 * 加载更多结束
	 */
	public void onLoadMoreComplete() {
		onLoadComplete();
	}

	/**
	 * 刚刚下拉刷新过时，回到列表顶部
	 */
	public void onRefeshGotoTop() {
		if (refreshed) {
			refreshed = false;
			setSelection(0);
		}
	}

	/**
	 * 追加一页资讯
	 */
	public void addData(ArrayList<Information> data) {
		informations.addAll(data);
		notifyInformations();
	}

	/**
	 * 用第一页资讯替换列表
	 */
	public void refreshData(ArrayList<Information> data) {
		informations.clear();
		informations.addAll(data);
		notifyInformations();
	}

	private void notifyInformations() {
		// The adapter is created on the first call and wraps the same list object, so later calls
		// only notify it.
		if (informationAdapter == null) {
			informationAdapter = new InformationListAdapter(getContext(), informations);
			setAdapter(informationAdapter);
		} else {
			informationAdapter.notifyDataSetChanged();
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.onRefreshListener = refreshListener;
	}

	public void setonLoadListener(OnLoadListener loadListener) {
		setOnLoadListener(loadListener);
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadListener extends CssListView.OnLoadListener {
	}
}
