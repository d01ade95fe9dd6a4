/*
 * Private fund chart page. It shows the latest record date from FundApplication.privateFundCount
 * and offers two grids of year labels. Each grid controls a child fragment, one for monthly
 * records and one for the monthly cumulative count, and these are found or created by a tag made
 * from the year and a suffix. bindViews must run first: it builds the year labels, the adapters
 * and the child FragmentManager, and points both selections at the last year. loadContent then
 * applies both selections and requests chart data. The callback appends up to three charts to the
 * container.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.util.DateUtil2;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.CharsIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundChar;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 私募基金页面的图形页面
 *
 */
public class PrivateFundChartFragment extends CharsIBaseFragment {
    // 截止日期
    @ViewInject(R.id.mTvDateDue)
    private TextView dueDateView;
    @ViewInject(R.id.mCharViewGroup)
    private LinearLayout chartContainer;

    @ViewInject(R.id.mGvPutOnRecordsOfMonthChartMenu)
    private GridView monthMenuGrid;

    @ViewInject(R.id.mGvPutOnRecordsCountOfMonthChartMenu)
    private GridView monthCountMenuGrid;

    private MenuGridAdapter2 yearAdapter;

    private MenuGridAdapter2 yearCountAdapter;

    private IBaseFragment putOnRecordsCountFragment;

    private IBaseFragment putOnRecordsFragment;

    private int selectedYearIndex;

    private int selectedCountIndex;

    private FragmentManager fragmentManager;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_fund_char, null);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {
        // 最新日期
        PrivateFund privateFund = (PrivateFund) FundApplication.privateFundCount.getRegistdate().get(0);
        // Takes element 0 of the registdate list from the shared app state. The list must be
        // non-empty and hold PrivateFund objects.
        dueDateView.setText(getString(R.string.str_the_dates_of_the_lastest_record_and_announcement) + privateFund.getRegistdate());

        DateUtil2 dateUtil = new DateUtil2();

        Calendar calendar = dateUtil.getCalendar();
        int currentYear = calendar.get(Calendar.YEAR);
        // Each year after 2013 up to the current year gets one label. Example: three years past
        // 2013 gives three labels.
        int count = currentYear - 2013; // 2013年之后的年份
        String[] years = new String[count];
        // The array is filled from the end backwards while the year counts down, so labels run
        // oldest first and the current year sits at the last index.
        for(int i = count - 1; i >= 0; i--) {
            // Each label ends in 年, which the show methods strip before passing the year as an
            // argument.
            years[i] =  (currentYear) + "年";
            currentYear--;
        }

        // Child fragments are managed by this fragment's own manager, so the tags only have to be
        // unique within this page.
        fragmentManager = getChildFragmentManager();

        yearAdapter = new MenuGridAdapter2(getContext(), years, R.color.type_light_red);
        yearAdapter.setSelectedPosition(0);
        // Both grids show five labels per row.
        monthMenuGrid.setNumColumns(5);
        monthMenuGrid.setAdapter(yearAdapter);

        yearCountAdapter = new MenuGridAdapter2(getContext(), years, R.color.type_light_red);
        yearCountAdapter.setSelectedPosition(0);
        monthCountMenuGrid.setNumColumns(5);
        monthCountMenuGrid.setAdapter(yearCountAdapter);

        // Both selections start at the last label, the current year. loadContent applies them
        // through selectYear and selectCountYear, which replace the position 0 highlight set
        // above.
        selectedCountIndex = selectedYearIndex = yearCountAdapter.getCount() - 1;

    }

    @Override
    protected void setListeners() {
        monthMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectYear(position);
            }
        });

        monthCountMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCountYear(position);
            }
        });
    }

    @Override
    protected void loadContent() {
        // The order matters. selectYear executes its transaction at once, so the fragments it adds
        // can be found by tag in selectCountYear instead of being added again.
        selectYear(selectedYearIndex);
        selectCountYear(selectedCountIndex);
        // The request is issued only after both child fragments are in place. Its result arrives
        // in responseCallback.
        this.loadDataWithProgress(ReportRequests.buildResAndCancelFundRequest(), responseCallback);
    }

    /**
     * On code 200 it appends up to three charts, in the order data5, data1, data3, skipping any
     * empty list. Any other code shows the server message as a toast. The cache flag is not
     * checked.
     */
    private BaseResultCallback<ResponseMsg<PrivateFundChar>> responseCallback = new BaseResultCallback<ResponseMsg<PrivateFundChar>>() {
        @Override
        public void onResult(ResponseMsg<PrivateFundChar> pojo, boolean cache) {
            if(pojo != null) {
                int code = pojo.getResponseCode();
                switch (code) {
                    case 200:
                        PrivateFundChar privateFundChar = pojo.getResponseResult();

                        if(privateFundChar.getData5() != null && privateFundChar.getData5().size() > 0) {
                            // createCssBarChartView and createAutoPathChartView are not declared
                            // here, so they come from CharsIBaseFragment.
                            chartContainer.addView(createCssBarChartView(privateFundChar.getData5(), getString(R.string.str_the_quantity_of_registered_funds_yearly)));
                        }


                        if(privateFundChar.getData1() != null && privateFundChar.getData1().size() > 0) {
                            chartContainer.addView(createCssBarChartView(privateFundChar.getData1(), getString(R.string.str_the_quantity_of_registered_funds_at_the_end_of_year)));
                        }
                        if(privateFundChar.getData3() != null && privateFundChar.getData3().size() > 0) {
                            chartContainer.addView(createAutoPathChartView(privateFundChar.getData3(),  getString(R.string.str_the_quantitative_curves_of_registered_funds_closing_date)));
                        }

                        break;
                    default:
                        ToastUtil.showToast(pojo.getResponseMessage());
                        break;
                }
            }
        }
    };

    /**
     * The caller must first set putOnRecordsFragment from findFragmentByTag. A null field means no
     * fragment exists for this tag, so one is created with the year argument; otherwise the
     * existing one is shown.
     */
    private void showPutOnRecordsFragment(FragmentTransaction ft, String yearStr, String fragmentTag) {
        if(putOnRecordsFragment == null) {
            putOnRecordsFragment = new PutOnRecordsOfMonthChartFragment();
            // The label "Y年" becomes "Y" before it is passed to the child fragment.
            String year = yearStr.replace("年", "");
            Bundle args = new Bundle();
            args.putString("year", year);
            putOnRecordsFragment.setArguments(args);
            // The tag is the year label plus "PutOnRecords", so each year gets at most one monthly
            // fragment in this frame.
            ft.add(R.id.mPutOnRecordsFrameLayout, putOnRecordsFragment, fragmentTag);
        } else {
            ft.show(putOnRecordsFragment);
        }
    }

    private void showPutOnRecordsCountFragment(FragmentTransaction ft, String yearStr, String fragmentTag) {
        if(putOnRecordsCountFragment == null) {
            putOnRecordsCountFragment = new PutOnRecordsCountOfMonthChartFragment();
            String year = yearStr.replace("年", "");
            Bundle args = new Bundle();
            args.putString("year", year);
            putOnRecordsCountFragment.setArguments(args);
            // The count fragments use a separate frame and the "PutOnRecordsCount" suffix, so
            // their tags never clash with the monthly ones.
            ft.add(R.id.mPutOnRecordsCountFrameLayout, putOnRecordsCountFragment, fragmentTag);
        } else {
            ft.show(putOnRecordsCountFragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refreshLayout() {

    }

    /**
     * Hides every child fragment in the list and skips null entries. A null or empty list leaves
     * the transaction unchanged.
     */
    private void hideFragments(FragmentTransaction ft, List<Fragment> fragments) {

        if(fragments != null && fragments.size() > 0) {
            for(Fragment f: fragments) {
                if(f != null) {
                    ft.hide(f);
                }
            }
        }
    }

    /**
     * 点击 年
     * @param position
     */
    private void selectYear(int position) {
        // Only the year grid's selection changes; the count grid keeps its own index.
        selectedYearIndex = position;
        yearAdapter.setSelectedPosition(position);

        FragmentTransaction transaction  = fragmentManager.beginTransaction();
        String year = (String) yearAdapter.getItem(selectedYearIndex);
        String putRecordTag = year + "PutOnRecords"; // 每月备案基金数量
        // This tag uses the count grid's current selection, so choosing a year here re-shows the
        // count fragment that was already selected.
        String recordCountTrag = ((String) yearCountAdapter.getItem(selectedCountIndex)) + "PutOnRecordsCount"; // 每月备案基金累计数量
        putOnRecordsFragment = (IBaseFragment) fragmentManager.findFragmentByTag(putRecordTag);
        putOnRecordsCountFragment = (IBaseFragment) fragmentManager.findFragmentByTag(recordCountTrag);

        // Everything is hidden first, so after the commit only the pair matching the two current
        // selections is visible.
        hideFragments(transaction, fragmentManager.getFragments());
        showPutOnRecordsFragment(transaction, year, putRecordTag);
        showPutOnRecordsCountFragment(transaction, ((String) yearCountAdapter.getItem(selectedCountIndex)), recordCountTrag);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved; it is then not part of the saved state.
        transaction.commitAllowingStateLoss();
        // Runs the transaction at once, so a new fragment is findable by its tag before the next
        // selection call.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Mirrors selectYear but changes only the count grid's index. It does not call
     * executePendingTransactions, so its commit is applied later on the main thread.
     */
    private void selectCountYear(int position) {
        selectedCountIndex = position;
        yearCountAdapter.setSelectedPosition(position);
        FragmentTransaction transaction  = fragmentManager.beginTransaction();
        String year = (String) yearAdapter.getItem(selectedYearIndex);
        String putRecordTag = year + "PutOnRecords";
        String recordCountTrag = (String) yearCountAdapter.getItem(selectedCountIndex) + "PutOnRecordsCount";
        putOnRecordsFragment = (IBaseFragment) fragmentManager.findFragmentByTag(putRecordTag);
        putOnRecordsCountFragment = (IBaseFragment) fragmentManager.findFragmentByTag(recordCountTrag);

        // Hides every child, then shows the monthly fragment for the year grid and the count
        // fragment for the new selection.
        hideFragments(transaction, fragmentManager.getFragments());
        showPutOnRecordsFragment(transaction, year, putRecordTag);
        showPutOnRecordsCountFragment(transaction, (String) yearCountAdapter.getItem(selectedCountIndex), recordCountTrag);
        transaction.commitAllowingStateLoss();
    }
}
