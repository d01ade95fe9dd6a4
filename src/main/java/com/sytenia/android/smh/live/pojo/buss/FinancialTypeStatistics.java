/*
 * One row of financing-type statistics: a publication date and three values kept as strings,
 * sumAll, sum01 and sum02.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 私募基金融资类型
 * @Title: FinancialTypeStatistics.java
 */

public class FinancialTypeStatistics {

    private String pubDate;
    /**
     * Kept as text. Nothing here parses the sums or relates sumAll to sum01 and sum02, so callers
     * must convert them before doing arithmetic.
     */
    private String sumAll;
    private String sum01;
    private String sum02;

    public String getPubDate() {
        return pubDate;
    }

    public String getSum01() {
        return sum01;
    }

    public String getSum02() {
        return sum02;
    }

    public String getSumAll() {
        return sumAll;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setSum01(String sum01) {
        this.sum01 = sum01;
    }

    public void setSum02(String sum02) {
        this.sum02 = sum02;
    }

    public void setSumAll(String sumAll) {
        this.sumAll = sumAll;
    }
}
