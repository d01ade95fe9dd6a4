/*
 * Groups the registered and paid-in capital results: each kind has a statistics list and a
 * distribution list, and a proportion list holds Count entries. Setters keep the list passed in
 * and getters return that same list, so a caller's later changes to it show through.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 注册资本
 */
public class RegistAndPaidin {
    /**实缴资本统计*/
    private ArrayList<PaidinCapitalStatistics> paidincapital;
    /**实缴资本分布*/
    private ArrayList<PaidinCapitalNumDistribution> paidindetails;
    /**认缴比例*/
    private ArrayList<Count> proportion;
    /**注册资本统计*/
    private ArrayList<CapitalStatistics> registcapital;
    /**注册资本分布*/
    private ArrayList<CapitalNumDistribution> registdetails;

    /**
     * Each getter returns null until its setter has been called, so callers should check before
     * iterating.
     */
    public ArrayList<PaidinCapitalStatistics> getPaidincapital() {
        return paidincapital;
    }

    public ArrayList<PaidinCapitalNumDistribution> getPaidindetails() {
        return paidindetails;
    }

    public ArrayList<Count> getProportion() {
        return proportion;
    }

    public ArrayList<CapitalStatistics> getRegistcapital() {
        return registcapital;
    }

    public ArrayList<CapitalNumDistribution> getRegistdetails() {
        return registdetails;
    }

    /**
     * Setters take ArrayList rather than List, so a caller holding another list type must copy it
     * into an ArrayList first.
     */
    public void setPaidincapital(ArrayList<PaidinCapitalStatistics> paidincapital) {
        this.paidincapital = paidincapital;
    }

    public void setPaidindetails(ArrayList<PaidinCapitalNumDistribution> paidindetails) {
        this.paidindetails = paidindetails;
    }

    public void setProportion(ArrayList<Count> proportion) {
        this.proportion = proportion;
    }

    public void setRegistcapital(ArrayList<CapitalStatistics> registcapital) {
        this.registcapital = registcapital;
    }

    public void setRegistdetails(ArrayList<CapitalNumDistribution> registdetails) {
        this.registdetails = registdetails;
    }
}
