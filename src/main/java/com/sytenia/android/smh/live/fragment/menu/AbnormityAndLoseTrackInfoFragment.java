/*
 * Shows a chart for one of two data sets taken from the cached special-tips counts, and a
 * locale-specific second-level menu list under it. loadContent either uses the cached
 * FundApplication.specialTipsCount or requests it. Each callback stores its result in a
 * FundApplication static field and then reads it back through showChart or onDataLoaded. bindViews
 * has to run before any chart is shown, because it creates the child fragment manager and the
 * chart menu adapter through captureScreenshot. Each chart is a child fragment keyed by its menu
 * label, and switching charts hides the others.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.util.ToastUtil;
import app.util.NewsNavigator;
import callback.BaseResultCallback;
import callback.SimpleResultCallback;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.abnormityandLosetrackinfo.AbnormityAndLoseTrackInfoGroupAdapter;
import com.sytenia.android.smh.live.fragment.chartview.IntegrityInfoAndTipsChartFragment;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.pojo.buss.SpecialTipsCount;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.FundNewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class AbnormityAndLoseTrackInfoFragment extends MenuIBaseTwoFrament {


    @ViewInject(R.id.mBtnHelpInfo)
    private View    helpInfoButton;
    @ViewInject(R.id.mViewLink)
    private View    linkView;
    /**
     * Set in captureScreenshot instead of by injection. It stays null until bindViews has run.
     */
    public RecyclerView menuRecyclerView;
    public AbnormityAndLoseTrackInfoGroupAdapter  groupAdapter;

    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView            chartMenuGrid;
    /**
     * Holds the chart menu labels. Each label also serves as the fragment tag for its chart.
     */
    private MenuGridAdapter2 chartMenuAdapter;

    /**
     * Set to the fragment found for the current tag, or null, on every showChart call.
     * addChartFragment relies on this to decide between adding and showing.
     */
    private IntegrityInfoAndTipsChartFragment chartFragment;
    private FragmentManager fragmentManager;

    /**
     * Index of the last chart menu item tapped, starting at 0. The click listener sets it before
     * any request, so the tips callback draws the chart the user chose.
     */
    private int         chartType;

    /**
     * onDataLoaded runs after the superclass handles the response, so the menu list is built as
     * soon as the tips reply arrives. onSuccess caches the first result globally.
     */
    protected BaseResultCallback tipsCountCallback = new SimpleResultCallback<ResponseMsg<SpecialTipsCount>>() {
        @Override
        public void onResult(ResponseMsg<SpecialTipsCount> responseMsg, boolean isCache) {
            super.onResult(responseMsg, isCache);
            onDataLoaded();
        }

        @Override
        protected void onSuccess(ResponseMsg<SpecialTipsCount> response) {
            FundApplication.specialTipsCount = response.getResponseResults().get(0);
            showChart(chartType);
        }
    };

    /**
     * Stores the menu in the field that matches the current locale and then calls onDataLoaded,
     * which reads that same field back and passes its list to showMenu. A missing body shows a
     * no-data toast, and a code other than 200 shows the server message.
     */
    protected BaseResultCallback menuCallback = new BaseResultCallback<ResponseMsg<GalaxySecondLevelMenu>>() {
        @Override
        public void onResult(ResponseMsg<GalaxySecondLevelMenu> responseMsg, boolean isCache) {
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
     * Selects the tapped label, looks up an existing chart by that label's tag, hides every child
     * fragment and then adds or shows one. For example, with chartType 1 the tag is the second
     * label; if no fragment has that tag, a new one is built from getIrregular. The switch reads
     * the field chartType, so values other than 0 or 1 add nothing and leave every chart hidden.
     */
    private void showChart(int chartType) {
        chartMenuAdapter.setSelectedPosition(chartType);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        String chartTag = (String) chartMenuAdapter.getItem(chartType);
        chartFragment = (IntegrityInfoAndTipsChartFragment) fragmentManager
                .findFragmentByTag(chartTag);
        hideFragments(transaction, fragmentManager.getFragments());

        switch (this.chartType) {
            case 0: {
                addChartFragment(transaction, chartTag, FundApplication.specialTipsCount.getIsBadOrg());
                break;
            }

            case 1: {
                addChartFragment(transaction, chartTag, FundApplication.specialTipsCount.getIrregular());
                break;
            }
        }
        // Allows the commit even after the fragment state has been saved, for instance when a
        // network reply arrives late.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Creates the chart only the first time a tag is used and passes the data and titles as
     * arguments. Later calls with the same tag only show the hidden fragment, so its arguments
     * keep the data from its first creation.
     */
    private void addChartFragment(FragmentTransaction transaction, String chartTag, ArrayList<Count> data) {
        if (chartFragment == null) {
            chartFragment = new IntegrityInfoAndTipsChartFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("mngFundtypes", data);
            args.putString("charTitle", getString(R.string.str_the_types_and_quantity_of_private_fund_managers_by_number));
            args.putString("itemNameTitle",getString(R.string.str_organization_type));
            args.putString("itemValueTitle", getString(R.string.quantity_number_of_company));
            args.putString("registdate",FundApplication.specialTipsCount.getPubdate().getPubdate());
            chartFragment.setArguments(args);
            transaction.add(R.id.mFrameLayoutOfCharView, chartFragment, chartTag);
        } else {
            transaction.show(chartFragment);
        }
    }

    private void hideFragments(FragmentTransaction transaction, List<Fragment> fragments) {
        // The fragment list may be null, and it may contain null entries, so both cases are
        // skipped.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    @Override
    protected void loadContent() {
        // If the counts are already cached, the chart and menu are built with no request.
        // Otherwise the tips callback builds both when the reply arrives.
        if (FundApplication.specialTipsCount != null) {
            showChart(chartType);
            onDataLoaded();
        } else {
            loadDataWithProgress(ReportRequests.buildPromptInfoRequest(), tipsCountCallback);
        }
    }

    /**
     * Wires up the recycler view, the child fragment manager and the two-column chart menu.
     * showChart depends on all three.
     */
    private void captureScreenshot() {
        menuRecyclerView = (RecyclerView) getView().findViewById(R.id.mExpandableLvMenu);
        fragmentManager = getChildFragmentManager();
        chartMenuAdapter = new MenuGridAdapter2(getContext(), getResources().getStringArray(
                R.array.abnormity_and_lose_track_info_chart_menu_items));
        chartMenuAdapter.setSelectedPosition(0);
        chartMenuGrid.setNumColumns(2);
        chartMenuGrid.setAdapter(chartMenuAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Reads the menu for the current locale. A null menu passes null to showMenu, which then
        // requests the menu.
        if (GalaxyApplication.isChineseLocale()) {
            GalaxySecondLevelMenu menu = FundApplication.secondLevelMenu;
            showMenu(menu != null ? menu.getAbnormityAndLoseTrack() : null);
        } else {
            GalaxySecondLevelMenu menu = FundApplication.otherSecondLevelMenu;
            showMenu(menu != null ? menu.getAbnormityAndLoseTrack() : null);
        }

    }


    /**
     * When data is null, no adapter is set. Instead, the locale's JSON menu file is requested, and
     * menuCallback calls back into onDataLoaded.
     */
    public void showMenu(ArrayList<ChildMenu> data){
        if (data != null) {
            groupAdapter = new AbnormityAndLoseTrackInfoGroupAdapter(data, getContext());
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
            menuRecyclerView.setLayoutManager(linearLayoutManager);
            menuRecyclerView.setAdapter(groupAdapter);
        } else {
            String fileName = GalaxyApplication.isChineseLocale() ? "/smh_android_menu_level2_261.json" : "/smh_android_menu_level2_261_en.json";
            loadData(ReportRequests.buildSecondLevelMenuRequest(fileName), menuCallback, false);
        }
    }


    @Override
    protected void bindViews() {
        super.bindViews();
        // Outside the Chinese locale, the help button and the link are hidden before setup.
        if (!GalaxyApplication.isChineseLocale()) {
            linkView.setVisibility(View.GONE);
            helpInfoButton.setVisibility(View.GONE);
        }
        captureScreenshot();

    }

    @Override
    protected void setListeners() {
        helpInfoButton.setOnClickListener(this);
        linkView.setOnClickListener(this);
        chartMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                chartType = position;
                // Cached counts are required, and only positions 0 to 2 are drawn right away. Any
                // other case fetches the counts again, and tipsCountCallback then draws chartType.
                if (FundApplication.specialTipsCount != null && position <= 2) {
                    chartMenuAdapter.setSelectedPosition(position);
                    showChart(position);
                } else {
                    loadDataWithProgress(ReportRequests.buildPromptInfoRequest(), tipsCountCallback);
                }
            }
        });
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            // Opens the news screen at fixed main and third menu positions.
            case R.id.mBtnHelpInfo:    //帮助信息
                Intent helpIntent = new Intent(getContext(), FundNewsActivity.class);
                helpIntent.putExtra("mainMenuPosition", 10);
                helpIntent.putExtra("thirdMenuPosition", 5);
                startActivity(helpIntent);
                break;
            case R.id.mViewLink:
                // Opens a single news item by its fixed id.
                String id = "5504566";
                NewsNavigator.openNews(getContext(), id);
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent, so root layout parameters from the XML are not applied.
        return inflater.inflate(R.layout.fragment_abnormity_and_lose_track_info, null);
    }


}
