/*
 * Pairs a list of PrivateFundCompany entries with a sysdate string; both start null and are only
 * stored and returned.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class PrivateFundCustodianListForManageScale {
    /**
     * Kept as text and never parsed here.
     */
    private String sysdate;
    private ArrayList<PrivateFundCompany> data;

    public ArrayList<PrivateFundCompany> getData() {
        return data;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setData(ArrayList<PrivateFundCompany> data) {
        this.data = data;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }
}
