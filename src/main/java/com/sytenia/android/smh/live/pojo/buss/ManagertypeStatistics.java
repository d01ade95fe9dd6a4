/*
 * Holds five sums and two dates, all as Strings, with plain getters and setters and no validation.
 * Callers must parse the sum strings themselves, and a null or non-numeric value fails at that
 * point.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class ManagertypeStatistics {

    private String sumgw;
    private String sumzw;
    private String sumjj;
    private String sumqt;
    private String sumst;
    /**
     * pubdate and maxdate are separate values. Neither is derived from or checked against the
     * other.
     */
    private String pubdate;
    private String maxdate;

    public String getMaxdate() {
        return maxdate;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getSumgw() {
        return sumgw;
    }

    public String getSumjj() {
        return sumjj;
    }

    public String getSumqt() {
        return sumqt;
    }

    public String getSumst() {
        return sumst;
    }

    public String getSumzw() {
        return sumzw;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setSumgw(String sumgw) {
        this.sumgw = sumgw;
    }

    public void setSumjj(String sumjj) {
        this.sumjj = sumjj;
    }

    public void setSumqt(String sumqt) {
        this.sumqt = sumqt;
    }

    public void setSumst(String sumst) {
        this.sumst = sumst;
    }

    public void setSumzw(String sumzw) {
        this.sumzw = sumzw;
    }
}
