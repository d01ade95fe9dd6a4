/*
 * Groups a list of ManageScaleCount entries under a single sysDate string. The list is stored and
 * returned by reference, and it is null until set.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class ManageScaleCountGroup {

    private String sysDate;
    private ArrayList<ManageScaleCount> data;

    public ArrayList<ManageScaleCount> getData() {
        return data;
    }

    public String getSysDate() {
        return sysDate;
    }

    public void setData(ArrayList<ManageScaleCount> data) {
        this.data = data;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }
}
