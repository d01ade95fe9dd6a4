/*
 * An EditText whose behavior depends on the editTextType attribute. Type 1 caps the text length;
 * type 3 clears values outside minValue..maxValue and formats the number with thousands
 * separators; type 0 formats non-negative amounts with the default locale's NumberFormat. The type
 * and limits are read once from styled attributes in the constructors, which also attach the
 * matching TextWatcher. Formatting runs in onDraw, and mOldString holds the last handled
 * comma-free text so the redraw caused by setText does not format again.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.sytenia.android.smh.R;
import app.util.LogUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 功能描述：可以控制输入类型（各种不同包括输入大小范围、字符串长度）的EditText
 * 
 */
public class CssEditText extends EditText {
	private static final String TAG = "CssEditText";
	private static final int NORMAL = 0;// 普通
	private static final int SET_STR_LENGTH = 1;// 设置最大字符串长度
	private static final int SET_MAX_VALUE = 2;// 不允许大于最大值
	private static final int SET_SCOPE_VALUE = 3;// 允许设置区间值

	public CssEditText(Context context) {
		this(context, null);
	}

	public CssEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAttrs(context, attrs);
	}

	public CssEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAttrs(context, attrs);
	}

	/**
	 * Holds the last processed text without commas. Because it starts empty, the first draw of
	 * non-empty text always formats.
	 */
	private String mOldString = "";
	private Integer editTextType = NORMAL;
	// 字符串的最大长度,默认为10
	private Integer strLength = 0;
	// 最大值,默认值为100
	private Float maxValue;
	// 最小值,默认值为-100
	private Float minValue;

	/**
	 * Returns the text trimmed and without commas, e.g. " 1,234.5 " gives "1234.5".
	 */
	public String getContent() {
		String text = getText().toString().trim();
		String result = text.replace(",", "");
		return result;
	}

	@Override
	public Editable getText() {
		return super.getText();
	}

	private void setAttrs(Context context, AttributeSet attrs) {
		TypedArray atr = context.obtainStyledAttributes(attrs,
				R.styleable.cssEditText);
		// Defaults when an attribute is absent: type 0, length 10, max 100, min -100.
		editTextType = atr.getInteger(R.styleable.cssEditText_editTextType,
				NORMAL);
		strLength = atr.getInteger(
				R.styleable.cssEditText_strLength, 10);
		maxValue = atr.getFloat(
				R.styleable.cssEditText_maxValue, 100);
		minValue = atr.getFloat(
				R.styleable.cssEditText_minValue, -100);
		atr.recycle();

		LogUtil.log("editTextType", "" + editTextType);

		// Only types 1 and 3 attach a watcher; type 2 gets none.
		switch (editTextType) {
		case NORMAL:// 普通
			break;
		case SET_STR_LENGTH:// 设置最大字符串长度
			addTextChangedListener(mSetStrLengthTextWatcher);
			break;
		case SET_MAX_VALUE:// 不允许大于最大值
			break;
		case SET_SCOPE_VALUE:// 允许设置区间值
			addTextChangedListener(mTextWatcher);
			break;
		default:
			break;
		}

	}

	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String afterStr = s.toString();
			LogUtil.log("afterTextChanged", afterStr);
			String content = afterStr.replace(",", "");
			content = StringUtil.removeSpaces(content);
			content = StringUtil.removeLeadingZeros(content);
			if (StringUtil.isNotEmpty(content) && StringUtil.isNumeric(content)) {
				// For example, with maxValue 100, typing "150" clears the field and shows the
				// toast "最大分值100.0", since the Float prints with one decimal.
				if (Double.parseDouble(content) > maxValue) {
					setText("");
					ToastUtil.showToast("最大分值" + maxValue);
				} else if (Double.parseDouble(content) < minValue) {
					setText("");
					ToastUtil.showToast("最小分值" + minValue);
				}
			}
		}
	};

	TextWatcher mSetStrLengthTextWatcher = new TextWatcher() {

		private CharSequence temp;
		private int selectionStart;
		private int selectionEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Keeps the text after the change so afterTextChanged can measure its length.
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = getSelectionStart();
			selectionEnd = getSelectionEnd();
			int num = temp.length();
			if (num > strLength) {
				// Removes the overflow just before the cursor. With strLength 10 and the cursor at
				// the end of 12 characters, characters 10 to 12 are removed.
				s.delete(selectionStart - (num - strLength), selectionEnd);
				int tempSelection = selectionStart;
				// setText fires this watcher again, but the text is now within the limit, so
				// nothing more is removed.
				setText(s);
				setSelection(tempSelection);
			}
		}
	};

	public Integer getStrLength() {
		return strLength;
	}

	public void setStrLength(Integer strLength) {
		this.strLength = strLength;
	}

	public Float getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(Float maxValue) {
		this.maxValue = maxValue;
	}

	public Float getMinValue() {
		return minValue;
	}

	public void setMinValue(Float minValue) {
		this.minValue = minValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Formatting runs on every draw and relies on mOldString to skip unchanged text. Types 1
		// and 2 are not formatted.
		switch (editTextType) {
		case NORMAL:// 普通
			formatInt();
			break;
		case SET_STR_LENGTH:// 设置最大字符串长度
			break;
		case SET_MAX_VALUE:// 不允许大于最大值
			break;
		case SET_SCOPE_VALUE:// 允许设置区间值
			formatStr();
			break;
		default:
			break;
		}

		super.onDraw(canvas);
	}

	private void formatStr() {
		String temp = getText().toString();
		String result = temp.replace(",", "");
		// setText below triggers another draw, and this equality check stops a second pass.
		if (!mOldString.equals(result)) {
			mOldString = result;
			LogUtil.log(TAG, "1--:" + mOldString);
			mOldString = StringUtil.removeSpaces(mOldString);
			// The trailing dot is noted before it is removed so it can be put back after
			// formatting, since DecimalFormat drops it.
			boolean endsWithDot = mOldString.endsWith(".");
			mOldString = StringUtil.removeTrailingDot(mOldString);
			mOldString = StringUtil.removeLeadingZeros(mOldString);
			LogUtil.log(TAG, "2--:" + mOldString);
			if (!"".equals(mOldString) && StringUtil.isNumeric(mOldString)) {
				LogUtil.log(TAG, "是数值:" + mOldString);

				// Groups digits by thousands with at most two decimals, e.g. "1234567.5" becomes
				// "1,234,567.5".
				DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
				decimalFormat.setMaximumFractionDigits(2);
				String format = decimalFormat.format(new BigDecimal(mOldString)
						.doubleValue());
				LogUtil.log(TAG, "3--" + format);

				if (endsWithDot) {
					// Keeping the dot in mOldString makes the next draw see "1234." as equal to
					// it. For example, typing "1234." shows "1,234." with the cursor at 6.
					mOldString = mOldString + ".";
					setText(format + ".");
					int length = format.length();
					setSelection(length + 1);
				} else if (mOldString.endsWith(".0")) {
					setText(format + ".0");
					int length = format.length();
					setSelection(length + 2);
				} else if (mOldString.contains(".")) {
					if (mOldString.endsWith(".00")) {
						setText(format + ".00");
						int length = format.length();
						setSelection(length + 3);
					} else {
						setText(format);
						int length = format.length();
						setSelection(length);
					}
				} else {
					setText(format);
					int length = format.length();
					setSelection(length);
				}
			} else {
				// A lone minus sign is kept so a negative number can be started; any other
				// non-numeric text is cleared.
				if ("-".equals(mOldString)) {
					setText("-");
					setSelection(1);
				} else {
					setText("");
					setSelection(0);
				}
			}
		}
	}

	// 计算金额时的格式校正
	private void formatInt() {
		// 正常化int
		String temp = getText().toString();
		String result = temp.replace(",", "");
		if (!mOldString.equals(result)) {
			mOldString = result;
			LogUtil.log(TAG, "1--" + mOldString);

			// Uses the default locale, so grouping and decimal separators follow it. Fraction
			// digits are cut to two.
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(2);
			mOldString = StringUtil.removeSpaces(mOldString);
			mOldString = StringUtil.removeLeadingZeros(mOldString);
			LogUtil.log(TAG, "2--" + mOldString);

			String format = "";
			if (!"".equals(mOldString)) {
				try {
					double value = Double.parseDouble(mOldString);
					// Negative or unparsable input leaves format empty.
					if (value >= 0) {
						format = numberFormat.format(value);
					}
				} catch (NumberFormatException e) {
					format = "";
				}
			}
			LogUtil.log(TAG, "3--" + format);

			// Handles suffixes as formatStr does: a trailing ".", ".0" or ".00" dropped by the
			// formatter is put back, and the cursor is placed at the end.
			if (mOldString.endsWith(".")) {
				setText(format + ".");
				int length = format.length();
				setSelection(length + 1);
			} else if (mOldString.endsWith(".0")) {
				setText(format + ".0");
				int length = format.length();
				setSelection(length + 2);
			} else if (mOldString.contains(".")) {
				if (mOldString.endsWith(".00")) {
					setText(format + ".00");
					int length = format.length();
					setSelection(length + 3);
				} else {
					setText(format);
					int length = format.length();
					setSelection(length);
				}
			} else {
				setText(format);
				int length = format.length();
				setSelection(length);
			}
		}
	}
}
