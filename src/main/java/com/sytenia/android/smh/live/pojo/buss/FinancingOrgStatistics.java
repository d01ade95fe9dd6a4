/*
 * Pairs a list of Count records under mngfinancial with a list of PrivateFundCompany records under
 * registdate, both behind plain accessors.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 融资理财机构人员统计
 *
 * @Title: FinancingOrgStatistics.java
 */
public class FinancingOrgStatistics {
    private ArrayList<Count> mngfinancial;
    /**
     * Has the same shape as registdate in CustodianCount, but this class has no getter that
     * derives a date from it.
     */
    private ArrayList<PrivateFundCompany> registdate;

    public ArrayList<Count> getMngfinancial() {
        return mngfinancial;
    }

    public ArrayList<PrivateFundCompany> getRegistdate() {
        return registdate;
    }


    public void setMngfinancial(ArrayList<Count> mngfinancial) {
        this.mngfinancial = mngfinancial;
    }

    public void setRegistdate(ArrayList<PrivateFundCompany> registdate) {
        this.registdate = registdate;
    }
}
