/*
 * Pairs a registdate string with a list of GroupByRegistdate rows. The setter keeps the list
 * reference it is given, and getData returns that same list, which is null until set.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class GroupByRegistdateData {

    private String registdate;

    private ArrayList<GroupByRegistdate> data;

    public ArrayList<GroupByRegistdate> getData() {
        return data;
    }

    public String getRegistdate() {
        return registdate;
    }

    public void setData(ArrayList<GroupByRegistdate> data) {
        this.data = data;
    }

    public void setRegistdate(String registdate) {
        this.registdate = registdate;
    }
}
