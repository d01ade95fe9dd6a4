/*
 * Shows an employee statistics screen built from two parts. The header date comes from
 * FundApplication.employeeCount. When the report response arrives, up to four summary charts are
 * appended to chartContainer. Three year menus each choose which per-year employee chart fragment
 * is shown in its frame. bindViews must run before loadContent, because the selection methods use
 * the adapters and child manager it sets. All selection changes go through captureScreen, which
 * hides every child fragment and then shows or adds the three selected ones by tag in one
 * transaction. Bar charts here are built by this class's own createCssBarChartView override.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.smh.request.ReportRequests;
import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.CharsIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundChar;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.view.CssBarChart;

import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class PrivateFundEmployeeChartFragment extends CharsIBaseFragment {

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;
    /**
     * Each grid offers the same year labels, and the selection in each grid picks the fragment for
     * one frame.
     */
    @ViewInject(R.id.mGvPutOnRecordsOfMonthChartMenu)
    private GridView putOnMenu;
    @ViewInject(R.id.mGvRepealPutOnRecordsOfMonthChartMenu)
    private GridView repealMenu;
    @ViewInject(R.id.mGvPutOnRecordsCountOfMonthChartMenu)
    private GridView putOnRecordsCountMenu;

    /**
     * Built in bindViews over one shared label array; captureScreen reads the selected label back
     * with getItem.
     */
    private MenuGridAdapter2 putOnAdapter;
    private MenuGridAdapter2 repealAdapter;
    private MenuGridAdapter2 countAdapter;

    /**
     * Selected position per menu, started at the last label (the current year) and updated by the
     * select methods.
     */
    private int putOnIndex;
    private int repealIndex;
    private int countIndex;
    private FragmentManager fragmentManager;
    /**
     * Filled by captureScreen with the fragment found under the current tag, or null, and read by
     * the matching show method to decide between adding a new fragment and showing the existing
     * one.
     */
    private IBaseFragment putOnFragment;
    private IBaseFragment repealFragment;
    private IBaseFragment countFragment;

    /**
     * Appends a chart for each non-empty list in the order data5, data2, data1, data3, which sets
     * their order on screen. A null response does nothing, and a code other than 200 only shows
     * the server message as a toast.
     */
    private BaseResultCallback chartCallback = new BaseResultCallback<ResponseMsg<PrivateFundChar>>() {

        @Override
        public void onResult(ResponseMsg<PrivateFundChar> responseObj, boolean cache) {
            if (responseObj != null) {
                if (responseObj.getResponseCode() != 200) {
                    ToastUtil.showToast(responseObj.getResponseMessage());
                } else {
                    PrivateFundChar result = responseObj.getResponseResult();
                    //记录员工 每年柱状图
                    if (result.getData5() != null && result.getData5().size() > 0) {
                        View chartView = createCssBarChartView(result.getData5(), getString(R.string.str_the_quantity_of_recording_employees_with_investment_companies_per_year));
                        chartContainer.addView(chartView);
                    }
                    //注销或撤销employee	每年柱状图
                    if (result.getData2() != null && result.getData2().size() > 0) {
                        View chartView = createCssBarChartView(result.getData2(), getString(R.string.str_the_quantity_of_cancallation_and_abandonement_of_employees_per_year));
                        chartContainer.addView(chartView);
                    }
                    //企业员工 年末数量柱状图
                    if (result.getData1() != null && result.getData1().size() > 0) {
                        View chartView = createCssBarChartView(result.getData1(),getString(R.string.str_the_number_of_employees_at_the_end_of_year));
                        chartContainer.addView(chartView);
                    }
                    // 年内月份数量曲线
                    if (result.getData3() != null && result.getData3().size() > 0) {
                        // data3 uses the path chart rather than bars.
                        View chartView = createAutoPathChartView(result.getData3(),
                                getString(R.string.str_the_quantitative_curves_of_employees_closing_date));
                        chartContainer.addView(chartView);
                    }
                }
            }
        }
    };

    /**
     * Stores and highlights the new position, then rebuilds all three frames; the other menus keep
     * their positions, so their fragments are shown again as they were.
     */
    private void selectPutOnOfMonth(int index) {
        putOnIndex = index;
        putOnAdapter.setSelectedPosition(index);
        captureScreen();
    }

    private void selectRepealOfMonth(int index) {
        repealIndex = index;
        repealAdapter.setSelectedPosition(index);
        captureScreen();
    }

    private void selectCountOfMonth(int index) {
        countIndex = index;
        countAdapter.setSelectedPosition(index);
        captureScreen();
    }

    /**
     * The tag is the selected label plus a fixed suffix, for example "2024年RepealPutOnRecords", so
     * each year and frame pair owns one fragment. Hiding all children and then showing the three
     * selected ones in one transaction leaves exactly those visible.
     */
    private void captureScreen() {
        FragmentTransaction tx = fragmentManager.beginTransaction();
        String putOnYear = (String) putOnAdapter.getItem(putOnIndex);
        String putOnTag = putOnYear + "PutOnRecords";
        String repealYear = (String) repealAdapter.getItem(repealIndex);
        String repealTag = repealYear + "RepealPutOnRecords";
        String registeredFundCountOfMonthYear = (String) countAdapter.getItem(countIndex);
        String registeredFundCountOfMonthTag = registeredFundCountOfMonthYear + "PutOnRecordsCount";
        // These lookups must come before the show methods, which add a fragment only when the
        // lookup returned null.
        putOnFragment = (IBaseFragment) fragmentManager.findFragmentByTag(putOnTag);
        repealFragment = (IBaseFragment) fragmentManager.findFragmentByTag(repealTag);
        countFragment = (IBaseFragment) fragmentManager.findFragmentByTag(registeredFundCountOfMonthTag);
        hideAllFragments(tx, fragmentManager.getFragments());
        showPutOnFragment(tx, putOnYear, putOnTag);
        showRepealFragment(tx, repealYear, repealTag);
        showCountFragment(tx, registeredFundCountOfMonthYear, registeredFundCountOfMonthTag);
        // commitAllowingStateLoss avoids an exception when a commit happens after the state is
        // saved, but that change can be lost on restore.
        tx.commitAllowingStateLoss();
        // Runs the commit at once so that fragments added here are found by tag on the next call.
        // Without it, the three back-to-back captureScreen calls in loadContent would add
        // duplicate fragments under the same tag.
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_fund_employee_char, null);
        return view;
    }

    @Override
    protected void bindViews() {
        // The header reads the registdate object held by the application-wide employeeCount; both
        // must be non-null here.
        PrivateFund registdate = FundApplication.employeeCount.getRegistdate();
        dateDueText.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement) + registdate.getRegistdate());
        // Labels cover each year after 2013 up to the current one, written from the end of the
        // array backwards so they run oldest first. In 2024, size is 11, data[10] is "2024年" and
        // data[0] is "2014年". The current year must be after 2013 for the array size to be
        // positive.
        int curYear = new DateUtil2().getCalendar().get(Calendar.YEAR);
        int minYear = 2013;
        int size = curYear - minYear;
        String[] data = new String[size];
        for (int i = size - 1; i >= 0; i--) {
            data[i] = curYear + "\u5e74";
            curYear--;
        }
        // Child manager, so the per-year fragments belong to this fragment and are looked up only
        // among its children.
        fragmentManager = getChildFragmentManager();
        putOnAdapter = new MenuGridAdapter2(getContext(), data, R.color.type_light_red);
        // Position 0 is only a starting highlight; loadContent moves it to the last label.
        putOnAdapter.setSelectedPosition(0);
        putOnMenu.setNumColumns(5);
        putOnMenu.setAdapter(putOnAdapter);
        repealAdapter = new MenuGridAdapter2(getContext(), data, R.color.type_light_red);
        repealAdapter.setSelectedPosition(0);
        repealMenu.setNumColumns(5);
        repealMenu.setAdapter(repealAdapter);
        countAdapter = new MenuGridAdapter2(getContext(), data, R.color.type_light_red);
        countAdapter.setSelectedPosition(0);
        putOnRecordsCountMenu.setNumColumns(5);
        putOnRecordsCountMenu.setAdapter(countAdapter);
        // All three menus start on the current year, the last label; this relies on the three
        // adapters sharing one array.
        countIndex = repealIndex = putOnIndex = repealAdapter.getCount() - 1;
    }

    @Override
    protected void loadContent() {
        // Three captureScreen runs in a row: the first adds current-year fragments to every frame,
        // and the next two find them by tag and just show them.
        selectPutOnOfMonth(putOnIndex);
        selectRepealOfMonth(repealIndex);
        selectCountOfMonth(countIndex);
        // Requests the summary charts once the frames are in place; the result is handled by
        // chartCallback.
        loadDataWithProgress(ReportRequests.buildResAndCancelPersonRequest(), chartCallback);
    }

    @Override
    protected void setListeners() {
        putOnMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPutOnOfMonth(position);
            }
        });
        repealMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectRepealOfMonth(position);
            }
        });
        putOnRecordsCountMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCountOfMonth(position);
            }
        });
    }

    /**
     * Left empty, so this screen's summary charts are not reloaded from here.
     */
    @Override
    public void refreshLayout() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Creates the fragment only when none was found under the tag, passing the year without its
     * suffix, so "2024年" becomes "2024". Otherwise it shows the existing fragment, which keeps the
     * data it already loaded.
     */
    private void showPutOnFragment(FragmentTransaction tx, String year, String tag) {
        if (putOnFragment == null) {
            putOnFragment = new EmployeeRegeditOfMonthChartFragment();
            String yearArg = year.replace("\u5e74", "");
            Bundle args = new Bundle();
            args.putString("year", yearArg);
            putOnFragment.setArguments(args);
            tx.add(R.id.mPutOnRecordsFrameLayout, putOnFragment, tag);
        } else {
            tx.show(putOnFragment);
        }
    }

    /**
     * Same add-or-show rule, for the deregistration frame.
     */
    private void showRepealFragment(FragmentTransaction tx, String year, String tag) {
        if (repealFragment == null) {
            repealFragment = new EmployeeDeregistrationOfMonthChartFragment();
            String yearArg = year.replace("\u5e74", "");
            Bundle args = new Bundle();
            args.putString("year", yearArg);
            repealFragment.setArguments(args);
            tx.add(R.id.mRepealPutOnRecordsFrameLayout, repealFragment, tag);
        } else {
            tx.show(repealFragment);
        }
    }

    /**
     * Same add-or-show rule, for the count frame.
     */
    private void showCountFragment(FragmentTransaction tx, String year, String tag) {
        if (countFragment == null) {
            countFragment = new EmployeeRegeditCountOfMonthChartFragment();
            String yearArg = year.replace("\u5e74", "");
            Bundle args = new Bundle();
            args.putString("year", yearArg);
            countFragment.setArguments(args);
            tx.add(R.id.mPutOnRecordsCountFrameLayout, countFragment, tag);
        } else {
            tx.show(countFragment);
        }
    }

    /**
     * Hides every child fragment, including years not currently selected, which stay in the
     * manager to be shown later without being rebuilt. Null entries are skipped.
     */
    private void hideAllFragments(FragmentTransaction tx, List<android.support.v4.app.Fragment> fragments) {
        if (fragments != null && fragments.size() > 0) {
            for (android.support.v4.app.Fragment fragment : fragments) {
                if (fragment != null) {
                    tx.hide(fragment);
                }
            }
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    /**
     * Replaces the inherited bar chart builder that chartCallback calls. It inflates chart_layout,
     * places a CssBarChart built from the data, the inherited chartType and a fixed 15.0 into
     * mChartViewParent, and sets the title. The view is returned unattached, and the caller adds
     * it to chartContainer.
     */
    @Override
    public View createCssBarChartView(List<BarChartData> datas, String chartTitle) {
        LayoutInflater inflater = getContext().getLayoutInflater();
        View chartView = inflater.inflate(R.layout.chart_layout, null);
        CssBarChart chart = new CssBarChart(getContext(), datas, chartType, (float) 15.0);
        LinearLayout chartLayout = (LinearLayout) chartView.findViewById(R.id.mChartViewParent);
        chartLayout.addView(chart);
        TextView chartTitleText = (TextView) chartView.findViewById(R.id.mTvChartTitle);
        chartTitleText.setText(chartTitle);
        return chartView;
    }

}
