/*
 * Shows a custodian statistics screen built from two parts. The header date comes from
 * FundApplication.custodianCount. When the report response arrives, up to four summary charts are
 * appended to chartContainer. Three year menus each choose which per-year child chart fragment is
 * visible in its own frame. bindViews must run before loadContent, because the selection methods
 * read the adapters and the child FragmentManager that it creates. The first load and every menu
 * click go through captureScreen, which resets visibility for all three frames in one transaction
 * and reuses child fragments it finds by tag.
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
import com.sytenia.android.smh.live.pojo.buss.PrivateFundChar;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * <p>托管人统计</p>
 */

public class PrivateFundCustodianChartFragment extends CharsIBaseFragment {

    @ViewInject(R.id.mTvDateDue)
    private TextView dateDueText;
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;
    /**
     * The three grids list the same year labels, and the selection in each grid decides which
     * child fragment fills one frame.
     */
    @ViewInject(R.id.mGvPutOnRecordsOfMonthChartMenu)
    private GridView putOnMenu;
    @ViewInject(R.id.mGvRepealPutOnRecordsOfMonthChartMenu)
    private GridView repealMenu;
    @ViewInject(R.id.mGvPutOnRecordsCountOfMonthChartMenu)
    private GridView putOnRecordsCountMenu;

    /**
     * Adapters for the three menus, built in bindViews over one shared label array; captureScreen
     * reads the selected label back through getItem.
     */
    private MenuGridAdapter2 putOnAdapter;
    private MenuGridAdapter2 repealAdapter;
    private MenuGridAdapter2 countAdapter;

    /**
     * Selected position in each menu. bindViews starts each at the last label, the current year,
     * and the select methods overwrite them on click.
     */
    private int putOnIndex;
    private int repealIndex;
    private int countIndex;
    private FragmentManager fragmentManager;
    /**
     * Handoff slots between captureScreen and the show methods. captureScreen fills each with the
     * fragment found under the current tag, or null, and the matching show method adds a new
     * fragment when it is null.
     */
    private IBaseFragment putOnFragment;
    private IBaseFragment repealFragment;
    private IBaseFragment countFragment;

    /**
     * Appends one chart per non-empty list in the order data5, data2, data1, data3, so the
     * on-screen order follows these checks, not the list numbering. A null response is ignored,
     * and any code other than 200 only shows the server message as a toast.
     */
    private BaseResultCallback chartCallback = new BaseResultCallback<ResponseMsg<PrivateFundChar>>() {

        @Override
        public void onResult(ResponseMsg<PrivateFundChar> responseObj, boolean cache) {
            if (responseObj != null) {
                if (responseObj.getResponseCode() != 200) {
                    ToastUtil.showToast(responseObj.getResponseMessage());
                } else {
                    PrivateFundChar result = responseObj.getResponseResult();
                    //记录管理人 每年柱状图
                    if (result.getData5() != null && result.getData5().size() > 0) {
                        View chartView = createCssBarChartView(result.getData5(), getString(R.string.str_the_quantity_of_recorded_managers_per_year_by_number));
                        chartContainer.addView(chartView);
                    }
                    //注销或撤销managers	每年柱状图
                    if (result.getData2() != null && result.getData2().size() > 0) {
                        View chartView = createCssBarChartView(result.getData2(), getString(R.string.str_the_total_of_cancellation_and_abandonment_of_managers_per_year_by_number));
                        chartContainer.addView(chartView);
                    }
                    //记录管理人 年末柱状图
                    if (result.getData1() != null && result.getData1().size() > 0) {
                        View chartView = createCssBarChartView(result.getData1(), getString(R.string.str_the_recording_managers_at_the_end_of_a_year_by_number));
                        chartContainer.addView(chartView);
                    }
                    //数量曲线
                    if (result.getData3() != null && result.getData3().size() > 0) {
                        // data3 is drawn with the path chart instead of bars.
                        View chartView = createAutoPathChartView(result.getData3(),getString(R.string.str_the_quantitive_curves_of_recording_managers_closing_data));
                        chartContainer.addView(chartView);
                    }
                }
            }
        }
    };

    /**
     * Stores the new position, highlights it, then rebuilds all three frames; the other two menus
     * keep their stored positions, so their fragments are simply shown again.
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
     * Builds one tag per frame from the selected label plus a fixed suffix, for example "2024年"
     * becomes "2024年PutOnRecords". Each year and frame pair therefore maps to one fragment that is
     * created once and later only shown. All child fragments are hidden first and the three
     * selected ones are shown or added in the same transaction, so only those three end up
     * visible.
     */
    private void captureScreen() {
        FragmentTransaction tx = fragmentManager.beginTransaction();
        String putOnYear = (String) putOnAdapter.getItem(putOnIndex);
        String putOnTag = putOnYear + "PutOnRecords";
        String repealYear = (String) repealAdapter.getItem(repealIndex);
        String repealTag = repealYear + "RepealPutOnRecords";
        String registeredFundCountOfMonthYear = (String) countAdapter.getItem(countIndex);
        String registeredFundCountOfMonthTag = registeredFundCountOfMonthYear + "PutOnRecordsCount";
        // These lookups must run before the show methods, which choose between add and show from
        // the results.
        putOnFragment = (IBaseFragment) fragmentManager.findFragmentByTag(putOnTag);
        repealFragment = (IBaseFragment) fragmentManager.findFragmentByTag(repealTag);
        countFragment = (IBaseFragment) fragmentManager.findFragmentByTag(registeredFundCountOfMonthTag);
        hideAllFragments(tx, fragmentManager.getFragments());
        showPutOnFragment(tx, putOnYear, putOnTag);
        showRepealFragment(tx, repealYear, repealTag);
        showCountFragment(tx, registeredFundCountOfMonthYear, registeredFundCountOfMonthTag);
        // commitAllowingStateLoss lets a commit made after the state is saved go through without
        // an exception, but that change may be lost on restore.
        tx.commitAllowingStateLoss();
        // Runs the transaction at once so the next findFragmentByTag sees fragments that were just
        // added. loadContent calls captureScreen three times in a row; with the commit still
        // pending, the later calls would miss those fragments and add duplicates under the same
        // tag.
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_fund_custodian_chart, null);
        return view;
    }

    @Override
    protected void bindViews() {
        // custodianCount must already hold a value when the view is bound, since its date is read
        // here.
        dateDueText.setText(getString(R.string.str_the_latest_registration_date) + FundApplication.custodianCount.getDate());
        // Builds labels for each year after 2013 up to the current one, filling the array from the
        // end so the years run oldest first. In 2024 the size is 11, data[10] is "2024年" and
        // data[0] is "2014年". 2013 gets no label, and the current year must be later than 2013 for
        // the size to be positive.
        int curYear = new DateUtil2().getCalendar().get(Calendar.YEAR);
        int minYear = 2013;
        int size = curYear - minYear;
        String[] data = new String[size];
        for (int i = size - 1; i >= 0; i--) {
            data[i] = curYear + "\u5e74";
            curYear--;
        }
        // The child manager keeps the per-year fragments inside this fragment, so tags are looked
        // up only among them.
        fragmentManager = getChildFragmentManager();
        putOnAdapter = new MenuGridAdapter2(getContext(), data, R.color.type_light_red);
        // Position 0 is only a starting value; loadContent moves each highlight to the last label
        // through the select methods.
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
        // All three menus start on the last label, the current year; this works because the three
        // adapters share one array of equal length.
        countIndex = repealIndex = putOnIndex = repealAdapter.getCount() - 1;
    }

    @Override
    protected void loadContent() {
        // Each call runs captureScreen, so three transactions are made. The first adds
        // current-year fragments to all three frames, and the next two find them by tag and only
        // show them again.
        selectPutOnOfMonth(putOnIndex);
        selectRepealOfMonth(repealIndex);
        selectCountOfMonth(countIndex);
        // The summary charts are requested after the frames are set up, and they arrive through
        // chartCallback.
        loadDataWithProgress(ReportRequests.buildResAndCancelMngRequest(), chartCallback);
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
     * Left empty, so the summary charts are not reloaded here.
     */
    @Override
    public void refreshLayout() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adds a new fragment only when captureScreen found none under the tag. The year argument has
     * the suffix stripped, so "2024年" is passed as "2024". A fragment that already exists is shown
     * again and keeps the data it loaded before.
     */
    private void showPutOnFragment(FragmentTransaction tx, String year, String tag) {
        if (putOnFragment == null) {
            putOnFragment = new CustodianPutOnRecordsChartFragment();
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
     * Same add-or-show rule as showPutOnFragment, applied to the deregistration frame.
     */
    private void showRepealFragment(FragmentTransaction tx, String year, String tag) {
        if (repealFragment == null) {
            repealFragment = new CustodianDeregistrationChartFragment();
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
     * Same add-or-show rule, applied to the count frame.
     */
    private void showCountFragment(FragmentTransaction tx, String year, String tag) {
        if (countFragment == null) {
            countFragment = new CustodianRegeditOfMonthChartFragment();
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
     * Hides every child fragment, including those for years no longer selected; they stay in the
     * manager so they can be shown later without being rebuilt. Null entries in the list are
     * skipped.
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
}
