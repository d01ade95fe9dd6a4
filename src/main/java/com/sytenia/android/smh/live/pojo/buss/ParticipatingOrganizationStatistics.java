/*
 * Holds one set of aggregate figures as plain strings: two date strings and five summed values.
 * They are filled and read only through setters and getters, with no parsing or checking, so a
 * caller that needs numbers or dates must convert them itself and handle null for any field never
 * set.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class ParticipatingOrganizationStatistics {
    private String maxdate;
    private String pubdate;
    /**
     * Each sum is kept as text, and a value never set stays null, not zero.
     */
    private String sumglr;
    private String sumgw;
    private String sumjj;
    private String sumtgr;
    private String sumtgrfr;

    public String getMaxdate() {
        return maxdate;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getSumglr() {
        return sumglr;
    }

    public String getSumgw() {
        return sumgw;
    }

    public String getSumjj() {
        return sumjj;
    }

    public String getSumtgr() {
        return sumtgr;
    }

    public String getSumtgrfr() {
        return sumtgrfr;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setSumglr(String sumglr) {
        this.sumglr = sumglr;
    }

    public void setSumgw(String sumgw) {
        this.sumgw = sumgw;
    }

    public void setSumjj(String sumjj) {
        this.sumjj = sumjj;
    }

    public void setSumtgr(String sumtgr) {
        this.sumtgr = sumtgr;
    }

    public void setSumtgrfr(String sumtgrfr) {
        this.sumtgrfr = sumtgrfr;
    }
}
