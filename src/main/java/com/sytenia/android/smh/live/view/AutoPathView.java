/*
 * Draws an animated line chart with labelled value rows on the left, columns along the bottom
 * labelled only at the ends, and segments joining the data points. setDate stores the values and,
 * through setXCount, rounds the maximum up to an axis top and derives the row step and label size.
 * A worker thread started at construction posts a message every 15 ms, and the Handler invalidates
 * the view. Each onDraw runs drawFrame, which lays out rows and fills xPoint, then doDraw, which
 * draws the first tempNum points and advances tempNum. Once every point is drawn, display is
 * cleared and the worker's loop ends.
 */
package com.sytenia.android.smh.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import app.util.LogUtil;
import app.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 可自动改变数据的折线图
 */
public class AutoPathView extends View {
    private static final String TAG = "AutoPathView";
    /**
     * Chart types for setType; calculateLeft turns each one into a column count.
     */
    public static final int DAY_WEEK = 0;
    public static final int DAY_MONTH = 1;
    public static final int WEEK_MONTH = 2;
    public static final int MONTH_YEAR = 3;
    public static final int DEFAULT = 4;
    private String[] days = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private String[] weeks = {"第一周", "第二周", "第三周", "第四周"};
    private String[] mouths = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    private String[] days_month = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};

    /**
     * Column labels; starts as the weekday list and can be replaced by setDefaultDay.
     */
    private String[] defaultDay;// 获取默认显示
    //x坐标的数据
    private float[] data;
    //x坐标的数据个数
    private int xLineCount = 10;
    //Y坐标数据的个数
    private int yLineCount = 10;
    //坐标字体大小
    private int mIntYAxisTextSize = 15;
    /**
     * Worker loop flag; doDraw clears it once every point has been drawn.
     */
    private boolean display = true;
    private boolean animMode = true;
    /**
     * Vertical distance in pixels between value rows; calculateLeft sets it once and then keeps
     * it.
     */
    private float xInterval;// x坐标间隔值
    private Paint textPaint; // x坐标字体的样式
    private Paint yAxisTextPaint;
    private Paint paintLine;//竖线的画笔
    private Paint linkPaint;//线条的画笔
    private Paint paintPoint;//点的画笔
    List<Double> touchPathYs;

    private float left;// 左边边距
    private float right;// 右边边距
    /**
     * Horizontal distance in pixels between columns; calculateLeft sets it once and then keeps it.
     */
    private float yInterval;
    /**
     * Value that maps to the top row; getYintervalValue rounds it up.
     */
    private float xMaxValue;// x坐标的最大值，用来算比例的
    private float yMaxValue;// 算比例，和xLineCount同理
    /**
     * Value difference between neighbouring rows, used for the row labels.
     */
    private float yIntervalValue;//Y轴坐标间距大小
    /**
     * Column x positions; drawFrame refills the list on every draw and doDraw indexes it per
     * point.
     */
    private ArrayList<Float> xPoint = new ArrayList<>();//临时保存x坐标
    private int defaultType = DAY_WEEK;
    /**
     * Height in pixels reserved for the column label band.
     */
    private float bottom;
    /**
     * Number of leading data points drawn in the current frame.
     */
    private int tempNum = 0;
    /**
     * Posts a redraw request every 15 ms while the animation runs.
     */
    private Thread thread = new Thread() {
        @Override
        public void run() {
            // Runs until display is cleared by doDraw or the Handler, or the thread is interrupted
            // on detach.
            while (!Thread.currentThread().isInterrupted() && display) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    System.err.println("InterruptedException！线程关闭");
                    // Catching InterruptedException clears the interrupted flag, so it is set
                    // again here for the loop condition to see it and exit.
                    this.interrupt();
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so
     * invalidate runs there even though the messages come from the worker.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    break;
                // Any message code other than 1 also stops the animation loop; every code still
                // triggers the redraw below.
                default:
                    display = false;
                    break;
            }
            invalidate();
        }
    };

    public AutoPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AutoPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoPathView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs from every constructor after the field initializers, so handler already exists when the
     * worker thread starts below.
     */
    private void init(Context context) {
        defaultDay = days;
        paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setColor(Color.parseColor("#3892FB"));
        paintLine.setFakeBoldText(true);
        paintLine.setStrokeWidth(1f);

        paintPoint = new Paint();
        paintPoint.setAntiAlias(true);
        paintPoint.setColor(Color.parseColor("#3892FB"));
        paintPoint.setFakeBoldText(true);
        paintPoint.setStrokeWidth(20f);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setColor(Color.parseColor("#3892FB"));
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(15);

        linkPaint = new Paint();
        linkPaint.setAntiAlias(true);// 抗锯齿
        linkPaint.setColor(Color.parseColor("#3892FB"));
        linkPaint.setFakeBoldText(true);
        linkPaint.setTextSize(25);

        yAxisTextPaint = new Paint();
        yAxisTextPaint.setAntiAlias(true);// 抗锯齿
        yAxisTextPaint.setColor(Color.parseColor("#3892FB"));
        yAxisTextPaint.setFakeBoldText(true);
        yAxisTextPaint.setTextSize(15);
        yAxisTextPaint.setTextAlign(Paint.Align.RIGHT);


        // animMode is still true here, so each instance starts its worker; a Thread can be started
        // only once, so the animation cannot be started again later.
        if (animMode) {
            // 开启线程
            thread.start();
        } else {
            display = false;
        }

    }

    /**
     * 绘制x轴坐标
     */
    private void drawFrame(Canvas canvas) {
        // Recomputes margins and column count first because both loops below depend on them.
        calculateLeft();
        xPoint.clear();
        for (int i = 0; i <= xLineCount; i++) {
            // Rows sit at (i+1)*xInterval from the top, so row 0 is one interval down and row
            // xLineCount is the baseline, where the horizontal axis is drawn.
            float start = i * xInterval + xInterval;
            if (i == xLineCount) {
                canvas.drawLine(left, start, getWidth() - right, start, paintLine);
            }
            textPaint.setTextAlign(Paint.Align.RIGHT);
            float tempValue = yIntervalValue;
            String yAxisRulerText;
            // Row labels count down from the top: with yIntervalValue 0.25 and xLineCount 5, row 2
            // shows 0.25*3 = 0.75; steps above 1 are shown as whole numbers, smaller ones rounded
            // to three decimals.
            if (tempValue > 1) {
                yAxisRulerText = String.valueOf(Math.round(tempValue * (xLineCount - i)));
            } else {
                yAxisRulerText = String.valueOf(new BigDecimal(tempValue).multiply(new BigDecimal(xLineCount - i)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue());
            }
            yAxisRulerText = StringUtil.toDisplayText(yAxisRulerText);
            // Right-aligned at left - 5, so a label may be at most 45 px wide to stay on screen,
            // which getYAxisTextSize enforces.
            canvas.drawText(yAxisRulerText, left - 5, start + yAxisTextPaint.getFontMetrics().bottom / 2, yAxisTextPaint);
        }
        // Column j sits at left + j*yInterval; every position goes into xPoint for doDraw, but
        // only the first and last columns get a label.
        for (int j = 0; j < yLineCount; j++) {
            LogUtil.logMessage(TAG, "J:" + j);
            float leftSpace = left + yInterval * j;
            LogUtil.logMessage(TAG, "leftSpace:" + leftSpace);
            if (j == 0) {
                // Vertical axis at column 0, running from bottom down to height - bottom.
                canvas.drawLine(leftSpace, bottom, leftSpace, getHeight() - bottom, paintLine);
            }
            xPoint.add(leftSpace);
            if (j == 0) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(defaultDay[j], leftSpace, getHeight() - 10, textPaint);
            } else if (j == yLineCount - 1) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                // The index is clamped to the last label: DAY_WEEK has 8 columns but 7 labels, so
                // column 7 shows label 6.
                canvas.drawText(defaultDay[Math.min(j, defaultDay.length - 1)], leftSpace, getHeight() - 10, textPaint);
            }
        }
    }

    /**
     * 绘制具体的值
     */
    private void doDraw(Canvas canvas) {
        //Y轴高度
        float hightYValue = xInterval * xLineCount;
        //比例
        float hightYScale = xMaxValue / hightYValue;
        // hightYScale is value units per pixel; only the first tempNum points are drawn, and that
        // count grows between frames to animate the line.
        for (int i = 0; i < tempNum; i++) {
            float startX = xPoint.get(i);
            float startY, endX, endY;
            // Maps a value to a y pixel so that 0 lands on the baseline and xMaxValue on the top
            // row; with xInterval 40, xLineCount 5 and xMaxValue 10, a value of 5 gives 200 - 100
            // + 40 = 140.
            startY = hightYValue - data[i] / hightYScale + xInterval;
            // Each point except the last is joined to the next, which needs xPoint to hold at
            // least data.length columns; the last point instead gets its value printed 20 px above
            // it, at the final column.
            if (i != data.length - 1) {
                endX = xPoint.get(i + 1);
                endY = hightYValue - data[i + 1] / hightYScale + xInterval;
                canvas.drawLine(startX, startY, endX, endY, linkPaint);
            } else {
                //最后一个点标注数值
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                textPaint.setTextAlign(Paint.Align.CENTER);
                String yAxisRulerText = decimalFormat.format((data[i]));
                yAxisRulerText = StringUtil.toDisplayText(yAxisRulerText);
                canvas.drawText(yAxisRulerText, xPoint.get(xPoint.size() - 1), startY - 20f, textPaint);
            }
        }
        // Advances two points per frame, clamped to data.length; with 5 values tempNum goes 0, 2,
        // 4, 5, and the frame that draws all 5 clears display to end the animation.
        if (tempNum < data.length) {
            tempNum += 2;
            if (tempNum > data.length) {
                while (tempNum > data.length) {
                    tempNum--;
                }
            }
        } else {
            display = false;
            return;
        }
    }

    //获取当前月份最后一天
    private int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        // Rolling back one day from the 1st wraps within the same month to its last day without
        // changing the month, e.g. 30 for a 30-day month.
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);

        return maxDate;
    }

    //计算左端距离，宽度，高度。
    private void calculateLeft() {
        left = 50f;
        right = 50f;

        // Reserves one textPaint line height plus 20 px for the column label band.
        bottom = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent + 20;
        // Column count per type: 8 for DAY_WEEK, 5 for WEEK_MONTH, 13 for MONTH_YEAR, and the
        // current month's length plus one for DAY_MONTH; DEFAULT and any other value use one
        // column per data value, so data must be set first.
        switch (defaultType) {
            case DAY_WEEK:
                yLineCount = 8;
                break;
            case DAY_MONTH:
                int day = getCurrentMonthLastDay();
                yLineCount = day + 1;
                break;
            case WEEK_MONTH:
                yLineCount = 5;
                break;
            case MONTH_YEAR:
                yLineCount = 13;
                break;
            default:
                yLineCount = data.length;

        }
        // Each value below is computed only while it is still zero, so once it is nonzero it is
        // kept; later setType, setTextSize or size changes do not respace rows or columns.
        if (xMaxValue == 0) {
            xMaxValue = getWidth() - left - right;
        }
        if (xInterval == 0) {
            // Splits the height above the label band into xLineCount + 1 gaps: height 400, bottom
            // 40 and 5 rows give 60 px.
            xInterval = (getHeight() - bottom) / (xLineCount + 1);
        }
        if (yMaxValue == 0) {
            yMaxValue = getHeight() - bottom;
        }
        if (yInterval == 0) {
            // yLineCount columns leave yLineCount - 1 gaps across the width between the margins;
            // 1000 px with 8 columns gives 900 / 7 ≈ 128.6 px.
            yInterval = (getWidth() - left - right) / (yLineCount - 1);
        }
        LogUtil.logMessage(TAG, "this.getWidth()" + this.getWidth());
        LogUtil.logMessage(TAG, "this.getWidth() - left - right" + (this.getWidth() - left - right));
        LogUtil.logMessage(TAG, "yLineCount:" + yLineCount);
        LogUtil.logMessage(TAG, "yInterval:" + yInterval);
    }


    //获取X坐标的最大值
    private float getMaxValue(float[] maxvalues) {
        // Starts from 0, so an empty or all-negative array yields 0; each value is compared after
        // rounding half up to three decimals, e.g. 2.3456 becomes 2.346.
        float temp = 0.0f;
        for (int i = 0; i < maxvalues.length; i++) {
            float maxvaluesFormat = new BigDecimal(maxvalues[i]).setScale(3, RoundingMode.HALF_UP).floatValue();
            if (maxvaluesFormat > temp) {
                temp = maxvaluesFormat;
            }
        }
        BigDecimal tempBigDecimal = new BigDecimal(temp);
        return tempBigDecimal.setScale(3, RoundingMode.HALF_UP).floatValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //开启抗锯齿和位图过滤
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // drawFrame must run first because it computes the layout and refills xPoint, which doDraw
        // reads.
        drawFrame(canvas);
        doDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Interrupting ends the worker loop, and removing the queued messages stops any further
        // invalidate calls for the detached view.
        thread.interrupt();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    public void setDefaultDay(String[] defaultDay) {
        // drawFrame reads index 0 and the last index, so the array must not be empty.
        this.defaultDay = defaultDay;
    }

    //字体大小
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    //线的格式
    public void setType(int type) {
        // The column count follows on the next draw, but column spacing is kept from the first
        // layout once it is set.
        defaultType = type;
    }


    /**设置x坐标的数据*/
    public void setDate(float[] date) {
        this.data = date;
        // tempNum is clamped rather than reset, so doDraw never reads past the new array; the
        // maximum is rounded to three decimals and the axis is split into 5 rows.
        tempNum = Math.min(tempNum, date.length);
        setXCount(getMaxValue(data), 5);
    }

    /**设置x坐标的最大值，和数据的个数*/
    public void setXCount(float maxNum, int count) {
        // getYintervalValue rounds xMaxValue before getYAxisTextSize measures it, so the order of
        // these calls matters.
        xLineCount = count;
        xMaxValue = maxNum;
        getYintervalValue();
        getYAxisTextSize();
    }

    /**
     * 获取Y轴坐标的间距大小
     */
    private void getYintervalValue() {
        LogUtil.logObject(TAG, "Y轴坐标最大值" + this.xMaxValue);
        // Rounds the maximum up to a readable axis top: strictly between 1 and 10 it becomes the
        // half-up integer plus one (3.2 becomes 4), above 10 the leading digits are raised, and 0
        // becomes 1; other values up to 1, and exactly 10, are kept.
        if (1 < this.xMaxValue && 10 > this.xMaxValue) {
            this.xMaxValue = new BigDecimal(this.xMaxValue).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + 1;
        } else if (10 < this.xMaxValue) {

            DecimalFormat decimalFormat = new DecimalFormat("#0");
            String num = decimalFormat.format(this.xMaxValue);
            LogUtil.logObject(TAG, "格式化Y轴坐标最大值" + num);
            // With three or more digits the first two are incremented and the rest zeroed, so 1234
            // becomes 1300 and 995 becomes 1000; with two digits only the first is raised, so 47
            // becomes 50.
            if (num.length() != 2) {
                int i = Integer.parseInt(num.substring(0, 2));
                i += 1;
                StringBuffer buffer = new StringBuffer();
                buffer.append(i);
                for (int j = 0; j < num.length() - 2; j++) {
                    buffer.append("0");
                }
                this.xMaxValue = new BigDecimal(buffer.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                LogUtil.logObject(TAG, "格式化Y轴坐标最大值" + buffer.toString());
            } else {
                int i = Integer.parseInt(num.substring(0, 1));
                i += 1;
                this.xMaxValue = new BigDecimal(i + "0").setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } else if (0 == this.xMaxValue) {
            this.xMaxValue = 1;
        }

        // The per-row step is rounded to a whole number above 1 and to three decimals otherwise:
        // 1300 over 5 rows gives 260, and 4 over 5 gives 0.8.
        this.yIntervalValue = this.xMaxValue / this.xLineCount;
        LogUtil.logObject(TAG, "Y轴坐标步长" + this.yIntervalValue);
        if (this.yIntervalValue > 1) {
            this.yIntervalValue = new BigDecimal(this.yIntervalValue).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        } else if (this.yIntervalValue <= 1) {
            this.yIntervalValue = new BigDecimal(this.yIntervalValue).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    /**
     * 获取Y轴的字体大小
     */
    private void getYAxisTextSize() {
        // Shrinks the shared yAxisTextPaint one size at a time until the top value, formatted with
        // three decimals, is at most 45 px wide; mIntYAxisTextSize only ever goes down, so the
        // size never grows back across calls.
        DecimalFormat decimalFormat = new DecimalFormat("#0.000");
        String yAxisRulerText = decimalFormat.format(this.xMaxValue);
        yAxisRulerText = StringUtil.toDisplayText(yAxisRulerText);
        LogUtil.logObject(TAG, "Y轴坐标最大值" + yAxisRulerText);
        String textTips = String.valueOf(yAxisRulerText);
        int textWidth = getStringWidth(yAxisTextPaint, textTips);
        while (textWidth > 45) {
            yAxisTextPaint.setTextSize(--mIntYAxisTextSize);
            textWidth = getStringWidth(yAxisTextPaint, textTips);
        }
    }

    /**
     * 计算字符串的长度
     */
    private int getStringWidth(Paint paint, String str) {
        return (int) paint.measureText(str);
    }

    /**判断值是否在指定的范围*/
    public boolean inRange(int touchX, int... touchRegion) {
        // Exact match only: returns true when touchX equals any listed value, and false for an
        // empty list.
        for (int i = 0; i < touchRegion.length; i++) {
            if (touchX == touchRegion[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否禁止移动
     */
    private boolean disableTouch = false;

    int downX, downY;

}
