/*
 * A custom Android view that draws a pie chart, or a donut chart, from float values. Beside it
 * there can be a legend of color swatches and labels, and a subject string is centered on the
 * chart. Callers must call setDataCount first: it sizes the value and title arrays, and setData
 * and setDataTitle reject arrays of any other length. onDraw turns each value into an angle based
 * on its share of sumData and draws the slices one after another from startAngle. It then draws
 * the legend and the donut hole, and shrinks the subject text until it fits the pie.
 */
package com.sytenia.android.smh.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import colors.ColorTypes;
import app.util.LogUtil;
import app.util.StringUtil;
import app.ui.PointProjector;

import com.sytenia.android.smh.R;

import java.math.BigDecimal;

//加载饼状图数据
public class CssPieChartView extends View {

    /**
     * onDraw fills the clipped area with this color. The setBackgroundColor override below only
     * stores it here and does not call super.
     */
    private int backColor = Color.WHITE;

    private int piePaddingLeft = 5, piePaddingTop = 5, piePaddingRight = 5, piePaddingBottom = 5; // 饼状图边距
    private int specialSpace = 10; // 突出部分的间隔
    private int rightSpace = 100; // 图右边距离边框的宽度，要显示说明的宽度
    private float[] data = null; // 数据
    private String[] title = null; // 数据说明
    private float sumData = 0; // 数据的和

    private int dataCount = 0;

    private int specialIndex = -1; // 突出显示的内容索引
    private float startAngle = 0; // 开始画的角度

    private int barWidth = 30; // 标签宽度
    private int textColor = 0xAA333333; // 文字颜色
    /**
     * Unboxed in onDraw, so passing null to setIsDrawDonut makes drawing throw.
     */
    private Boolean isDrawDonut = false;

    /**
     * onDraw lowers this in place until the subject fits, and nothing shown resets it, so the
     * smaller size carries over to later draws.
     */
    float mIntSubjectSize = 120;
    private static final String TAG = "CssPieChartView";
    /**
     * Defaults to 0, which equals View.VISIBLE, so the legend layout is used until another value
     * is set.
     */
    private int itemsVisibility;

    private String subject, unit;

    public CssPieChartView(Context context) {
        super(context);
    }

    public CssPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CssPieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The height depends only on the paint's font metrics: descent minus top, rounded up, plus 2.
     */
    private int getStringHeight(Paint paint, String interval) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    private int getStringWidth(Paint paint, String interval) {
        return (int) paint.measureText(interval);
    }

    public String getSubject() {
        return subject;
    }

    public String getUnit() {
        return unit;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        int h = this.getHeight() - paddingTop - paddingBottom;
        int w = this.getWidth() - paddingLeft - paddingRight;

        // This return comes before canvas.save(), so an early exit leaves no save without a
        // matching restore.
        if (data == null) return;

        canvas.save();
        canvas.translate(paddingLeft, paddingTop);

        canvas.clipRect(0, 0, w, h);
        canvas.drawColor(backColor);

        Paint paintPie = new Paint();
        paintPie.setAntiAlias(true);
        paintPie.setStyle(Style.FILL);

        float sum = startAngle; // 当前累积角度

        // 每个项目的值在总值中占的比例
        float[] itemRate = new float[dataCount];   // 项目所占比例
        PointProjector pp = new PointProjector();

        Paint circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.divider_bg_color));
        circlePaint.setStyle(Style.FILL);
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Style.STROKE);
        textPaint.setTextSize(20);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint textPaint1 = new Paint();
        textPaint1.setColor(getResources().getColor(R.color.type_light_red));
        textPaint1.setTextSize(mIntSubjectSize);
        textPaint1.setTextAlign(Paint.Align.CENTER);
        textPaint1.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The inner pie padding is removed after clipping, so it shrinks only the pie layout and
        // not the background fill.
        w = w - piePaddingLeft - piePaddingRight;
        h = h - piePaddingTop - piePaddingBottom;

        LogUtil.debug(TAG,"w" + w);
        LogUtil.debug(TAG,"h" + h);
        int size, leftSize;
        // With the legend and w=600: leftSize = 300-30 = 270 is the pie diameter, and size = 90+85
        // = 175 is the center x, so the pie spans x 40..310. Without the legend the pie is
        // centered at w/2, with a diameter of w-70, or h-30 when the area is wider than tall.
        if (itemsVisibility == View.VISIBLE) {
            leftSize = w / 2 - 30;
            size = leftSize / 3 + w / 7;
        } else {
            leftSize = w - 70;
            if (w > h) {
                leftSize = h - 30;
            }
            size = w / 2;
        }
        //画饼图底色圆
        canvas.drawCircle(size, h / 2 + piePaddingTop, leftSize / 2, circlePaint);

        // This is the bounding square of the gray base circle drawn just above, so the slices
        // cover it exactly.
        RectF rf = new RectF(size - leftSize / 2, h / 2 - leftSize / 2 + piePaddingTop, size + leftSize / 2, h / 2 + leftSize / 2 + piePaddingTop);

        // 画饼图
        for (int i = 0; i < data.length; i++) {
            LogUtil.info(TAG,i + "=i:" + data[i]);
            LogUtil.info(TAG,i + "=sumData:" + sumData);
            paintPie.setColor(getResources().getColor(ColorTypes.typeColors[i]));
            float dip = data[i] / (sumData * 1.0f);

            LogUtil.info(TAG,"数值占比:" + dip);
            itemRate[i] = dip;

            //当角度过小， 不作比例计算
            float degree = dip * 360;
            LogUtil.info(TAG,"角度:" + degree);

            // Whole-degree rounding is used only for the skip test. For example, 1 out of 1000
            // gives 0.36°, which rounds to 0, so that slice is not drawn and sum does not move.
            // Negative shares and NaN from a zero sum are skipped too.
            float sweep = Math.round(degree);

            if (Float.isNaN(degree) || sweep == 0 || sweep < 0.01) {
                LogUtil.info(TAG,"数值太小");
                continue;
            }
            // The sweep actually drawn is truncated to four decimals, for example 119.99999
            // becomes 119.9999. This can leave thin gaps between slices.
            sweep = new BigDecimal(degree).setScale(4, java.math.BigDecimal.ROUND_DOWN).floatValue();
            float startAngle = sum;

            LogUtil.info(TAG,"开始角度:" + startAngle);
            LogUtil.info(TAG,"结束角度:" + sweep);

            canvas.drawArc(rf, startAngle, sweep, true, paintPie);
            //解决扇形出现的空白区域
            if (i == data.length - 1) {
                // sum still holds this slice's start here, so the extra arc reaches to 360 and
                // covers any gap left by truncation. For example, with sum=239.9999 the sweep is
                // 120.0001. It is not drawn if the last item was skipped.
                canvas.drawArc(rf, startAngle, 360 - sum, true, paintPie);
            }

            sum += sweep;
        }

        //画标签
        if (itemsVisibility == View.VISIBLE) {
            Paint.FontMetrics fm = paintPie.getFontMetrics();
            // Legend rows start one eighth of the way down, 50 px to the right of the pie's right
            // edge.
            float startY = (h / 8) + paddingTop + piePaddingTop;
            float startX = size + leftSize / 2 + 50;

            for (int i = 0; i < dataCount; i++) {
                paintPie.setColor(getResources().getColor(ColorTypes.typeColors[i]));
                paintPie.setTextSize(20);
                canvas.drawRect(startX, startY, startX + barWidth, startY + barWidth, paintPie);
                paintPie.setColor(textColor);
                // Titles or a unit that were never set are joined into the label as the text
                // "null".
                canvas.drawText(title[i] + "(" + StringUtil.formatValue("" + data[i]) + getUnit() + ")", startX + barWidth + 10, startY + 15 - fm.ascent, paintPie);
                // Each row moves down by one line height plus 30 px.
                startY += fm.descent - fm.ascent + 30;
            }
        }


        //空心圆
        //判断是否为空心饼图
        if (isDrawDonut) {
            circlePaint.setColor(Color.WHITE);
            // The hole radius is the integer half-diameter divided by 1.5. For example, leftSize
            // 270 gives 135/1.5 = 90.
            float r = Float.parseFloat("" + (double) (leftSize / 2) / 1.5);
            canvas.drawCircle(size, h / 2 + piePaddingTop, r, circlePaint);
        }

        int subjectSize = getStringWidth(textPaint1, this.getSubject());
        // The subject may be at most the radius times 1.25 wide. For example, a radius of 135
        // allows 168.75 px. The size drops by 1 each pass.
        while (subjectSize > Float.parseFloat("" + (double) (leftSize / 2) / 1.6 * 2.0)){
            mIntSubjectSize--;
            textPaint1.setTextSize(mIntSubjectSize);
            subjectSize = getStringWidth(textPaint1, this.getSubject());
        }
        // The subject baseline sits 30 px below the pie center.
        canvas.drawText(this.getSubject(), size, h / 2 + piePaddingTop + 30, textPaint1);

        canvas.restore();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backColor = color;
    }

    /**
     * 设置要显示的数据内容
     */
    public void setData(float[] data) {
        // The length must equal dataCount, so setDataCount has to be called first. The sum is
        // recomputed from the new values.
        if (data == null || data.length != dataCount) return;
        sumData = 0;
        for (int i = 0; i < dataCount; i++) {
            sumData += data[i];
        }
        // The caller's array is kept by reference, so setData(index, value) later writes into it.
        this.data = data;
    }

    /**
     * 设置数据项个数
     */
    public void setDataCount(int count) {
        // A count of zero or less is ignored. Otherwise the previous values are replaced with
        // zeros and the titles with nulls.
        if (count > 0) {
            data = new float[count];
            title = new String[count];
            dataCount = count;
        }
    }

    /**
     * 设置数据说明
     */
    public void setDataTitle(String[] title) {
        // A title array of the wrong length is dropped without any error.
        if (title != null && dataCount == title.length)
            this.title = title;
    }

    public void setIsDrawDonut(Boolean flag) {
        isDrawDonut = flag;
    }

    public void setItemsVisibility(int visibility) {
        itemsVisibility = visibility;
    }

    /**
     * 设置突出显示部分
     *
     * @param specialIndex 设置突出显示内容的索引
     */
    public void setSpecial(int specialIndex) {
        // Only the upper bound is checked, so negative indexes are also stored.
        if (data != null && dataCount > specialIndex) {
            this.specialIndex = specialIndex;
        }
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDataTitle(int index, String title) {
        // A negative index passes this check and then throws ArrayIndexOutOfBoundsException on the
        // array write.
        if (null != this.title && dataCount > index) {
            this.title[index] = title;
        }
    }

    public void setData(int index, float data) {
        if (null != this.data && dataCount > index) {
            // The old value is subtracted before the new one is added, which keeps sumData equal
            // to the array total without summing it again.
            sumData -= this.data[index];
            this.data[index] = data;
            sumData += this.data[index];
        }
    }
}
