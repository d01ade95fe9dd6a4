/*
 * Holds two parallel lists, one of PrivateFundCompany entries named registdate and one of Count
 * entries named managercount. Nothing here keeps the two lists the same length or aligned by
 * index.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class ManageFundStatistics {

    /**
     * This list holds PrivateFundCompany objects, not date strings, despite its name.
     */
    private ArrayList<PrivateFundCompany> registdate;
    private ArrayList<Count> managercount;

    public ArrayList<Count> getManagercount() {
        return managercount;
    }

    public ArrayList<PrivateFundCompany> getRegistdate() {
        return registdate;
    }

    public void setManagercount(ArrayList<Count> managercount) {
        this.managercount = managercount;
    }

    public void setRegistdate(ArrayList<PrivateFundCompany> registdate) {
        this.registdate = registdate;
    }

}
