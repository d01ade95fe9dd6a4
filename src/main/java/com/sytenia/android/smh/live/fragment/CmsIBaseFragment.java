/*
 * Shows a row of news category tabs with one child news fragment per tab. bindViews reads the
 * menuTag extra. loadContent uses FundApplication.cmsInfoMap if it is already cached; otherwise it
 * requests the map, and newsCallback caches it before calling setupMenu. setupMenu sizes the
 * GridView from the item count for menuTag and selects selectedIndex. Each tab click goes through
 * selectMenuItem, which hides every child fragment and then shows, or creates, the one tagged with
 * the item's name.
 */
package com.sytenia.android.smh.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import callback.BaseResultCallback;
import app.util.ToastUtil;

import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.MenuGridAdapter;
import com.telrodex.android.framework.fragment.FundNewsIBaseFragment;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.CmsItem;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CmsInfo;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CmsIBaseFragment extends IBaseFragment {

    @ViewInject(R.id.mGvNewsMenu)
    private GridView newsMenuGrid;

    /**
     * 菜单option的选项
     */
    private int selectedIndex = 0;
    private String menuTag;
    private FragmentManager fragmentManager;
    /**
     * selectMenuItem overwrites this with the fragment found by tag before it is ever used, so
     * this initial instance is never added.
     */
    private FundNewsIBaseFragment newsFragment = new FundNewsIBaseFragment();
    private CmsInfo cmsInfo;
    private MenuGridAdapter menuAdapter;

    @Override
    protected void bindViews() {
        menuTag = getActivityIntent().getStringExtra("menuTag");
        // The child manager keeps the news fragments inside this fragment, where they are found
        // again by tag across tab switches.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    protected void loadContent() {
        // The map is held in FundApplication and shared across screens, so only the first visit
        // requests it.
        if (FundApplication.cmsInfoMap != null) {
            setupMenu();
        } else {
            loadDataWithProgress(ReportRequests.buildCmsInfoRequest(), newsCallback);
        }
    }

    @Override
    protected void setListeners() {
        newsMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menuAdapter.setSelectedPosition(position);
                selectMenuItem(position);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected BaseResultCallback newsCallback = new BaseResultCallback<ResponseMsg<HashMap<String, CmsInfo>>>() {
        @Override
        public void onResult(ResponseMsg<HashMap<String, CmsInfo>> resultObj, boolean errorHappened) {
            // The outcome depends only on resultObj, and errorHappened is not read. Code 200
            // caches the map and builds the menu, any other code shows the server message, and
            // null shows the no-data text.
            if (resultObj != null) {
                if (resultObj.getResponseCode() == 200) {
                    FundApplication.cmsInfoMap = resultObj.getResponseResult();
                    setupMenu();
                } else {
                    ToastUtil.showToast(resultObj.getResponseMessage());
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };


    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_supervise_and_autonomy, null);
        return contentView;
    }

    @Override
    protected void handleClick(View v) {

    }

    private void showNewsFragment(FragmentTransaction transaction, CmsItem cmsItem) {
        // Null here means no fragment carries this item's name as its tag. The new fragment gets
        // the item's cms id as catName and its name as tag, so later visits find and reuse it.
        if (newsFragment == null) {
            newsFragment = new FundNewsIBaseFragment();
            Bundle b = new Bundle();
            b.putString("catName", cmsItem.getCmsId());
            newsFragment.setArguments(b);
            transaction.add(R.id.mFrameLayout, newsFragment, cmsItem.getCmsName());
        } else {
            // Shown in the same transaction that hid all fragments; the later show leaves it
            // visible.
            transaction.show(newsFragment);
        }
    }

    private void hideFragments(FragmentTransaction transaction, List<Fragment> fragments) {
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    private void setupMenu() {
        /**
         * 初始化新闻菜单的 GridView
         */
        newsMenuGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        // menuTag must be a key of the map. An empty item list returns before any adapter is set.
        cmsInfo = FundApplication.cmsInfoMap.get(menuTag);
        if (cmsInfo.getData().size() == 0) {
            return;
        }
        int width = 0;
        /**
         * 获取屏幕宽高
         */
        DisplayMetrics dm = new DisplayMetrics();
        this.getContext().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int screenWidth = dm.widthPixels;

        // Example on a 1080 px wide screen: 6 items give 270 px columns and a 1620 px wide grid,
        // wider than the screen, while 3 items give 360 px columns that fill the 1080 px.
        if (cmsInfo.getData().size() >= 4) {
            width = (int) (screenWidth / 4);
            screenWidth = cmsInfo.getData().size() * width;
        } else {
            width = (int) (screenWidth / cmsInfo.getData().size());
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        newsMenuGrid.setLayoutParams(layoutParams);
        newsMenuGrid.setColumnWidth(width);
        newsMenuGrid.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps all tabs on a single row.
        newsMenuGrid.setNumColumns(cmsInfo.getData().size());

        cmsInfo = FundApplication.cmsInfoMap.get(menuTag);
        menuAdapter = new MenuGridAdapter(getContext(), cmsInfo.getData());
        newsMenuGrid.setAdapter(menuAdapter);
        // Restores the last selected tab, or the first tab on the first setup.
        selectMenuItem(selectedIndex);

    }


    private void selectMenuItem(int position) {
        menuAdapter.setSelectedPosition(position);
        selectedIndex = position;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CmsItem cmsItem = (CmsItem) menuAdapter.getItem(position);
        // Null when this tab has not been opened yet, which makes showNewsFragment create it.
        newsFragment = (FundNewsIBaseFragment) fragmentManager.findFragmentByTag(cmsItem.getCmsName());
        List<Fragment> fragments = fragmentManager.getFragments();

        hideFragments(transaction, fragments);
        showNewsFragment(transaction, cmsItem);
        // Allows the commit after the fragment state has been saved, where a plain commit would
        // throw.
        transaction.commitAllowingStateLoss();
    }

}
