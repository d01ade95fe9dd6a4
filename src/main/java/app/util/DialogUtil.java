/*
 * Builds and shows the app's modal dialogs: plain alerts, the framework's CssDatePickerDialog
 * variants, and a year-only NumberPicker dialog. Date pickers start from the Calendar that
 * DateUtil2 supplies, moved to a yyyy-MM-dd default date when one is given and parses.
 * showCssDatePickerWithMode holds the shared logic, and the title and default wrappers call it
 * with a fixed mode.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telrodex.android.framework.view.CssDatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class DialogUtil {
	
	/**
	 * Title is the fixed "提示"; the button text is the confirm string resource, and tapping the
	 * button only dismisses the dialog.
	 */
	public static void showMessage(Context context, String message) {
		showDialog(context, message, "提示", 
				context.getResources().getString(StringIds.str_confirm), null);
	}
	
	public static void showDialog(Context context, String message, String title, String btnText, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// A null listener becomes a no-op, so the positive button always shows and just dismisses.
		if (clickListener == null) {
			clickListener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			};
		}
		builder.setPositiveButton(btnText, clickListener);
		builder.show();
	}
	
	/**
	 * defaultDate is optional; empty, or failing to parse as yyyy-MM-dd, leaves the DateUtil2
	 * calendar unchanged.
	 */
	public static void showDatePicker(Activity activity, 
    		DatePickerDialog.OnDateSetListener callBack, String defaultDate){
		DateUtil2 dateUtil2 = new DateUtil2();
		Calendar calendar = dateUtil2.getCalendar();
		if(StringUtil.isNotEmpty(defaultDate)) {
			LogUtil.info("CssCommonUtil",defaultDate);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date defaultDateD = null;
			try {
				defaultDateD = format.parse(defaultDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(defaultDateD != null) {
				calendar.setTime(defaultDateD);
			}
			
		}
    	// Calendar.MONTH is zero-based, and the dialog is passed that value unchanged.
    	CssDatePickerDialog dialog = new CssDatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT,callBack, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setCancelable(false);
		dialog.setTitle("请选择年份与月份");
		dialog.hideWhich(false,false,true);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
    }
	
	 public static void showYearPicker(Activity activity, DatePickerDialog.OnDateSetListener callBack){
	    	DateUtil2 dateUtil2 = new DateUtil2();
			Calendar calendar = dateUtil2.getCalendar();
	    	
	    	CssDatePickerDialog dialog = new CssDatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT,callBack, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			
			dialog.setTitle("请选择要查询的年份");
			dialog.setCancelable(false);
			dialog.hideWhich(false,true,true);
			dialog.show();
	    }
	
	/**
	 * Year-only chooser: the second picker is hidden, and the listener gets the chosen year in
	 * both arguments.
	 */
	public static void showYearMonthPicker(Activity activity, final YearMonthListener listener) {
		LayoutIds layoutIds = null;
		LayoutInflater inflater = activity.getLayoutInflater();
		View alertView = inflater.inflate(layoutIds.alert_dialog_select_date, null);

		ViewIds viewIds = null;
		final NumberPicker yearPicker = (NumberPicker) alertView.findViewById(viewIds.numberPicker);
		alertView.findViewById(viewIds.numberPicker2).setVisibility(View.GONE);
		final String[] years;
		DateUtil2 dateUtil2 = new DateUtil2();
		Calendar calendar = dateUtil2.getCalendar();
		int year = calendar.get(Calendar.YEAR); //设置当前年份
		// If the calendar year is Y, the list has Y - 2012 entries, from Y at index 0 down to
		// "2013" at the last index.
		int yearLength = year - 2013 + 1; //到2013年
		years = new String[yearLength];
		for (int i = 0; i < yearLength; i++) {
			years[i] = year + "";
			year--;
		}
		// The picker works on indices 0 to yearLength - 1, and setDisplayedValues shows the year
		// strings in their place.
		yearPicker.setMaxValue(yearLength - 1); //显示的数据中第一个是0
		yearPicker.setMinValue(0);
		yearPicker.setDisplayedValues(years);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请选择时间");
		builder.setView(alertView);
        builder.setCancelable(false);
		StringIds stringIds = null;
		builder.setPositiveButton(activity.getResources().getString(stringIds.str_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//得到选择的年份
						int selectIndex = yearPicker.getValue();
						// The index maps straight into years, so index 0 is the most recent year.
						listener.onDateSelected(years[selectIndex], years[selectIndex]);
					}
				}).setNegativeButton(activity.getResources().getString(stringIds.str_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//点击取消按钮，不做处理
					}
				}).show();
	}
	
	 /**
	  * A default date that parses sets the calendar. Otherwise the calendar is moved back one day.
	  * Only modes 1 and 2 are passed to the dialog; any other mode uses the constructor without
	  * one.
	  */
	 public static void showCssDatePickerWithMode(Context context, 
	    		CssDatePickerDialog.CssOnDateSetListener callBack, String defaultDate, 
	    		String title, int mode){
		 DateUtil2 dateUtil2 = new DateUtil2();
			Calendar calendar = dateUtil2.getCalendar();
			Date defaultDateD = null;
		 if(StringUtil.isNotEmpty(defaultDate)) {
				LogUtil.info("CssCommonUtil",defaultDate);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				
				try {
					defaultDateD = format.parse(defaultDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}
			
			// defaultDateD is still null when the string was empty or failed to parse; both cases
			// use the day before.
			if(defaultDateD != null) {
				calendar.setTime(defaultDateD);
			}else {
				calendar.add(Calendar.DATE, -1); //设置默认日期时间为当天之前
			}
			CssDatePickerDialog dialog = null;
			if (mode == 1 || mode == 2) {
				dialog = new CssDatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT,
		    			callBack,
		    			calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
		    			calendar.get(Calendar.DAY_OF_MONTH), true, mode);
			} else {
				dialog = new CssDatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT,
		    			callBack,
		    			calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
		    			calendar.get(Calendar.DAY_OF_MONTH), true);
			}
			// An empty title falls back to the str_select_date resource; showDefaultDatePicker
			// passes "" to get this.
			if (StringUtil.isEmpty(title)) {
				dialog.setTitle(StringIds.str_select_date);
			} else {
				dialog.setTitle(title);
			}
	    	dialog.setCancelable(false);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
	    	dialog.show();
	}
		 
	 /**
	    * showCssDatePickerWithTitle:(弹出日期选择框，做样式处理，如果标题为空，则为选择日期.). <br/>
	    */
	 public static void showCssDatePickerWithTitle(Context context,
	    		CssDatePickerDialog.CssOnDateSetListener callBack, String defaultDate,
	    		String title){
		 // Fixed mode 2.
		 showCssDatePickerWithMode(context, callBack, defaultDate, title, 2);
	}
	 
	 /**
	    * showCssDatePickerWithTitleRes:(弹出日期选择框，做样式处理，标题取自字符串资源titleRes.). <br/>
	    */
	 public static void showCssDatePickerWithTitleRes(Context context,
	    		CssDatePickerDialog.CssOnDateSetListener callBack, String defaultDate,
	    		int titleRes){
		 showCssDatePickerWithMode(context, callBack, defaultDate, 
				 context.getResources().getString(titleRes), 2);
	}
	 
	 public static void showDefaultDatePicker(Context context, 
	    		CssDatePickerDialog.CssOnDateSetListener callBack, String defaultDate){
		 // Mode -1 uses the dialog constructor without a mode, and the empty title falls back to
		 // the resource.
		 showCssDatePickerWithMode(context, callBack, defaultDate, "", -1);
	}
	 
	 /**
	  * Receives the picked values as strings; showYearMonthPicker passes the same year twice.
	  */
	 public interface YearMonthListener {

	    	void onDateSelected(String year, String month);

	    }

}
