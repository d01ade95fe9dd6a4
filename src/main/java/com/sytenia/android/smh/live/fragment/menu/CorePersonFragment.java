/*
 * Shows staff statistics charts. A row of eight tabs picks which chart fills the child container,
 * and a RecyclerView lists this section's second-level menu entries. Chart data comes from the
 * static FundApplication.employeeCount. It is requested only while that field is null, and after
 * that every instance reuses it. The menu list comes from secondLevelMenu or otherSecondLevelMenu,
 * depending on locale, and is fetched when the chosen one is null. Each tab's chart fragment is
 * added once under a tag taken from the tab's adapter item, and later visits only hide and show
 * fragments instead of rebuilding them.
 */
package com.sytenia.android.smh.live.fragment.menu;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CssMenuItemAdapter;
import com.sytenia.android.smh.live.adapter.coreperson.CorePersonGroupAdapter;
import com.sytenia.android.smh.live.fragment.chartview.EmployeeCareerQualificationChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.EmployeeChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.PrivateFundEmployeeChartFragment;
import com.sytenia.android.smh.live.pojo.buss.CareerQualificationStatistics;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.CssMenuItem;
import com.sytenia.android.smh.live.pojo.buss.EmployeeCount;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.FundNewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 核心人员
 */

public class CorePersonFragment extends MenuIBaseTwoFrament {

    /**
     * 图例菜单
     */
    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView typeGrid;

    /**
     * 帮助
     */
    @ViewInject(R.id.mBtnHelpInfo)
    private View helpButton;

    /**
     * Takes the first element of the result list, stores it in FundApplication.employeeCount and
     * renders the chart for selectedIndex. It calls onDataLoaded on success, on an error code and
     * on a null response, so the side menu is set up even when the counts fail.
     */
    protected BaseResultCallback employeeCountCallback;
    /**
     * Calls onDataLoaded only on success. On failure it just shows a toast. Calling onDataLoaded
     * there would reach setMenuItems(null) again, which would send the same request again and keep
     * looping.
     */
    protected BaseResultCallback menuCallback;

    /**
     * Index of the chosen tab, 0 to 7, in the order of the items built in captureScreenshot. It is
     * kept as a field so that a callback that arrives late still renders the tab the user picked
     * before the data came in.
     */
    private int selectedIndex = 0;

    /**
     * 当前子Fragment
     */
    private IBaseFragment currentChartFragment;
    /**
     * Set in captureScreenshot and used by showChartForTab to find, add, hide and show the chart
     * fragments in mFrameLayoutOfCharView.
     */
    private FragmentManager childFragmentManager;

    /**
     * 图例所在列表的适配器
     */
    private CssMenuItemAdapter gridAdapter;
    /**
     * Assigned in captureScreenshot. setMenuItems gives it a new adapter and layout manager on
     * each call with a non-null list.
     */
    public RecyclerView menuRecyclerView;
    public CorePersonGroupAdapter groupAdapter;

    public CorePersonFragment() {
        // Both callbacks are created in the constructor, so they exist before any request is sent.
        employeeCountCallback = new BaseResultCallback<ResponseMsg<Object>>() {
            @Override
            public void onResult(ResponseMsg<Object> pResponseMsg, boolean pRequestInBackground) {
                if (pResponseMsg != null) {
                    if (pResponseMsg.getResponseCode() == 200) {
                        // Only element 0 of the results is used, and it is cast to EmployeeCount.
                        FundApplication.employeeCount = (EmployeeCount) pResponseMsg.getResponseResults().get(0);
                        showChartForTab(selectedIndex);
                    } else {
                        ToastUtil.showToast(pResponseMsg.getResponseMessage());
                    }
                } else {
                    ToastUtil.showToastRes(R.string.str_no_data);
                }
                onDataLoaded();
            }
        };
        menuCallback = new BaseResultCallback<ResponseMsg<GalaxySecondLevelMenu>>() {
            @Override
            public void onResult(ResponseMsg<GalaxySecondLevelMenu> pResponseMsg, boolean pRequestInBackground) {
                if (pResponseMsg != null) {
                    if (pResponseMsg.getResponseCode() == 200) {
                        // Locale decides which static slot gets the menu, and onDataLoaded reads
                        // the same slot.
                        if (GalaxyApplication.isChineseLocale()) {
                            FundApplication.secondLevelMenu = pResponseMsg.getResponseResult();
                        } else {
                            FundApplication.otherSecondLevelMenu = pResponseMsg.getResponseResult();
                        }
                        onDataLoaded();
                    } else {
                        ToastUtil.showToast(pResponseMsg.getResponseMessage());
                    }
                } else {
                    ToastUtil.showToastRes(R.string.str_no_data);
                }
            }
        };
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_core_person, null);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Help is offered only in Chinese locale.
        if (!GalaxyApplication.isChineseLocale()) {
            helpButton.setVisibility(View.GONE);
        }

        // Builds the tab grid adapter and gets the child fragment manager. Both must be set before
        // showChartForTab runs.
        captureScreenshot();
    }

    @Override
    protected void loadContent() {
        // employeeCount is static, so a count loaded earlier by any instance is shown right away
        // without a request. Otherwise the request's callback renders the chart and then calls
        // onDataLoaded.
        if (FundApplication.employeeCount != null) {
            showChartForTab(selectedIndex);
            onDataLoaded();
        } else {
            loadDataWithProgress(ReportRequests.buildMngPersonSpreadRequest(), employeeCountCallback);
        }
    }

    /**
     * Highlights the tab, looks up the fragment tagged for that tab, hides every child, then adds
     * a new chart or shows the existing one, all in one transaction. The switch reads the field
     * selectedIndex, not the parameter. Every caller passes a value equal to that field, so the
     * two agree.
     */
    private void showChartForTab(int pSelectedIndex) {
        gridAdapter.setSelectedPosition(pSelectedIndex);
        /**
         * 显示图例
         */
        FragmentTransaction tTransaction = childFragmentManager.beginTransaction();
        // The adapter item at this index is cast to String and becomes the tag. Distinct items
        // give each tab its own fragment.
        String tTag = (String) gridAdapter.getItem(pSelectedIndex);
        // Null means this tab's chart has not been added yet, and the show helpers branch on it.
        currentChartFragment = (IBaseFragment) childFragmentManager.findFragmentByTag(tTag);
        List<Fragment> tFragments = childFragmentManager.getFragments();
        // Hiding everything first means that after commit only the fragment shown or added below
        // is visible. An index with no case leaves the container empty.
        hideAllCharts(tTransaction, tFragments);
        String tName = "";
        // Cases 0 to 4 build EmployeeChartFragment from different Count lists, 5 and 6 build
        // qualification charts, and 7 builds the private-fund chart, which takes no arguments.
        switch (selectedIndex) {
            case 0:
                //共有员工
                tName = getString(R.string.employees);
                showEmployeeChart(tTransaction, tTag, FundApplication.employeeCount.getTotal(), tName);
                break;
            case 1:
                //私募证券投资基金管理人
                tName = getString(R.string.employees);
                showEmployeeChart(tTransaction, tTag, FundApplication.employeeCount.getBond(), tName);
                break;
            case 2:
                //私募股权、创业投资基金管理人
                tName = getString(R.string.employees);
                showEmployeeChart(tTransaction, tTag, FundApplication.employeeCount.getVenturecapital(), tName);
                break;
            case 3:
                //其他投资基金管理人
                tName = getString(R.string.employees);
                showEmployeeChart(tTransaction, tTag, FundApplication.employeeCount.getOther(), tName);
                break;
            case 4:
                //机构类型
                tName = getString(R.string.str_organization_type);
                showEmployeeChart(tTransaction, tTag, FundApplication.employeeCount.getStatistics(), tName);
                break;
            case 5:
                //高管从业资格（证券类）
                String tChartTitle = "高管从业资格（证券类）";
                showQualificationChart(tTransaction, tTag, FundApplication.employeeCount.getHighlevelmngzq(), tChartTitle);
                break;
            case 6:
                //高管从业资格（非证券类）
                String tChartTitle2 = "高管从业资格（非证券类）";
                showQualificationChart(tTransaction, tTag, FundApplication.employeeCount.getHighlevelmngfzq(), tChartTitle2);
                break;
            case 7:
                showPrivateFundChart(tTransaction, tTag);
                break;
            default:
                break;
        }

        // Allows the commit even after the host state is saved, for example when a callback
        // returns late. The change can then be lost on restore.
        tTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            // Help opens FundNewsActivity with two menu-position extras.
            case R.id.mBtnHelpInfo: {
                Intent intent = new Intent(getContext(), FundNewsActivity.class);
                intent.putExtra("mainMenuPosition", 10);
                intent.putExtra("thirdMenuPosition", 3);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 隐藏所有的图例
     *
     * @param pTransaction
     * @param pFragments
     */
    private void hideAllCharts(FragmentTransaction pTransaction, List<Fragment> pFragments) {

        // Null or empty lists are skipped, and so are null slots within the list.
        if (pFragments != null && pFragments.size() > 0) {
            for (Fragment tFragment : pFragments) {
                if (tFragment != null) {
                    pTransaction.hide(tFragment);
                }
            }
        }

    }

    /**
     * 显示私募基金
     *
     * @param pTransaction
     */
    private void showPrivateFundChart(FragmentTransaction pTransaction, String pTag) {
        // An existing instance is only shown. A fragment keeps whatever it got when it was first
        // added, even if employeeCount changes later.
        if (currentChartFragment == null) {
            currentChartFragment = new PrivateFundEmployeeChartFragment();
            pTransaction.add(R.id.mFrameLayoutOfCharView, currentChartFragment, pTag);
        } else {
            pTransaction.show(currentChartFragment);
        }

    }

    /**
     * 显示高管人员资格考试
     *
     * @param pTransaction
     */
    private void showQualificationChart(FragmentTransaction pTransaction, String pTag, ArrayList<CareerQualificationStatistics> pValueList, String chartTitle) {
        // Arguments are set only at creation, so a reused fragment keeps its first list and title.
        if (currentChartFragment == null) {
            currentChartFragment = new EmployeeCareerQualificationChartFragment();
            //把参数传到fragment
            Bundle args = new Bundle();
            args.putParcelableArrayList("mngFundtypes", pValueList);
            args.putString("chartTitle", chartTitle);
            currentChartFragment.setArguments(args);
            pTransaction.add(R.id.mFrameLayoutOfCharView, currentChartFragment, pTag);
        } else {
            pTransaction.show(currentChartFragment);
        }

    }

    /**
     * 显示 基金管理人、私募等
     *
     * @param pTransaction
     */
    private void showEmployeeChart(FragmentTransaction pTransaction, String pTag, ArrayList<Count> mngFundtypes, String
            itemNameTitle) {
        if (currentChartFragment == null) {
            currentChartFragment = new EmployeeChartFragment();
            //把参数传到fragment
            Bundle args = new Bundle();
            args.putParcelableArrayList("mngFundtypes", mngFundtypes);
            // The chart title is the same for every tab. Only itemNameTitle changes per tab.
            args.putString("chartTitle", getString(R.string.str_the_number_of_employees));
            args.putString("itemNameTitle", itemNameTitle);
            args.putString("itemValueTitle", getString(R.string.str_quantity_person));
            currentChartFragment.setArguments(args);
            pTransaction.add(R.id.mFrameLayoutOfCharView, currentChartFragment, pTag);
        } else {
            pTransaction.show(currentChartFragment);
        }

    }

    /**
     * 初始化菜单列表和图例栏
     */
    private void captureScreenshot() {

        /**
         * 初始化图例列表的数据适配器
         */
        menuRecyclerView = (RecyclerView) getView().findViewById(R.id.mExpandableLvMenu);
        childFragmentManager = getChildFragmentManager();
        // The list order defines the tab indices that showChartForTab switches on, so reordering
        // items means reordering the cases too.
        ArrayList<CssMenuItem> tMenuItemList = new ArrayList<>();
        tMenuItemList.add(new CssMenuItem(R.string.all));
        tMenuItemList.add(new CssMenuItem("私募证券投资\n基金管理人"));
        tMenuItemList.add(new CssMenuItem("私募股权、创业\n投资基金管理人"));
        tMenuItemList.add(new CssMenuItem("其他私募投资\n基金管理人"));
        tMenuItemList.add(new CssMenuItem(R.string.str_organization_type));
        tMenuItemList.add(new CssMenuItem("高管从业资格\n（证券类）"));
        tMenuItemList.add(new CssMenuItem("高管从业资格\n（非证券类）"));
        tMenuItemList.add(new CssMenuItem(R.string.graphics_employees, true));

        typeGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        // One column per item keeps all tabs on a single row.
        int tItemCount = tMenuItemList.size(); // 列数
        // 计算每项Item的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getContext().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int tScreenWidth = dm.widthPixels;
        int tGridViewWidth = 0;
        int tItemWidth = 0;
        // With 4 or more items, each column is a quarter of the screen and the grid grows past it.
        // With a width of 1080 and 8 items, the columns are 270 and the grid is 2160. With fewer
        // than 4 items, the screen is split evenly: 3 items give 360 each.
        if (tMenuItemList.size() >= 4) {
            tItemWidth = tScreenWidth / 4;
            tGridViewWidth = tMenuItemList.size() * tItemWidth;
        } else {
            tItemWidth = tScreenWidth / tMenuItemList.size();
            tGridViewWidth = tScreenWidth;
        }
        RelativeLayout.LayoutParams tGridLayoutParams = new RelativeLayout.LayoutParams(tGridViewWidth, ViewGroup
                .LayoutParams.MATCH_PARENT);
        typeGrid.setLayoutParams(tGridLayoutParams);
        typeGrid.setColumnWidth(tItemWidth);
        // NO_STRETCH keeps the computed column width, so the grid does not squeeze columns to fit.
        typeGrid.setStretchMode(GridView.NO_STRETCH);
        typeGrid.setNumColumns(tItemCount);
        gridAdapter = new CssMenuItemAdapter(getContext(), tMenuItemList);
        typeGrid.setAdapter(gridAdapter);

    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // A null menu or null slot passes null, which makes setMenuItems request the menu.
        if (GalaxyApplication.isChineseLocale()) {
            setMenuItems(FundApplication.secondLevelMenu != null ? FundApplication.secondLevelMenu
                    .getPerson() : null);
        } else {
            setMenuItems(FundApplication.otherSecondLevelMenu != null ? FundApplication.otherSecondLevelMenu
                    .getPerson() : null);
        }
    }

    @Override
    protected void setListeners() {
        helpButton.setOnClickListener(this);
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The index is stored before the data check, so that if a request is needed its
                // callback renders the tapped tab.
                selectedIndex = position;
                if (FundApplication.employeeCount != null) {
                    gridAdapter.setSelectedPosition(position);
                    showChartForTab(position);
                } else {
                    loadDataWithProgress(ReportRequests.buildMngPersonSpreadRequest(), employeeCountCallback);
                }
            }
        });
    }

    /**
     * A non-null list gets a fresh adapter and a vertical LinearLayoutManager. A null list fetches
     * the locale's menu JSON, and on success menuCallback calls onDataLoaded, which comes back
     * here with the stored list.
     */
    public void setMenuItems(ArrayList<ChildMenu> childMenus) {
        if (childMenus != null) {
            groupAdapter = new CorePersonGroupAdapter(childMenus, getContext());
            LinearLayoutManager tLayoutManager = new LinearLayoutManager(getContext());
            menuRecyclerView.setLayoutManager(tLayoutManager);
            menuRecyclerView.setAdapter(groupAdapter);
        } else {
            //如果没有获取到数据，则请求菜单数据
            String menuDataSource = GalaxyApplication.isChineseLocale() ? "/smh_android_menu_level2_261.json" : "/smh_android_menu_level2_261_en.json";
            loadData(ReportRequests.buildSecondLevelMenuRequest(menuDataSource), menuCallback, false);
        }
    }

}
