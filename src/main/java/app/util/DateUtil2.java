/*
 * Date helpers that take "today" from GalaxyApplication.getStartTime() rather than the device
 * clock. getCalendar wraps that time, and the static methods shift or format it. Strings use the
 * yyyy-MM-dd pattern in the default time zone, and parseDate turns such strings back into a Date.
 */
package app.util;

import com.telrodex.android.framework.system.GalaxyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil2 {

    public static String getYesterday() {
        DateUtil2 todayDate = new DateUtil2();
        Calendar calendar = todayDate.getCalendar();
        // Calendar.add rolls the month and year as needed, so the first day of a month yields the
        // last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        return DateUtil.getSimpleStringDay(calendar);
    }

    public static String getToday() {
        DateUtil2 todayDate = new DateUtil2();
        Calendar calendar = todayDate.getCalendar();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(calendar.getTime());
    }

    public Calendar getCalendar() {
        Calendar date = Calendar.getInstance();
        date.setTime(GalaxyApplication.getStartTime());
        return date;
    }

    public static Date parseDate(String date) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // The ParsePosition overload returns null instead of throwing when the text does not match
        // the pattern.
        return f.parse(date, new java.text.ParsePosition(0));
    }

    public static int getYear(String date) {
        DateUtil2 today = new DateUtil2();
        Calendar calendar = today.getCalendar();
        // A null, empty or unparseable date falls back to the year of the start time.
        if (null != date && !"".equals(date)) {
            Date parsed = parseDate(date);
            if (parsed != null) {
                calendar.setTime(parsed);
            }
        }
        return calendar.get(Calendar.YEAR);
    }

    public static String formatMonth(long access_time) {
        // Takes epoch milliseconds and formats them as the year and month joined by a dot, in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        String datestring = sdf.format(new Date(access_time));
        return datestring;
    }

}
