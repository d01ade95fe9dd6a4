/*
 * Shows a row of chart types for private fund filing counts, with the matching chart below it. The
 * counts come from one report request and are kept in the app-wide
 * FundApplication.privateFundCount, so they are fetched only while that is null and are then
 * reused by every selection. selectItem picks one of five count lists from that object and passes
 * it to a FundTypeCharOfPrivateFundChartFragment, created once per menu label and then shown or
 * hidden. bindViews lays the grid out as one row, four columns per screen width.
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

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.chartview.FundTypeCharOfPrivateFundChartFragment;
import com.sytenia.android.smh.live.fragment.menu.adapter.SingleChoiceMenuAdapter;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCount;
import com.sytenia.android.smh.live.system.FundApplication;

import app.smh.request.ReportRequests;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 统计图表-私募基金-基金类型菜单
 */
public class PrivateFundFilingpageMenuFragment extends IBaseFragment {

    /**
     * Position to show; it is also set before a count request, so the callback opens the tapped
     * chart once data arrives.
     */
    private int selectedIndex = 0;
    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView chartTypeGrid;
    private SingleChoiceMenuAdapter menuAdapter;
    private IBaseFragment currentFragment;
    private FragmentManager fragmentManager;
    private ProgressDialog progressDialog;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_private_fund_type, null);
        return root;
    }

    @Override
    protected void bindViews() {
        fragmentManager = getChildFragmentManager();
        menuAdapter = new SingleChoiceMenuAdapter(getContext(),
                getResources().getStringArray(R.array.operation_state_chart_menu_items));
        chartTypeGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        // One column per menu item keeps the whole menu in a single row.
        int columns = menuAdapter.getNameCount();
        DisplayMetrics metrics = new DisplayMetrics();
        getContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;  // 屏幕密度因子
        int gridViewWidth = metrics.widthPixels;
        int itemWidth; // item宽度
        int needWidth = gridViewWidth;
        menuAdapter.getNameCount();
        // With 6 items on a 1080-pixel-wide screen, itemWidth is 270 and needWidth is 1620, so the
        // grid extends past the screen. With 3 items the else branch gives each one 360 and the
        // grid stays 1080 wide.
        if (menuAdapter.getNameCount() >= 4) {      // 每屏4列，超出部分可滚动
            itemWidth = gridViewWidth / 4;
            needWidth = menuAdapter.getNameCount() * itemWidth;
        } else {            // 没超过3个设置一样宽度
            // Requires at least one menu item; an empty array makes this divide by zero.
            itemWidth = gridViewWidth / menuAdapter.getNameCount();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(needWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        chartTypeGrid.setLayoutParams(params);  // 设置GridView的宽
        chartTypeGrid.setColumnWidth(itemWidth);   // 设置Gridview的列宽
        // NO_STRETCH keeps every column at itemWidth so the widths computed above are not
        // redistributed.
        chartTypeGrid.setStretchMode(GridView.NO_STRETCH);
        chartTypeGrid.setNumColumns(columns);    // 设置Gridview列数
        chartTypeGrid.setAdapter(menuAdapter);
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void loadContent() {
        // Counts already stored by an earlier load are reused without a new request.
        if (FundApplication.privateFundCount != null) {
            selectItem(selectedIndex);
        } else {
            loadDataWithProgress(ReportRequests.buildReport1Request(), responseCallback);
        }
    }

    @Override
    protected void setListeners() {
        chartTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Charts read FundApplication.privateFundCount, so without it the tap only
                // requests the counts. The callback then shows selectedIndex, which holds the
                // tapped position.
                if (FundApplication.privateFundCount != null) {
                    menuAdapter.setSelectedIndex(position);
                    selectItem(position);
                } else {
                    selectedIndex = position;
                    loadDataWithProgress(ReportRequests.buildReport1Request(), responseCallback);
                }
            }
        });
    }

    /**
     * Callers must make sure FundApplication.privateFundCount is set, because cases 0 to 4 read it
     * directly; other positions only hide all charts.
     */
    private void selectItem(int position) {
        menuAdapter.setSelectedIndex(position);
        selectedIndex = position;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The menu label is the tag, so each chart type maps to at most one child fragment.
        String fragmentTag = (String) menuAdapter.getItem(position);
        currentFragment = (IBaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        List<Fragment> fragmentList = fragmentManager.getFragments();
        // Every child is hidden first and the chosen one shown later in the same transaction, so
        // only the selected chart stays visible.
        hideAllFragments(fragmentTransaction, fragmentList);
        switch (selectedIndex) {
            case 0:
                addChartFragment(fragmentTransaction, fragmentTag, FundApplication.privateFundCount.getFilingpage());
                break;
            case 1:
                addChartFragment(fragmentTransaction, fragmentTag, FundApplication.privateFundCount.getFilingpage01());
                break;
            case 2:
                addChartFragment(fragmentTransaction, fragmentTag, FundApplication.privateFundCount.getFilingpageqp());
                break;
            case 3:
                addChartFragment(fragmentTransaction, fragmentTag, FundApplication.privateFundCount.getFilingpage06());
                break;
            case 4:
                addChartFragment(fragmentTransaction, fragmentTag, FundApplication.privateFundCount.getFilingpage05());
                break;
            default:
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onDestroyView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    // 加载统计数据
    protected BaseResultCallback responseCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> responseMsg, boolean isCache) {
            // A null response and a non-200 code both end in a toast and leave privateFundCount
            // null, so the next load or tap requests again.
            if (responseMsg == null) {
                ToastUtil.showToastRes(R.string.str_no_data);
            } else {
                if (responseMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else {
                    // Cached and fresh responses are handled the same way, since isCache is not
                    // read.
                    PrivateFundCount responseObject = (PrivateFundCount) responseMsg.getResponseResult();
                    // Storing the counts globally lets loadContent and later taps skip the
                    // request.
                    FundApplication.privateFundCount = responseObject;
                    // 加载直方图片段
                    selectItem(selectedIndex);
                }
            }
        }
    };

    /**
     * Arguments are set only when the chart is created, so a chart that is shown again keeps the
     * list it was built with, even if privateFundCount is replaced later. All five charts share
     * the same three titles.
     */
    private void addChartFragment(FragmentTransaction fragmentTransaction, String fragmentTag, ArrayList<Count> datas) {
        if (currentFragment == null) {
            currentFragment = new FundTypeCharOfPrivateFundChartFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", datas);
            bundle.putString("chartTitle", getString(R.string.quantity_of_private_funds_number_of_fund));
            bundle.putString("itemNameTitle", getString(R.string.fund_the_phase_for_fund_to_put_on_records));
            bundle.putString("itemValueTitle", getString(R.string.quantity_number_of_fund));
            currentFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, fragmentTag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    private void hideAllFragments(FragmentTransaction fragmentTransaction, List<Fragment> fragmentList) {
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment f : fragmentList) {
                if (f != null) {
                    fragmentTransaction.hide(f);
                }
            }
        }
    }
}
