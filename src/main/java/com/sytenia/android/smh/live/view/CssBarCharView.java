/*
 * Draws a bar chart with one bar per Results entry, scaled from each entry's getYearnavchgrate
 * value. Positive values give red bars rising from a horizontal axis, negative values give green
 * bars hanging below it, and each bar carries its getText value plus a bottom label cut from
 * getName. init builds the paints and a preferred width from the entry count, and onMeasure
 * reports that width when the parent sets no limit. onDraw recomputes the column width from the
 * real width, then sets the shared scale mBdAvgValue and axis position line, which drawRectf2
 * reads, so both must be set before it runs.
 */
package com.sytenia.android.smh.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogUtil;

import com.telrodex.android.framework.model.pojo.Results;
import com.sytenia.android.smh.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * css 自定义柱形图
 */
public class CssBarCharView extends View {
	private static final String TAG = "CssBarCharView";
	/** 细线颜色 */
	private int fineLineColor = Color.BLACK;
	/** 红色柱体颜色 */
	private int redLineColor = 0xffe74c3c;
	/** 绿色柱体颜色 */
	private int greenLineColor = 0xff00b050;
	/** X轴颜色 */
	private int xLineColor = 0xaaaaaaaa;

	/** 日期文本画笔 */
	private Paint paint_date;
	/** 灰色方块画笔 */
	private Paint paint_rectf_gray;
	/** 红色方块画笔 */
	private Paint paint_rectf_red;
	/** 绿色方块画笔 */
	private Paint paint_rectf_green;
	/** x轴画笔 */
	private Paint paint_xline;
	/** 每单位尺寸 */
	private float unitSize;
	/** 左右间隔 */
	private float interval_left_right;
	/** x轴位置 */
	private float line;

	/** 未指定测量模式时使用的默认宽度 */
	private int defaultWidthSize = 0;
	/** 窗体宽度 */
	private BigDecimal mBdWindowWidth = BigDecimal.ZERO;
	/**
	 * Width in pixels of one bar's column. init sets it from the constructor width for measuring,
	 * and onDraw overwrites it from the measured width before drawing.
	 */
	private float mFloatWindowWidthAvg;
	/** 高度 */
	private BigDecimal mBdHeight;
	/** 平均每个像素等分 */
	private BigDecimal mBdAvgValue;
	/** 窗体高度 */
	private BigDecimal mBdWindowHeight;

	/** 集合数据 */
	private List<Results> score;
	/** 刷新消息 */
	private static final int REFRESH = 0;
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case REFRESH:
				break;
			}
		}
	};

	public CssBarCharView(Context context, List<Results> results) {
		super(context);
		init(results);
	}

	/**
	 * The given width only feeds the preferred-width rule in init. The other constructor leaves
	 * mBdWindowWidth at zero, so 140 per bar is always chosen there.
	 */
	public CssBarCharView(Context context, List<Results> results, int width) {
		super(context);
		mBdWindowWidth = new BigDecimal(width);
		init(results);
	}

	/** 初始化画笔并计算默认宽度 */
	public void init(List<Results> results) {
		// On a null or empty list nothing is set: score stays null, so onDraw returns at once and
		// the paints are never built.
		if (results != null && results.size() != 0) {
			score = results;
			// unitSize is the base length for the whole layout: text is 1.2 units tall, bars are 5
			// units wide, and axis margins are 2 to 8 units.
			unitSize = getResources().getDimension(R.dimen.historyscore_tb);
			interval_left_right = unitSize * 9f;
			/** -------------------------------------初始化画笔---------------------------------------------------- */
			paint_date = new Paint();
			paint_date.setStrokeWidth(unitSize * 0.1f);
			paint_date.setTextSize(unitSize * 1.2f);
			paint_date.setColor(fineLineColor);
			paint_date.setTextAlign(Paint.Align.CENTER);
			paint_rectf_gray = new Paint();
			paint_rectf_gray.setStrokeWidth(unitSize * 0.1f);
			paint_rectf_gray.setColor(fineLineColor);
			paint_rectf_gray.setStyle(Paint.Style.FILL);
			paint_rectf_gray.setAntiAlias(true);
			paint_rectf_red = new Paint();
			paint_rectf_red.setStrokeWidth(unitSize * 0.1f);
			paint_rectf_red.setColor(redLineColor);
			paint_rectf_red.setStyle(Paint.Style.FILL);
			paint_rectf_red.setAntiAlias(true);
			paint_rectf_green = new Paint();
			paint_rectf_green.setStrokeWidth(unitSize * 0.1f);
			paint_rectf_green.setColor(greenLineColor);
			paint_rectf_green.setStyle(Paint.Style.FILL);
			paint_rectf_green.setAntiAlias(true);
			paint_xline = new Paint();
			paint_xline.setStrokeWidth(unitSize * 0.1f);
			paint_xline.setColor(xLineColor);
			paint_xline.setStyle(Paint.Style.FILL);
			paint_xline.setAntiAlias(true);
			/** ----------------------------------------------------------------------------------------------------------------- */

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			setLayoutParams(params);
			setPadding(5, 5, 5, 5);

			/** 默认参数 */
			BigDecimal defaultBdEntryValue = new BigDecimal(140);
			/** 每条柱形默认宽140,总宽小于窗体宽度时按窗体宽度平分 */
			if (defaultBdEntryValue.multiply(new BigDecimal(score.size())).intValue() < mBdWindowWidth.intValue()) {
				mFloatWindowWidthAvg = mBdWindowWidth.divide(new BigDecimal(score.size()), 2, BigDecimal.ROUND_DOWN).floatValue();
			} else {
				mFloatWindowWidthAvg = defaultBdEntryValue.floatValue();
			}
			// The two unitSize terms cancel, so this equals column width times entry count,
			// rounded half up; 5 entries at 140 give 700.
			defaultWidthSize = new BigDecimal(mFloatWindowWidthAvg * (score.size() - 0.5) + 2.5f * unitSize).add(new BigDecimal(mFloatWindowWidthAvg * 0.5 - 2.5f * unitSize)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			LogUtil.log(TAG, "mFloatWindowWidthAvg：" + mFloatWindowWidthAvg);
			LogUtil.log(TAG, "defaultWidthSize：" + defaultWidthSize);
			LogUtil.log(TAG, "mBdWindowWidth：" + mBdWindowWidth.toString());
		}
	}

	/**
	 * 画x轴
	 * 
	 * @param canvas
	 */
	private void drawXLine(Canvas canvas) {
		canvas.drawLine(0, line, getWidth(), line, paint_xline);
	}

	/** 画日期文本 */
	public void drawLable(Canvas canvas, float gap) {
		// Each label is centred in its column at gap*(i+0.5), one unitSize above the bottom edge.
		// The text after the first "-" is kept, so "ab-cd" shows "cd"; a name without "-" is kept
		// whole, since indexOf returns -1.
		for (int i = 0, size = score.size(); i < size; i++) {
			String s = score.get(i).getName();
			s = s.substring(s.indexOf("-") + 1, s.length());
			float mid = (float) (gap * (i + 0.5));
			LogUtil.log(TAG, "文本绘制的坐标" + mid);
			canvas.drawText(s, mid, getHeight() - unitSize * 1.0f, paint_date);
		}
	}

	/**
	 * 画上下红/绿柱形图
	 * 
	 * @param canvas
	 * @param gap
	 *            每条柱形体之间的间隔
	 * */
	public void drawRectf2(Canvas canvas, float gap) {
		RectF rectf;
		for (int i = 0, size = score.size(); i < size; i++) {
			float m = score.get(i).getYearnavchgrate();
			// The bar is centred in its column and is 5 units wide, 2.5 units on each side of the
			// centre.
			double mid = gap * (i + 0.5);
			float left = (float) (mid - 2.5f * unitSize);
			float right = (float) (mid + 2.5f * unitSize);
			float top = 0;
			float bottom = 0;
			BigDecimal mBdResults;
			if (m > 0) {
				mBdResults = new BigDecimal(m);
				// mBdAvgValue is value units per pixel, so the bar height is value / mBdAvgValue,
				// cut to 4 decimals. Example: a value of 50 at 0.0694 gives 720.46 px. The top is
				// held at least 2 units below the view top, leaving room for the text drawn 10 px
				// above it.
				top = line - mBdResults.divide(mBdAvgValue, 4, BigDecimal.ROUND_DOWN).floatValue();
				if (top < unitSize * 2f) {
					top = unitSize * 2f;
				}
				bottom = line;
				rectf = new RectF();
				rectf.set(left, top, right, bottom);
				canvas.drawRect(rectf, paint_rectf_red);
				drawValue(canvas, score.get(i).getText(), (left + right) / 2, top - 10);
			} else if (m < 0) {
				top = line;
				mBdResults = new BigDecimal(Math.abs(m));
				// A negative bar grows down from the axis by its absolute value in pixels. Its
				// bottom is clamped to 4 units above the view bottom, keeping the date labels
				// clear, and its value text sits one unit below the bar.
				bottom = top + mBdResults.divide(mBdAvgValue, 4, BigDecimal.ROUND_DOWN).floatValue();
				if (bottom > (mBdHeight.floatValue() - 4 * unitSize)) {
					bottom = mBdHeight.floatValue() - 4 * unitSize;
				}
				drawValue(canvas, score.get(i).getText(), (left + right) / 2, bottom + unitSize * 1.0f);
				rectf = new RectF();
				rectf.set(left, top, right, bottom);
				canvas.drawRect(rectf, paint_rectf_green);
			} else {
				// A zero value draws a zero-height bar on the axis, with its text above the axis
				// as for positive values.
				top = line;
				bottom = top;
				drawValue(canvas, score.get(i).getText(), (left + right) / 2, top - 10);
				rectf = new RectF();
				rectf.set(left, top, right, bottom);
				canvas.drawRect(rectf, paint_rectf_green);
			}
			LogUtil.log(TAG, "left:" + left);
			LogUtil.log(TAG, "right:" + right);
			LogUtil.log(TAG, "top:" + top);
			LogUtil.log(TAG, "bottom:" + bottom);
		}
	}

	/**
	 * 绘制文本值
	 * 
	 * @param canvas
	 * @param content
	 */
	public void drawValue(Canvas canvas, String content, float x, float y) {
		canvas.drawText(content, x, y, paint_date);
	}

	/**
	 * 获取列表中的最大数
	 * 
	 * @return
	 */
	private double getMaxValue(List<Results> list) {
		// Each value is cut toward zero to an int before comparing, so 3.9 counts as 3 and -0.7 as
		// 0. The min and max of a list whose values lie between -1 and 1 are therefore 0.
		int max = Integer.MIN_VALUE;
		for (int i = 0; i < list.size(); i++) {
			Results score = list.get(i);
			BigDecimal b0 = new BigDecimal(score.getYearnavchgrate().floatValue());
			int b = b0.intValue();
			if (b > max) {
				max = b;
			}
		}
		return max;
	}

	/**
	 * 获取列表中的最小数
	 * 
	 * @return
	 */
	private double getMinValue(List<Results> list) {
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < list.size(); i++) {
			Results score = list.get(i);
			BigDecimal b0 = new BigDecimal(score.getYearnavchgrate().floatValue());
			int b = b0.intValue();
			if (b < min) {
				min = b;
			}
		}
		return min;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (score == null || score.size() == 0) {
			return;
		}
		double maxValue = getMaxValue(score);
		double minValue = getMinValue(score);
		LogUtil.log(TAG, "最大值：" + maxValue);
		LogUtil.log(TAG, "最小值：" + minValue);
		mBdHeight = new BigDecimal(getHeight());
		BigDecimal mBdWidth = new BigDecimal(getWidth());
		BigDecimal defaultBdEntryValue = new BigDecimal(140);
		// Same column rule as in init, but applied to the width the view actually got.
		if (defaultBdEntryValue.multiply(new BigDecimal(score.size())).intValue() < mBdWidth.intValue()) {
			mFloatWindowWidthAvg = mBdWidth.divide(new BigDecimal(score.size()), 2, BigDecimal.ROUND_DOWN).floatValue();
		} else {
			mFloatWindowWidthAvg = defaultBdEntryValue.floatValue();
		}
		drawLable(canvas, mFloatWindowWidthAvg);
		// With no negative int values, the axis sits 4 units above the bottom and the maximum
		// spans height minus 8 units. Example: a height of 800, a unit of 10 and a max of 50 give
		// 50/720 = 0.0694, so line = 760. The floor of 1 keeps the divisor positive when every
		// value cuts to 0.
		if (minValue >= 0) {
			BigDecimal mBdMax = new BigDecimal(Math.max(1, Math.abs(getMaxValue(score))));
			LogUtil.log(TAG, "mAverageNum：" + mBdMax.toString());
			mBdAvgValue = mBdMax.divide(new BigDecimal(getHeight() - unitSize * 8f), 4, BigDecimal.ROUND_DOWN);
			LogUtil.log(TAG, "mBdAvgValue：" + mBdAvgValue.toString());
			line = mBdHeight.floatValue() - 4 * unitSize;
			LogUtil.log(TAG, "X轴：" + line);
			drawRectf2(canvas, mFloatWindowWidthAvg);
		} else if (maxValue <= 0) {
			BigDecimal mBdMin = new BigDecimal(Math.abs(getMinValue(score)));
			LogUtil.log(TAG, "mAverageNum：" + mBdMin.toString());
			mBdAvgValue = mBdMin.divide(new BigDecimal(getHeight() - unitSize * 8f), 4, BigDecimal.ROUND_DOWN);
			LogUtil.log(TAG, "mBdAvgValue：" + mBdAvgValue.toString());
			line = unitSize * 2f;
			LogUtil.log(TAG, "X轴：" + line);
			drawRectf2(canvas, mFloatWindowWidthAvg);
		} else {
			/** 获取最大值 */
			BigDecimal mBdMax = new BigDecimal(Math.abs(getMaxValue(score)));
			/** 最小值 */
			BigDecimal mBdMin = new BigDecimal(Math.abs(getMinValue(score)));
			// In the mixed case, the full range max+|min| spans height minus 8 units, and the axis
			// sits 4 units plus the max bar's height below the top. Example: a max of 30, a min of
			// -10, a height of 800 and a unit of 10 give 40/720 = 0.0555, so line = 40 + 540.54 =
			// 580.54.
			mBdAvgValue = mBdMax.add(mBdMin).divide(new BigDecimal(getHeight() - unitSize * 8f), 4, BigDecimal.ROUND_DOWN);
			LogUtil.log(TAG, "mBdAvgValue：" + mBdAvgValue.toString());
			line = new BigDecimal(unitSize * 4f).add(mBdMax.divide(mBdAvgValue, 4, BigDecimal.ROUND_DOWN)).floatValue();
			LogUtil.log(TAG, "X轴：" + line);
			drawRectf2(canvas, mFloatWindowWidthAvg);
		}
		// The axis is drawn after the bars, so it lies over their base edge across the full view
		// width.
		drawXLine(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtil.logDebug(TAG, "widthMeasureSpec:" + widthMeasureSpec + "--heightMeasureSpec:" + heightMeasureSpec);
		// The size set by super.onMeasure is replaced by the setMeasuredDimension call below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = measureWidth(widthMeasureSpec);
		int heightSize = measureHeight(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * 动态测量指定视图的宽度 Determine the base width for this view
	 * 
	 * @param widthMeasureSpec
	 * @return
	 */
	private int measureWidth(int widthMeasureSpec) {
		int result = defaultWidthSize;
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);

		switch (specMode) {
		// With no limit the chart takes its preferred width of column width times entry count, so
		// it can be wider than the screen.
		case MeasureSpec.UNSPECIFIED:// 父容器对于子容器没有任何限制,子容器想要多大就多大
			result = defaultWidthSize;
			LogUtil.log(TAG, "measureWidth父容器对于子容器没有任何限制,子容器想要多大就多大");
			LogUtil.log(TAG, "measureWidth大小为:" + defaultWidthSize);
			break;
		// AT_MOST takes the whole offered width rather than the smaller preferred width.
		case MeasureSpec.AT_MOST:// 子容器可以是声明大小内的任意大小
			result = specSize;
			LogUtil.log(TAG, "measureWidth子容器可以是声明大小内的任意大小");
			LogUtil.log(TAG, "measureWidth大小为:" + result);
			break;
		case MeasureSpec.EXACTLY:// 父容器已经为子容器设置了尺寸,子容器应当服从这些边界,不论子容器想要多大的空间
			result = specSize;
			LogUtil.log(TAG, "measureWidth父容器已经为子容器设置了尺寸,子容器应当服从这些边界,不论子容器想要多大的空间");
			LogUtil.log(TAG, "measureWidth大小为:" + result);
			break;
		}
		return result;
	}

	/**
	 * 动态测量指定视图的高度
	 * 
	 * @param heightMeasureSpec
	 * @return
	 */
	private int measureHeight(int heightMeasureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = specSize;
			LogUtil.log(TAG, "measureHeight父容器对于子容器没有任何限制,子容器想要多大就多大");
			LogUtil.log(TAG, "measureHeight大小为:" + result);
			// With no height limit the height is fixed at 400 px; the spec size is only logged.
			result = 400;
			break;
		case MeasureSpec.AT_MOST:
			result = specSize;
			LogUtil.log(TAG, "measureHeight子容器可以是声明大小内的任意大小");
			LogUtil.log(TAG, "measureHeight大小为:" + result);
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			LogUtil.log(TAG, "measureHeight父容器已经为子容器设置了尺寸,子容器应当服从这些边界,不论子容器想要多大的空间");
			LogUtil.log(TAG, "measureHeight大小为:" + result);
			break;
		}
		return result;
	}

}
