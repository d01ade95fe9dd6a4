/*
 * Shows a grid of notice categories and swaps a child news page below it as the user picks one.
 * bindViews fills the grid from the notice_menu_items array and fetches the child fragment
 * manager. loadContent then opens the remembered position, and taps on positions 0 to 6 open
 * theirs. Each position maps to a fixed id string passed to a new FundNewsIBaseFragment. That
 * fragment is added under the menu label as its tag the first time and only shown again
 * afterwards, so visited pages keep their state while hidden.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.fragment.FundNewsIBaseFragment;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.sytenia.android.smh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 通知
 */
public class NoticeMenuFragment extends IBaseFragment {

    /**
     * Last chosen menu position; starting at 0 makes the first load show the first category, and
     * selectItem updates it on each switch.
     */
    private int selectedIndex = 0;
    @ViewInject(R.id.mGvNewsMenu)
    private GridView menuGrid;
    private MenuGridAdapter2 menuAdapter;
    private FundNewsIBaseFragment currentFragment;
    private FragmentManager fragmentManager;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_supervise_and_autonomy, null);
        return root;
    }

    @Override
    protected void bindViews() {
        // 绑定菜单数据
        initMenu();
        // selectItem uses this manager and menuAdapter, so both must be set before loadContent or
        // any tap reaches it.
        fragmentManager = getChildFragmentManager();
    }

    private void initMenu() {
        menuAdapter = new MenuGridAdapter2(getContext(), getResources().getStringArray(R.array.notice_menu_items));
        // Highlights the first entry up front, matching the initial selectedIndex of 0.
        menuAdapter.setSelectedPosition(0);
        menuGrid.setAdapter(menuAdapter);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void loadContent() {
        selectItem(selectedIndex);
    }

    @Override
    protected void setListeners() {
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond 6 have no page in selectItem, so taps on them are ignored and
                // the current selection stays.
                if (position <= 6) {
                    menuAdapter.setSelectedPosition(position);
                    selectItem(position);
                }
            }
        });
    }

    private void selectItem(int position) {
        menuAdapter.setSelectedPosition(position);
        selectedIndex = position;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The menu label at this position is the fragment tag, so each entry owns one child
        // fragment; two identical labels would share it.
        String fragmentTag = (String) menuAdapter.getItem(position);
        // Null when this entry has not been opened yet, which tells addFragment to create a
        // fragment rather than show the existing one.
        currentFragment = (FundNewsIBaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        // Hides every child, including the target; the show in addFragment comes later in the same
        // transaction, so only the chosen page ends up visible.
        hideAllFragments(fragmentTransaction, fragmentManager.getFragments());
        switch (selectedIndex) {
            case 0:
                addFragment(fragmentTransaction, fragmentTag, "information_smt_smjjflfgyzlgz");
                break;
            case 1:
                addFragment(fragmentTransaction, fragmentTag, "information_smt_zlgz");
                break;
            case 2:
                addFragment(fragmentTransaction, fragmentTag, "information_smt_zxdt");
                break;
            case 3:
                addFragment(fragmentTransaction, fragmentTag, "information_smt_jjyxhgg");
                break;
            case 4:
                addFragment(fragmentTransaction, fragmentTag, "information_smt_jjyxhsm");
                break;
            case 5:
                addFragment(fragmentTransaction, fragmentTag, "information_smt_jjyxhtz");
                break;
            case 6:
                addFragment(fragmentTransaction, fragmentTag, "information_smt_jjyxhjd");
                break;
            default:
                break;
        }
        // Commits even if the host state was already saved, accepting that this switch may be lost
        // on restore instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The gid is used only when a fragment is created; an existing one is shown as it was, with no
     * reload.
     */
    private void addFragment(FragmentTransaction fragmentTransaction, String fragmentTag, String gid) {
        if (currentFragment == null) {
            currentFragment = new FundNewsIBaseFragment(gid);
            fragmentTransaction.add(R.id.mFrameLayout, currentFragment, fragmentTag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    private void hideAllFragments(FragmentTransaction fragmentTransaction, List<Fragment> fragmentList) {
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment f : fragmentList) {
                if (f != null) {
                    fragmentTransaction.hide(f);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
