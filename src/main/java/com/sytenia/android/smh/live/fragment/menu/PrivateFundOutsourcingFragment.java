/*
 * Shows outsourcing statistics charts picked from a single-row menu grid, next to a list of
 * outsourcing second-level menu entries. The counts are requested once and kept in the static
 * FundApplication.outsourcCount. loadContent and grid clicks draw from that cache when it is
 * present and request it otherwise; outsourcCountListener stores the reply and draws. showChart
 * hides all child fragments and re-shows the one tagged with the menu title, or adds a summary
 * chart for item 0 or a count chart for items 1 to 3. The side list comes from the locale's cached
 * menu, or from a request that menuListener answers.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import callback.BaseResultCallback;

import app.util.NewsNavigator;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.fundoutsourcing.FundOutsourcingAdapter;
import com.sytenia.android.smh.live.fragment.chartview.ChartIBaseFragment;
import com.sytenia.android.smh.live.fragment.chartview.OutsourcAllStatisticsChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.OutsourcChartFragment;
import com.sytenia.android.smh.live.fragment.menu.adapter.SingleChoiceMenuAdapter;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.pojo.buss.OutsourcCount;
import com.sytenia.android.smh.live.system.FundApplication;

import app.smh.request.ReportRequests;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class PrivateFundOutsourcingFragment extends MenuIBaseTwoFrament {

    private SingleChoiceMenuAdapter menuAdapter;
    private FragmentManager fragmentManager;
    /**
     * Set by showChart from the tag lookup; null tells the show methods to create a new fragment.
     */
    private ChartIBaseFragment currentChartFragment;
    /**
     * Index of the chart to draw. showChart switches on this field rather than its argument, so
     * callers set it first; it starts at 0, the summary chart.
     */
    private int selectedMenuPosition = 0;
    public RecyclerView groupRecyclerView;
    public FundOutsourcingAdapter groupAdapter;

    @ViewInject(R.id.mViewLink)
    private View linkView;

    @ViewInject(R.id.mGvTypeOfCharMenu1)
    private GridView menuGrid;


    /**
     * 返回外包统计数据
     */
    protected BaseResultCallback outsourcCountListener = new BaseResultCallback<ResponseMsg<Object>>() {
        // On a 200 reply, the first element of the results list becomes the cached counts and the
        // chart for the stored index is drawn; any other code shows the server message.
        @Override
        public void onResult(ResponseMsg<Object> response, boolean isCachedData) {
            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    FundApplication.outsourcCount = (OutsourcCount) response.getResponseResults().get(0);
                    showChart(selectedMenuPosition);
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // Runs for every reply, including errors and null, so the side list is filled or
            // requested whatever the counts request returned.
            onDataLoaded();
        }
    };

    /**
     * 返回二级菜单
     */
    protected BaseResultCallback menuListener = new BaseResultCallback<ResponseMsg<GalaxySecondLevelMenu>>() {
        // Caches a 200 reply under the current locale and refills the side list through
        // onDataLoaded; errors and null replies only show a toast.
        @Override
        public void onResult(ResponseMsg<GalaxySecondLevelMenu> responseMsg, boolean isCachedData) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else {
                    if (GalaxyApplication.isChineseLocale()) {
                        FundApplication.secondLevelMenu = responseMsg.getResponseResult();
                    } else {
                        FundApplication.otherSecondLevelMenu = responseMsg.getResponseResult();
                    }
                    onDataLoaded();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };


    /**
     * Selects the item in the adapter. Then, in one transaction, it hides every child fragment and
     * either re-shows the one tagged with the item's title or adds a new one. The lookup comes
     * before the hide, so a chart seen before is found and shown again. Items 1 to 3 read
     * FundApplication.outsourcCount, so it must be loaded first; an index above 3 adds nothing.
     */
    private void showChart(int position) {
        menuAdapter.setSelectedIndex(position);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        String title = (String) menuAdapter.getItem(position);
        currentChartFragment = (ChartIBaseFragment) fragmentManager.findFragmentByTag(title);

        hideFragments(fragmentTransaction, fragmentManager.getFragments());

        switch (selectedMenuPosition) {
            case 0:
                showAllStatisticsChart(fragmentTransaction, title);
                break;
            case 1:
                showOutsourcChart(
                        fragmentTransaction,
                        title,
                        FundApplication.outsourcCount.getPortion(),
                        FundApplication.outsourcCount.getPortionDate().getRegistdate(),
                        getString(R.string.str_fund_registration)
                );
                break;
            case 2:
                showOutsourcChart(
                        fragmentTransaction,
                        title,
                        FundApplication.outsourcCount.getEstimate(),
                        FundApplication.outsourcCount.getEstimateDate().getRegistdate(),
                        getString(R.string.str_valuation_and_accounting)
                );
                break;
            case 3:
                showOutsourcChart(
                        fragmentTransaction,
                        title,
                        FundApplication.outsourcCount.getInforTechnology(),
                        FundApplication.outsourcCount.getTechnologyDate().getRegistdate(),
                        getString(R.string.str_information_techonlogy)
                );
                break;
        }

        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Gets the side-list view and the child fragment manager and builds the single-row menu grid.
     * bindViews calls it, and showChart and showGroupMenu depend on the fields it sets.
     */
    private void captureScreenshot() {

        groupRecyclerView = (RecyclerView) getView().findViewById(R.id.mExpandableLvMenu);
        fragmentManager = getChildFragmentManager();

        menuAdapter = new SingleChoiceMenuAdapter(getContext(), getResources().getStringArray(R.array.type_of_outsourcing_chart_menu_items));
        menuGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        // With four or more items each column is a quarter of the screen width and the grid widens
        // to fit them all, e.g. 5 items on 1080 px give 270 px columns and a 1350 px grid; fewer
        // items split the screen, e.g. 3 items give 360 px each. NO_STRETCH and one column per
        // item keep them on one row.
        int size = menuAdapter.getNameCount();
        int gridWidth = 0;
        DisplayMetrics dm1 = new DisplayMetrics();
        getContext().getWindowManager().getDefaultDisplay().getMetrics(dm1);
        float density1 = dm1.density;
        gridWidth = dm1.widthPixels;
        int  columnWidth = 0;
        if (menuAdapter.getNameCount() >= 4) {
            columnWidth = (int) (gridWidth / 4);
            gridWidth = menuAdapter.getNameCount() * columnWidth;

        } else {
            columnWidth = (int) (gridWidth / menuAdapter.getNameCount());

        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, WindowManager.LayoutParams.MATCH_PARENT);
        menuGrid.setLayoutParams(params);
        menuGrid.setColumnWidth(columnWidth);
        menuGrid.setStretchMode(GridView.NO_STRETCH);
        menuGrid.setNumColumns(size);
        menuGrid.setAdapter(menuAdapter);

    }


    /**
     * Hides the link view outside the Chinese locale, then builds the menu grid.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        if(!GalaxyApplication.isChineseLocale()){
            this.linkView.setVisibility(View.GONE);
        }
        captureScreenshot();
    }


    /**
     * With cached counts it draws and calls onDataLoaded directly; otherwise the request's
     * listener draws and calls onDataLoaded later.
     */
    @Override
    protected void loadContent() {
        if (FundApplication.outsourcCount != null) {
            showChart(selectedMenuPosition);
            onDataLoaded();
        } else {
            loadDataWithProgress(ReportRequests.buildOutsourceAboutRequest(), outsourcCountListener);
        }
    }


    @Override
    protected void setListeners() {
        linkView.setOnClickListener(this);
        // The index is stored before any request, so outsourcCountListener draws the clicked item
        // when the reply arrives.
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedMenuPosition = position;
                if (FundApplication.outsourcCount != null) {
                    menuAdapter.setSelectedIndex(position);
                    showChart(position);
                } else {
                    loadDataWithProgress(ReportRequests.buildOutsourceAboutRequest(), outsourcCountListener);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Passes the locale's cached outsourcing list to showGroupMenu; null starts the menu request.
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        if (GalaxyApplication.isChineseLocale()) {
            GalaxySecondLevelMenu secondLevelMenu = FundApplication.secondLevelMenu;
            showGroupMenu(secondLevelMenu != null ? secondLevelMenu.getOutsourcing() : null);
        } else {
            GalaxySecondLevelMenu secondLevelMenu = FundApplication.otherSecondLevelMenu;
            showGroupMenu(secondLevelMenu != null ? secondLevelMenu.getOutsourcing() : null);
        }
    }

    @Override
    protected void handleClick(View v) {
        // Opens a fixed news item through NewsNavigator; no other id is handled.
        switch (v.getId()) {
            case R.id.mViewLink:
                NewsNavigator.openNews(getContext(),"5665624");
                break;
            default:
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_outsourcing, null);
    }

    /**
     * Adds a chart built from the given counts, title and date through its constructor, and logs
     * the date. An existing fragment for the tag is only shown, so it keeps the data it was built
     * with.
     */
    private void showOutsourcChart(
            FragmentTransaction fragmentTransaction,
            String tag,
            ArrayList<Count> counts,
            String date, String title
    ) {

        if (currentChartFragment == null) {
            currentChartFragment = new OutsourcChartFragment(counts, title, date);
            Log.d("date",date);
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentChartFragment, tag);
        } else {
            fragmentTransaction.show(currentChartFragment);
        }
    }

    /**
     * Adds the summary chart with no arguments, or shows the existing one for the tag.
     */
    private void showAllStatisticsChart(
            FragmentTransaction fragmentTransaction,
            String tag
    ) {
        if (currentChartFragment == null) {
            currentChartFragment = new OutsourcAllStatisticsChartFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentChartFragment, tag);
        } else {
            fragmentTransaction.show(currentChartFragment);
        }
    }


    /**
     * Hides each non-null child fragment; showChart's later show() in the same transaction brings
     * the selected one back. A null or empty list does nothing.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction, List<Fragment> fragments) {
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f != null) {
                    fragmentTransaction.hide(f);
                }
            }
        }
    }

    /**
     * A non-null list gets a new adapter and layout manager on each call. A null list sends the
     * locale's second-level menu request, which menuListener answers by caching the reply and
     * calling onDataLoaded.
     */
    public void showGroupMenu(ArrayList<ChildMenu> groupList) {
        if (groupList != null) {
            groupAdapter = new FundOutsourcingAdapter(groupList, getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            groupRecyclerView.setLayoutManager(layoutManager);
            groupRecyclerView.setAdapter(groupAdapter);
        } else {
            loadData(ReportRequests.buildSecondLevelMenuRequest(GalaxyApplication.isChineseLocale() ? "/smh_android_menu_level2_261.json" : "/smh_android_menu_level2_261_en.json"), menuListener, false);
        }
    }

}
