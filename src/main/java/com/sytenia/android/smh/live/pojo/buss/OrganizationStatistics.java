/*
 * Holds five sums and two dates as Strings, with getters and setters and no validation. Numeric
 * use requires parsing, which fails on null or non-numeric values.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class OrganizationStatistics {

    private String sumgs;
    private String sumhh;
    private String sumjj;
    private String sumqt;
    private String sumht;
    /**
     * pubdate and maxdate are independent fields, and nothing enforces an order between them.
     */
    private String pubdate;
    private String maxdate;

    public String getMaxdate() {
        return maxdate;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getSumgs() {
        return sumgs;
    }

    public String getSumhh() {
        return sumhh;
    }

    public String getSumht() {
        return sumht;
    }

    public String getSumjj() {
        return sumjj;
    }

    public String getSumqt() {
        return sumqt;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setSumgs(String sumgs) {
        this.sumgs = sumgs;
    }

    public void setSumhh(String sumhh) {
        this.sumhh = sumhh;
    }

    public void setSumht(String sumht) {
        this.sumht = sumht;
    }

    public void setSumjj(String sumjj) {
        this.sumjj = sumjj;
    }

    public void setSumqt(String sumqt) {
        this.sumqt = sumqt;
    }
}
