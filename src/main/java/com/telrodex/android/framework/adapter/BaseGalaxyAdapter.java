/*
 * Base adapter that keeps the creating Activity and hands subclasses the application-wide context
 * for resource lookups.
 */
package com.telrodex.android.framework.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.telrodex.android.framework.system.GalaxyApplication;

/**
 * 适配器基础扩展
 */
public abstract class BaseGalaxyAdapter extends BaseAdapter {
    protected final String className = this.getClass().getSimpleName();
    public Activity activity;

    public Context getContext() {
        return GalaxyApplication.getInstance().getApplicationContext();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The context must be an Activity; any other Context fails this cast with ClassCastException.
     */
    public BaseGalaxyAdapter(Context context) {
        this.activity = (Activity) context;
    }
}
