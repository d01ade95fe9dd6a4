/*
 * Carries one row of listing statistics: a type label, a count for each category and their total,
 * each stored as a string through simple accessors.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 上架记录对象
 */
public class PutOnRecordsSpecialStatistic {
    /**
     * total is stored on its own; nothing here sums security, sotckRight, startUp and other, so it
     * can disagree with them.
     */
    private String total; //合计
    private String security; //证券混合型
    private String sotckRight; //股权投资型
    private String startUp; //创业大学生
    private String other; //其他
    private String type; //类别

    public String getOther() {
        return other;
    }

    public String getSecurity() {
        return security;
    }

    public String getSotckRight() {
        return sotckRight;
    }

    public String getStartUp() {
        return startUp;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setSotckRight(String sotckRight) {
        this.sotckRight = sotckRight;
    }

    public void setStartUp(String startUp) {
        this.startUp = startUp;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
}
