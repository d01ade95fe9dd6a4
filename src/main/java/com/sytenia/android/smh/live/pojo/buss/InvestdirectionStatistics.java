/*
 * Holds one snapshot of five sums plus two date strings, all as Strings, with no logic beyond
 * getters and setters. Callers must parse the sums themselves, and a null or non-numeric value
 * fails at that point.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class InvestdirectionStatistics {

    private String sumgq;
    private String sumzq;
    private String sumjj;
    private String sumqt;
    private String sumcy;
    /**
     * pubdate and maxdate are stored independently. Nothing here ties one to the other or orders
     * them.
     */
    private String pubdate;
    private String maxdate;

    public String getMaxdate() {
        return maxdate;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getSumcy() {
        return sumcy;
    }

    public String getSumgq() {
        return sumgq;
    }

    public String getSumjj() {
        return sumjj;
    }

    public String getSumqt() {
        return sumqt;
    }

    public String getSumzq() {
        return sumzq;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setSumcy(String sumcy) {
        this.sumcy = sumcy;
    }

    public void setSumgq(String sumgq) {
        this.sumgq = sumgq;
    }

    public void setSumjj(String sumjj) {
        this.sumjj = sumjj;
    }

    public void setSumqt(String sumqt) {
        this.sumqt = sumqt;
    }

    public void setSumzq(String sumzq) {
        this.sumzq = sumzq;
    }
}
