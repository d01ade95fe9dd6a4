/*
 * Holds one bucket of a score distribution: keydata, a label describing the range, and countall,
 * the number of items in it, both as strings.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 月度统计评分分布
 */
public class ScoreDistribution {
    private String keydata; //评分分布说明
    private String countall; //评分分布统计个数

    public String getCountall() {
        return countall;
    }

    public String getKeydata() {
        return keydata;
    }

    public void setCountall(String countall) {
        this.countall = countall;
    }

    public void setKeydata(String keydata) {
        this.keydata = keydata;
    }
}
