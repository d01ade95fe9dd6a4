/*
 * A placeholder screen that only inflates the fragment_developing layout; it loads nothing, binds
 * no views, sets no listeners and ignores clicks.
 */
package com.sytenia.android.smh.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;

@SuppressLint("ValidFragment")
public class DevelopingFragment extends IBaseFragment {
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_developing, null);
        return contentView;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {

    }
}
