/*
 * Same shape as TrusteesCountGroup but with a list of Count objects; its DataDate is a separate
 * type of the same form.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class TrusteesTypeGroup {
    private ArrayList<Count> data;
    private DataDate registDate;

    public ArrayList<Count> getData() {
        return data;
    }

    public DataDate getRegistDate() {
        return registDate;
    }

    public void setData(ArrayList<Count> data) {
        this.data = data;
    }

    public void setRegistDate(DataDate registDate) {
        this.registDate = registDate;
    }

    /**
     * As a non-static inner class, this DataDate can only be built through a TrusteesTypeGroup
     * instance and cannot stand in for the other DataDate.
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
