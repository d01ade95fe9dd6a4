/*
 * Holds six numbered sums, a sumAll total and two date strings, all as Strings, with plain getters
 * and setters. The class keeps no relation between the numbered sums and the total.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class OperationStateStatistics {

    /**
     * The fields are declared from sum06 down to sum01. Declaration order has no effect on the
     * getters and setters.
     */
    private String sum06;
    private String sum05;
    private String sum04;
    private String sum03;
    private String sum02;
    private String sum01;
    /**
     * sumAll is set on its own, not computed from sum01 through sum06. Nothing checks that the six
     * sums add up to it.
     */
    private String sumAll;
    private String pubDate;
    private String maxDate;

    public String getMaxDate() {
        return maxDate;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getSum01() {
        return sum01;
    }

    public String getSum02() {
        return sum02;
    }

    public String getSum03() {
        return sum03;
    }

    public String getSum04() {
        return sum04;
    }

    public String getSum05() {
        return sum05;
    }

    public String getSum06() {
        return sum06;
    }

    public String getSumAll() {
        return sumAll;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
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

    public void setSum03(String sum03) {
        this.sum03 = sum03;
    }

    public void setSum04(String sum04) {
        this.sum04 = sum04;
    }

    public void setSum05(String sum05) {
        this.sum05 = sum05;
    }

    public void setSum06(String sum06) {
        this.sum06 = sum06;
    }

    public void setSumAll(String sumAll) {
        this.sumAll = sumAll;
    }
}
