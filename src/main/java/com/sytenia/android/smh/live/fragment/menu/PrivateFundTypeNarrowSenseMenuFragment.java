/*
 * Narrow-sense counterpart of the fund-type chart menu. It uses the same grid of chart-type labels
 * above a child container, but each position draws a narrow-sense Count list from the shared
 * FundApplication.privateFundCount. If the shared counts are null, the report request fills them
 * and responseCallback draws the chart at currentPosition. selectType hides all child fragments
 * and then shows the one tagged with the chosen label, creating it only on first use. The adapter
 * and child fragment manager set in bindViews must exist before loadContent or a tap reaches
 * selectType.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.app.ProgressDialog;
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

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.chartview.FundTypeCharOfPrivateFundChartFragment;
import com.sytenia.android.smh.live.fragment.menu.adapter.SingleChoiceMenuAdapter;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCount;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * <p>私募-类型-狭义</p>
 */
public class PrivateFundTypeNarrowSenseMenuFragment extends IBaseFragment {

    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView gridTypeOfChart;

    private ProgressDialog progressDialog;

    /**
     * Label source for the grid. Each label doubles as the fragment tag for its chart, which lets
     * a chart be found again later.
     */
    private SingleChoiceMenuAdapter typeAdapter;

    /**
     * Child fragment manager that scopes the charts to this fragment's frame.
     */
    private FragmentManager fragmentManager;

    /**
     * Set on each selectType call from a tag lookup. It is null when the chosen chart has not been
     * built yet.
     */
    private IBaseFragment currentFragment;

    /**
     * Position of the chart to draw, 0 by default. A tap made while counts are missing stores its
     * index here for the callback to use.
     */
    private int currentPosition;

    /**
     * 创建View
     */
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_type, null);
    }

    /**
     * 初始化View
     */
    @Override
    protected void bindViews() {
        fragmentManager = getChildFragmentManager();
        typeAdapter = new SingleChoiceMenuAdapter(getContext(), getResources().getStringArray(R.array.operation_state_chart_menu_items));
        gridTypeOfChart.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        // At most four columns share the screen width; with more the grid grows wider than the screen
        int columnWidth, width;
        int count = typeAdapter.getNameCount();
        DisplayMetrics dm = new DisplayMetrics();
        getContext().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int screenWidth = dm.widthPixels;
        // Example: on a 720-pixel-wide screen, five labels give 180-pixel columns and a 900-pixel
        // grid, while three labels give 240-pixel columns and a 720-pixel grid.
        if (typeAdapter.getNameCount() >= 4) {
            columnWidth = screenWidth / 4;
            width = typeAdapter.getNameCount() * columnWidth;
        } else {
            columnWidth = screenWidth / typeAdapter.getNameCount();
            width = screenWidth;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        gridTypeOfChart.setLayoutParams(params);
        gridTypeOfChart.setColumnWidth(columnWidth);
        gridTypeOfChart.setStretchMode(GridView.NO_STRETCH);
        // One column per label with no stretching keeps every label in a single row at
        // columnWidth.
        gridTypeOfChart.setNumColumns(count);
        gridTypeOfChart.setAdapter(typeAdapter);
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadContent() {
        // Builds the chart at currentPosition, 0 on first load. Without the counts they are
        // requested first, and the callback builds the chart.
        if (FundApplication.privateFundCount != null) {
            selectType(currentPosition);
        } else {
            loadDataWithProgress(ReportRequests.buildReport1Request(), responseCallback);
        }
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void setListeners() {
        gridTypeOfChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without cached counts the tap only requests them. Once they arrive, the callback
                // draws the tapped position.
                if (FundApplication.privateFundCount != null) {
                    typeAdapter.setSelectedIndex(position);
                    selectType(position);
                } else {
                    currentPosition = position;
                    loadDataWithProgress(ReportRequests.buildReport1Request(), responseCallback);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Any dialog kept in the field is closed before the views are destroyed. The null check
        // handles the case where none exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * 控件点击监听处理
     */
    @Override
    protected void handleClick(View v) {

    }

    /**
     * A 200 response is cast to PrivateFundCount, saved in the shared FundApplication field and
     * followed by drawing the chart at currentPosition. Other codes show the server message, and a
     * null response shows the no-data string. In both failure cases the shared field stays null,
     * so a later load or tap requests again. Cached and fresh results are treated alike, because
     * isCacheData is ignored.
     */
    protected BaseResultCallback<ResponseMsg<Object>> responseCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> response, boolean isCacheData) {
            if (response != null) {
                if (response.getResponseCode() == 200) {
                    FundApplication.privateFundCount = (PrivateFundCount) response.getResponseResult();
                    selectType(currentPosition);
                } else {
                    ToastUtil.showToast(response.getResponseMessage());
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };


    /**
     * Only runs with privateFundCount set, which both callers guarantee. Positions 0 to 4 choose
     * one narrow-sense Count list each. Any other position leaves all charts hidden after the hide
     * pass. Hiding and showing share one transaction, so the switch appears in a single commit.
     */
    private void selectType(int position) {
        typeAdapter.setSelectedIndex(position);
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String key = ((String) typeAdapter.getItem(position));
        // The lookup happens before the hide pass. If a fragment is found, it is hidden with the
        // rest and then shown again in the same transaction.
        currentFragment = (IBaseFragment) fragmentManager.findFragmentByTag(key);
        hideFragments(transaction, fragmentManager.getFragments());
        switch (currentPosition) {
            case 0:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getNarrowSensefundtype());
                break;
            case 1:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getNarrowSensefundtype01());
                break;
            case 2:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getNarrowSensefundtypeqp());
                break;
            case 3:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getNarrowSensefundtype06());
                break;
            case 4:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getNarrowSensefundtype05());
                break;
            default:
                break;
        }
        // commitAllowingStateLoss allows the commit from the async callback after state save. A
        // change made then is not restored with the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A chart is created only when the tag lookup found nothing. Its Count list and the three
     * title strings go into the arguments under data, chartTitle, itemNameTitle and
     * itemValueTitle. A chart that already exists is just shown and keeps the list it was first
     * built with.
     */
    private void showChartFragment(FragmentTransaction transaction, String key, ArrayList<Count> dataList) {
        if (currentFragment == null) {
            currentFragment = new FundTypeCharOfPrivateFundChartFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelableArrayList("data", dataList);
            arguments.putString("chartTitle", getString(R.string.quantity_of_private_funds_number_of_fund));
            arguments.putString("itemNameTitle", getString(R.string.fund_type));
            arguments.putString("itemValueTitle", getString(R.string.quantity_number_of_fund));
            currentFragment.setArguments(arguments);
            transaction.add(R.id.mFrameLayoutOfCharView, currentFragment, key);
        } else {
            transaction.show(currentFragment);
        }
    }

    private void hideFragments(FragmentTransaction transaction, List<Fragment> list) {
        // Skips a null or empty list and any null entry in it. Each remaining fragment is hidden
        // in the given transaction.
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }
}
