/*
 * One row of fund-type statistics: a maxDate and a pubDate string, a sumAll total and thirteen
 * numbered sum fields, all held as strings. Their getters and setters store and return values
 * unchanged. Nothing here computes or validates any field, so totals and dates come only from
 * whatever code fills the object.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 管理基金类型数量统计表
 *
 * @Title: FundTypeStatistics.java
 */
public class FundTypeStatistics {
    //最新发布日期
    private String maxDate;
    /**
     * pubDate and maxDate are independent fields, and neither getter derives one from the other.
     */
    private String pubDate;
    /**
     * Stored as given and not recomputed here from the numbered sum fields.
     */
    private String sumAll;
    /**
     * The numbered fields are not contiguous: sum1 to sum9 are followed directly by sum90, sum91,
     * sum92 and sum99, so code that loops over suffixes must use these exact names.
     */
    private String sum1;
    private String sum2;
    private String sum3;
    private String sum4;
    private String sum5;
    private String sum6;
    private String sum7;
    private String sum8;
    private String sum9;
    private String sum90;
    private String sum91;
    private String sum92;
    private String sum99;

    public String getMaxDate() {
        return maxDate;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getSum1() {
        return sum1;
    }

    public String getSum2() {
        return sum2;
    }

    public String getSum3() {
        return sum3;
    }

    public String getSum4() {
        return sum4;
    }

    public String getSum5() {
        return sum5;
    }

    public String getSum6() {
        return sum6;
    }

    public String getSum7() {
        return sum7;
    }

    public String getSum8() {
        return sum8;
    }

    public String getSum9() {
        return sum9;
    }

    public String getSum90() {
        return sum90;
    }

    public String getSum91() {
        return sum91;
    }

    public String getSum92() {
        return sum92;
    }

    public String getSum99() {
        return sum99;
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

    public void setSum1(String sum1) {
        this.sum1 = sum1;
    }

    public void setSum2(String sum2) {
        this.sum2 = sum2;
    }

    public void setSum3(String sum3) {
        this.sum3 = sum3;
    }

    public void setSum4(String sum4) {
        this.sum4 = sum4;
    }

    public void setSum5(String sum5) {
        this.sum5 = sum5;
    }

    public void setSum6(String sum6) {
        this.sum6 = sum6;
    }

    public void setSum7(String sum7) {
        this.sum7 = sum7;
    }

    public void setSum8(String sum8) {
        this.sum8 = sum8;
    }

    public void setSum9(String sum9) {
        this.sum9 = sum9;
    }

    public void setSum90(String sum90) {
        this.sum90 = sum90;
    }

    public void setSum91(String sum91) {
        this.sum91 = sum91;
    }

    public void setSum92(String sum92) {
        this.sum92 = sum92;
    }

    public void setSum99(String sum99) {
        this.sum99 = sum99;
    }

    public void setSumAll(String sumAll) {
        this.sumAll = sumAll;
    }
}
