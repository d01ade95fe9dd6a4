/*
 * Shows a horizontal grid of private-fund chart types above a container that holds one chart
 * fragment per type. The counts come from the static FundApplication.privateFundCount, which other
 * screens share. When it is null, a report request is sent, and responseCallback stores the result
 * there and draws the chart at currentPosition. selectType hides every child fragment, then either
 * shows the fragment tagged with the chosen label or creates a
 * FundTypeCharOfPrivateFundChartFragment from that type's Count list, so each chart is built once
 * and reused. selectType needs the adapter and child fragment manager that bindViews sets.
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

public class PrivateFundTypeMenuFragment extends IBaseFragment {

    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView gridTypeOfChart;

    private ProgressDialog progressDialog;

    /**
     * Holds the chart-type labels from operation_state_chart_menu_items. Each label also serves as
     * the tag of its chart fragment in the child manager.
     */
    private SingleChoiceMenuAdapter typeAdapter;

    /**
     * Child fragment manager, so chart fragments sit inside this fragment's container and go away
     * with it.
     */
    private FragmentManager fragmentManager;

    /**
     * Reassigned on each selectType call to the fragment found under the chosen label. It is null
     * when that chart has not been created yet.
     */
    private IBaseFragment currentFragment;

    /**
     * Index of the chart to draw; the int default makes it 0 at first load. A tap made while
     * counts are missing stores its position here, so the callback draws that item once the data
     * arrives.
     */
    private int currentPosition;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_type, null);
    }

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
        // Example: on a 1080-pixel-wide screen with five labels, columnWidth is 270 and the grid
        // is 1350 pixels wide. With two labels, each column is 540 and the grid is exactly 1080.
        if (typeAdapter.getNameCount() >= 4) {
            columnWidth = screenWidth / 4;
            width = typeAdapter.getNameCount() * columnWidth;
        } else {
            columnWidth = screenWidth / typeAdapter.getNameCount();
            width = screenWidth;
        }
        // Width is the pixel value computed above; height fills the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        gridTypeOfChart.setLayoutParams(params);
        gridTypeOfChart.setColumnWidth(columnWidth);
        gridTypeOfChart.setStretchMode(GridView.NO_STRETCH);
        // One column per label puts every label in a single row. NO_STRETCH keeps each column at
        // columnWidth instead of spreading the columns out.
        gridTypeOfChart.setNumColumns(count);
        gridTypeOfChart.setAdapter(typeAdapter);
    }

    @Override
    protected void loadContent() {
        // currentPosition starts at 0, so the first chart is built on load. Without the counts
        // they are requested first, and the callback builds the chart.
        if (FundApplication.privateFundCount != null) {
            selectType(currentPosition);
        } else {
            loadDataWithProgress(ReportRequests.buildReport1Request(), responseCallback);
        }
    }

    @Override
    protected void setListeners() {
        gridTypeOfChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The counts are shared through FundApplication. If they have not been fetched
                // yet, the tap only starts a load, and the callback then draws the tapped item.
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
        // Dismisses any dialog held in the field before the view hierarchy is torn down. The null
        // check covers the case where no dialog exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void handleClick(View v) {

    }

    /**
     * On response code 200, the result is cast to PrivateFundCount, stored in the shared
     * FundApplication field, and the chart at currentPosition is drawn. Any other code shows the
     * server's message. A null response shows the no-data string. In both failure cases the shared
     * field stays null, so the next load or tap requests again. isCacheData is not consulted, so
     * cached and fresh responses take the same path.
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
     * Requires privateFundCount to be non-null, and both callers ensure it first. Marks the label,
     * remembers the index, and finds any existing chart by label. It then hides all children and
     * shows or creates this position's chart, all in one transaction. Positions 0 to 4 each map to
     * one source fund-type Count list. Any other index leaves every chart hidden.
     */
    private void selectType(int position) {
        typeAdapter.setSelectedIndex(position);
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String key = ((String) typeAdapter.getItem(position));
        // The lookup comes before hiding. hideFragments also hides this fragment, and
        // showChartFragment's show call re-reveals it within the same transaction.
        currentFragment = (IBaseFragment) fragmentManager.findFragmentByTag(key);
        hideFragments(transaction, fragmentManager.getFragments());
        switch (currentPosition) {
            case 0:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getSourcefundtype());
                break;
            case 1:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getSourcefundtype01());
                break;
            case 2:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getSourcefundtypeqp());
                break;
            case 3:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getSourcefundtype06());
                break;
            case 4:
                showChartFragment(transaction, key, FundApplication.privateFundCount.getSourcefundtype05());
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets this run from the network callback even after the activity
        // has saved its state. The cost is that the change is not kept if that saved state is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds a chart only when no fragment carries this tag yet. The Count list, chart title and
     * item name/value column titles go into the arguments Bundle under data, chartTitle,
     * itemNameTitle and itemValueTitle. An existing chart is only shown, so it keeps the data from
     * its first creation even if privateFundCount is later replaced.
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

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction, List<Fragment> list) {
        // A null or empty list leaves the transaction unchanged. Null entries in the list are
        // skipped rather than passed to hide.
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }
}
