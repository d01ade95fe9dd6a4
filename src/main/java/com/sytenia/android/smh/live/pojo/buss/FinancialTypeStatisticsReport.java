/*
 * Wraps a list of FinancialTypeStatistics rows with a maxDate string; both are set and read
 * through plain accessors.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 私募基金融资类型
 * @Title: FinancialTypeStatisticsReport.java
 */
public class FinancialTypeStatisticsReport {
    //最新发布日期
    private String maxDate;

    /**
     * Each row carries its own pubDate, while maxDate is stored separately and is not computed
     * from these rows.
     */
    private ArrayList<FinancialTypeStatistics> data;

    public ArrayList<FinancialTypeStatistics> getData() {
        return data;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setData(ArrayList<FinancialTypeStatistics> data) {
        this.data = data;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }
}
