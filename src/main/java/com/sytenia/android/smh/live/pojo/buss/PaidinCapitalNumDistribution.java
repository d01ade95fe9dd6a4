/*
 * Holds one bucket as two Strings, a paidincapital value and its countall, with no logic beyond
 * getters and setters.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PaidinCapitalNumDistribution {

    private String countall;
    private String paidincapital;

    public String getCountall() {
        return countall;
    }

    public String getPaidincapital() {
        return paidincapital;
    }

    public void setCountall(String countall) {
        this.countall = countall;
    }

    public void setPaidincapital(String paidincapital) {
        this.paidincapital = paidincapital;
    }
}
