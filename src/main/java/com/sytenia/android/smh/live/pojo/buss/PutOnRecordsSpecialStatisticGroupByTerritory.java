/*
 * Carries one territory row of listing statistics: a colbizName, a total, and the sums for notice
 * 51 and notice 81, all as strings.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 上架记录地域类型
 */
public class PutOnRecordsSpecialStatisticGroupByTerritory {
    private String colbizName; //参数名称
    /**
     * total is set separately from sum51 and sum81 and is not checked against their sum.
     */
    private String total; //合计
    private String sum51; //51号公告总数
    private String sum81; //81号公告总数

    public String getColbizName() {
        return colbizName;
    }

    public String getSum51() {
        return sum51;
    }

    public String getSum81() {
        return sum81;
    }

    public String getTotal() {
        return total;
    }

    public void setColbizName(String colbizName) {
        this.colbizName = colbizName;
    }

    public void setSum51(String sum51) {
        this.sum51 = sum51;
    }

    public void setSum81(String sum81) {
        this.sum81 = sum81;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
