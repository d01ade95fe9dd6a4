/*
 * Builds a menu page of three lists (scale, reminders and integrity info), each filled from its
 * own string array resource, plus a help button that opens the news screen. Views come from the
 * layout inflated in createContentView, and bindViews only attaches adapters; no item listeners
 * are set here, and loadContent does nothing.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.util.NewsNavigator;

import com.telrodex.android.framework.adapter.MenuListAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 基金托管人-托管制模块菜单
 */
public class PrivateFundCustodianOfClassMenuFragment extends IBaseFragment {

    @ViewInject(R.id.mLvPrivateFundScale)
    private InScrollCssListView privateFundScaleList;
    @ViewInject(R.id.mLvReminders)
    private InScrollCssListView remindersList;
    @ViewInject(R.id.mLvIntegrityInfo)
    private InScrollCssListView integrityInfoList;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_private_fund_custodian_of_class_menu, null);
        return root;
    }

    @Override
    protected void handleClick(View v) {
        // Only the help button has an action; any other view id reaching here is ignored.
        switch (v.getId()) {
            case R.id.mBtnHelpInfo:
                NewsNavigator.openNews(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindViews() {
        // Each array feeds its own new MenuListAdapter; the same reminders, integrity info and
        // fund scale arrays also back the disclosure page's lists.
        String[] privateFundScaleMenuItems = getResources().getStringArray(R.array.private_fund_scale_menu_items);
        String[] remindersMenuItems = getResources().getStringArray(R.array.reminders_menu_items);
        String[] integrityInfoMenuItems = getResources().getStringArray(R.array.integrityinfo_menu_items);
        privateFundScaleList.setAdapter(new MenuListAdapter(getContext(), privateFundScaleMenuItems));
        remindersList.setAdapter(new MenuListAdapter(getContext(), remindersMenuItems));
        integrityInfoList.setAdapter(new MenuListAdapter(getContext(), integrityInfoMenuItems));
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {

    }
}
