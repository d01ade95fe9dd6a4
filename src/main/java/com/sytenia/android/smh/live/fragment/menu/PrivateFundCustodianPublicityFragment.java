/*
 * Shows the custodian disclosure page as four lists: reminders, integrity info, registration date
 * and fund scale. bindViews binds each one to a MenuListAdapter over its own string array
 * resource. No clicks or item listeners are handled and loadContent does nothing, so the page is
 * static once bound.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.telrodex.android.framework.adapter.MenuListAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 基金托管人-信息披露
 */
public class PrivateFundCustodianPublicityFragment extends IBaseFragment {

    /**
     * These are plain ListView fields, whereas the class menu page injects InScrollCssListView for
     * the same scale, reminders and integrity info ids.
     */
    @ViewInject(R.id.mLvPrivateFundScale)
    private ListView privateFundScaleList;
    @ViewInject(R.id.mLvRegeditDate)
    private ListView regeditDateList;
    @ViewInject(R.id.mLvIntegrityInfo)
    private ListView integrityInfoList;
    @ViewInject(R.id.mLvReminders)
    private ListView remindersList;


    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_private_fund_custodian_publicity, null);
        return root;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {
        // Three of these arrays are the same resources the custodian class menu uses, so editing
        // them changes both pages.
        String[] remindersMenuItems = getResources().getStringArray(R.array.reminders_menu_items);
        String[] integrityInfoMenuItems = getResources().getStringArray(R.array.integrityinfo_menu_items);
        String[] regeditDateMenuItems = getResources().getStringArray(R.array.regedit_date_menu_items);
        String[] privateFundScaleMenuItems = getResources().getStringArray(R.array.private_fund_scale_menu_items);
        // Binding order does not matter; each list gets its own adapter over the view injected for
        // its id.
        remindersList.setAdapter(new MenuListAdapter(getContext(), remindersMenuItems));
        integrityInfoList.setAdapter(new MenuListAdapter(getContext(), integrityInfoMenuItems));
        regeditDateList.setAdapter(new MenuListAdapter(getContext(), regeditDateMenuItems));
        privateFundScaleList.setAdapter(new MenuListAdapter(getContext(), privateFundScaleMenuItems));
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {

    }
}
