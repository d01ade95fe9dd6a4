/*
 * Thin wrappers over android.util.Log, with several names for each level. debug, d, logDebug and
 * debugObject go to Log.d. info, log, print, write and the logMessage/logObject/logText/logValue
 * group go to Log.i. verbose, warn, error and e go to Log.v, Log.w and Log.e.
 */
package app.util;

import android.util.Log;

/**
 * 日志工具：所有方法都是 (tag, 内容)，内容可以是任意对象。
 */
public class LogUtil {

	private static String text(Object msg) {
		// String.valueOf turns a null message into the text "null" instead of throwing, and calls
		// toString on any other object.
		return String.valueOf(msg);
	}

	public static void debug(String tag, Object msg) {
		Log.d(tag, text(msg));
	}

	public static void d(String tag, Object msg) {
		Log.d(tag, text(msg));
	}

	public static void logDebug(String tag, Object msg) {
		Log.d(tag, text(msg));
	}

	public static void debugObject(String tag, Object msg) {
		Log.d(tag, text(msg));
	}

	public static void info(String tag, Object msg) {
		Log.i(tag, text(msg));
	}

	public static void log(String tag, Object msg) {
		Log.i(tag, text(msg));
	}

	public static void print(String tag, Object msg) {
		Log.i(tag, text(msg));
	}

	public static void write(String tag, Object msg) {
		Log.i(tag, text(msg));
	}

	public static void logMessage(String tag, Object msg) {
		Log.i(tag, text(msg));
	}

	public static void logObject(String tag, Object msg) {
		Log.i(tag, text(msg));
	}

	public static void logText(String tag, Object msg) {
		Log.i(tag, text(msg));
	}

	public static void logValue(String tag, Object msg) {
		Log.i(tag, text(msg));
	}

	public static void verbose(String tag, Object msg) {
		Log.v(tag, text(msg));
	}

	public static void warn(String tag, Object msg) {
		Log.w(tag, text(msg));
	}

	public static void error(String tag, Object msg) {
		Log.e(tag, text(msg));
	}

	public static void e(String tag, Object msg) {
		Log.e(tag, text(msg));
	}

	public static void error(String tag, Object msg, Throwable tr) {
		// The Throwable is passed on, so its stack trace is logged with the message.
		Log.e(tag, text(msg), tr);
	}
}
