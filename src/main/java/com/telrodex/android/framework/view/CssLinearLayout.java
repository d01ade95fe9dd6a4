/*
 * A LinearLayout that draws a 2 pixel border in the table line color around its edges and sets 2
 * pixel padding so that children sit inside it.
 */
package com.telrodex.android.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.res.ColorRes;

public class CssLinearLayout extends LinearLayout {
	public CssLinearLayout(Context context) {
		this(context,null);
	}

	public CssLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CssLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public CssLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The padding matches the stroke width and is set again on every draw.
		this.setPadding(2, 2, 2, 2);
		float right = getWidth();
		float bottom = getHeight();
		int color = getContext().getResources().getColor(ColorRes.table_line_color);

		Paint rectPaint = new Paint();
		rectPaint.setColor(color);
		rectPaint.setStyle(Paint.Style.STROKE);
		rectPaint.setAntiAlias(true);
		rectPaint.setStrokeWidth(2);
		// A 2 wide stroke is centred on its line, so lines at 1 and at right-1 or bottom-1 cover
		// the outer two pixels on each side and stay inside the view; super runs afterward, so
		// what the base class draws lands on top.
		canvas.drawLine(0, 1, right, 1, rectPaint);// top
		canvas.drawLine(right-1, 0, right-1, bottom, rectPaint);// right
		canvas.drawLine(right-1, bottom-1, 0, bottom-1, rectPaint);// bottom
		canvas.drawLine(1, bottom, 1, 0, rectPaint);// left

		super.onDraw(canvas);
	}
}
