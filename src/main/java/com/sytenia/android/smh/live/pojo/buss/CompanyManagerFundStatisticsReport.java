/*
 * Holds one report: a publication date string plus a list of CompanyManagerFundStatistics rows,
 * set and read through plain getters and setters that apply no checks.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 私募基金管理人机构数量统计表
 * @Title: CompanyManagerFundStatisticsReport.java
 */

public class CompanyManagerFundStatisticsReport {

    private String pubDate;
    /**
     * Stays null until setData is called, and setData stores the caller's list reference itself.
     */
    private ArrayList<CompanyManagerFundStatistics> data;

    public ArrayList<CompanyManagerFundStatistics> getData() {
        return data;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setData(ArrayList<CompanyManagerFundStatistics> data) {
        this.data = data;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }


}
