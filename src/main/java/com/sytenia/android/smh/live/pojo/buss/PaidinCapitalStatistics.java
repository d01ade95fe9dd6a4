/*
 * Holds summary figures pcall, pcmax, pcmin and pcavg together with countall and maxdate, all as
 * Strings. Nothing checks that pcmin is no greater than pcmax or that pcavg falls between them.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PaidinCapitalStatistics {

    private String pcall;
    private String pcmax;
    private String pcmin;
    /**
     * pcavg is stored as given and not derived from pcall and countall. Any average a caller
     * computes from them may differ from this value.
     */
    private String pcavg;
    private String maxdate;
    private String countall;

    public String getCountall() {
        return countall;
    }

    public String getMaxdate() {
        return maxdate;
    }

    public String getPcall() {
        return pcall;
    }

    public String getPcavg() {
        return pcavg;
    }

    public String getPcmax() {
        return pcmax;
    }

    public String getPcmin() {
        return pcmin;
    }

    public void setCountall(String countall) {
        this.countall = countall;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setPcall(String pcall) {
        this.pcall = pcall;
    }

    public void setPcavg(String pcavg) {
        this.pcavg = pcavg;
    }

    public void setPcmax(String pcmax) {
        this.pcmax = pcmax;
    }

    public void setPcmin(String pcmin) {
        this.pcmin = pcmin;
    }
}
