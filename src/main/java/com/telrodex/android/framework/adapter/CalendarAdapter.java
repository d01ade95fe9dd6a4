/*
 * Supplies the 42 day cells of a month grid, six weeks of seven, starting on the Sunday before the
 * first of the cursor's month. The constructor builds the date list once from the given cursor.
 * getView then creates a fresh cell per position, marks dates outside currentMonth, colours
 * weekends red and highlights the cell matching selectedDate. setSelectedDate followed by
 * notifyDataSetChanged redraws the highlight over the same dates, because only the constructor
 * builds the list.
 */
package com.telrodex.android.framework.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.util.DateUtil;
import app.util.DateUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历Adapter
 * 
 */
public class CalendarAdapter extends BaseAdapter {
	
	private Calendar cursor = new DateUtil2().getCalendar();
	private Calendar selectedDate = new DateUtil2().getCalendar();
	ArrayList<java.util.Date> dates;
	private Activity context;
	Resources resources;
	/**
	 * Zero-based Calendar.MONTH of the grid's own month, set by rewindToGridStart; cells from
	 * other months are drawn differently.
	 */
	private int currentMonth = 0;
	private TextView dayView;

	public CalendarAdapter(Activity activity, Calendar cursor, Calendar selectedDate,Calendar calendar) {
		new DateUtil2().getCalendar();
		// The caller's Calendar is kept by reference, and buildDates moves it, so after
		// construction it points 42 days past the grid start.
		this.cursor = cursor;
		this.selectedDate = selectedDate;
		this.context = activity;
		this.resources = this.context.getResources();
		this.dates = buildDates();
	}

	private ArrayList<java.util.Date> buildDates() {
		rewindToGridStart();
		ArrayList<java.util.Date> dates = new ArrayList<java.util.Date>();
		// Collects 42 consecutive days, six rows of seven, advancing the shared cursor one day per
		// cell.
		for (int i = 1; i <= 42; i++) {
			dates.add(cursor.getTime());
			cursor.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dates;
	}
	
	public void setSelectedDate(Calendar selectedDate){
		this.selectedDate = selectedDate;
	}

	@Override
	public int getCount() {
		if (dates != null) {
			return dates.size();
		} else {
			return 0;
		}

	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new layout is built for every position and convertView is ignored, so nothing from an
		// earlier cell carries over.
		LinearLayout layout = new LinearLayout(context);
		layout.setId(position+5000);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(DrawableIds.date_bg_off);
		
		Calendar tempCal = new DateUtil2().getCalendar();
		Date itemDate = (Date) getItem(position);
		tempCal.setTime(itemDate);
		int month = tempCal.get(Calendar.MONTH);
		int week = tempCal.get(Calendar.DAY_OF_WEEK); 
		
		layout.setBackgroundResource(DrawableIds.date_bg_off);
		// The highlight needs both DateUtil.isBefore of the cell date against now and a same-day
		// match with selectedDate.
		if(DateUtil.isBefore(itemDate, new DateUtil2().getCalendar().getTime())){
			if(this.isSameDay(this.selectedDate.getTime(), itemDate)){
				layout.setBackgroundResource(DrawableIds.date_bg_on);
			}
		}
		
		dayView = (TextView) ((Activity) context).getLayoutInflater().inflate(LayoutIds.galaxy_calendar_item,null);
		dayView.setGravity(Gravity.CENTER);
		
		// Days from the neighbouring months get the no-month background and text colour.
		if (month != this.currentMonth) {
			layout.setBackgroundResource(DrawableIds.date_bg_no);
			this.dayView.setTextColor(resources.getColor(ColorRes.noMonth));
		}else {
			this.dayView.setTextColor(resources.getColor(ColorRes.text));
		}

		// Runs after the month colouring, so Saturdays and Sundays are red even when they fall
		// outside currentMonth.
		if (week == Calendar.SATURDAY) {
			this.dayView.setTextColor(Color.RED);
		} else if (week == Calendar.SUNDAY) {
			this.dayView.setTextColor(Color.RED);
		}
		int date = itemDate.getDate();
		dayView.setText(String.valueOf(date));
		// Ids are derived from position: the text view gets 500 plus position and the layout 5000
		// plus position. The layout's tag carries the cell's Date.
		this.dayView.setId(position + 500);
		layout.setTag(itemDate);
	
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				1.0f);
	
		layout.addView(this.dayView, textViewParams);
		
		return layout;
	}

	/**
	 * Only redraws. The date list is not rebuilt, so the grid keeps its month.
	 */
	@Override
	public void notifyDataSetChanged() {
		
		super.notifyDataSetChanged();
	}
	
	/**
	 * Compares the Date year, month and day fields, so the time of day is ignored.
	 */
	private Boolean isSameDay(Date date1,Date date2){
		Boolean flag = false;
		
		if(date1.getYear() == date2.getYear()){
			if(date1.getMonth() == date2.getMonth()){
				if(date1.getDate() == date2.getDate()){
					flag = true;
					return flag;
				}
			}
		}
		
		return flag;
	}

	// Moves the cursor back from the first of the month to the day the 42-cell grid starts on
	private void rewindToGridStart() {
		this.cursor.set(Calendar.DAY_OF_MONTH, 1);
		this.currentMonth = this.cursor.get(Calendar.MONTH);
		// Number of days back from the 1st to the preceding Monday. Calendar.MONDAY (2) gives 0,
		// and SUNDAY (1) gives -1, which is mapped to 6.
		int dayOfWeek = this.cursor.get(Calendar.DAY_OF_WEEK) - 2;
		if (dayOfWeek < 0) {
			dayOfWeek = 6;
		}
		this.cursor.add(Calendar.DAY_OF_WEEK, -dayOfWeek);
		// One more day back lands on a Sunday. If the 1st is a Wednesday (4), it goes back 2 to
		// Monday, then 1 to Sunday. If the 1st is a Sunday, it goes back 6 to the prior Monday,
		// then 1, so the whole first row is the previous month.
		this.cursor.add(Calendar.DAY_OF_MONTH, -1);
	}

}
