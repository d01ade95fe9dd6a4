/*
 * Draws a list of BarChartData as vertical bars on a custom View, with positive values rising
 * above a horizontal axis line, negative values hanging below it and zero values marked by a "0"
 * label. Constructors store options and call init, which builds the paints and starts a background
 * thread that posts a message every 15 ms; the handler invalidates the view, so onDraw runs again
 * and again. The first onDraw calls initView to derive the axis position and the value-per-pixel
 * scale from the laid-out size. Each frame then draws the labels, the axis and the bars. drawRectf
 * extends bars step by step through the shared endHeight, tempTop and tempBottom, and clears
 * display to end the loop.
 */
package com.sytenia.android.smh.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogUtil;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CssBarChart extends View {
	
	private static final String TAG = "CssBarChart";

	private int fineLineColor = Color.BLACK;

	private int redLineColor = 0xffE74C3C;

	private int greenLineColor = 0xff00b050;

	private int xLineColor = 0xaaaaaaaa;

	private List<BarChartData> score;

	private Paint paint_rectf_gray;
	private Paint paint_xline;
	private Paint paint_rectf_red;
	private Paint paint_rectf_green;
	private TextPaint yTextPaint;
	private TextPaint xTextPaint;
	private Paint paintPoint;
	
	private BigDecimal mBdWindowWidth;
	private BigDecimal mBdWindowHeight;
	/**
	 * Laid-out view height, captured once in initView.
	 */
	private BigDecimal mBdHeight;
	/**
	 * Value units per pixel; a bar's length in pixels is its value divided by this, rounded down
	 * to 4 decimals.
	 */
	private BigDecimal mBdAvgValue;
	private float mFloatTextSize = 0;
	private float mIntYAxisTextSize = 18.0f;//Y轴文字大小
	/**
	 * Animated bar length in pixels, shared by every bar and raised by 5 each time a bar is drawn
	 * short of its target; it is never reset, so it keeps growing across frames.
	 */
	private float endHeight;
	/**
	 * Y coordinate of the axis that positive bars rise from and negative bars hang from.
	 */
	private float line;
	/**
	 * Highest animated top (smallest y) reached so far by positive bars; starts at line.
	 */
	private float tempTop;
	private float tempBottom;
	/**
	 * Base unit read from a dimension resource; margins, clamps and stroke widths are multiples of
	 * it.
	 */
	private float spacingUnit;
	private float padingBottom;
	private float padingTop;
	private double maxValue;
	private double minValue;
	/**
	 * True when the largest positive magnitude is at least the largest negative one; chooses
	 * whether the max bar or the min bar ends the animation.
	 */
	private boolean isPositiveNumChar;
	private boolean isDrawText = true;//底部是否画文字
	/**
	 * Color resource ids, one per item, for the dots drawn instead of labels; needs at least
	 * score.size() entries.
	 */
	private int[] colors;
	
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			
			}
		}
	};
	
	private static final int REFRESH = 0;
	/**
	 * Longest string form of any value, filled by getMaxValue and read by getTextSize.
	 */
	private String mStrMaxString;
	private float mFloatWindowWidthAvg;
	/**
	 * Half of a bar's width; each bar spans its slot centre plus or minus this.
	 */
	private float mFloatBarChartHalfWidth;
	/**
	 * Slot width rounded to an int, used as the wrap width of the label layouts.
	 */
	private int mIntWidthAvg;
	/**
	 * Defers initView to the first onDraw, when getWidth and getHeight hold the laid-out size.
	 */
	boolean isFirstInit = true;

	public CssBarChart(Context context, List<BarChartData> score) {
		super(context);
		init(score);
	}
	
	/**
	 * The width stored here is not what initView uses; it measures width again from getWidth().
	 */
	public CssBarChart(Context context, List<BarChartData> score, int mBdWindowWidth) {
		super(context);
		this.mBdWindowWidth = new BigDecimal(mBdWindowWidth);
		init(score);
	}
	
	public CssBarChart(Context context, List<BarChartData> score, int mBdWindowWidth, float mIntYAxisTextSize) {
		super(context);
		this.mBdWindowWidth = new BigDecimal(mBdWindowWidth);
		this.mIntYAxisTextSize = mIntYAxisTextSize;
		init(score);
	}
	
	/**
	 * With isDrawText false, colors supplies one color resource per item for dots that replace the
	 * text labels.
	 */
	public CssBarChart(Context context, List<BarChartData> score, int mBdWindowWidth, boolean isDrawText, int[] colors) {
		super(context);
		this.mBdWindowWidth = new BigDecimal(mBdWindowWidth);
		this.isDrawText = isDrawText;
		this.colors = colors;
		init(score);
	}

	/*----------------------------------------动画---------------------------------------*/

	private boolean display = true;// 控制线程
	
	private boolean animMode = true;//显示模式（静态or动态）
	// 另开线程，刷新条形图
	private Thread thread = new Thread() {

		// Loops until interrupted or display is cleared, posting a what=1 message about every 15
		// ms, each of which triggers one redraw.
		public void run() {
			while (!Thread.currentThread().isInterrupted() && display) {

				Message m = new Message();
				m.what = 1;
				handler.sendMessage(m);
				try {
					Thread.sleep(15);
				} catch (InterruptedException e) {
					System.err.println("InterruptedException！"
							+ "线程关闭");
					// Catching InterruptedException clears the interrupt flag; setting it again
					// lets the loop condition end the thread.
					this.interrupt();
				}
			}
		}
	};

	/**
	 * Created on the thread that builds the view, so handleMessage and invalidate run on that
	 * thread's looper.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message other than 1 ends the thread loop, though the view is still redrawn
			// once.
			if (msg.what != 1) {
				display = false;
			}
			// 重绘，每次重绘柱状图增长一段高度，形成动画效果
			invalidate();
		}
	};

	/**
	 * A null or empty list leaves everything unset, so onDraw returns early and no thread starts.
	 * The same Thread object is started here, so a second call with data would throw
	 * IllegalThreadStateException.
	 */
	public void init(List<BarChartData> score) {

		if (!(score == null || score.size() == 0)) {
			this.score = score;

			spacingUnit = (float) getResources().getDimension(R.dimen.historyscore_tb);
			// Both margins are twice spacingUnit; labels are drawn at the view height minus
			// padingBottom.
			padingBottom = padingTop = spacingUnit * 2.0f;// 最低点到底部view尾的间距(留给文字区)
			mFloatTextSize = spacingUnit * 1.2f;
			yTextPaint = new TextPaint();
			yTextPaint.setStrokeWidth(spacingUnit * .1f);// 线宽
			yTextPaint.setTextSize(mIntYAxisTextSize);// 字体大小
			yTextPaint.setColor(fineLineColor);
			yTextPaint.setTextAlign(Paint.Align.CENTER);
			yTextPaint.setAntiAlias(true);
			
			xTextPaint = new TextPaint();
			xTextPaint.setStrokeWidth(spacingUnit * .1f);// 线宽
			xTextPaint.setTextSize(mIntYAxisTextSize);// 字体大小
			xTextPaint.setColor(fineLineColor);
			xTextPaint.setTextAlign(Paint.Align.CENTER);
			xTextPaint.setAntiAlias(true);

			paint_rectf_gray = new Paint();
			paint_rectf_gray.setStrokeWidth(spacingUnit * .1f);// 线宽
			paint_rectf_gray.setColor(fineLineColor);
			paint_rectf_gray.setStyle(Paint.Style.FILL);// 画的矩形是实心
			paint_rectf_gray.setAntiAlias(true);

			paint_rectf_red = new Paint();
			paint_rectf_red.setStrokeWidth(spacingUnit * .1f);// 线宽
			paint_rectf_red.setColor(Color.parseColor("#3892FB"));// 正值颜色
			paint_rectf_red.setStyle(Paint.Style.FILL);// 画的矩形是实心
			paint_rectf_red.setAntiAlias(true);

			paint_rectf_green = new Paint();
			paint_rectf_green.setStrokeWidth(spacingUnit * .1f);// 线宽
			paint_rectf_green.setColor(greenLineColor);// 负值颜色
			paint_rectf_green.setStyle(Paint.Style.FILL);// 画的矩形是实心
			paint_rectf_green.setAntiAlias(true);

			paint_xline = new Paint();
			paint_xline.setStrokeWidth(spacingUnit * .1f);// 线宽
			paint_xline.setColor(xLineColor);// x line 颜色
			paint_xline.setStyle(Paint.Style.FILL);
			paint_xline.setAntiAlias(true);// 抗锯齿
			
			paintPoint = new Paint();
			paintPoint.setFakeBoldText(true);
			paintPoint.setStrokeWidth(20);
			paintPoint.setAntiAlias(true);

			//----------------------
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
			setPadding(5, 5, 5, 5);// 设置边距
			// animMode is initialised to true and not changed in the shown code, so the thread
			// starts whenever data is given.
			if (animMode) {
				thread.start();// 开启线程
			} else {
				display = false;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A null or empty list leaves score and the paints unset, so nothing is drawn.
		if (score == null || score.size() == 0) {
			return;
		}
		if (isFirstInit) {
			//get控件的大小和位置；
			//获取所有值中最大的值；
			initView();
			isFirstInit = false;
		}
		//画文本
		if (minValue >= 0) {
			drawLable(canvas,mFloatWindowWidthAvg,line + mFloatTextSize);
		} else {
			drawLable(canvas, mFloatWindowWidthAvg);
		}
		//连接文本和柱状图的等级线;
		drawXLine(canvas);
		//画柱状图;
		drawRectf(canvas,mFloatWindowWidthAvg,mFloatBarChartHalfWidth);
	}

	private void initView() {
		//get控件的大小和位置；
		//获取所有值中最大的值；
		if (score != null && score.size() != 0) {
			this.maxValue = getMaxValue(score);
			this.minValue = getMinValue(score);
			LogUtil.print(TAG, "最大值："+this.maxValue);
			LogUtil.print(TAG, "最小值："+this.minValue);
			this.mBdHeight = new BigDecimal(getHeight());
			BigDecimal mBdWindowWidth = new BigDecimal(getWidth());
			
			//获得每组条形图平分区域的宽度，条形图占该宽度的0.7，左右各留0.15
			mFloatWindowWidthAvg = mBdWindowWidth.divide(new BigDecimal(score.size()), 2, BigDecimal.ROUND_DOWN).floatValue();
			mFloatBarChartHalfWidth = (float) (mFloatWindowWidthAvg * 0.7/2);
			//条形图的最小宽度
			if (score.size() < 12) {
				//一个月12个宽度对应的宽度
				float minBarWidth = mBdWindowWidth.divide(new BigDecimal(12), 2, BigDecimal.ROUND_DOWN).floatValue();
				mFloatBarChartHalfWidth = (float) (minBarWidth * 0.7/2);
			}
			LogUtil.print(TAG, "mBdWindowWidth："+mBdWindowWidth.toString());
			LogUtil.print(TAG, "mFloatWindowWidthAvg："+mFloatWindowWidthAvg);
			LogUtil.print(TAG, "mFloatBarChartWidth："+mFloatBarChartHalfWidth);
			//计算X轴值的y坐标；
			if (minValue >= 0) {
				isPositiveNumChar = true;
				BigDecimal mAverageNum = new BigDecimal(Math.abs(getMaxValue(score)));
				LogUtil.debug(TAG, "minValue >= 0 mAverageNum："+mAverageNum.toString());
				mBdAvgValue = mAverageNum.divide(new BigDecimal(
						getHeight()-5*spacingUnit), 8, BigDecimal.ROUND_DOWN);
				LogUtil.debug(TAG, "minValue >= 0 mBdAvgValue："+mBdAvgValue.toString());
				line = mBdHeight.floatValue() - padingBottom;
			} else if (maxValue <= 0) {
				isPositiveNumChar = false;
				BigDecimal mAverageNum = new BigDecimal(Math.abs(getMinValue(score)));
				LogUtil.debug(TAG, "maxValue <= 0 mAverageNum："+mAverageNum.toString());
				mBdAvgValue = mAverageNum.divide(new BigDecimal(
						getHeight()-5*spacingUnit), 4, BigDecimal.ROUND_DOWN);
				LogUtil.debug(TAG, "maxValue <= 0 mBdAvgValue："+mBdAvgValue.toString());
				line = padingTop;
			} else {
				BigDecimal maxH = new BigDecimal(Math.abs(getMaxValue(score)));
				BigDecimal minL = new BigDecimal(Math.abs(getMinValue(score)));
				if (maxH.floatValue() >= minL.floatValue()) {
					isPositiveNumChar = true;
				} else {
					isPositiveNumChar = false;
				}
				BigDecimal mAverageNum = maxH.add(minL);
				LogUtil.debug(TAG, "mAverageNum："+mAverageNum.toString());
				mBdAvgValue = mAverageNum.divide(
						new BigDecimal(getHeight()-5*spacingUnit), 4, BigDecimal.ROUND_DOWN);
				LogUtil.debug(TAG, "mBdAvgValue："+mBdAvgValue.toString());
				line = (new BigDecimal(3*spacingUnit).add(maxH.divide(mBdAvgValue, 4, 
						BigDecimal.ROUND_DOWN))).floatValue();
			}
			LogUtil.debug(TAG, "-----------------------X轴："+line);
			// Both animated edges start at the axis, so bars begin with zero length.
			tempTop = line;
			tempBottom = line;
			// HALF_DOWN rounds 300.5 to 300.
			mIntWidthAvg = new BigDecimal(mFloatWindowWidthAvg).setScale(0, RoundingMode.HALF_DOWN).intValue();
		}
	}

	// 画坐标上的文本
	public void drawLable(Canvas canvas, float width) {
		// Each label or dot is centred in its slot at width·(i+0.5), e.g. 150, 450, 750 for
		// 300-wide slots.
		for (int i = 0; i < score.size(); i++) {
			float xPos = (float) (width * (i + 0.5));
			if (isDrawText) {
				LogUtil.debug(TAG, "文本绘制的坐标："+xPos+"文本："+score.get(i).getParam());
				StaticLayout mStaticLayout = new StaticLayout(score.get(i).getParam(), 
						xTextPaint, mIntWidthAvg, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
				canvas.save();//锁画布
				canvas.translate(xPos, getHeight()-padingBottom);//平移
				mStaticLayout.draw(canvas);//绘制
				canvas.restore();
			} else {
				// colors[i] is a color resource id resolved through getResources(); a dot of
				// radius 15 marks the item.
				paintPoint.setColor(getResources().getColor(colors[i]));
				canvas.drawCircle(xPos, getHeight()-padingBottom, 15, paintPoint);
			}
		}
	}

	// 画坐标上的文本（y 参数未使用，文本始终画在底部留白区）
	public void drawLable(Canvas canvas, float width,float y) {
		for (int i = 0; i < score.size(); i++) {
			float xPos = (float) (width * (i + 0.5));
			LogUtil.debug(TAG, "文本绘制的坐标："+xPos+"文本："+score.get(i).getParam());
			StaticLayout mStaticLayout = new StaticLayout(score.get(i).getParam(), 
					xTextPaint, mIntWidthAvg, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);//横轴数据文本的字体换行方式
			canvas.save();//锁画布
			canvas.translate(xPos, getHeight()-padingBottom);//平移
			mStaticLayout.draw(canvas);//绘制
			canvas.restore();
		}
	}

	// 画X轴线
	private void drawXLine(Canvas canvas) {

		canvas.drawLine(0, line, getWidth(), line, paint_xline);
	}

	// 获取最大值
	private double getMaxValue(List<BarChartData> score) {
		// Starts at -Double.MAX_VALUE so the first value always replaces it; the same pass records
		// the longest value string as a side effect.
		mStrMaxString = "";//计算Y轴最长字符串
		Double temp = -Double.MAX_VALUE;
		for (int i = 0; i < score.size(); i++) {
			Double valueTemp = new BigDecimal(score.get(i).getValue()).doubleValue();
			if (valueTemp > temp) {
				temp = valueTemp;
			}
			String strValue = String.valueOf(score.get(i).getValue());
			if (mStrMaxString.length() < strValue.length()) {
				mStrMaxString = strValue;
			}
		}
		return temp;
	}

	// 获得最小值
	private double getMinValue(List<BarChartData> score) {
		Double temp = Double.MAX_VALUE;
		for (int i = 0; i < score.size(); i++) {
			Double valueTemp = new BigDecimal(score.get(i).getValue()).doubleValue();
			if (valueTemp < temp) {
				temp = valueTemp;
			}
		}
		return temp;
	}
	
	/**
	 * 画矩形
	 * @param canvas
	 * @param width 每个子控件的宽度
	 * @param horizontWidth 柱状图宽度的一半
	 */
	public void drawRectf(Canvas canvas, float width, float horizontWidth) {
		float top = 0;
		float bottom;
		int insertValueNum = 0;
		// Within one frame, each bar still short of its target is drawn at the current endHeight
		// and pushes it 5 pixels further. A bar whose target does not pass the animated edge is
		// drawn at full length.
		for (int i = 0; i < score.size(); i++) {
			float value = score.get(i).getValue();

			// Slot centre, equal to the width·(i+0.5) used for labels.
			float xPos = width * (i + 1) - width / 2f;
			float left = xPos - horizontWidth;
			float right = xPos + horizontWidth;
			if (value > 0) {
				// Target top is value/mBdAvgValue pixels above the axis: value 60 at 0.2 per pixel
				// gives 300.
				top = line - ((new BigDecimal(value)).divide(mBdAvgValue, 4, 
						BigDecimal.ROUND_DOWN)).floatValue();
				// Clamped 1.5 spacing units below the top, leaving room for the value text above
				// the bar.
				if (top < spacingUnit * 1.5f) {
					top = spacingUnit * 1.5f;
				}
				if (top < tempTop) {
					top = line - endHeight;
					tempTop = top;
					endHeight += 5;
				} else {
					if (isPositiveNumChar) {
						// The bar holding the largest value reaching its full height ends the
						// animation; equality holds because maxValue came from that same value.
						if (value == maxValue) {
							display = false;
						}
					} 
				}
				LogUtil.info(TAG, "--------------------top:"+top);
				LogUtil.debug(TAG, "--------------------tempTop"+tempTop);
				RectF rectf = new RectF();
				rectf.set(left, top, right, line);
				canvas.drawRect(rectf, paint_rectf_red);
				drawValue(canvas, score.get(i).getText(), 
						(left + right)/2f , top - 10);
			} else if (value < 0) {
				BigDecimal tem = new BigDecimal(Math.abs(value));
				bottom = (line + (tem.divide(mBdAvgValue, 4, 
						BigDecimal.ROUND_DOWN)).floatValue());
				// Clamped 4 spacing units above the bottom, clear of the label area.
				if (bottom > mBdHeight.floatValue() - spacingUnit * 4) {
					bottom = mBdHeight.floatValue() - spacingUnit * 4;
				}
				if (bottom > tempBottom) {
					bottom = line + endHeight;
					tempBottom = bottom;
					endHeight += 5;
				} else {
					if (!isPositiveNumChar) {
						// When negatives dominate, the most negative bar reaching full depth ends
						// the animation instead.
						if (value == minValue) {
							display = false;
						}
					} 
				}
				LogUtil.info(TAG, "--------------------bottom:"+bottom);
				LogUtil.debug(TAG, "--------------------tempBottom"+tempBottom);
				RectF rectf = new RectF();
				rectf.set(left, line, right, bottom);
				canvas.drawRect(rectf, paint_rectf_green);
				// Value text is drawn one spacing unit below the end of the bar.
				drawValue(canvas, score.get(i).getText(), 
						(left + right)/2f , bottom + spacingUnit * 1);
			} else {
				// Zero values count toward insertValueNum and draw a zero-height rectangle with a
				// "0" label 10 pixels above the axis.
				insertValueNum++;
				top = line;
				drawValue(canvas, "0", 
						(left + right)/2f , line - 10);
				RectF rectf = new RectF();
				rectf.set(left, line, right, top);
				canvas.drawRect(rectf, paint_rectf_green);
			}
		}
		// If every value is zero, neither stop condition above is reached, so the animation is
		// stopped here.
		if (insertValueNum == score.size()) {
			//表明所有的月份数据都是0，或者数据没有
			display = false;
		}
	}
	
	/**
	 * 画数值文本
	 * @param canvas
	 * @param text
	 * @param left 文本中心的x坐标
	 * @param top 文本基线的y坐标
	 */
	public void drawValue(Canvas canvas, String text, float left, float top) {
		// yTextPaint is centre-aligned, so left is the text's horizontal centre and top its
		// baseline.
		canvas.drawText(text, left, top, yTextPaint);
	}
	
	/**
	 * 获得Y轴文本 段字符串宽度
	 * @param p
	 * @param content
	 * @return
	 */
	private int getStringWidth(Paint p, String content){
        return (int) p.measureText(content);
	}

	/**
	 * 计算y轴的文字大小
	 */
	private void getTextSize(){
		// Shrinks the shared text size by 1 until the longest value string fits the slot width
		// minus 6 pixels, then gives the label paint the same size. It needs mFloatWindowWidthAvg
		// and mStrMaxString, which initView sets.
		LogUtil.print(TAG, "最长字符串："+mStrMaxString);
		int strTempWidth = getStringWidth(yTextPaint, mStrMaxString);
		while (strTempWidth > (mFloatWindowWidthAvg-6)) {
			mIntYAxisTextSize -= 1;
			yTextPaint.setTextSize(mIntYAxisTextSize);
			strTempWidth = getStringWidth(yTextPaint, mStrMaxString);
		}
		xTextPaint.setTextSize(mIntYAxisTextSize);
	}
}
