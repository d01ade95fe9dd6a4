/*
 * String helpers for input checks and display text. Most checks and formatters first call isEmpty,
 * so null, blank and the literal text "null" are all treated as empty. Many methods are plain
 * aliases of another one. The numeric formatters go through BigDecimal, so they work on exact
 * decimal text with no floating-point rounding.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、校验、显示格式化。
 */
public class StringUtil {

	/**
	 * Matches "-12.5", "12." and ".5". Rejects "-", "1e5", "+3", and text containing spaces or
	 * separators.
	 */
	private static final Pattern NUMERIC = Pattern.compile("^-?(\\d+\\.?\\d*|\\.\\d+)$");
	private static final Pattern DIGITS = Pattern.compile("^\\d+$");
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
	/** 输入框中不允许的特殊字符（括号、横线保留，机构名称里常见） */
	private static final String SPECIAL_CHARS = "[`~!@#$%^&*+=|{}':;\",\\[\\].<>/?\\\\！￥…&*——|{}【】‘；：”“’。，、？]";

	// ---------------------------------------------------------------- 判空

	/** null、空白或文本 "null" 都算空 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** 有可用数值 */
	public static boolean hasValue(String str) {
		// Trims before the numeric check, so " 12 " counts as a value even though isNumeric(" 12
		// ") is false.
		return isNotEmpty(str) && isNumeric(str.trim());
	}

	// ---------------------------------------------------------------- 校验

	/** 整数或小数，可带负号；输入中的 "12." 也算数值 */
	public static boolean isNumeric(String str) {
		return str != null && NUMERIC.matcher(str).matches();
	}

	public static boolean isDecimal(String str) {
		return isNumeric(str);
	}

	public static boolean isValidNumber(String str) {
		return isNumeric(str);
	}

	/** 只含数字（可作 Integer.parseInt 的代码值） */
	public static boolean isNumber(String str) {
		// Allows at most nine digits, so Integer.parseInt cannot overflow: 999999999 is below the
		// int maximum, and a ten-digit string is rejected.
		return str != null && DIGITS.matcher(str).matches() && str.length() < 10;
	}

	public static boolean isDigits(String str) {
		return str != null && DIGITS.matcher(str).matches();
	}

	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str.trim()).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}

	/** yyyy-MM-dd 格式的有效日期 */
	public static boolean isDateFormat(String str) {
		if (str == null || !Pattern.matches("^\\d{4}-\\d{2}-\\d{2}$", str.trim())) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Non-lenient parsing rejects values the regex lets through, such as month 13 or day 32.
		// Lenient parsing would roll them over into the next month or year.
		format.setLenient(false);
		try {
			format.parse(str.trim());
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	public static boolean isValidDate(String str) {
		return isDateFormat(str);
	}

	// ---------------------------------------------------------------- 清理

	public static String nullToEmpty(String str) {
		return isEmpty(str) ? "" : str;
	}

	public static String toDisplayText(String str) {
		return nullToEmpty(str);
	}

	public static String safeText(String str) {
		return nullToEmpty(str);
	}

	public static String format(String str) {
		return nullToEmpty(str);
	}

	public static String formatText(String str) {
		return nullToEmpty(str);
	}

	public static String formatDisplayName(String str) {
		return nullToEmpty(str);
	}

	public static String formatHeaderName(String str) {
		return nullToEmpty(str);
	}

	/** 空值保持为 null */
	public static String formatPosition(String str) {
		return str == null ? null : str.trim();
	}

	public static String trim(String str) {
		return nullToEmpty(str).trim();
	}

	/** 数值用的安全文本：空值为 "0" */
	public static String safeString(String str) {
		return isEmpty(str) ? "0" : str.trim();
	}

	public static String valueOf(Object obj) {
		return obj == null ? "" : nullToEmpty(obj.toString());
	}

	public static String removeSpaces(String str) {
		return str == null ? "" : str.replaceAll("\\s", "");
	}

	/** "007" -> "7"，"0.5" 不变，"000" -> "0" */
	public static String removeLeadingZeros(String str) {
		if (str == null) {
			return "";
		}
		// Only zeros followed by another digit are removed. The last zero of "000" therefore
		// stays, and "0.5" is untouched. A leading sign blocks the match, so "-007" stays as it
		// is.
		return str.replaceFirst("^0+(?=\\d)", "");
	}

	/** 已有小数点时再输入的点去掉："12.5." -> "12.5"；"12." 不变 */
	public static String removeTrailingDot(String str) {
		if (str == null) {
			return "";
		}
		// The first dot must lie before the last character, which means the final dot is a second
		// one. For "12.5." indexOf is 2, which is less than 4, so the dot is cut. For "12." and
		// "." the only dot is the last character, so it stays.
		if (str.endsWith(".") && str.indexOf('.') < str.length() - 1) {
			return str.substring(0, str.length() - 1);
		}
		return str;
	}

	/** 去掉千分位、百分号和空白，便于解析数值 */
	public static String removeSeparators(String str) {
		if (str == null) {
			return "";
		}
		// For example, "1,234.5 %" becomes "1234.5". Both ASCII and full-width commas are dropped.
		return str.replace(",", "").replace("，", "").replace("%", "").replaceAll("\\s", "");
	}

	public static String stripSeparators(String str) {
		return removeSeparators(str);
	}

	/** 去掉输入中的特殊字符 */
	public static String filter(String str) {
		if (str == null) {
			return "";
		}
		return str.replaceAll(SPECIAL_CHARS, "").trim();
	}

	public static String filterContent(String str) {
		return filter(str);
	}

	public static String filterInput(String str) {
		return filter(str);
	}

	// ---------------------------------------------------------------- 数值格式

	/** 数值去掉多余的 0："12.50" -> "12.5"，"3.0" -> "3"；空值为 "0" */
	public static String formatNumber(String str) {
		if (isEmpty(str)) {
			return "0";
		}
		String s = str.trim();
		if (!isNumeric(s)) {
			return s;
		}
		// stripTrailingZeros turns "12.50" into 12.5. toPlainString avoids exponent form, so
		// "100", which strips to 1E+2, still prints as "100".
		BigDecimal value = new BigDecimal(s).stripTrailingZeros();
		// Zero is returned as "0" directly, whatever its scale or sign; for example, "-0.00" gives
		// "0".
		if (value.signum() == 0) {
			return "0";
		}
		return value.toPlainString();
	}

	public static String formatValue(String str) {
		return formatNumber(str);
	}

	public static String formatCount(String str) {
		return formatNumber(str);
	}

	/** 保留两位小数（四舍五入）；空值为 "0.00" */
	public static String formatDecimal(String str) {
		if (isEmpty(str)) {
			return "0.00";
		}
		String s = str.trim();
		if (!isNumeric(s)) {
			return s;
		}
		// HALF_UP rounds ties away from zero: "2.345" gives "2.35" and "-2.345" gives "-2.35". "3"
		// gives "3.00".
		return new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** 金额：千分位，两位小数 */
	public static String formatAmount(String str) {
		if (isEmpty(str)) {
			return "";
		}
		String s = removeSeparators(str);
		if (!isNumeric(s)) {
			// Non-numeric input comes back exactly as passed in, with separators and spaces still
			// included.
			return str;
		}
		// DecimalFormat rounds HALF_EVEN by default. "1234567.8" gives "1,234,567.80", and "0.125"
		// gives "0.12".
		return new DecimalFormat("#,##0.00").format(new BigDecimal(s));
	}

	/** 日期取 yyyy-MM-dd：时间戳（毫秒）或带时间的文本都只显示日期 */
	public static String formatDate(String str) {
		if (isEmpty(str)) {
			return "";
		}
		String s = str.trim();
		// A digit string longer than 8 characters is read as epoch milliseconds and shown in the
		// device's default time zone. An 8-digit string falls through both checks and is returned
		// unchanged.
		if (isDigits(s) && s.length() > 8) {
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(s)));
		}
		if (s.length() > 10 && Pattern.matches("^\\d{4}-\\d{2}-\\d{2}.*", s)) {
			return s.substring(0, 10);
		}
		return s;
	}

	/** 账号中间打码：13812345678 -> 138****5678 */
	public static String formatAccount(String str) {
		if (isEmpty(str)) {
			return "";
		}
		// Only strings of exactly 11 characters are masked, keeping the first 3 and last 4. Other
		// lengths come back unmasked.
		if (str.length() == 11) {
			return str.substring(0, 3) + "****" + str.substring(7);
		}
		return str;
	}

	/** 字节数转成可读大小 */
	public static String formatByteSize(int size) {
		if (size < 1024) {
			return size + "B";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		// Examples: 1023 gives "1023B", 1536 gives "1.50KB", and 1048576 gives "1.00MB". MB is the
		// largest unit used.
		if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		}
		return df.format(size / (1024.0 * 1024.0)) + "MB";
	}
}
