/*
 * Holds featured statistics: the sums for each fund category, maxdate, and pubdate, the latest
 * listing date, all as strings with plain accessors.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 特色统计对象
 */
public class SpecialStatistics {
    /**
     * The three sums are not totalled anywhere in this class.
     */
    private String sumzh; //证券混合型
    private String sumxt; //股权投资型
    private String sumjj; //创业大学生
    /**
     * maxdate and pubdate are separate strings, with no format enforced and no ordering check
     * between them.
     */
    private String maxdate;
    private String pubdate; //最新基金上榜时间

    public String getMaxdate() {
        return maxdate;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getSumjj() {
        return sumjj;
    }

    public String getSumxt() {
        return sumxt;
    }

    public String getSumzh() {
        return sumzh;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setSumjj(String sumjj) {
        this.sumjj = sumjj;
    }

    public void setSumxt(String sumxt) {
        this.sumxt = sumxt;
    }

    public void setSumzh(String sumzh) {
        this.sumzh = sumzh;
    }
}
