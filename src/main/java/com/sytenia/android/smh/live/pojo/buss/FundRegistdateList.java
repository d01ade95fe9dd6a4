/*
 * One row of fund registration statistics, holding twelve string fields, among them values for the
 * start and end of a period, year and month, and several date strings. Every accessor stores and
 * returns its value unchanged. clone gives a shallow copy, so a row can be duplicated and then
 * edited on its own.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class FundRegistdateList implements Cloneable {

    //期初
    private String qichu;
    //期末
    private String qimo;
    //成立
    private String chengli;
    //中止
    private String zhongzhi;
    //注销
    private String cancel;
    // date time
    private String datetime;
    //年份
    private String year;
    //月份
    private String month;
    /**
     * begin and end sit beside qichu and qimo, but the class neither links nor derives one pair
     * from the other, so each field is set independently.
     */
    private String begin;
    private String end;
    private String weekdate;
    private String pubdate;


    @Override
    protected Object clone() throws CloneNotSupportedException {
        FundRegistdateList bak = null;
        try {
            //调用clone实现拷贝
            bak = (FundRegistdateList) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return bak;
    }

    public String getBegin() {
        return begin;
    }

    public String getCancel() {
        return cancel;
    }

    public String getChengli() {
        return chengli;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getEnd() {
        return end;
    }

    public String getMonth() {
        return month;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getQichu() {
        return qichu;
    }

    public String getQimo() {
        return qimo;
    }

    public String getWeekdate() {
        return weekdate;
    }

    public String getYear() {
        return year;
    }

    public String getZhongzhi() {
        return zhongzhi;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setChengli(String chengli) {
        this.chengli = chengli;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setQichu(String qichu) {
        this.qichu = qichu;
    }

    public void setQimo(String qimo) {
        this.qimo = qimo;
    }

    public void setWeekdate(String weekdate) {
        this.weekdate = weekdate;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setZhongzhi(String zhongzhi) {
        this.zhongzhi = zhongzhi;
    }
}
