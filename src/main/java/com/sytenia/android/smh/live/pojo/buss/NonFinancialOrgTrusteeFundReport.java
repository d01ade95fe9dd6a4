/*
 * Bundles a list of ManageFund records with a single maxDate string. The list reference is stored
 * and returned as given, and it is null until set.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class NonFinancialOrgTrusteeFundReport {

    private String maxDate;
    private ArrayList<ManageFund> data;

    public ArrayList<ManageFund> getData() {
        return data;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setData(ArrayList<ManageFund> data) {
        this.data = data;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }
}
