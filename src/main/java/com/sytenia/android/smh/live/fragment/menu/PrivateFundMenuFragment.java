/*
 * Shows a grid menu of seven private fund categories and hosts one child fragment per category in
 * R.id.mFrameLayoutOfCharView; each child is either a nested menu fragment or a chart. Counts come
 * from a report request and are cached in the static FundApplication.privateFundCount, which
 * decides whether a tap switches views at once or loads data first. A tap stores its index in
 * menuPosition, so the count callback can open the chosen view after loading. Each count load ends
 * in onDataLoaded, which fills the side RecyclerView from the cached second-level menu for the
 * current locale, or requests that menu. The fragment also listens on the default EventBus for
 * NullEvent, which reruns loadContent.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import callback.BaseResultCallback;
import app.util.NewsNavigator;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.menu.MenuItemAdapter;
import com.sytenia.android.smh.live.adapter.recyclerview.SeachGroupAdapter;
import com.sytenia.android.smh.live.fragment.chartview.FundTypeCharOfPrivateFundChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.PrivateFundChartFragment;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.CssMenuItem;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCount;
import com.sytenia.android.smh.live.pojo.event.NullEvent;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.FundNewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

public class PrivateFundMenuFragment extends MenuIBaseTwoFrament {

    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView typeGridView;

    @ViewInject(R.id.mViewLink)
    private View linkView;

    /**
     * Adapter for the category grid. It also supplies the fragment tag for each position.
     */
    private MenuItemAdapter menuAdapter;
    private FragmentManager fragmentManager;
    /**
     * Index of the chosen category, starting at 0. It keeps its value while a count request is
     * pending, so countCallback can open the view the user tapped.
     */
    private int menuPosition;
    /**
     * Child fragment for the current selection, looked up by tag on each selection; null means it
     * must be created and added.
     */
    private IBaseFragment currentFragment;
    public RecyclerView menuRecyclerView;
    public SeachGroupAdapter groupAdapter;

    private ProgressDialog progressDialog;

    @ViewInject(R.id.mBtnHelpInfo)
    private View helpInfoView;

    /**
     * Unlike the list-based custodian report, the result here is a single object cast to
     * PrivateFundCount. Only a 200 response caches it and opens the view at menuPosition.
     */
    protected BaseResultCallback countCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> response, boolean isCache) {
            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    FundApplication.privateFundCount = (PrivateFundCount) response.getResponseResult();
                    selectMenuItem(menuPosition);
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // This runs for success, error code and null response alike, so the side menu is
            // handled whichever way the count load ends.
            onDataLoaded();
        }
    };

    /**
     * Stores the downloaded menu in the Chinese or the other-locale field, matching the JSON path
     * chosen in setChildMenus.
     */
    protected BaseResultCallback secondLevelMenuCallback = new BaseResultCallback<ResponseMsg<GalaxySecondLevelMenu>>() {
        @Override
        public void onResult(ResponseMsg<GalaxySecondLevelMenu> response, boolean isCache) {
            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    if (GalaxyApplication.isChineseLocale()) {
                        FundApplication.secondLevelMenu = response.getResponseResult();
                    } else {
                        FundApplication.otherSecondLevelMenu = response.getResponseResult();
                    }
                    // This is called only on success, so a failed menu request does not lead to
                    // setChildMenus(null) and another request.
                    onDataLoaded();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    /**
     * Adds a new custodian-or-not menu fragment under the tag when none exists, otherwise shows
     * the existing one.
     */
    private void showIsTrusteeMenu(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new PrivateFundIsTrusteeMenuFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    private void selectMenuItem(int position) {
        menuAdapter.setSelectedPosition(position);
        // Hiding all children and then showing or adding the chosen one happen in one transaction,
        // so only the selected view stays visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The grid item is cast to String and used as the fragment tag, one tag per category.
        String tag = (String) menuAdapter.getItem(position);
        currentFragment = (IBaseFragment) fragmentManager.findFragmentByTag(tag);
        hideFragments(fragmentTransaction, fragmentManager.getFragments());
        // The switch reads the field menuPosition, not the parameter, so callers set it first. An
        // index above 6 matches no case and only hides the children.
        switch (menuPosition) {
            case 0:
                showTypeMenu(fragmentTransaction, tag);
                break;
            case 1:
                showTypeNarrowSenseMenu(fragmentTransaction, tag);
                break;
            case 2:
                showManagerTypeMenu(fragmentTransaction, tag);
                break;
            case 3:
                showIsTrusteeMenu(fragmentTransaction, tag);
                break;
            case 4:
                // Case 4 is the only case that passes count data, namely the operation-state list,
                // into a chart; the other cases create their fragments without arguments.
                showFundTypeChart(fragmentTransaction, tag, FundApplication.privateFundCount.getOperationstate());
                break;
            case 5:
                showFilingPageMenu(fragmentTransaction, tag);
                break;
            case 6:
                showPrivateFundChart(fragmentTransaction, tag);
                break;
        }
        // commitAllowingStateLoss keeps a late callback from throwing after state is saved, but
        // such a change can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showTypeNarrowSenseMenu(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new PrivateFundTypeNarrowSenseMenuFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    /**
     * The order of the seven items must match the switch in selectMenuItem, because the grid index
     * is the case number.
     */
    private void initMenuViews() {
        menuRecyclerView = (RecyclerView) (getView().findViewById(R.id.mExpandableLvMenu));
        fragmentManager = getChildFragmentManager();
        ArrayList<CssMenuItem> list = new ArrayList<>();
        list.add(new CssMenuItem(R.string.fund_type));
        list.add(new CssMenuItem(R.string.fund_type_narrow_sense));
        list.add(new CssMenuItem(R.string.management_typy));
        list.add(new CssMenuItem(R.string.custodian_or_not));
        list.add(new CssMenuItem(R.string.operation_status));
        list.add(new CssMenuItem(R.string.the_phase_for_fund_to_put_on_records));
        // Only the last item passes the extra true flag, which CssMenuItem interprets.
        list.add(new CssMenuItem(R.string.graphics_put_on_records, true));
        // In other locales only the link and help buttons are hidden; the grid sizing below
        // applies in every locale.
        if (!GalaxyApplication.isChineseLocale()) {
            linkView.setVisibility(View.GONE);
            helpInfoView.setVisibility(View.GONE);
        }
        menuAdapter = new MenuItemAdapter(getContext(), list);
        typeGridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        int columns = list.size();
        DisplayMetrics metrics = new DisplayMetrics();
        getContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        int width = metrics.widthPixels;
        int columnWidth;
        // Worked example: at 1080 px wide with 7 items, columnWidth = 1080 / 3 = 360 and the grid
        // width = 360 * 7 = 2520, so about three columns fit across the screen. With one or two
        // items, the screen width is divided evenly.
        if (list.size() >= 3) {
            columnWidth = width / 3;
            width = columnWidth * list.size();
        } else {
            columnWidth = width / list.size();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        typeGridView.setLayoutParams(layoutParams);
        typeGridView.setColumnWidth(columnWidth);
        typeGridView.setStretchMode(GridView.NO_STRETCH);
        typeGridView.setAdapter(menuAdapter);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initMenuViews();
        // Registration here is paired with unregistration in onDestroy, so NullEvent reaches this
        // fragment between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadContent() {
        // With counts cached, the view and the side menu are shown directly; otherwise
        // countCallback does both after the request.
        if (FundApplication.privateFundCount != null) {
            selectMenuItem(menuPosition);
            onDataLoaded();
        } else {
            loadDataWithProgress(ReportRequests.buildReport1Request(), countCallback);
        }
    }

    @Override
    protected void setListeners() {
        linkView.setOnClickListener(this);
        helpInfoView.setOnClickListener(this);
        typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menuPosition = position;
                if (FundApplication.privateFundCount != null) {
                    // This guard keeps the index within the seven items, 0 to 6.
                    if (position < 7) {
                        menuAdapter.setSelectedPosition(position);
                        selectMenuItem(position);
                    }
                } else {
                    // Without counts, the tap starts the load, and the callback then opens the
                    // stored menuPosition.
                    loadDataWithProgress(ReportRequests.buildReport1Request(), countCallback);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Any NullEvent reruns loadContent, which reselects menuPosition when the counts are cached
     * and otherwise requests them. ThreadMode.BACKGROUND delivers the event on a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserEvent(NullEvent event) {
        loadContent();
    }

    @Override
    public void onDataLoaded() {
        // The privateFund section of the cached menu feeds the side list, and a missing menu or
        // section leads to a new request.
        super.onDataLoaded();
        if (GalaxyApplication.isChineseLocale()) {
            GalaxySecondLevelMenu menu = FundApplication.secondLevelMenu;
            setChildMenus(menu != null ? menu.getPrivateFund() : null);
        } else {
            GalaxySecondLevelMenu menu = FundApplication.otherSecondLevelMenu;
            setChildMenus(menu != null ? menu.getPrivateFund() : null);
        }
    }

    @Override
    protected void handleClick(View view) {
        // The link opens a fixed news item. Help starts FundNewsActivity with main menu position
        // 10 and third menu position 1.
        switch (view.getId()) {
            case R.id.mViewLink:
                NewsNavigator.openNews(getContext(), "5150292");
                break;
            case R.id.mBtnHelpInfo:
                Intent intent = new Intent(getContext(), FundNewsActivity.class);
                intent.putExtra("mainMenuPosition", 10);
                intent.putExtra("thirdMenuPosition", 1);
                startActivity(intent);
                break;
        }
    }

    private void showTypeMenu(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new PrivateFundTypeMenuFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.private_found_menu_layout, null);
    }

    /**
     * The list is passed under the key "data", with fixed titles for operation status. Arguments
     * are set only when the fragment is new, so a reused fragment keeps its first data.
     */
    private void showFundTypeChart(FragmentTransaction fragmentTransaction, String tag, ArrayList<Count> fundTypes) {
        if (currentFragment == null) {
            currentFragment = new FundTypeCharOfPrivateFundChartFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", fundTypes);
            bundle.putString("chartTitle", getString(R.string.quantity_of_private_funds_number_of_fund));
            bundle.putString("itemNameTitle", getString(R.string.operation_status));
            bundle.putString("itemValueTitle", getString(R.string.quantity_number_of_fund));
            currentFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    private void showPrivateFundChart(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new PrivateFundChartFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    /**
     * Adds the filing-phase menu fragment under the tag when it is missing, otherwise shows it.
     */
    private void showFilingPageMenu(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new PrivateFundFilingpageMenuFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    /**
     * Adds the manager-type menu fragment under the tag when it is missing, otherwise shows it.
     */
    private void showManagerTypeMenu(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new PrivateFundManagetypeMenuFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    /**
     * Hides each child fragment and skips null entries; a null or empty list adds nothing to the
     * transaction.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction, List<Fragment> fragmentList) {
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment currentfragment : fragmentList) {
                if (currentfragment != null) {
                    fragmentTransaction.hide(currentfragment);
                }
            }
        }
    }

    /**
     * A non-null list gets a new adapter and layout manager each call; null starts an asynchronous
     * request whose success returns here through onDataLoaded.
     */
    public void setChildMenus(ArrayList<ChildMenu> childMenus) {
        if (childMenus != null) {
            groupAdapter = new SeachGroupAdapter(childMenus, getContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            menuRecyclerView.setLayoutManager(linearLayoutManager);
            menuRecyclerView.setAdapter(groupAdapter);
        } else {
            // Request the second-level menu when it is not loaded yet
            loadData(ReportRequests.buildSecondLevelMenuRequest(GalaxyApplication.isChineseLocale() ?
                    "/smh_android_menu_level2_261.json" : "/smh_android_menu_level2_261_en.json"), secondLevelMenuCallback, false);
        }
    }
}
