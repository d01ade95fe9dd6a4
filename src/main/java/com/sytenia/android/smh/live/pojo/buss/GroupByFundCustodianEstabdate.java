/*
 * Wraps a pubdate string together with the list of FundCustodianEstabdate rows it applies to,
 * through plain accessors.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 托管人的在一段时期的 基金托管按机构注册的批次进行统计的结果集
 *
 * @Title: GroupByFundCustodianEstabdate.java
 */
public class GroupByFundCustodianEstabdate {

    private String pubdate;
    /**
     * Individual rows can be duplicated with FundCustodianEstabdate.clone, but this list itself is
     * stored and returned by reference.
     */
    private ArrayList<FundCustodianEstabdate> data;

    public ArrayList<FundCustodianEstabdate> getData() {
        return data;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setData(ArrayList<FundCustodianEstabdate> data) {
        this.data = data;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }
}
