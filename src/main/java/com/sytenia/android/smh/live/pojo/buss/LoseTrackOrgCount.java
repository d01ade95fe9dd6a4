/*
 * Holds two results in one object: a PrivateFundCompany under the name registdate and a list of
 * Count entries under isBadOrg. Both are null until their setters run.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class LoseTrackOrgCount {

    /**
     * Although it is named registdate, this field is a PrivateFundCompany object and not a date
     * string.
     */
    private PrivateFundCompany registdate;
    private ArrayList<Count> isBadOrg;

    public ArrayList<Count> getIsBadOrg() {
        return isBadOrg;
    }

    public PrivateFundCompany getRegistdate() {
        return registdate;
    }

    public void setIsBadOrg(ArrayList<Count> isBadOrg) {
        this.isBadOrg = isBadOrg;
    }

    public void setRegistdate(PrivateFundCompany registdate) {
        this.registdate = registdate;
    }


}
