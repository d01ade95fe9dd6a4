/*
 * Wraps a list of TrusteeFundStatistics rows with report-wide totals and dates, all stored exactly
 * as set.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 结构化产品托管人报表
 */
public class TrusteeFundStatisticsReport {
    /**
     * data is returned by reference, so callers see and make changes to the same list; it is null
     * until setData runs.
     */
    private ArrayList<TrusteeFundStatistics> data;
    private String fundTotal;
    private String maxDate;
    private String queryDate;
    /**
     * Each row also has its own sumFund; this report-level value is set separately and never
     * summed from the rows.
     */
    private String sumFund;

    public ArrayList<TrusteeFundStatistics> getData() {
        return data;
    }

    public String getFundTotal() {
        return fundTotal;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getSumFund() {
        return sumFund;
    }

    public void setData(ArrayList<TrusteeFundStatistics> data) {
        this.data = data;
    }

    public void setFundTotal(String fundTotal) {
        this.fundTotal = fundTotal;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setSumFund(String sumFund) {
        this.sumFund = sumFund;
    }

}
