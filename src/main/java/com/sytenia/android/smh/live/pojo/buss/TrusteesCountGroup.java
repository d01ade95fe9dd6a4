/*
 * Pairs a list of BarChartData with a nested DataDate object that wraps one registDate string.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class TrusteesCountGroup {
    private ArrayList<BarChartData> data;
    private DataDate registDate;

    public ArrayList<BarChartData> getData() {
        return data;
    }

    public DataDate getRegistDate() {
        return registDate;
    }

    public void setData(ArrayList<BarChartData> data) {
        this.data = data;
    }

    public void setRegistDate(DataDate registDate) {
        this.registDate = registDate;
    }

    /**
     * DataDate is a non-static inner class, so code that creates one directly needs an enclosing
     * TrusteesCountGroup instance, as in group.new DataDate().
     */
    public class DataDate {
        private String registDate;

        public String getRegistDate() {
            return registDate;
        }

        public void setRegistDate(String registDate) {
            this.registDate = registDate;
        }

    }
}
