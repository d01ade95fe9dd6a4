/*
 * A date picker dialog that can hide its year, month or day column, limit the dates that can be
 * picked, and report the confirmed date as a "yyyy-MM-dd" string through CssOnDateSetListener
 * instead of the base callback. Hiding is set with hideWhich before show(). show() first displays
 * the dialog, then finds the DatePicker in the window and sets the chosen columns to GONE by
 * reflection. On the positive button, onClick reads the picker and builds the string, and
 * depending on dayType may replace it with a day derived from a DateUtil2 calendar.
 */
package com.telrodex.android.framework.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import app.util.DateUtil2;
import app.util.DateUtil;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CssDatePickerDialog extends DatePickerDialog implements DatePicker.OnDateChangedListener {

	/**
	 * Private field names of the platform DatePicker, looked up by reflection. Each column has two
	 * candidate names, and hideView accepts whichever one is declared.
	 */
	final String DAY_FROYO = "mDayPicker";
	final String DAY_ICS = "mDaySpinner";

	final String MONTH_FROYO = "mMonthPicker";
	final String MONTH_ICS = "mMonthSpinner";

	final String YEAR_FROYO = "mYearPicker";
	final String YEAR_ICS = "mYearSpinner";
	/**
	 * Receives the result when one of the CssOnDateSetListener constructors is used; those
	 * constructors pass null as the base callback.
	 */
	private CssOnDateSetListener mCssOnDateSetListener;
	private boolean isShowTitle;

	private boolean isHideYear = false;
	private boolean isHideMonth = false;
	private boolean isHideDay = false;

	/**
	 * Set only by the dayType constructor. A value of 1 moves both the maximum date and the
	 * reference day in onClick back by one day.
	 */
	private int dayType;

	public CssDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}

	/**
	 * @param year
	 *            开始日应该显示的年
	 * @param monthOfYear
	 *            开始日应该显示的月
	 * @param dayOfMonth
	 *            开始日应该显示的日
	 */
	public CssDatePickerDialog(Context context, int theme,
			OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, theme, callBack, year, monthOfYear, dayOfMonth);
		// Registers this dialog as the positive button's click listener, so onClick below handles
		// the confirmation.
		this.setButton("确定", this);
	}

	public CssDatePickerDialog(Context context, int theme,
			OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth, boolean isShowTitle) {
		super(context, theme, callBack, year, monthOfYear, dayOfMonth);
		this.setButton("确定", this);
		this.isShowTitle = isShowTitle;
	}

	/**
	 * @param context
	 *            上下文内容
	 * @param theme
	 *            主题
	 * @param callBack
	 *            点击完成之后的监听事件
	 * @param year
	 *            开始日应该显示的年
	 * @param monthOfYear
	 *            开始日应该显示的月
	 * @param dayOfMonth
	 *            开始日应该显示的日
	 * @param isShowTitle
	 *            是否显示标题（比如：XXX年）
	 * @param dayType
	 *            传入1时最大日期为前一天
	 */
	public CssDatePickerDialog(Context context, int theme,
			CssOnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth, boolean isShowTitle, int dayType) {
		// Resolves to the CssOnDateSetListener constructor below. dayType must be set before
		// initEndDate reads it.
		this(context, theme, callBack, year, monthOfYear, dayOfMonth,
				isShowTitle);
		this.dayType = dayType;
		initEndDate();
	}

	/**
	 * @param context
	 *            上下文内容
	 * @param theme
	 *            主题
	 * @param callBack
	 *            点击完成之后的监听事件
	 * @param year
	 *            开始日应该显示的年
	 * @param monthOfYear
	 *            开始日应该显示的月
	 * @param dayOfMonth
	 *            开始日应该显示的日
	 * @param isShowTitle
	 *            是否显示标题（比如：XXX年）
	 */
	public CssDatePickerDialog(Context context, int theme,
			CssOnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth, boolean isShowTitle) {
		super(context, theme, null, year, monthOfYear, dayOfMonth);
		this.setButton("确定", this);
		this.isShowTitle = isShowTitle;
		this.mCssOnDateSetListener = callBack;
	}

	/**
	 * @param context
	 *            上下文内容
	 * @param theme
	 *            主题
	 * @param callBack
	 *            点击完成之后的监听事件
	 * @param year
	 *            开始日应该显示的年
	 * @param monthOfYear
	 *            开始日应该显示的月
	 * @param dayOfMonth
	 *            开始日应该显示的日
	 */
	public CssDatePickerDialog(Context context, int theme,
			CssOnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, theme, null, year, monthOfYear, dayOfMonth);
		this.setButton("确定", this);
		this.mCssOnDateSetListener = callBack;
	}

	/**
	 * 设置需要隐藏的年、月、日（仅在对话框未显示时生效）
	 */
	public void hideWhich(boolean isHideYear, boolean isHideMonth,
			boolean isHideDay) {
		// The flags are read only in show(), so a change made while the dialog is visible would
		// not take effect.
		if (!isShowing()) {
			this.isHideYear = isHideYear;
			this.isHideMonth = isHideMonth;
			this.isHideDay = isHideDay;
		}
	}

	private void doHide() {
		// Needs the window content, so it only works after super.show(). A null result makes
		// hideView throw inside its try block, which only prints the error.
		DatePicker datePicker = findDatePicker((ViewGroup) getWindow()
				.getDecorView());

		if (isHideYear) {
			hideView(datePicker, YEAR_FROYO, YEAR_ICS);
		}
		if (isHideMonth) {
			hideView(datePicker, MONTH_FROYO, MONTH_ICS);
		}
		if (isHideDay) {
			hideView(datePicker, DAY_FROYO, DAY_ICS);
		}
	}

	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			// Searches depth-first in child order and returns the first DatePicker found, or null
			// when there is none.
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	private void hideView(DatePicker datePicker, String frontTitle,
			String afterTitle) {
		try {
			// getDeclaredFields covers only the runtime class itself, not its superclasses.
			Field datePickerField[] = datePicker.getClass().getDeclaredFields();
			for (Field field : datePickerField) {
				if (frontTitle.equals(field.getName())
						|| afterTitle.equals(field.getName())) {
					field.setAccessible(true);
					Object dayPicker = field.get(datePicker);
					((View) dayPicker).setVisibility(View.GONE);
					// Stops at the first matching field, so at most one view is hidden per call.
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Has an empty body, so the base dialog's onStop handling does not run.
	 */
	@Override
	protected void onStop() {

	}

	/**
	 * 设置最大日期，最小日期（显示区间时间）
	 */
	private void initEndDate() {
		Date startDate = null;
		// The minimum is a fixed date parsed here. The maximum is the DateUtil2 calendar, moved
		// one day earlier when dayType is 1.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			startDate = simpleDateFormat.parse("2014-03-17");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar endDate = new DateUtil2().getCalendar();
		if (dayType == 1) {
			endDate.add(Calendar.DATE, -1);
		}
		Calendar startDates = Calendar.getInstance();
		startDates.setTime(startDate);
		this.getDatePicker().setMaxDate(endDate.getTimeInMillis());
		this.getDatePicker().setMinDate(startDates.getTimeInMillis());
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mCssOnDateSetListener != null && which == DialogInterface.BUTTON_POSITIVE) {
			this.getDatePicker().clearFocus();
			int year = this.getDatePicker().getYear();
			// getMonth is zero-based, so index 2 gives 3, which is padded to "03"; a day of 7
			// becomes "07".
			int monthOfYear = this.getDatePicker().getMonth() + 1;
			int dayOfMonth = this.getDatePicker().getDayOfMonth();
			String month = (monthOfYear < 10) ? ("0" + monthOfYear) : ""
					+ monthOfYear;
			String day = (dayOfMonth < 10) ? ("0" + dayOfMonth) : ""
					+ dayOfMonth;
			String date = year + "-" + month + "-" + day;
			Calendar time = new DateUtil2().getCalendar();
			Calendar tempTime = new DateUtil2().getCalendar();
			tempTime.setTime(DateUtil2.parseDate(date));
			// The reference day is the DateUtil2 calendar, moved one day earlier when dayType is
			// 1.
			if (dayType == 1) {
				time.add(Calendar.DATE, -1);
			}
			// If DateUtil.isBefore places the picked date before the reference, the picked date is
			// kept. Otherwise the result is the reference minus one more day; with dayType 1 that
			// is two days back in total.
			if (DateUtil.isBefore(DateUtil2.parseDate(date), time.getTime())) {
				time = tempTime;
			} else {
				time.add(Calendar.DATE, -1);
			}
			String dateStr = DateUtil.getSimpleStringDay(time);
			mCssOnDateSetListener.onDateSet(getDatePicker(), dateStr);
		} else {
			// Other buttons, or a dialog with no CssOnDateSetListener, fall through to the base
			// handling with whatever callback was given to super.
			super.onClick(dialog, which);
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The base date-change handling runs only when isShowTitle is true.
		if (isShowTitle) {
			super.onDateChanged(view, year, monthOfYear, dayOfMonth);
		}
	}

	@Override
	public void show() {
		// Showing first creates the window views that doHide searches.
		super.show();
		if (isHideDay || isHideMonth || isHideYear) {
			doHide();
		}
	}

	/**
	 * 日期选择监听方法
	 * 
	 */
	public interface CssOnDateSetListener {
		public void onDateSet(DatePicker view, String dateStr);
	}
}
