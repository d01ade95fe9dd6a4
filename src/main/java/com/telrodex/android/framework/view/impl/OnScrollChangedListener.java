/*
 * Callbacks for scroll changes with new and old left/top offsets, and for reaching the top or
 * bottom.
 */
package com.telrodex.android.framework.view.impl;

public interface OnScrollChangedListener {
    public void onScrollChanged(int l, int t, int oldl, int oldt);
    public void onScrollTop();
    public void onScrollBottom();
}
