/*
 * Shows trustee statistics charts chosen through three menu grids, next to a list of second-level
 * menu entries. Each grid click stores its index and calls updateChart. updateChart joins the
 * three selected titles into a tag, hides every child fragment, then re-shows the fragment with
 * that tag or adds a new type or count chart carrying the indices as arguments. The side list is
 * read from a locale-specific static menu on FundApplication; when that list is absent a request
 * is sent, and responseListener caches the reply and calls onDataLoaded again. initMenus must run
 * before updateChart or showGroupMenu, because it creates the adapters, fragmentManager and
 * groupRecyclerView they use.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.app.AlertDialog;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import callback.BaseResultCallback;

import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.menu.StringMenuAdapter;
import com.sytenia.android.smh.live.adapter.trustee.TrusteeGroupAdapter;
import com.sytenia.android.smh.live.fragment.chartview.TrusteesCountOfBankChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.TrusteesTypeChartFragment;
import com.sytenia.android.smh.live.fragment.menu.adapter.SingleChoiceMenuAdapter;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.FundNewsActivity;

import app.smh.request.ReportRequests;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

//托管机构
public class PrivateFundMenuTrusteesFragment extends MenuIBaseTwoFrament {

    @ViewInject(R.id.mGvFirstMenu)
    private GridView firstMenuGrid;
    @ViewInject(R.id.mGvSecondMenu)
    private GridView secondMenuGrid;
    @ViewInject(R.id.mGvThirdMenu)
    private GridView thirdMenuGrid;
    @ViewInject(R.id.mBtnHelpInfo)
    private View helpInfoButton;
    @ViewInject(R.id.mTvTip1)
    private View tipOneView;
    @ViewInject(R.id.mTvTip2)
    private View tipTwoView;

    /**
     * Child fragment manager set in initMenus; it holds the chart fragments that showTypeChart and
     * showCountChart add.
     */
    private FragmentManager fragmentManager;

    //Menu selected position
    private int firstMenuPosition;
    private int secondMenuPosition;
    /**
     * All three indices start at 0, matching the third adapter's setSelectedPosition(0), and only
     * the grid click listeners change them.
     */
    private int thirdMenuPosition;

    //Current chart fragment
    private IBaseFragment currentChartFragment;

    private StringMenuAdapter firstMenuAdapter;
    private SingleChoiceMenuAdapter secondMenuAdapter;
    private MenuGridAdapter2 thirdMenuAdapter;

    public RecyclerView groupRecyclerView;
    public TrusteeGroupAdapter groupAdapter;

    private ProgressDialog progressDialog3;
    private AlertDialog alertDialog;
    /**
     * 返回二级菜单
     */
    protected BaseResultCallback responseListener = new BaseResultCallback<ResponseMsg<GalaxySecondLevelMenu>>() {
        // A non-200 reply shows the server message; a 200 reply is cached in the static menu field
        // for the current locale.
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

                    // onDataLoaded is called only when the trustees list exists; with a null list
                    // it would reach showGroupMenu(null), which would send this same request
                    // again.
                    if (responseMsg.getResponseResult() != null && responseMsg.getResponseResult().getPrivateFundTrustees() != null) {
                        onDataLoaded();
                    } else {
                        ToastUtil.showToastRes(R.string.str_no_data);
                    }
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    /**
     * Dismisses alertDialog if it has been set; onRequestFinished calls this once a request
     * finishes.
     */
    private void captureScreenshot() {
        if(alertDialog != null){
            alertDialog.dismiss();
        }
    }

    /**
     * init and render the menus
     */
    private void initMenus() {
        // Reads views from the inflated layout, so this has to run after the content view exists,
        // since getView() is dereferenced.
        groupRecyclerView = (RecyclerView) getView().findViewById(R.id.mExpandableLvMenu);
        fragmentManager = getChildFragmentManager();

        //init first menu
        firstMenuAdapter = new StringMenuAdapter(getContext(), getResources().getStringArray(R.array.type_of_trustees_chart_menu_items));
        firstMenuGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        // Each grid gets one row with a column per item. With three or more items each column is a
        // third of the screen width and the grid grows to hold them all, e.g. 5 items on a 1080 px
        // screen give 360 px columns and an 1800 px grid; fewer items share the screen, e.g. 2
        // items give 540 px each.
        int columnWidth = 0;
        int size = firstMenuAdapter.size();
        int gridWidth;
        DisplayMetrics dm = new DisplayMetrics();
        getContext().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        gridWidth = dm.widthPixels;
        if (firstMenuAdapter.size() >= 3) {
            columnWidth = (int) (gridWidth / 3);
            gridWidth = firstMenuAdapter.size() * columnWidth;

        } else {
            columnWidth = (int) (gridWidth / firstMenuAdapter.size());

        }
        // The params class has to match the grid's parent layout class; the second grid uses
        // LinearLayout params instead.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(gridWidth, WindowManager.LayoutParams.MATCH_PARENT);
        firstMenuGrid.setLayoutParams(params1);
        firstMenuGrid.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the computed column width, and setNumColumns(size) forces all items
        // onto one row.
        firstMenuGrid.setStretchMode(GridView.NO_STRETCH);
        firstMenuGrid.setNumColumns(size);
        firstMenuGrid.setAdapter(firstMenuAdapter);


        //init second menu
        secondMenuAdapter = new SingleChoiceMenuAdapter(getContext(), getResources().getStringArray(R.array.type_of_trustees_second_menu_items));


        // Same sizing as the first grid but with a threshold of four: 6 items on a 1080 px screen
        // give 270 px columns and a 1620 px grid, while 3 items give 360 px each.
        int size2 = secondMenuAdapter.getNameCount();
        int gridWidth2 = 0;
        DisplayMetrics dm2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        float density2 = dm2.density;
        gridWidth2 = dm2.widthPixels;
        int  columnWidth2;
        if (secondMenuAdapter.getNameCount() >= 4) {
            columnWidth2 = (int) (gridWidth2 / 4);
            gridWidth2 = secondMenuAdapter.getNameCount() * columnWidth2;

        } else {
            columnWidth2 = (int) (gridWidth2 / secondMenuAdapter.getNameCount());

        }
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(gridWidth2, WindowManager.LayoutParams.MATCH_PARENT);
        secondMenuGrid.setLayoutParams(params2);
        secondMenuGrid.setColumnWidth(columnWidth2);
        secondMenuGrid.setStretchMode(GridView.NO_STRETCH);
        secondMenuGrid.setNumColumns(size2);
        secondMenuGrid.setAdapter(secondMenuAdapter);

        // The third grid keeps its layout width and wraps into five columns; item 0 is highlighted
        // up front to match thirdMenuPosition's start value.
        thirdMenuAdapter = new MenuGridAdapter2(getContext(), getResources().getStringArray(R.array.type_of_trustees_third_menu_items), R.color.type_light_yellow);
        thirdMenuAdapter.setSelectedPosition(0);
        thirdMenuGrid.setNumColumns(5);
        thirdMenuGrid.setAdapter(thirdMenuAdapter);
    }

    /**
     * Rebuilds the chart area for the current three indices inside one transaction. The tag lookup
     * happens before everything is hidden, so a chart seen before is found again and re-shown by
     * the show method later in the same transaction, while a new combination gets a new fragment.
     */
    private void updateChart() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        String firstMenuTitle = (String) firstMenuAdapter.getItem(firstMenuPosition);
        String secondMenuTitle = (String) secondMenuAdapter.getItem(secondMenuPosition);
        String thirdMenuTitle = (String) thirdMenuAdapter.getItem(thirdMenuPosition);

        // The tag is the three titles joined with no separator, e.g. titles A, B and C give "ABC";
        // one fragment per tag stays in the manager and is hidden when not selected.
        StringBuffer fragmentTag = new StringBuffer();
        fragmentTag.append(firstMenuTitle);
        fragmentTag.append(secondMenuTitle);
        fragmentTag.append(thirdMenuTitle);

        currentChartFragment = (IBaseFragment) fragmentManager.findFragmentByTag(fragmentTag.toString());
        hideFragments(fragmentTransaction, fragmentManager.getFragments());

        // Both tips are hidden first, so only the one chosen by the first-menu switch ends up
        // visible.
        tipOneView.setVisibility(View.GONE);
        tipTwoView.setVisibility(View.GONE);

        // Maps the third-menu index to the value sent as intOperationType: indices 0, 1 and 2 give
        // 1, 2 and 3, index 3 gives 5 and index 4 gives 4; any higher index gets index + 1.
        int operationType = 0;
        switch (thirdMenuPosition) {
            case 3:
                operationType = 5;
                break;
            case 4:
                operationType = 4;
                break;
            default:
                operationType = thirdMenuPosition + 1;
                break;
        }

        // First-menu indices 0 to 2 use the type chart, with chartType equal to the index and
        // their own titles; indices 3 to 5 use the count chart. Index 0 shows the second tip and 1
        // to 5 the first; any other index adds no fragment, so the transaction only hides.
        switch (firstMenuPosition) {
            case 0:
                tipTwoView.setVisibility(View.VISIBLE);
                showTypeChart(
                        fragmentTransaction,
                        fragmentTag.toString(),
                        getResources().getString(R.string.str_the_situation_of_private_custodian_funds),
                        getResources().getString(R.string.custodian_or_not),
                        getResources().getString(R.string.quantity_number_of_fund),
                        0,
                        operationType
                );
                break;
            case 1:
                tipOneView.setVisibility(View.VISIBLE);
                showTypeChart(
                        fragmentTransaction,
                        fragmentTag.toString(),
                        getResources().getString(R.string.property_of_custodian_number_of_company),
                        getResources().getString(R.string.property_of_custodian),
                        getResources().getString(R.string.quantity_number_of_company),
                        1,
                        operationType
                );
                break;
            case 2:
                tipOneView.setVisibility(View.VISIBLE);
                showTypeChart(
                        fragmentTransaction,
                        fragmentTag.toString(),
                        getResources().getString(R.string.str_the_number_of_custodian_funds_of_different_financial_institutions),
                        getResources().getString(R.string.str_the_number_of_custodian_funds),
                        getResources().getString(R.string.quantity_number_of_fund),
                        2,
                        operationType
                );
                break;
            case 3:
                tipOneView.setVisibility(View.VISIBLE);
                showCountChart(fragmentTransaction, fragmentTag.toString(), operationType);
                break;
            case 4:
                tipOneView.setVisibility(View.VISIBLE);
                showCountChart(fragmentTransaction, fragmentTag.toString(), operationType);
                break;
            case 5:
                tipOneView.setVisibility(View.VISIBLE);
                showCountChart(fragmentTransaction, fragmentTag.toString(), operationType);
                break;
            default:
                break;
        }

        // commitAllowingStateLoss lets the commit go ahead even after the host state has been
        // saved, at the cost of losing this change if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Hides the help button outside the Chinese locale and builds the menus. It then calls
     * onDataLoaded so the side list is filled from the cache or requested.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        if(!GalaxyApplication.isChineseLocale()){
            helpInfoButton.setVisibility(View.GONE);
        }
        initMenus();

        onDataLoaded();
    }


    /**
     * Draws the chart for the current indices, which are all 0 until a grid is clicked.
     */
    @Override
    protected void loadContent() {
        updateChart();
    }


    /**
     * When a request finishes, the base handling runs first, then any alert dialog is dismissed.
     */
    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        captureScreenshot();
    }


    /**
     * Each grid click stores the index, highlights it in its adapter and redraws. The help button
     * uses the fragment itself as its listener, and handleClick matches its id.
     */
    @Override
    protected void setListeners() {
        helpInfoButton.setOnClickListener(this);
        firstMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                firstMenuPosition = position;
                firstMenuAdapter.setSelectedPosition(position);
                updateChart();
            }
        });

        secondMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                secondMenuPosition = position;
                secondMenuAdapter.setSelectedIndex(position);
                updateChart();
            }
        });

        thirdMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                thirdMenuPosition = position;

                thirdMenuAdapter.setSelectedPosition(position);
                updateChart();
            }
        });
    }


    /**
     * Dismisses the progress dialog, if one is set, before the view goes away.
     */
    @Override
    public void onDestroyView() {
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }

        super.onDestroyView();
    }

    /**
     * Picks the cached menu for the current locale and passes its trustees list to showGroupMenu;
     * a missing menu or list passes null, which starts the menu request.
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();

        if (GalaxyApplication.isChineseLocale()) {
            GalaxySecondLevelMenu secondLevelMenu = FundApplication.secondLevelMenu;
            showGroupMenu(secondLevelMenu != null ? secondLevelMenu.getPrivateFundTrustees() : null);
        } else {
            GalaxySecondLevelMenu secondLevelMenu = FundApplication.otherSecondLevelMenu;
            showGroupMenu(secondLevelMenu != null ? secondLevelMenu.getPrivateFundTrustees() : null);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_trustees, null);
    }


    /**
     * Only the help button is handled: it opens FundNewsActivity with fixed menu-position extras.
     * Other ids take no action.
     */
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnHelpInfo:
                Intent intent = new Intent(getContext(), FundNewsActivity.class);
                intent.putExtra("mainMenuPosition", 10);
                intent.putExtra("thirdMenuPosition", 2);
                startActivity(intent);
                return;
        }
    }


    /**
     * @param operationType 操作类型
     */
    private void showCountChart(FragmentTransaction fragmentTransaction, String tag, int operationType) {
        // A new count chart gets the menu indices shifted by one as arguments, e.g. first-menu
        // index 3 gives intQueryType 4; an existing fragment found by tag is only shown again with
        // the arguments it already has.
        if (currentChartFragment == null) {
            currentChartFragment = new TrusteesCountOfBankChartFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("intQueryType", firstMenuPosition + 1);
            bundle.putInt("intFundType", secondMenuPosition + 1);
            bundle.putInt("intOperationType", operationType);
            currentChartFragment.setArguments(bundle);

            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentChartFragment, tag);
        } else {
            fragmentTransaction.show(currentChartFragment);
        }
    }

    /**
     * @param chartTitle        图表名称
     * @param strItemNameTitle  项目名称
     * @param strItemValueTitle 项目值
     * @param chartType         图表样式
     * @param operationType     操作类型
     */
    private void showTypeChart(
            FragmentTransaction fragmentTransaction,
            String tag,
            String chartTitle,
            String strItemNameTitle,
            String strItemValueTitle,
            int chartType,
            int operationType
    ) {
        // Builds a type chart with the indices shifted by one, plus the titles and chartType. A
        // reused fragment's arguments still match, since every argument depends only on the three
        // choices that form the tag.
        if (currentChartFragment == null) {
            currentChartFragment = new TrusteesTypeChartFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("intQueryType", firstMenuPosition + 1);
            bundle.putInt("intFundType", secondMenuPosition + 1);
            bundle.putInt("intOperationType", operationType);
            bundle.putString("strChartTitle", chartTitle);
            bundle.putString("strItemNameTitle", strItemNameTitle);
            bundle.putString("strItemValueTitle", strItemValueTitle);
            bundle.putInt("intChartType", chartType);
            currentChartFragment.setArguments(bundle);

            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentChartFragment, tag);
        } else {
            fragmentTransaction.show(currentChartFragment);
        }
    }

    /**
     * Hides every non-null child fragment, including the one updateChart is about to show; the
     * later show() in the same transaction brings it back. A null or empty list does nothing.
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
     * second-level menu request for the locale's path, and responseListener later calls back
     * through onDataLoaded.
     */
    public void showGroupMenu(ArrayList<ChildMenu> groupList) {
        if (groupList != null) {
            groupAdapter = new TrusteeGroupAdapter(groupList, getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            groupRecyclerView.setLayoutManager(layoutManager);
            groupRecyclerView.setAdapter(groupAdapter);
        } else {
            loadData(ReportRequests.buildSecondLevelMenuRequest(GalaxyApplication.isChineseLocale() ? "/smh_android_menu_level2_261.json" : "/smh_android_menu_level2_261_en.json"), responseListener, false);
        }
    }
}
