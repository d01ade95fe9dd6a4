/*
 * News list fragment whose resetPaging does nothing, so the parent's paging state is kept when
 * that hook is called.
 */
package com.sytenia.android.smh.live.fragment;

import android.annotation.SuppressLint;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

/**
 * 新闻列表
 */
@SuppressLint("ValidFragment")
public class NewsListFragment extends InformationIBaseFragment {
    @Override
    public void resetPaging() {
        // 空实现，覆盖父类行为
    }
}
