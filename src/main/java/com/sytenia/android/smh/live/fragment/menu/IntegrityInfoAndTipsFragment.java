/*
 * Shows integrity and special-tips charts. A grid of thirteen tabs, named from a string array
 * resource, picks which Count list from the static FundApplication.specialTipsCount is drawn in
 * the child chart container. The counts are requested only while that field is null. The side
 * RecyclerView lists the section's second-level menu, loaded per locale like the counts. Each
 * tab's IntegrityInfoAndTipsChartFragment is added once under the tab's adapter item as tag, and
 * later visits only hide and show it. captureScreenshot must run before showChartForTab, because
 * it creates tabAdapter and childFragmentManager.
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
import android.widget.TextView;

import callback.BaseResultCallback;
import app.util.NewsNavigator;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.integrityinfoandtips.IntegrityInfoAndTipsGroupAdapter;
import com.sytenia.android.smh.live.fragment.chartview.IntegrityInfoAndTipsChartFragment;
import com.sytenia.android.smh.live.fragment.menu.adapter.SingleChoiceMenuAdapter;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.pojo.buss.SpecialTipsCount;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.FundNewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class IntegrityInfoAndTipsFragment extends MenuIBaseTwoFrament {

    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView typeGrid;
    /**
     * Built from the string array in captureScreenshot. Its item count sets the number of grid
     * columns, and its items serve as fragment tags.
     */
    private SingleChoiceMenuAdapter tabAdapter;

    /**
     * 帮助
     */
    @ViewInject(R.id.mBtnHelpInfo)
    private View helpButton;

    /**
     * The link row opens a fixed news item through NewsNavigator.
     */
    @ViewInject(R.id.mViewLink)
    private View linkView;

    @ViewInject(R.id.mTvRemarkInfo)
    private TextView remarkText;

    /**
     * Tab index 0 to 12, matching the switch in showChartForTab and the click guard.
     */
    private int selectedIndex = 0;

    protected BaseResultCallback specialTipsCallback = null;

    protected BaseResultCallback menuCallback = null;

    private IntegrityInfoAndTipsChartFragment chartFragment;
    private FragmentManager childFragmentManager;
    public RecyclerView menuRecyclerView;
    public IntegrityInfoAndTipsGroupAdapter groupAdapter;

    public IntegrityInfoAndTipsFragment() {
        super();
        // On success it stores element 0 of the results and renders selectedIndex. onDataLoaded
        // then runs whatever the outcome, so the menu list still loads when the counts fail.
        specialTipsCallback = new BaseResultCallback<ResponseMsg<SpecialTipsCount>>() {
            @Override
            public void onResult(ResponseMsg<SpecialTipsCount> pResponseMsg, boolean pRequestInBackground) {
                if (pResponseMsg != null) {
                    if (pResponseMsg.getResponseCode() == 200) {
                        FundApplication.specialTipsCount = pResponseMsg.getResponseResults().get(0);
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
        // Calls onDataLoaded only on success. A failed menu fetch therefore does not go back
        // through setMenuItems(null) and send the request again.
        menuCallback = new BaseResultCallback<ResponseMsg<GalaxySecondLevelMenu>>() {
            @Override
            public void onResult(ResponseMsg<GalaxySecondLevelMenu> pResponseMsg, boolean pRequestInBackground) {
                if (pResponseMsg != null) {
                    if (pResponseMsg.getResponseCode() == 200) {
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

    /**
     * 显示相应TAB下的图表
     *
     * @param pSelectedIndex
     */
    private void showChartForTab(int pSelectedIndex) {
        // The tag lookup, the hide-all step and the add-or-show step run in one transaction, so
        // only one chart is visible after commit.
        tabAdapter.setSelectedIndex(pSelectedIndex);
        /**
         * 显示图例
         */
        FragmentTransaction tTransaction = childFragmentManager.beginTransaction();
        // The adapter item for the tab, cast to String, is both the lookup tag and the tag the new
        // fragment is added with.
        String tTag = (String) tabAdapter.getItem(pSelectedIndex);
        // The fragment found under the tag is cast to the chart type, and null means the tab has
        // no chart yet.
        chartFragment = (IntegrityInfoAndTipsChartFragment) childFragmentManager.findFragmentByTag(tTag);
        List<Fragment> tFragments = childFragmentManager.getFragments();
        hideAllCharts(tTransaction, tFragments);
        // Switches on the field selectedIndex. Each caller has already set it to the index passed
        // in. Every one of the 13 cases feeds a different Count list into the same chart type.
        switch (selectedIndex) {
            case 0:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getIsBadOrg());
                break;
            case 1:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getIrregular());
                break;
            case 2:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getIsFalse());
                break;
            case 3:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getIsLost());
                break;
            case 4:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getIsViolate());
                break;
            case 5:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getIsBadFaith());
                break;
            case 6:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getScaleZero());
                break;
            case 7:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getYearScaleZero());
                break;
            case 8:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getTwentyFive());
                break;
            case 9:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getHundred());
                break;
            case 10:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getIsAbnormal());
                break;
            case 11:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getNoIsFunder());
                break;
            case 12:
                showSpecialTipsChart(tTransaction, tTag, FundApplication.specialTipsCount.getNoPrompt());
                break;
            default:
                break;
        }

        // Commits even after state is saved, so late callbacks can still update the view. The
        // change may be lost if the state is restored.
        tTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        if (!GalaxyApplication.isChineseLocale()) {
            helpButton.setVisibility(View.GONE);
        }
        // Sets the remark text, the tab adapter and the grid sizing.
        captureScreenshot();
    }

    @Override
    protected void loadContent() {
        // The counts are static, so data from an earlier instance renders at once. Otherwise the
        // request callback renders the chart and then calls onDataLoaded.
        if (FundApplication.specialTipsCount != null) {
            showChartForTab(selectedIndex);
            onDataLoaded();
        } else {
            loadDataWithProgress(ReportRequests.buildPromptInfoRequest(), specialTipsCallback);
        }
    }

    /**
     * 初始化菜单列表和图例栏
     */
    private void captureScreenshot() {
        menuRecyclerView = (RecyclerView) getView().findViewById(R.id.mExpandableLvMenu);
        // Fills the remark text under the chart.
        remarkText.setText(R.string.str_integrity_info_remark);
        /**
         * 初始化图例列表的数据适配器
         */
        childFragmentManager = getChildFragmentManager();
        tabAdapter = new SingleChoiceMenuAdapter(getContext(), getResources()
                .getStringArray(R.array.type_of_special_tips_chart_menu_items));

        typeGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        // One column per name puts all thirteen tabs on one row.
        int tItemCount = tabAdapter.getNameCount(); // 列数
        // 计算每项Item的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getContext().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int tScreenWidth = dm.widthPixels;
        int tGridViewWidth = 0;
        int tItemWidth = 0;
        // With 4 or more names, each column is a quarter of the screen: 13 names on a 1080 screen
        // give 270 per column and a grid 3510 wide. With fewer names, the screen is split evenly.
        if (tabAdapter.getNameCount() >= 4) {
            tItemWidth = tScreenWidth / 4;
            tGridViewWidth = tabAdapter.getNameCount() * tItemWidth;
        } else {
            tItemWidth = tScreenWidth / tabAdapter.getNameCount();
            tGridViewWidth = tScreenWidth;
        }
        RelativeLayout.LayoutParams tGridLayoutParams = new RelativeLayout.LayoutParams(tGridViewWidth, ViewGroup
                .LayoutParams.MATCH_PARENT);
        typeGrid.setLayoutParams(tGridLayoutParams);
        typeGrid.setColumnWidth(tItemWidth);
        // NO_STRETCH keeps the computed column width instead of fitting the columns to the grid.
        typeGrid.setStretchMode(GridView.NO_STRETCH);
        typeGrid.setNumColumns(tItemCount);
        typeGrid.setAdapter(tabAdapter);
    }

    @Override
    protected void setListeners() {
        helpButton.setOnClickListener(this);
        // Both buttons go to handleClick through this fragment's click listener.
        linkView.setOnClickListener(this);

        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Stored before the data check, so that a request started here renders the tapped
                // tab when it returns.
                selectedIndex = position;
                if (FundApplication.specialTipsCount != null) {
                    // Only positions up to 12 have a chart case. A higher position is stored, but
                    // nothing is drawn.
                    if (position <= 12) {
                        tabAdapter.setSelectedIndex(position);
                        showChartForTab(position);
                    }
                } else {
                    loadDataWithProgress(ReportRequests.buildPromptInfoRequest(), specialTipsCallback);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();

        // Reads the menu slot for the current locale. A null slot makes setMenuItems request it.
        if (GalaxyApplication.isChineseLocale()) {
            setMenuItems(FundApplication.secondLevelMenu != null ? FundApplication.secondLevelMenu
                    .getIntegrityInfoAndTips() : null);
        } else {
            setMenuItems(FundApplication.otherSecondLevelMenu != null ? FundApplication.otherSecondLevelMenu
                    .getIntegrityInfoAndTips() : null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnHelpInfo: {
                // Help opens FundNewsActivity with two menu-position extras.
                Intent intent = new Intent(getContext(), FundNewsActivity.class);
                intent.putExtra("mainMenuPosition", 10);
                intent.putExtra("thirdMenuPosition", 5);
                startActivity(intent);
                break;
            }
            case R.id.mViewLink:
                NewsNavigator.openNews(getContext(), "5150293");
                break;
            default:
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_layout, null);
    }

    /**
     * 信息完整性提示
     *
     * @param pTransaction
     */
    private void showSpecialTipsChart(FragmentTransaction pTransaction, String pTag, ArrayList<Count> mngFundtypes) {
        // Arguments are set only when the fragment is first created. A shown instance keeps its
        // original list and date.
        if (chartFragment == null) {
            chartFragment = new IntegrityInfoAndTipsChartFragment();
            //把参数传到fragment
            Bundle args = new Bundle();
            args.putParcelableArrayList("mngFundtypes", mngFundtypes);
            args.putString("charTitle", getString(R.string.str_the_types_and_quantity_of_private_fund_managers_by_number));
            args.putString("itemNameTitle", getString(R.string.str_organization_type));
            args.putString("itemValueTitle", getString(R.string.quantity_number_of_company));
            // Reads the publication date through two getPubdate calls on specialTipsCount, which
            // must already be loaded.
            args.putString("registdate", FundApplication.specialTipsCount.getPubdate().getPubdate());
            chartFragment.setArguments(args);
            pTransaction.add(R.id.mFrameLayoutOfCharView, chartFragment, pTag);
        } else {
            pTransaction.show(chartFragment);
        }

    }

    /**
     * 隐藏所有的图例
     *
     * @param pTransaction
     * @param pFragments
     */
    private void hideAllCharts(FragmentTransaction pTransaction, List<Fragment> pFragments) {

        // Skips a null or empty list and null entries, so a first visit with no children just adds
        // the new chart.
        if (pFragments != null && pFragments.size() > 0) {
            for (Fragment tFragment : pFragments) {
                if (tFragment != null) {
                    pTransaction.hide(tFragment);
                }
            }
        }
    }

    /**
     * A non-null list gets a new adapter and a vertical layout each call. A null list requests the
     * locale's menu JSON, whose callback comes back here through onDataLoaded.
     */
    public void setMenuItems(ArrayList<ChildMenu> childMenus) {
        if (childMenus != null) {
            groupAdapter = new IntegrityInfoAndTipsGroupAdapter(childMenus, getContext());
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
