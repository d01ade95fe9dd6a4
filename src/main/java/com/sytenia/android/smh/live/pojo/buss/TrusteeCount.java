/*
 * Groups three lists of Count objects with one PrivateFund value named registdate, with no logic
 * beyond getters and setters.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class TrusteeCount {
    /**
     * Getters return the stored list itself, not a copy, so a caller that adds to or clears it
     * changes this object; a list that was never set comes back as null.
     */
    public ArrayList<Count> getFund() {
        return fund;
    }

    public ArrayList<Count> getIstrustee() {
        return istrustee;
    }

    public PrivateFund getRegistdate() {
        return registdate;
    }

    public ArrayList<Count> getTrustee() {
        return trustee;
    }

    public void setFund(ArrayList<Count> fund) {
        this.fund = fund;
    }

    public void setIstrustee(ArrayList<Count> istrustee) {
        this.istrustee = istrustee;
    }

    public void setRegistdate(PrivateFund registdate) {
        this.registdate = registdate;
    }

    public void setTrustee(ArrayList<Count> trustee) {
        this.trustee = trustee;
    }

    private ArrayList<Count> fund;
    private ArrayList<Count> istrustee;
    private PrivateFund registdate;
    private ArrayList<Count> trustee;
}
