/*
 * Shows four static menus of risk disclosure topics: company, fund, trustees and employees, each
 * from its own string array. Every row opens GeneralTableActivity under main menu 6 with the row
 * text as title. The third-menu position is the row index plus a fixed offset for its list. All
 * wiring happens in bindViews, so setListeners, handleClick and loadContent are empty.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.telrodex.android.framework.adapter.MenuListAdapter;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import org.xutils.view.annotation.ViewInject;

public class RiskDisclosureFragment extends MenuIBaseFragment {

    /**
     * The four lists are injected through ViewInject and must exist in the inflated layout before
     * bindViews sets their adapters.
     */
    @ViewInject(R.id.mLvCompanyMenu)
    private InScrollCssListView companyMenuList;

    @ViewInject(R.id.mLvFundMenu)
    private InScrollCssListView fundMenuList;

    @ViewInject(R.id.mLvTrusteesMenu)
    private InScrollCssListView trusteesMenuList;

    @ViewInject(R.id.mLvEmployeeMenu)
    private InScrollCssListView employeeMenuList;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_risk_disclosure, null);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // These arrays are locals read by the anonymous listeners below, which is why the
        // listeners are attached here rather than in setListeners.
        String[] companyItems = getResources().getStringArray(R.array.private_fund_risk_disclosure_company);
        String[] fundItems = getResources().getStringArray(R.array.private_fund_risk_disclosure_fund);
        String[] trusteesItems = getResources().getStringArray(R.array.private_fund_risk_disclosure_trustees);
        String[] employeeItems = getResources().getStringArray(R.array.private_fund_risk_disclosure_employee);

        companyMenuList.setAdapter(new MenuListAdapter(getContext(), companyItems));
        fundMenuList.setAdapter(new MenuListAdapter(getContext(), fundItems));
        trusteesMenuList.setAdapter(new MenuListAdapter(getContext(), trusteesItems));
        employeeMenuList.setAdapter(new MenuListAdapter(getContext(), employeeItems));

        companyMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), GeneralTableActivity.class);
                intent.putExtra("mainMenuPosition", 6);
                intent.putExtra("mTitle", companyItems[i]);
                // Company rows pass their index unchanged, taking positions 0 upward.
                intent.putExtra("thirdMenuPosition", i);
                startActivity(intent);
            }
        });

        fundMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), GeneralTableActivity.class);
                intent.putExtra("mainMenuPosition", 6);
                intent.putExtra("mTitle", fundItems[i]);
                // The fund list is offset by 3, so fund row 1 sends position 4.
                intent.putExtra("thirdMenuPosition", i + 3);
                startActivity(intent);
            }
        });

        trusteesMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), GeneralTableActivity.class);
                intent.putExtra("mainMenuPosition", 6);
                intent.putExtra("mTitle", trusteesItems[i]);
                // The trustees list is offset by 6, so trustees row 2 sends position 8.
                intent.putExtra("thirdMenuPosition", i + 6);
                startActivity(intent);
            }
        });

        employeeMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), GeneralTableActivity.class);
                intent.putExtra("mainMenuPosition", 6);
                intent.putExtra("mTitle", employeeItems[i]);
                // The employee list is offset by 9, so employee row 0 sends position 9.
                intent.putExtra("thirdMenuPosition", i + 9);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleClick(View view) {

    }
}
