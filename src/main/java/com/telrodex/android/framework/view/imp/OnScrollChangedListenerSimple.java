/*
 * Implements every OnScrollChangedListener callback as an empty method, so a subclass can override
 * only the ones it needs.
 */
package com.telrodex.android.framework.view.imp;

import com.telrodex.android.framework.view.impl.OnScrollChangedListener;

public class OnScrollChangedListenerSimple  implements OnScrollChangedListener{

    /**
     * 滚动
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    /**
     * 滚动到顶
     */
    @Override
    public void onScrollTop() {

    }

    /**
     * 滚到到底部
     */
    @Override
    public void onScrollBottom() {

    }
}
