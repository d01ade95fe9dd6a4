/*
 * Static helpers that format Calendar dates as strings, test the day of week, and compare two days
 * by their calendar date only. Formatting and comparison share the static SimpleDateFormat
 * instances, and isAfter keeps its parsed dates in the static firstDay and secondDay fields.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	private static String[] chinese_number = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "腊"};
	private static String[] numbers = {"7", "1", "2", "3", "4", "5", "6"};
	private static String[] chinese = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
	private static SimpleDateFormat commonFormat = new SimpleDateFormat("yyyy年MM月dd日");
	private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd");
	private static Date firstDay;
	private static Date secondDay;

	public static String getSimpleStringDay(Calendar c) {
		return dayFormat.format(c.getTime());
	}
	
	/**
	 * 将日期转成字符串
	 * @return yyyyMMdd格式
	 */
	public static String getCompactDate(Calendar c) {
		return compactFormat.format(c.getTime());
	}

	public static boolean isSunday(Calendar c) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index - 1 gives 0 for Sunday, 5
		// for Friday and 6 for Saturday; the checks below rely on that.
		int index = c.get(Calendar.DAY_OF_WEEK);
		if (index - 1 == 0)
			return true;

		return false;
	}

	public static boolean isWeekday(Calendar c) {
		int index = c.get(Calendar.DAY_OF_WEEK);
		if (index - 1 == 0 || index - 1 == 6)
			return false;

		return true;
	}

	public static boolean isMondayToThursday(Calendar c) {
		int index = c.get(Calendar.DAY_OF_WEEK);
		// Friday, Saturday and Sunday return false; only days 1 to 4 pass.
		if (index - 1 == 0 || index - 1 == 6 || index - 1 == 5) {
			return false;
		} else {
			return true;
		}

	}

	public static boolean isSaturday(Calendar c) {
		int index = c.get(Calendar.DAY_OF_WEEK);

		if (index - 1 == 6)
			return true;

		return false;
	}

	public static boolean isMonday(Calendar c) {
		int index = c.get(Calendar.DAY_OF_WEEK);
		if (index - 1 == 1)
			return true;

		return false;
	}

	public static boolean isBefore(Date firstDay, Date secondDay) {
		// Both dates become zero-padded yyyy-MM-dd strings, so string order matches date order and
		// the time of day is dropped. A 9 a.m. and a 5 p.m. time on the same day give equal
		// strings, so the result is false.
		if (dayFormat.format(firstDay).compareTo(dayFormat.format(secondDay)) < 0) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean isAfter(String firstDayStr, String secondDayStr) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Results go into the shared static fields rather than locals.
			firstDay = dateFormat.parse(firstDayStr);
			secondDay = dateFormat.parse(secondDayStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		// A string that fails to parse returns false through the catch above, so false means
		// either "not after" or "unparsable".
		if (dayFormat.format(firstDay).compareTo(dayFormat.format(secondDay)) > 0) {
			return true;
		} else {
			return false;
		}

	}




}
