/*
 * Shows a month calendar dialog pinned to the bottom of the screen and returns a date to the
 * caller, adjusted by the "reportType" extra. onCreate reads the optional "yyyy-MM-dd" date,
 * builds three CalendarAdapter grids (previous, current and next month) inside a ViewFlipper, and
 * wires up month and year buttons, a year spinner, and fling gestures. Every navigation path
 * updates mMonthViewCurrentMonth, mMonthViewCurrentYear and calStartDate. The slide animations'
 * start callback then rebuilds all three grids from calStartDate. A single tap on a cell sets
 * calSelected, converts it to a result date by report type, sets result code 200 and finishes.
 */
package com.telrodex.android.framework.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.util.DateUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;
import app.util.LogUtil;
import app.util.NumberFormatter;
import app.res.AnimRes;
import app.res.ViewIds;
import app.res.LayoutIds;

import com.telrodex.android.framework.adapter.CalendarAdapter;
import com.telrodex.android.framework.view.CssCalendarGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class CalendarViewActivity extends Activity implements View.OnTouchListener{

	private static final String TAG = "CalendarViewActivity";

	private TextView mDayMessage;
	private RelativeLayout mCalendarMainLayout;
	private ImageView mPreMonthImg;
	private ImageView mNextMonthImg;

	private Button mTodayBtn;

	private ImageView ivLeftPreYear;
	private ImageView ivRightNextYear;

	private Spinner mSpSelectYear;
	private ArrayList<String> mYearData;
	// gesture
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Fling limits in pixels and pixels per second: a fling is ignored if it drifts more than 250
	 * vertically, and it changes month only after more than 120 horizontally at more than 200
	 * horizontal speed.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	GestureDetector mGesture = null;

	private Context mContext = this;

	/**
	 * Zero-based month (0 = January, as in Calendar) of the month being shown; paired with
	 * mMonthViewCurrentYear and wrapped by setPrevViewItem and setNextViewItem.
	 */
	private int mMonthViewCurrentMonth = 0;
	private int mMonthViewCurrentYear = 0;

	/**
	 * Shared by all navigation paths and read by CreateGirdView to seed the three grids;
	 * updateStartDateForMonth moves it back to a Monday, and the month and year setters put it on
	 * the 1st.
	 */
	private Calendar calStartDate;
	/**
	 * Selected day, passed to every adapter and rewritten on each tap; case 2 of the tap handler
	 * hands this same object on as the result.
	 */
	private Calendar calSelected;
	private Calendar calToday;
	private int iFirstDayOfWeek = Calendar.MONDAY;

	private ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	private static final String MESSAGE = "msg";

	/**
	 * The flipper holds these three grids in the order current, next, previous, so showNext
	 * reaches the next month and showPrevious wraps around to the previous one.
	 */
	private GridView currentGridView;
	private GridView firstGridView;
	private GridView lastGridView;

	private CalendarAdapter currentGridAdapter;
	private CalendarAdapter firstGridAdapter;
	private CalendarAdapter lastGridAdapter;

	/**
	 * Fixed view id for the flipper and all three grids; generateContetView's bottom strip is
	 * placed BELOW this id.
	 */
	private static final int CAL_LAYOUT_ID = 0x37;

	private String strDate = ""; // 从其他页面传递过来的时间

	// 报表类型
	private int reportType;

	/**
	 * Stays null when no date extra is given or parsing fails, so the calendars keep the DateUtil2
	 * default.
	 */
	private Date date = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which Android enforces by throwing.
		this.getWindow().setGravity(Gravity.BOTTOM);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.galaxy_activity_calendar);

		Intent intent = getIntent();
		// -1 is the default when the extra is missing; the tap handler treats it the same as 0.
		reportType = intent.getIntExtra("reportType", -1); // 报表类型
		strDate = intent.getStringExtra("date");

		calStartDate = new DateUtil2().getCalendar();
		calSelected = new DateUtil2().getCalendar();
		calToday = new DateUtil2().getCalendar();

		// Parse failures are only printed, leaving date null, so a bad string behaves like no
		// string.
		if (strDate != null && !"".equals(strDate)) {
			LogUtil.log(TAG, strDate);
			SimpleDateFormat sFormate = new SimpleDateFormat("yyyy-MM-dd");
			try {
				date = sFormate.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date != null) {
				LogUtil.log(TAG, "设置时间");
				calStartDate.setTime(date);
				calSelected.setTime(date);
				calToday.setTime(date);
			}
		}
		// initView must come first because updateStartDateForMonth writes the header text into
		// mDayMessage.
		initView();
		updateStartDateForMonth();
		generateContetView(mCalendarMainLayout);
		slideLeftIn = AnimationUtils.loadAnimation(this, AnimRes.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, AnimRes.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this,
				AnimRes.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				AnimRes.slide_right_out);
		// The same listener is on all four animations, so every month or year change rebuilds the
		// grids when its slide starts.
		slideLeftIn.setAnimationListener(animationListener);
		slideLeftOut.setAnimationListener(animationListener);
		slideRightIn.setAnimationListener(animationListener);
		slideRightOut.setAnimationListener(animationListener);
		mGesture = new GestureDetector(this, new CalendarGestureListener());
	}

	private void initView() {
		mDayMessage = (TextView) this.findViewById(ViewIds.tvDayMessage);
		mCalendarMainLayout = (RelativeLayout) findViewById(ViewIds.calendar_main);

		mPreMonthImg = (ImageView) findViewById(ViewIds.ivLeft);
		mNextMonthImg = (ImageView) findViewById(ViewIds.ivRight);
		mPreMonthImg.setOnClickListener(onPreMonthClickListener);
		mNextMonthImg.setOnClickListener(onNextMonthClickListener);
		
		ivLeftPreYear = (ImageView) findViewById(ViewIds.ivLeftPreYear);
		ivRightNextYear = (ImageView) findViewById(ViewIds.ivRightNextYear);
		ivLeftPreYear.setOnClickListener(onPreYearClickListener);
		ivRightNextYear.setOnClickListener(onNextYearClickListener);
		
		mSpSelectYear = (Spinner) findViewById(ViewIds.mSpSelectYear);
		//初始化年份数据
		mYearData = new ArrayList<String>();
		mYearData.add("请选择年份");
		// Adds 52 years, 1998 through 2049, after the prompt at index 0, so list index n (n ≥ 1)
		// holds year 1997 + n.
		for(int i = 1998,j = 0; j < 52;i++,j++){
			mYearData.add(i+"");
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CalendarViewActivity.this,
				android.R.layout.simple_spinner_item, mYearData);
		mSpSelectYear.setAdapter(adapter);
		mSpSelectYear.setOnItemSelectedListener(onSelectYearClickListener);
		// Tapping the month header swaps it for the year spinner, setting a fresh adapter each
		// time; the spinner is hidden again once a real year is picked.
		mDayMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						CalendarViewActivity.this,
						android.R.layout.simple_spinner_item, mYearData);
				mSpSelectYear.setAdapter(adapter);
				mDayMessage.setVisibility(View.GONE);
				mSpSelectYear.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * 选择年份
	 */
	private AdapterView.OnItemSelectedListener onSelectYearClickListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedView,
				int selectedPosition, long selectedId) {
			// Index 0 is the prompt, so it only shows a toast and changes nothing.
			if(selectedPosition != 0){
				int selectYear = Integer.parseInt(mYearData.get(selectedPosition));
				// Picks the slide direction by comparing with the shown year, then keeps the shown
				// month and moves calStartDate to its 1st in the chosen year.
				if(mMonthViewCurrentYear > selectYear){
					viewFilpperToPrevious();
				}
				else{
					viewFilpperToNext();
				}
				mMonthViewCurrentYear = selectYear;
				calStartDate.set(Calendar.DATE, 1);
				calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);
				calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);
				mSpSelectYear.setVisibility(View.GONE);
				mDayMessage.setVisibility(View.VISIBLE);
			}
			else{
				ToastUtil.showToast("请选择年份!");
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};

	/**
	 * 选择上一年的点击视图事件
	 */
	private View.OnClickListener onPreYearClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Lower bound matches the first spinner year; at 1998 the button only shows a toast.
			if (mMonthViewCurrentYear > 1998) {
				viewFilpperToPrevious();
				setPrevYearViewItem();
			} else {
				ToastUtil.showToast( "已经是最小年份了!");
			}
		}
	};
	
	/**
	 * 选择下一年的点击事件
	 */
	private View.OnClickListener onNextYearClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Upper bound is checked before incrementing, so repeated clicks can reach 2050.
			if (mMonthViewCurrentYear < 2050) {
				viewFilpperToNext();
				setNextYearViewItem();
			} else {
				ToastUtil.showToast( "已经是最大年份了!");
			}
		}
	};

	/**
	 * 选择月份的上一个月统计
	 */
	private View.OnClickListener onPreMonthClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The flip is started before setPrevViewItem, but the animation's start callback,
			// which rebuilds the grids, runs on a later frame, after this handler has already
			// updated calStartDate.
			viewFlipper.setInAnimation(slideRightIn);
			viewFlipper.setOutAnimation(slideRightOut);
			viewFlipper.showPrevious();
			setPrevViewItem();

		}
	};

	/**
	 * 选择月份的下一个月统计
	 */
	private View.OnClickListener onNextMonthClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			viewFlipper.setInAnimation(slideLeftIn);
			viewFlipper.setOutAnimation(slideLeftOut);
			viewFlipper.showNext();
			setNextViewItem();
		}
	};

	/**
	 * 获取一个日期组件为的起始日期
	 * 
	 * @return Calendar
	 */
	private Calendar getCalendarStartDate() {
		// calToday is always reset to the current time here, so a date passed in the intent stops
		// counting as "today" once the view is built.
		calToday.setTimeInMillis(System.currentTimeMillis());
		calToday.setFirstDayOfWeek(iFirstDayOfWeek);
		// A zero millisecond value (the epoch) counts as "no selection" and falls back to now;
		// otherwise the start is the selected instant, not the Monday computed in
		// updateStartDateForMonth.
		if (calSelected.getTimeInMillis() == 0) {
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		} else {
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		}
		return calStartDate;
	}

	/**
	 * 更新日历，以startDate为开始日期
	 */
	private void updateStartDateForMonth() {
		// Moves to the 1st of the month, records month and year, writes the header "yyyy-MM"
		// (month plus one, two digits), then steps back to the Monday on or before the 1st.
		calStartDate.set(Calendar.DATE, 1);
		mMonthViewCurrentMonth = calStartDate.get(Calendar.MONTH);
		mMonthViewCurrentYear = calStartDate.get(Calendar.YEAR);
		String preMonth = "";
		preMonth = calStartDate.get(Calendar.YEAR)
				+ "-"
				+ NumberFormatter.formatTwoDigits(calStartDate
						.get(Calendar.MONTH) + 1);
		mDayMessage.setText(preMonth);
		int iDay = 0;
		// This local Monday, not the field, decides the alignment.
		int iFirstDayOfWeek = Calendar.MONDAY;
		int iStartDay = iFirstDayOfWeek;
		if (iStartDay == Calendar.MONDAY) {
			// Example: a 1st falling on Wednesday has DAY_OF_WEEK 4, so iDay = 4 - 2 = 2 and the
			// start moves back two days; a Sunday gives 1 - 2 = -1, which is replaced by 6.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (iDay < 0) {
				iDay = 6;
			}
		}
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
	}

	private void generateContetView(RelativeLayout layout) {

		viewFlipper = new ViewFlipper(this);
		viewFlipper.setId(CAL_LAYOUT_ID);
		// Runs before CreateGirdView so the grids use the start from getCalendarStartDate.
		calStartDate = getCalendarStartDate();

		CreateGirdView();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(viewFlipper, params);

		LinearLayout bottomLayout = new LinearLayout(this);
		// A one-pixel-high, full-width strip placed below the flipper through the shared id.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,1);
		params1.addRule(RelativeLayout.BELOW, CAL_LAYOUT_ID);
		layout.addView(bottomLayout, params1);
	}

	/**
	 * 创建gird视图
	 */
	private void CreateGirdView() {
		// Three separate calendars are copied from calStartDate so the previous and next month
		// shifts do not change calStartDate itself.
		Calendar pre = new DateUtil2().getCalendar();
		Calendar current = new DateUtil2().getCalendar();
		Calendar next = new DateUtil2().getCalendar();

		pre.setTime(calStartDate.getTime());
		current.setTime(calStartDate.getTime());
		next.setTime(calStartDate.getTime());

		firstGridView = new CssCalendarGridView(mContext);
		pre.add(Calendar.MONTH, -1);
		firstGridAdapter = new CalendarAdapter(this, pre, calSelected,
				calToday);
		firstGridView.setAdapter(firstGridAdapter);
		firstGridView.setId(CAL_LAYOUT_ID);

		currentGridView = new CssCalendarGridView(mContext);
		currentGridAdapter = new CalendarAdapter(this, current, calSelected,
				calToday);
		currentGridView.setAdapter(currentGridAdapter);
		currentGridView.setId(CAL_LAYOUT_ID);

		lastGridView = new CssCalendarGridView(mContext);
		next.add(Calendar.MONTH, 1);
		lastGridAdapter = new CalendarAdapter(this, next, calSelected, calToday);
		lastGridView.setAdapter(lastGridAdapter);
		lastGridView.setId(CAL_LAYOUT_ID);

		currentGridView.setOnTouchListener(this);
		firstGridView.setOnTouchListener(this);
		lastGridView.setOnTouchListener(this);

		// Called again from every animation start, so the old grids are removed before the new
		// ones are added in current, next, previous order.
		if (viewFlipper.getChildCount() != 0) {
			viewFlipper.removeAllViews();
		}

		viewFlipper.addView(currentGridView);
		viewFlipper.addView(lastGridView);
		viewFlipper.addView(firstGridView);

		String preMonth = "";
		preMonth = calStartDate.get(Calendar.YEAR)
				+ "-"
				+ NumberFormatter.formatTwoDigits(calStartDate
						.get(Calendar.MONTH) + 1);
		mDayMessage.setText(preMonth);
	}

	/**
	 * 手势------touch event
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on the grids go to mGesture, which raises the tap and fling callbacks of
		// CalendarGestureListener.
		return mGesture.onTouchEvent(event);
	}

	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			// Rebuilds the grids from calStartDate as the slide begins, so the pages show the
			// months next to the one just moved to.
			CreateGirdView();
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	private void viewFilpperToNext() {
		viewFlipper.setInAnimation(slideLeftIn);
		viewFlipper.setOutAnimation(slideLeftOut);
		viewFlipper.showNext();
	}

	private void viewFilpperToPrevious() {
		viewFlipper.setInAnimation(slideRightIn);
		viewFlipper.setOutAnimation(slideRightOut);
		viewFlipper.showPrevious();
	}

	private void setPrevViewItem() {
		// Example: stepping back from January (0) gives -1, which becomes 11 with the year reduced
		// by one; the day is set to 1 first so the month change cannot roll over from a long
		// month.
		mMonthViewCurrentMonth--;
		// 当单击“上一月”越过1月时，回到12月，年份也应该递减
		if (mMonthViewCurrentMonth == -1) {
			mMonthViewCurrentMonth = 11;
			mMonthViewCurrentYear--;
		}

		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);
	}

	private void setNextViewItem() {
		// Example: December (11) plus one gives 12, which becomes 0 with the year increased by
		// one.
		mMonthViewCurrentMonth++;
		// 当单击“下一月”越过12月时，回到1月，年份也应该递加
		if (mMonthViewCurrentMonth == 12) {
			mMonthViewCurrentMonth = 0;
			mMonthViewCurrentYear++;
		}

		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);
	}
	
	/**
	 * 前一年
	 */
	private void setPrevYearViewItem(){
		// Keeps the shown month and moves one year back; year bounds are checked only by the
		// calling click listener.
		mMonthViewCurrentYear--;
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);
	}
	
	private void setNextYearViewItem(){
		mMonthViewCurrentYear++;
		calStartDate.set(Calendar.DATE, 1);
		calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);
	}

	/**
	 * 水平手势监听类
	 * 
	 */
	class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * A single result intent kept by the listener; the extras are overwritten before each
		 * setResult.
		 */
		private Intent resultIntent = new Intent();
		private String resultDate;
		private String resultDetail;

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			LogUtil.log(TAG, "点击了");
			Calendar currentCalendar = new DateUtil2().getCalendar();
			// Maps the tap to a grid position in the current grid, then looks up the child with id
			// position + 5000, whose tag is read as the Date of that cell; a tap outside any cell
			// finds nothing and is ignored.
			int pos = currentGridView.pointToPosition((int) e.getX(),
					(int) e.getY());
			LinearLayout cal_cell = (LinearLayout) currentGridView
					.findViewById(pos + 5000);
			if (cal_cell != null && cal_cell.getTag() != null) {
				Date date = (Date) cal_cell.getTag();
				calSelected.setTime(date);
				// All three adapters get the new selection so the highlight stays the same on
				// whichever page is shown next.
				currentGridAdapter.setSelectedDate(calSelected);
				currentGridAdapter.notifyDataSetChanged();
				firstGridAdapter.setSelectedDate(calSelected);
				firstGridAdapter.notifyDataSetChanged();
				lastGridAdapter.setSelectedDate(calSelected);
				lastGridAdapter.notifyDataSetChanged();
				switch (reportType) {
				case -1:
				case 0:
					// The tapped date is compared with now: a past date is kept but moved from a
					// weekend back to Friday; today or a future date is replaced by the working
					// day before today.
					if (DateUtil.isBefore(date, currentCalendar.getTime())) { // 点击选择的日期在当前日期之前
						if (!DateUtil.isWeekday(calSelected)) { // 当点击选择的日期不是工作日
							if (DateUtil.isSaturday(calSelected)) { // 当选择的是周六,减一天为周五
								calSelected.add(Calendar.DAY_OF_MONTH, -1);
							} else if (DateUtil.isSunday(calSelected)) { // 当选择的是周日,减两天为周五
								calSelected.add(Calendar.DAY_OF_MONTH, -2);
							}
						}
						resultDate = DateUtil.getSimpleStringDay(calSelected);
						resultDetail = DateUtil.getCompactDate(calSelected);
					} else {
						// Example: on a Monday, going back three days gives Friday; on a Wednesday
						// the else branch gives Tuesday.
						if (DateUtil.isMonday(currentCalendar)) { // 当当前日历为周一时,减三天为周五
							currentCalendar.add(Calendar.DAY_OF_MONTH, -3);
						} else if (DateUtil.isSaturday(currentCalendar)) { // 当是周六,减一天为周五
							currentCalendar.add(Calendar.DAY_OF_MONTH, -1);
						} else if (DateUtil.isSunday(currentCalendar)) { // 当是周日,减两天为周五
							currentCalendar.add(Calendar.DAY_OF_MONTH, -2);
						} else {
							currentCalendar.add(Calendar.DAY_OF_MONTH, -1); // 其他情况为前一天
						}
						resultDate = DateUtil.getSimpleStringDay(currentCalendar);
						resultDetail = DateUtil.getCompactDate(currentCalendar);
					}
					LogUtil.log(TAG, resultDate);

					resultIntent.putExtra("message", resultDate);
					resultIntent.putExtra("message1", resultDetail);

					// The caller receives result code 200 with "message" (getSimpleStringDay) and
					// "message1" (getCompactDate).
					setResult(200, resultIntent);
					finish();
					break;
				case 1:
					if (DateUtil.isBefore(date, currentCalendar.getTime())) { // 选择的日期在今天之前
						// Past Monday to Thursday picks move forward to that week's Friday: index
						// is the day of week counted from Sunday = 0, so Tuesday (index 2) moves 5
						// - 2 = 3 days.
						if (DateUtil.isMondayToThursday(calSelected)) { // 周一到周四,先取本周周五
							int index = calSelected.get(Calendar.DAY_OF_WEEK) - 1;// 得到选择日期是周几
							calSelected.add(Calendar.DAY_OF_MONTH, 5 - index);// 得到选择日期本周周五的日期
							if (!DateUtil.isBefore(calSelected.getTime(),
									currentCalendar.getTime())) { // 本周周五不在今天之前，取今天之前的上一个周五
								// If that Friday is not before now, today goes back DAY_OF_WEEK -
								// 1 + 2 days; for example, Wednesday (4) goes back 5 days to the
								// previous Friday.
								currentCalendar.add(Calendar.DAY_OF_MONTH,
										-(currentCalendar
												.get(Calendar.DAY_OF_WEEK) - 1 + 2));
								resultDate = DateUtil.getSimpleStringDay(currentCalendar);
								resultDetail = DateUtil.getCompactDate(currentCalendar);
							} else { // 本周周五在今天之前
								resultDate = DateUtil.getSimpleStringDay(calSelected);
								resultDetail = DateUtil.getCompactDate(calSelected);
							}
						}
						else {// 当选择日期为周五,周六,周日
							// A past Friday stays as it is; Saturday and Sunday move back to the
							// Friday before them.
							if (DateUtil.isSaturday(calSelected)) { // 选择的是周六,减一天为周五
								calSelected.add(Calendar.DAY_OF_MONTH, -1);
							} else if (DateUtil.isSunday(calSelected)) { // 当选择的是周日,减两天为周五
								calSelected.add(Calendar.DAY_OF_MONTH, -2);
							}
							resultDate = DateUtil.getSimpleStringDay(calSelected);
							resultDetail = DateUtil.getCompactDate(calSelected);
						}
					} else { // 当选择日期不在今天之前
						// For a tap on today or later, the result becomes the latest Friday before
						// today: Monday goes back 3 days, Saturday 1, Sunday 2, and Tuesday to
						// Friday use the same DAY_OF_WEEK formula as above.
						if (DateUtil.isMonday(currentCalendar)) { // 当今天是周一
							currentCalendar.add(Calendar.DAY_OF_MONTH, -3); // 前推三天为将选周五
						} else if (DateUtil.isSaturday(currentCalendar)) { // 当是周六,减一天为周五
							currentCalendar.add(Calendar.DAY_OF_MONTH, -1);
						} else if (DateUtil.isSunday(currentCalendar)) { // 当是周日,减两天为周五
							currentCalendar.add(Calendar.DAY_OF_MONTH, -2);
						} else {
							currentCalendar.add(Calendar.DAY_OF_MONTH,
									-(currentCalendar
											.get(Calendar.DAY_OF_WEEK) - 1 + 2));// 其他情况,前推到上一个周五
						}
						resultDate = DateUtil.getSimpleStringDay(currentCalendar);
						resultDetail = DateUtil.getCompactDate(currentCalendar);
					}
					LogUtil.log(TAG, resultDate);

					resultIntent.putExtra("message", resultDate);
					resultIntent.putExtra("message1", resultDetail);

					setResult(200, resultIntent);
					finish();
					break;
				case 2:
					if (DateUtil.isBefore(date, currentCalendar.getTime())) { // 选择的日期在今天之前,取选择的日期
						// A past pick is returned as it is; otherwise the result is yesterday.
						currentCalendar = calSelected;
					} else {
						currentCalendar.add(Calendar.DAY_OF_MONTH, -1); // 否则为前一天
					}
					resultDate = DateUtil.getSimpleStringDay(currentCalendar);
					resultDetail = DateUtil.getCompactDate(currentCalendar);
					LogUtil.log(TAG, resultDate);

					resultIntent.putExtra("message", resultDate);
					resultIntent.putExtra("message1", resultDetail);
					setResult(200, resultIntent);
					finish();
					break;
				case 3:
					// Returns the tapped day with no adjustment, including future dates.
					resultDate = DateUtil.getSimpleStringDay(calSelected);
					resultDetail = DateUtil.getCompactDate(calSelected);
					LogUtil.log(TAG, resultDate);

					resultIntent.putExtra("message", resultDate);
					resultIntent.putExtra("message1", resultDetail);
					setResult(200, resultIntent);
					finish();
					break;
				// Any other report type updates the selection but returns nothing and keeps the
				// activity open.
				default:

				}
			}
			// Returning false does not stop the detector; the tap has already been handled above.
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Flings that are mostly vertical are rejected before the horizontal checks.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Leftward swipe: same order as the next-month button, flipping first and then
					// advancing the month state that the animation start callback rebuilds from.
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);

					viewFlipper.showNext();
					setNextViewItem();

					return true;
					// left to right swipe
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);

					viewFlipper.showPrevious();
					setPrevViewItem();

					return true;
				}
			} catch (Exception e) {
			}
			return false;
		}
	}

}
