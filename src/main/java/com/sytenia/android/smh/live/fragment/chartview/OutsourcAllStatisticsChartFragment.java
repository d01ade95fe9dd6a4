/*
 * Shows outsourcing statistics for three service categories, taken from the app-wide
 * FundApplication.outsourcCount rather than from arguments or a request. All the work happens in
 * bindViews. It reads elements 0, 1 and 2 of getOutsourceNum() as those categories, shows each
 * category's institution count and people count, and takes the cut-off date from element 0. It
 * then fills a legend list whose adapter receives titleResIds, the same list and
 * ColorTypes.typeColors. loadContent has nothing to do.
 */
package com.sytenia.android.smh.live.fragment.chartview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import colors.ColorTypes;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.OutsourcingStatisticsAdapter;
import com.sytenia.android.smh.live.pojo.buss.OutsourcAllStatistics;
import com.sytenia.android.smh.live.system.FundApplication;

import org.xutils.view.annotation.ViewInject;

/**
 * 正在执行执业的 外包统计图形页面
 *
 */
public class OutsourcAllStatisticsChartFragment extends ChartIBaseFragment{

    /**
     * Category titles, in the same order as list indices 0, 1 and 2 read in bindViews. The adapter
     * pairs them with the list by position.
     */
    public static int[] titleResIds = new int[] {R.string.str_fund_registration, R.string.str_valuation_and_accounting, R.string.str_information_techonlogy};

    // 截止日期
    @ViewInject(R.id.mTvDueDate) private TextView dueDateView;
    // 基金备案机构数量
    @ViewInject(R.id.mTvOrgNumOfFedj) private TextView fedjOrgCountView;
    // 估值核算机构数量
    @ViewInject(R.id.mTvOrgNumOfGzhs) private TextView gzhsOrgCountView;
    // 信息技术服务机构数量
    @ViewInject(R.id.mTvOrgNumOfXxjs) private TextView xxjsOrgCountView;
    // 基金备案机构人员数量
    @ViewInject(R.id.mTvOrgNumOfFedjPerson) private TextView fedjPersonCountView;
    // 估值核算机构人员数量
    @ViewInject(R.id.mTvOrgNumOfGzhsPerson) private TextView gzhsPersonCountView;
    // 信息技术服务机构人员数量
    @ViewInject(R.id.mTvOrgNumOfXxjsPerson) private TextView xxjsPersonCountView;
    // 图例
    @ViewInject(R.id.mLvChartView) private ListView chartListView;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_outsourcing_char, null);
    }

    @Override
    protected void handleClick(View v) {

    }

    /**
     * Requires outsourcCount to be set and its list to hold at least three OutsourcAllStatistics
     * entries. Fewer entries throw IndexOutOfBoundsException, and another element type fails the
     * cast.
     */
    @Override
    protected void bindViews() {

        // 截止日期
        dueDateView.setText(getString(R.string.str_the_lastest_dates_of_recording_and_announcement) + ((OutsourcAllStatistics) FundApplication.outsourcCount.getOutsourceNum().get(0)).getPubDate());
        // 基金备案机构数量
        fedjOrgCountView.setText(((OutsourcAllStatistics) FundApplication.outsourcCount.getOutsourceNum().get(0)).getCount() + "");
        // 估值核算机构数量
        gzhsOrgCountView.setText(((OutsourcAllStatistics) FundApplication.outsourcCount.getOutsourceNum().get(1)).getCount() + "");
        // 信息技术服务机构数量
        xxjsOrgCountView.setText(((OutsourcAllStatistics) FundApplication.outsourcCount.getOutsourceNum().get(2)).getCount() + "");
        // 基金备案机构人员数量
        fedjPersonCountView.setText(((OutsourcAllStatistics) FundApplication.outsourcCount.getOutsourceNum().get(0)).getPeopleNum() + "");
        // 估值核算机构人员数量
        gzhsPersonCountView.setText(((OutsourcAllStatistics) FundApplication.outsourcCount.getOutsourceNum().get(1)).getPeopleNum() + "");
        // 信息技术服务机构人员数量
        xxjsPersonCountView.setText(((OutsourcAllStatistics) FundApplication.outsourcCount.getOutsourceNum().get(2)).getPeopleNum() + "");

        // 列表
        View viewHead = getContext().getLayoutInflater().inflate(R.layout.galaxy_listview_private_fund_outsourcing_char_view_head, null);
        // The header's three columns are labelled from string resources: service type, institution
        // count and employee count.
        TextView item_name = (TextView) viewHead.findViewById(R.id.mTvItemName);
        item_name.setText((R.string.type_of_service));
        TextView item_value = (TextView) viewHead.findViewById(R.id.mTvItemValue);
        item_value.setText(R.string.number_of_institution_number_of_company);
        TextView item_percent_value = (TextView) viewHead.findViewById(R.id.mTvItemPersonValu);
        item_percent_value.setText(R.string.employees_person);
        // The header is added before setAdapter and is not selectable.
        chartListView.addHeaderView(viewHead, null, false);
        // The adapter gets the whole list, which holds at least the three entries read above,
        // together with the colour array.
        chartListView.setAdapter(new OutsourcingStatisticsAdapter(getContext(), titleResIds, FundApplication.outsourcCount.getOutsourceNum(), ColorTypes.typeColors));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadContent() {

    }
}
