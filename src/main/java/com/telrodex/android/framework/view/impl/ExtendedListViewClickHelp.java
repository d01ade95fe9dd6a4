/*
 * Declares a click callback given the view, its root, position and a width, plus text,
 * width-setting and ArrayAdapter accessors.
 */
package com.telrodex.android.framework.view.impl;

import android.view.View;
import android.widget.ArrayAdapter;

/**
 *ExtendedListview的帮助接口，实现在ListView用ListBaseAdapter
 */
public interface ExtendedListViewClickHelp {

    void onClick(View view, View root, int position, int width);

    String getText();

    void setQuarterText(int width);

    ArrayAdapter getAdapter();
}
