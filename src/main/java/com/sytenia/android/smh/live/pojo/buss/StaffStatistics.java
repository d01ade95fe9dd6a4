/*
 * Summarises staff numbers: maximum, minimum, average, total, institution count and maxdate, the
 * cutoff date. All are held as strings with plain accessors.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 月度统计历史人员数
 */
public class StaffStatistics {
    private String emmax; //最多人员数
    private String emmin; //最少人员数
    /**
     * emavg is stored as given rather than computed from emall and countall, so any rounding is
     * whatever the sender supplied.
     */
    private String emavg; //平均人员数
    private String emall; //总个数
    private String countall; //机构总个数
    /**
     * maxdate is free text; no date format is parsed or enforced.
     */
    private String maxdate; //人员统计截止时间

    public String getCountall() {
        return countall;
    }

    public String getEmall() {
        return emall;
    }

    public String getEmavg() {
        return emavg;
    }

    public String getEmmax() {
        return emmax;
    }

    public String getEmmin() {
        return emmin;
    }

    public String getMaxdate() {
        return maxdate;
    }

    public void setCountall(String countall) {
        this.countall = countall;
    }

    public void setEmall(String emall) {
        this.emall = emall;
    }

    public void setEmavg(String emavg) {
        this.emavg = emavg;
    }

    public void setEmmax(String emmax) {
        this.emmax = emmax;
    }

    public void setEmmin(String emmin) {
        this.emmin = emmin;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }
}
