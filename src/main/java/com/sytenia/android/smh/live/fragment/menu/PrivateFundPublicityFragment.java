/*
 * Builds a static menu screen of three lists: fund filing records, manager type and current items.
 * Each list is filled from its own string-array resource through a MenuListAdapter. All work
 * happens in bindViews. No listener is attached in this class, and loadContent and handleClick are
 * empty.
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

public class PrivateFundPublicityFragment extends IBaseFragment {

    @ViewInject(R.id.mLvPutOnRecords)
    private ListView listPutOnRecords;
    @ViewInject(R.id.mLvManagerType)
    private ListView listManagerType;
    @ViewInject(R.id.mLvCurrent)
    private ListView listCurrent;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_publicity, null);
    }

    @Override
    protected void bindViews() {
        // Each resource array feeds exactly one list below, in the same order. Changing a resource
        // changes only the list it is paired with.
        String[] menuFundPutOnRecords = getResources().getStringArray(R.array.fund_put_on_records_menu_items);
        String[] menuManagerType = getResources().getStringArray(R.array.manager_type_menu_items);
        String[] menuCurrent = getResources().getStringArray(R.array.private_current_menu_items);

        listPutOnRecords.setAdapter(new MenuListAdapter(getContext(), menuFundPutOnRecords));
        listManagerType.setAdapter(new MenuListAdapter(getContext(), menuManagerType));
        listCurrent.setAdapter(new MenuListAdapter(getContext(), menuCurrent));
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void handleClick(View v) {

    }
}
