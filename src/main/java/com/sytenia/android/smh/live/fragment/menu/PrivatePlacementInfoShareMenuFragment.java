/*
 * A news menu: a grid of category labels above a child area that holds one FundNewsIBaseFragment
 * per category. initMenu builds the adapter with the first item selected and one column per item.
 * loadContent then opens the category at currentPosition. A tap marks the tapped item and opens
 * it. selectNews hides all children and either shows the fragment tagged with that item's label or
 * creates one from a fixed per-category string, so each category's fragment is created once and
 * reused after that.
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

public class PrivatePlacementInfoShareMenuFragment extends IBaseFragment {

    @ViewInject(R.id.mGvNewsMenu)
    private GridView gridNews;

    /**
     * Holds the category labels. Each label is also the tag of that category's fragment.
     */
    private MenuGridAdapter2 newsAdapter;

    private FragmentManager fragmentManager;

    /**
     * Reassigned on each selectNews call from a tag lookup. It is null when the category has not
     * been opened before.
     */
    private FundNewsIBaseFragment currentFragment;

    /**
     * Starts at 0 so the first load opens the first category. Each selection updates it.
     */
    private int currentPosition = 0;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_supervise_and_autonomy, null);
    }

    @Override
    protected void bindViews() {
        // selectNews uses both the adapter built here and the child fragment manager, so
        // loadContent must run after bindViews.
        initMenu();
        fragmentManager = getChildFragmentManager();
    }

    @Override
    protected void loadContent() {
        selectNews(currentPosition);
    }

    @Override
    protected void setListeners() {
        gridNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                newsAdapter.setSelectedPosition(position);
                selectNews(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void handleClick(View v) {

    }

    /**
     * Positions 0 and 1 each pass one fixed string to the news fragment. Any other position only
     * hides the children and commits.
     */
    private void selectNews(int position) {
        newsAdapter.setSelectedPosition(position);
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String key = ((String) newsAdapter.getItem(position));
        // The cast holds because showNewsFragment, the only place in this class that adds
        // children, adds FundNewsIBaseFragment instances under these tags.
        currentFragment = (FundNewsIBaseFragment) fragmentManager.findFragmentByTag(key);
        hideFragments(transaction, fragmentManager.getFragments());
        switch (currentPosition) {
            case 0:
                showNewsFragment(transaction, key, "information_smt_sxh_zxdt");
                break;
            case 1:
                showNewsFragment(transaction, key, "information_smt_sxh_hdtz");
                break;
            default:
                break;
        }
        // commitAllowingStateLoss applies the switch even after the activity has saved its state.
        // Such a change is not restored with that state.
        transaction.commitAllowingStateLoss();
    }

    private void initMenu() {
        newsAdapter = new MenuGridAdapter2(getContext(), getResources().getStringArray(R.array.privateplacement_info_share_menu_items));
        // Preselects the first cell so the highlight matches the category loadContent opens.
        newsAdapter.setSelectedPosition(0);
        // One column per item keeps all categories in a single row.
        gridNews.setNumColumns(newsAdapter.getCount());
        gridNews.setAdapter(newsAdapter);
    }

    /**
     * Creates a category's fragment only on its first selection. Later selections re-show the same
     * hidden instance, so it is not rebuilt.
     */
    private void showNewsFragment(FragmentTransaction transaction, String key, String index) {
        if (currentFragment == null) {
            currentFragment = new FundNewsIBaseFragment(index);
            transaction.add(R.id.mFrameLayout, currentFragment, key);
        } else {
            transaction.show(currentFragment);
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction, List<Fragment> list) {
        // A null or empty list is ignored, and null entries are skipped. Every other child is
        // hidden in the given transaction.
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }
}
