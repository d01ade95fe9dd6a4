/*
 * A month grid for a calendar that shows seven columns per row, one per weekday, stretched to fill
 * the width.
 */
package com.telrodex.android.framework.view;

import android.content.Context;
import android.widget.GridView;

/**
 * 功能描述：日历的月视图，每行7天
 */
public class CssCalendarGridView extends GridView {

	public CssCalendarGridView(Context context) {
		super(context);
		setNumColumns(7);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	}
}
