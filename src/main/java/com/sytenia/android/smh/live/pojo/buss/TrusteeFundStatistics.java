/*
 * Extends PrivateFundTrustee with a publication date and five sum values, all kept as strings with
 * no parsing or checks.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 结构化产品托管人
 */
public class TrusteeFundStatistics extends PrivateFundTrustee {

    /**
     * pubDate is free text, so any date comparison needs parsing outside this class.
     */
    private String pubDate;
    /**
     * The sum fields are independent: sumFund is not derived from sum06, sumDd, sumQp or sumZzyz,
     * and each reads null until set.
     */
    private String sum06;
    private String sumDd;
    private String sumFund;
    private String sumQp;
    private String sumZzyz;

    public String getPubDate() {
        return pubDate;
    }

    public String getSum06() {
        return sum06;
    }

    public String getSumDd() {
        return sumDd;
    }

    public String getSumFund() {
        return sumFund;
    }

    public String getSumQp() {
        return sumQp;
    }

    public String getSumZzyz() {
        return sumZzyz;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setSum06(String sum06) {
        this.sum06 = sum06;
    }

    public void setSumDd(String sumDd) {
        this.sumDd = sumDd;
    }

    public void setSumFund(String sumFund) {
        this.sumFund = sumFund;
    }

    public void setSumQp(String sumQp) {
        this.sumQp = sumQp;
    }

    public void setSumZzyz(String sumZzyz) {
        this.sumZzyz = sumZzyz;
    }

}
