/*
 * A query form with three single-choice grids (record phase, management type and current status),
 * a keyword box, and query and clear buttons. bindViews builds one MenuGridAdapter2 per grid and
 * keeps it in a field. setListeners and handleClick later change each grid's highlighted item
 * through those same adapters. A grid tap stores the tapped position as that adapter's selection.
 * The clear button resets all three selections and empties the keyword. This fragment is the click
 * listener for both buttons, and handleClick tells them apart by view id.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;

import org.xutils.view.annotation.ViewInject;

public class PrivateFundPublicityQueryFragment extends IBaseFragment {

    @ViewInject(R.id.mGvForTheRecordPhaseMenu)
    private GridView gridForTheRecordPhase;
    @ViewInject(R.id.mGvManagementTypeMenu)
    private GridView gridManagementType;
    @ViewInject(R.id.mGvCurrentMenu)
    private GridView gridCurrent;
    @ViewInject(R.id.mBtnQuery)
    private Button btnQuery;
    @ViewInject(R.id.mBtnClear)
    private Button btnClear;
    @ViewInject(R.id.mEtKeyword)
    private EditText etKeyword;

    /**
     * These adapters are stored as fields so the item listeners and the clear action can change
     * the selection after binding. They stay null until bindViews runs, so setListeners and
     * handleClick depend on it having run first.
     */
    private MenuGridAdapter2 forTheRecordPhaseAdapter;
    private MenuGridAdapter2 managementTypeAdapter;
    private MenuGridAdapter2 currentAdapter;

    @Override
    protected void bindViews() {
        // Each array pairs with one grid. The array length decides how many cells that grid
        // offers.
        String[] forTheRecordPhaseMenuItems = getResources().getStringArray(R.array.for_the_record_phase_menu_items);
        String[] managementTypeMenuItems = getResources().getStringArray(R.array.management_type_menu_items);
        String[] currentMenuItems = getResources().getStringArray(R.array.current_menu_items);

        forTheRecordPhaseAdapter = new MenuGridAdapter2(getContext(), forTheRecordPhaseMenuItems);
        managementTypeAdapter = new MenuGridAdapter2(getContext(), managementTypeMenuItems);
        currentAdapter = new MenuGridAdapter2(getContext(), currentMenuItems);

        gridForTheRecordPhase.setAdapter(forTheRecordPhaseAdapter);
        gridManagementType.setAdapter(managementTypeAdapter);
        gridCurrent.setAdapter(currentAdapter);
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {
        // Each grid's listener writes only to its own adapter, so the three groups keep
        // independent selections.
        gridForTheRecordPhase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forTheRecordPhaseAdapter.setSelectedPosition(position);
            }
        });
        gridManagementType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                managementTypeAdapter.setSelectedPosition(position);
            }
        });
        gridCurrent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentAdapter.setSelectedPosition(position);
            }
        });

        // Both buttons share this fragment as listener. handleClick separates them by view id.
        btnQuery.setOnClickListener(this);
        btnClear.setOnClickListener(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_publicity_query, null);
    }

    @Override
    protected void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.mBtnClear) {
            // The clear action sets every adapter's selected position to -1, a value no grid cell
            // has, and then empties the keyword text, returning the form to its starting state.
            forTheRecordPhaseAdapter.setSelectedPosition(-1);
            managementTypeAdapter.setSelectedPosition(-1);
            currentAdapter.setSelectedPosition(-1);
            etKeyword.setText("");
        }
    }
}
