/*
 * Base for chart fragments: it turns on the options menu before the parent onCreate runs and
 * supplies empty bindViews and loadContent, so subclasses override only what they use.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.os.Bundle;

import com.telrodex.android.framework.fragment.IBaseFragment;

public abstract class ChartIBaseFragment extends IBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //声明该Fragment有选项菜单
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadContent() {

    }
}
