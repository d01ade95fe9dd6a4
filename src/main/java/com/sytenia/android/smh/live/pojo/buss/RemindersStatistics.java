/*
 * Holds one set of common-reminder counts: an overall count, one count per reminder rule, and the
 * count that needs no reminder. All of them are strings read and written through plain accessors.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 共性提醒统计对象
 */
public class RemindersStatistics {
    /**
     * counts is stored on its own; it is not derived from the per-rule fields or from noPromptSum.
     */
    private String counts; //总数
    private String noNormalClean; //非正常清理
    private String publicity; //公示年报公示率低
    /**
     * This class applies none of the thresholds named in the field notes (24 months, 2 years, 25
     * million, 1 million); it only carries each result as text.
     */
    private String registDate; //注册时间是否在24个月以内
    private String countYear; //是否有2年以上未年报的机构
    private String twentyFive; //认缴资本是否大于等于2500万
    private String oneHundred; //实缴资本是否大于等于100万
    private String noFunderSum; //是否存在股东及出资信息
    private String noPromptSum; //无需提醒总计

    public String getCountYear() {
        return countYear;
    }

    public String getCounts() {
        return counts;
    }

    public String getNoFunderSum() {
        return noFunderSum;
    }

    public String getNoNormalClean() {
        return noNormalClean;
    }

    public String getNoPromptSum() {
        return noPromptSum;
    }

    public String getOneHundred() {
        return oneHundred;
    }

    public String getPublicity() {
        return publicity;
    }

    public String getRegistDate() {
        return registDate;
    }

    public String getTwentyFive() {
        return twentyFive;
    }

    /**
     * Setters accept any string, including null or non-numeric text, without validation.
     */
    public void setCountYear(String countYear) {
        this.countYear = countYear;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setNoFunderSum(String noFunderSum) {
        this.noFunderSum = noFunderSum;
    }

    public void setNoNormalClean(String noNormalClean) {
        this.noNormalClean = noNormalClean;
    }

    public void setNoPromptSum(String noPromptSum) {
        this.noPromptSum = noPromptSum;
    }

    public void setOneHundred(String oneHundred) {
        this.oneHundred = oneHundred;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public void setTwentyFive(String twentyFive) {
        this.twentyFive = twentyFive;
    }
}
