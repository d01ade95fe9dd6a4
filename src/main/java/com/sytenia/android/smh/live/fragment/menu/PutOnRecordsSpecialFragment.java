/*
 * Shows one of two charts of manager counts by main fund category, picked from a two-column grid,
 * plus a list of rows that open table screens. loadContent uses the SpecialCount held statically
 * in FundApplication when it is set, and otherwise requests it. The callback stores the result
 * there and then draws the chart, so later visits skip the request. showChart relies on the
 * fragment manager and adapters that captureScreenshot sets up from bindViews. It hides every
 * child fragment and then shows or adds the one chart for the chosen grid label, all in one
 * transaction.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.util.NewsNavigator;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.MenuListAdapter;
import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.chartview.PutOnRecordsSpecialOfPrivateFundCustodianCharFragment;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.SpecialCount;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.FundNewsActivity;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 按2020年5月1日和2020年8月1日两个时间点，展示之前需要备案首只基金的管理人数量与类型图表
 */
@Deprecated
public class PutOnRecordsSpecialFragment extends MenuIBaseFragment {


    @ViewInject(R.id.mLvPrivateFundCompanyByOther)
    private InScrollCssListView privateFundCompanyList;

    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView chartTypeGrid;

    /**
     * Holds the grid labels. getItem returns the label that is also used as the chart fragment's
     * tag.
     */
    private MenuGridAdapter2 chartMenuAdapter;

    private FragmentManager childFragmentManager;
    /**
     * Starts at 0, which matches the adapter's initial selection. It keeps the chosen chart across
     * reloads from the callback.
     */
    private int selectedChartIndex;

    /**
     * Looked up again by tag on every showChart call. Null means no fragment has been added yet
     * for that label.
     */
    private PutOnRecordsSpecialOfPrivateFundCustodianCharFragment chartFragment;

    @ViewInject(R.id.mViewLink)
    private View linkView;

    @ViewInject(R.id.mBtnHelpInfo)
    private View helpButton;

    /**
     * Marks the grid item, finds any existing chart for its label and hides all children. It then
     * shows or creates the chart for the index: 0 uses getRegistration51, 1 uses
     * getRegistration81. Needs FundApplication.specialCount to be non-null.
     */
    private void showChart(int position) {
        chartMenuAdapter.setSelectedPosition(position);
        selectedChartIndex = position;
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // The label doubles as the fragment tag, so each grid item maps to at most one chart
        // fragment.
        String menuName = (String) chartMenuAdapter.getItem(position);


        chartFragment = (PutOnRecordsSpecialOfPrivateFundCustodianCharFragment) childFragmentManager.findFragmentByTag(menuName);
        // Hiding everything first leaves only the chosen chart visible. Hidden fragments keep
        // their state, so switching back to one just shows it again.
        hideFragments(transaction, childFragmentManager.getFragments());

        switch (selectedChartIndex) {
            case 0:
                addOrShowChart(transaction, menuName, FundApplication.specialCount.getRegistration51(), "2020年5月1日之前需要备案首只基金的管理人数量与类型（家）", "管理基金主要类别", "数量（家）");
                break;
            case 1:
                addOrShowChart(transaction, menuName, FundApplication.specialCount.getRegistration81(), "2020年8月1日之前需要备案首只基金的管理人数量与类型（家）", "管理基金主要类别", "数量（家）");
                break;
            // Any other index leaves every chart hidden but still commits the transaction.
            default:
                break;
        }
        // commitAllowingStateLoss does not throw if the host has already saved its state. A change
        // made that way can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Handles the counts request. It only touches the static cache on a 200 response.
     */
    protected BaseResultCallback dataCallback = new BaseResultCallback<ResponseMsg<SpecialCount>>() {

        @Override
        public void onResult(final ResponseMsg<SpecialCount> msg, boolean cached) {
            if (msg != null) {
                // On a non-200 response the server's message is shown and the cache stays null, so
                // the next loadContent requests again.
                if (msg.getResponseCode() != 200) {
                    /*
                     * 错误信息提示
                     */
                    ToastUtil.showToast(msg.getResponseMessage());
                } else {
                    // The cache is static and shared app-wide; later loadContent calls draw
                    // straight from it.
                    FundApplication.specialCount = msg.getResponseResult();
                    // Redraws at the current index, so a selection made before the data arrived is
                    // kept.
                    showChart(selectedChartIndex);
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    @Override
    protected void bindViews() {
        super.bindViews();
        captureScreenshot();
    }

    @Override
    protected void loadContent() {
        // A cached SpecialCount means no network call; otherwise the request shows progress and
        // ends in dataCallback.
        if (FundApplication.specialCount != null) {
            showChart(selectedChartIndex);
        } else {
            loadDataWithProgress(ReportRequests.buildNeedFundOfMngFormRequest(), dataCallback);
        }
    }

    @Override
    protected void setListeners() {
        linkView.setOnClickListener(this);

        privateFundCompanyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), GeneralTableActivity.class);
                intent.putExtra("mainMenuPosition", 12);
                // The title is the row's string form, made by concatenating it with an empty
                // string.
                intent.putExtra("mTitle", privateFundCompanyList.getItemAtPosition(position) + "");

                // Rows 0, 1 and 2 send both thirdMenuPosition and queryType (22, 23, 21). Rows 3
                // and 4 send only thirdMenuPosition, and any later row sends neither.
                switch (position) {
                    case 0:
                        intent.putExtra("thirdMenuPosition", 0);
                        intent.putExtra("queryType", 22);
                        break;
                    case 1:
                        intent.putExtra("thirdMenuPosition", 1);
                        intent.putExtra("queryType", 23);
                        break;
                    case 2:
                        intent.putExtra("thirdMenuPosition", 2);
                        intent.putExtra("queryType", 21);
                        break;
                    case 3:
                        intent.putExtra("thirdMenuPosition", 3);
                        break;
                    case 4:
                        intent.putExtra("thirdMenuPosition", 4);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });

        // Selecting a grid cell switches the visible chart within this fragment rather than
        // opening a new screen.
        chartTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chartMenuAdapter.setSelectedPosition(position);
                showChart(position);
            }
        });

        helpButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mViewLink:
                // Opens a news item by a fixed id string.
                NewsNavigator.openNews(getContext(), "5242544");
                break;
            case R.id.mBtnHelpInfo:
                // Help opens FundNewsActivity at main menu 10, third menu 7.
                Intent intent = new Intent(getContext(), FundNewsActivity.class);
                intent.putExtra("mainMenuPosition", 10);
                intent.putExtra("thirdMenuPosition", 7);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_put_on_records_special, null);
    }

    /**
     * Fetches the child fragment manager and builds both adapters from string arrays. showChart
     * needs these, so this runs in bindViews ahead of any chart drawing.
     */
    private void captureScreenshot() {
        childFragmentManager = getChildFragmentManager();

        chartMenuAdapter = new MenuGridAdapter2(getContext(), getResources().getStringArray(R.array.type_of_put_on_records_special_chart_menu_items));
        // Preselects item 0 to agree with the default selectedChartIndex. Two columns place the
        // two chart labels side by side.
        chartMenuAdapter.setSelectedPosition(0);
        chartTypeGrid.setNumColumns(2);
        chartTypeGrid.setAdapter(chartMenuAdapter);

        privateFundCompanyList.setAdapter(new MenuListAdapter(getContext(), getResources().getStringArray(R.array.put_on_records_special_menu_items)));
    }

    /**
     * The counts and titles are used only when a new fragment is created. An existing fragment for
     * the tag is shown as it is, without being given the current counts.
     */
    private void addOrShowChart(FragmentTransaction transaction, String tag, ArrayList<Count> counts, String chartTitle, String itemNameTitle, String countTitle) {
        if (chartFragment == null) {
            // The registration date passed to the chart comes from the same cached SpecialCount.
            // It must be non-null here, because getRegistdate is called on it directly.
            PrivateFund priDate = FundApplication.specialCount.getRegistdate();
            chartFragment = new PutOnRecordsSpecialOfPrivateFundCustodianCharFragment(counts, chartTitle, itemNameTitle, countTitle, priDate.getRegistdate());
            transaction.add(R.id.mFrameLayoutOfCharView, chartFragment, tag);
        } else {
            transaction.show(chartFragment);
        }
    }

    /**
     * Tolerates a null or empty list and skips null entries, which the manager's fragment list can
     * contain.
     */
    private void hideFragments(FragmentTransaction transaction, List<Fragment> fragmentList) {
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }
}
