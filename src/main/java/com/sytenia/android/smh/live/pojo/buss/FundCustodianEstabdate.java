/*
 * One row of a period grouping made of eight string fields, namely year, month, FINAL, begin, end,
 * init, estab and estabDate, with plain accessors and a clone override.
 * GroupByFundCustodianEstabdate holds a list of these rows.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class FundCustodianEstabdate implements Cloneable {
    private String year;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        FundCustodianEstabdate bak = null;
        try {
            //调用clone实现拷贝
            bak = (FundCustodianEstabdate) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return bak;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getFINAL() {
        return FINAL;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getInit() {
        return init;
    }

    public String getEstab() {
        return estab;
    }

    public String getEstabDate() {
        return estabDate;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setFINAL(String FINAL) {
        this.FINAL = FINAL;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setInit(String init) {
        this.init = init;
    }

    public void setEstab(String estab) {
        this.estab = estab;
    }

    public void setEstabDate(String estabDate) {
        this.estabDate = estabDate;
    }

    /**
     * These fields are declared after the methods, and that placement has no effect on behaviour.
     */
    private String month;
    private String FINAL;
    //期初
    private String begin;
    //期末
    private String end;
    //初始
    private String init;
    //设立
    private String estab;

    private String estabDate;

}
