/*
 * Shows a single-row menu grid whose items each switch a child chart fed by one of the
 * getIstrustee lists of the report data. The data sits in the static
 * FundApplication.privateFundCount; loadContent and item clicks use it when set and otherwise
 * request the report, after which requestCallback stores it and calls showTab. showTab hides every
 * child fragment, then shows or creates the chart tagged with the chosen menu name, so each chart
 * is built once and reused. bindViews has to run before loadContent and the click listener, since
 * showTab needs menuAdapter and fragmentManager.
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
import android.view.ViewGroup;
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
 * @Description 私募基金是否托管统计
 */

public class PrivateFundIsTrusteeMenuFragment extends IBaseFragment {
    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView menuGrid;

    /**
     * Chart of the tab being shown. showTab reloads it from the tag lookup each time, so null
     * means that tab's chart has not been added yet.
     */
    private IBaseFragment chartFragment;
    private SingleChoiceMenuAdapter menuAdapter;

    private FragmentManager fragmentManager;
    private ProgressDialog progressDialog;

    /**
     * Menu position to show. It starts at 0 and is what requestCallback displays once the data
     * arrives.
     */
    private int selectedIndex;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_type, null);
    }

    @Override
    protected void bindViews() {
        fragmentManager = this.getChildFragmentManager();
        menuAdapter = new SingleChoiceMenuAdapter(getContext(),
                getResources().getStringArray(R.array.operation_state_chart_menu_items));

        menuGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        // One column per menu name, so all items sit in one row.
        int colums = menuAdapter.getNameCount();

        DisplayMetrics metrics = new DisplayMetrics();
        getContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams params;
        float density = metrics.density;
        int widthPixels = metrics.widthPixels;

        // From four items on, each column is a quarter of the screen and the grid grows past the
        // screen width: 1080 px with 5 items gives 270 px columns and a 1350 px grid. With fewer
        // items the columns split the screen, so 3 items give 360 px each.
        int columnWidth;
        if (menuAdapter.getNameCount() >= 4) {
            columnWidth = widthPixels / 4;
            widthPixels = menuAdapter.getNameCount() * columnWidth;
        } else {
            columnWidth = widthPixels / menuAdapter.getNameCount();
        }
        params = new RelativeLayout.LayoutParams(widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);

        menuGrid.setLayoutParams(params);

        menuGrid.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the columns at the computed width instead of spreading them to fill the
        // grid.
        menuGrid.setStretchMode(GridView.NO_STRETCH);

        menuGrid.setNumColumns(colums);
        menuGrid.setAdapter(menuAdapter);
    }

    @Override
    protected void loadContent() {
        // Reuses report data that may already be loaded; only when it is absent is the request
        // sent, and the callback then shows the tab.
        if (FundApplication.privateFundCount != null) {
            showTab(selectedIndex);
        } else {
            loadDataWithProgress(ReportRequests.buildReport1Request(),requestCallback);
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without loaded counts the report is requested first. The callback then shows
                // selectedIndex, which holds the clicked position.
                if (FundApplication.privateFundCount != null) {
                    menuAdapter.setSelectedIndex(position);
                    showTab(position);
                } else {
                    selectedIndex = position;
                    loadDataWithProgress(ReportRequests.buildReport1Request(),requestCallback);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog, if one is held, so it does not stay on screen after the fragment's
        // view is gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    private void showTab(int index) {
        menuAdapter.setSelectedIndex(index);
        this.selectedIndex = index;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Menu names double as fragment tags, so two items with the same name would share one
        // chart.
        String tag = (String) menuAdapter.getItem(index);
        chartFragment = (IBaseFragment) fragmentManager.findFragmentByTag(tag);
        // Hiding every child first leaves only the chosen chart visible; an index outside 0 to 4
        // matches no case and leaves all charts hidden.
        hideFragments(transaction, fragmentManager.getFragments());

        switch (selectedIndex) {
            case 0:
                showChart(transaction, tag, FundApplication.privateFundCount.getIstrustee());
                break;
            case 1:
                showChart(transaction, tag, FundApplication.privateFundCount.getIstrustee01());
                break;
            case 2:
                showChart(transaction, tag, FundApplication.privateFundCount.getIstrusteeqp());
                break;
            case 3:
                showChart(transaction, tag, FundApplication.privateFundCount.getIstrustee06());
                break;
            case 4:
                showChart(transaction, tag, FundApplication.privateFundCount.getIstrustee05());
                break;
        }
        // Allows the commit even after the instance state was saved, as when the network callback
        // returns late; such a transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A 200 response is stored in the shared static field and the current selection is shown. Any
     * other code toasts the server message, and a null response toasts a no-data message; in both
     * cases the data stays unset, so the next load or click requests it again.
     */
    protected BaseResultCallback requestCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> responseMsg, boolean isLocal) {
            if (responseMsg != null) {
                if (responseMsg.getResponseCode() != 200) {
                    ToastUtil.showToast(responseMsg.getResponseMessage());
                } else {
                    // Unchecked cast, so the response result must be a PrivateFundCount.
                    FundApplication.privateFundCount = (PrivateFundCount) responseMsg.getResponseResult();
                    showTab(selectedIndex);
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    /**
     * Adds a new chart under the tag, or shows the one already there. The counts are bound only at
     * creation, so an added chart keeps its first data even if the shared report is replaced
     * later.
     */
    private void showChart(FragmentTransaction transaction, String tag, ArrayList<Count> counts) {
        if (chartFragment == null) {
            chartFragment = new FundTypeCharOfPrivateFundChartFragment();
            Bundle extras = new Bundle();
            extras.putParcelableArrayList("data", counts);
            extras.putString("chartTitle", getString(R.string.quantity_of_private_funds_number_of_fund));
            extras.putString("itemNameTitle", getString(R.string.custodian_or_not));
            extras.putString("itemValueTitle", getString(R.string.quantity_number_of_fund));
            chartFragment.setArguments(extras);
            transaction.add(R.id.mFrameLayoutOfCharView, chartFragment, tag);
        } else {
            transaction.show(chartFragment);
        }
    }

    private void hideFragments(FragmentTransaction ft, List<Fragment> fragments) {
        // Accepts a null or empty list and skips null entries, which the support library's
        // fragment list can hold.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            }
        }
    }

}
