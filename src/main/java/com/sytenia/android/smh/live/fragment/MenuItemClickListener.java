/*
 * Handles taps on MoreFragment's second list by position. Positions 0 and 1 ask for confirmation
 * before opening a website in GalaxyWebViewActivity, position 3 opens a Weibo page there directly,
 * and position 4 shows a toast. Other positions do nothing. The intent field is shared with the
 * dialogs' confirm listeners, which fill it in and start it from the fragment.
 */
package com.sytenia.android.smh.live.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.util.ToastUtil;

import com.telrodex.android.framework.ui.GalaxyWebViewActivity;
import com.sytenia.android.smh.R;

/**
 * 菜单事件。
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MoreFragment fragment;
    /**
     * Package-visible so OfficialSiteClickListener and SecuritiesSiteClickListener can complete
     * and start it; it is replaced on every tap.
     */
    Intent intent;
    private AlertDialog.Builder dialogBuilder;

    /**
     * 默认构造函数
     *
     * @param fragment 关联Fragment
     */
    MenuItemClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 启动带有WebView
        intent = new Intent();
        // Positions follow the order of the more2 string array bound in MoreFragment.bindViews.
        switch (position) {
            case 0:// 官方网站,跳出对话框
                dialogBuilder = new AlertDialog.Builder(fragment.getContext());
                dialogBuilder.setIcon(R.drawable.alert);
                dialogBuilder.setTitle("是否访问官方网站？");
                dialogBuilder.setMessage("请注意手机网络流量，建议在WIFI网络中或通过PC访问官方网站。您确定继续访问？");
                // Opening the site is deferred to the confirm listener, which reads this object's
                // intent and fragment.
                dialogBuilder.setPositiveButton(fragment.getResources().getString(R.string.str_confirm), new OfficialSiteClickListener(this));
                // Cancel only closes the dialog, leaving the prepared intent unused.
                dialogBuilder.setNegativeButton(fragment.getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                dialogBuilder.create();
                dialogBuilder.show();
                break;

            case 1:// 证券官网,跳出对话框
                dialogBuilder = new AlertDialog.Builder(fragment.getContext());
                dialogBuilder.setIcon(R.drawable.alert);
                dialogBuilder.setTitle("是否访问官方网站？");
                dialogBuilder.setMessage("请注意手机网络流量，建议在WIFI网络中或通过PC访问官方网站。您确定继续访问？");
                // Same warning dialog as position 0; only the confirm listener and so the target
                // address differ.
                dialogBuilder.setPositiveButton(fragment.getResources().getString(R.string.str_confirm), new SecuritiesSiteClickListener(this));
                dialogBuilder.setNegativeButton(fragment.getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                dialogBuilder.create();
                dialogBuilder.show();
                break;

            case 3:// 新浪微博
                intent.setClass(fragment.getContext(), GalaxyWebViewActivity.class);
                // webAddress is the extra key GalaxyWebViewActivity is given for the page to load,
                // the same key the site listeners use.
                intent.putExtra("webAddress", "http://weibo.com/1234567890");
                fragment.startActivity(intent);
                break;

            case 4: // 微信公众号
                ToastUtil.showToast("请登录微信，搜索微信公众号“示例公众号”,关注示例公众号。");
                break;

            default:
                break;
        }
    }
}
