/*
 * Confirm handler for the securities-site dialog. It completes the intent that
 * MenuItemClickListener created for the current tap, pointing it at GalaxyWebViewActivity with the
 * securities site address, and starts it from the listener's fragment.
 */
package com.sytenia.android.smh.live.fragment;

import android.content.DialogInterface;

import com.telrodex.android.framework.ui.GalaxyWebViewActivity;

/**
 * 证券官网菜单对话框确认事件。
 */
class SecuritiesSiteClickListener implements DialogInterface.OnClickListener {
    final MenuItemClickListener listener;

    /**
     * 默认构造函数。
     *
     * @param listener 菜单事件监听
     */
    SecuritiesSiteClickListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 跳转到浏览器查看网页
        listener.intent.setClass(listener.fragment.getContext(), GalaxyWebViewActivity.class);
        // The address goes under the webAddress extra, the same key the other web entries use.
        listener.intent.putExtra("webAddress", "http://www.securities-site.example");
        // Started from the fragment, so the activity opens in the fragment's host.
        listener.fragment.startActivity(listener.intent);
    }
}
