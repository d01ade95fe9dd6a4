/*
 * A TextView used as a keyword tag view that adds nothing beyond TextView.
 */
package com.sytenia.android.smh.live.view.tagview;

import android.content.Context;
import android.widget.TextView;

/**
 * 功能描述：显示一个关键字标签的视图
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }
}
