/*
 * Pairs a list of Count entries in data with one PrivateFundCompany in registdate; both are stored
 * and returned as given, with no copying or checks.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 份额类型对象
 */
public class SpecialStatistic {
    private ArrayList<Count> data;
    private PrivateFundCompany registdate;

    public ArrayList<Count> getData() {
        return data;
    }

    public PrivateFundCompany getRegistdate() {
        return registdate;
    }

    public void setData(ArrayList<Count> data) {
        this.data = data;
    }

    public void setRegistdate(PrivateFundCompany registdate) {
        this.registdate = registdate;
    }
}
