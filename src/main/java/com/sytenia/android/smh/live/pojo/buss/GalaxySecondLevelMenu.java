/*
 * Holds eight named lists of ChildMenu entries, one per menu group, each with a plain getter and
 * setter. The class adds no ordering, merging or lookup across groups, and each list is read back
 * exactly as it was set. A group that was never set stays null, so callers need a null check
 * before iterating.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/*
二级菜单

*/
public class GalaxySecondLevelMenu {
    /**
     * Each group is its own list field rather than an entry in a map, so adding a group means
     * adding a field together with its getter and setter.
     */
    private ArrayList<ChildMenu> integrityInfoAndTips;
    private ArrayList<ChildMenu> abnormityAndLoseTrack;
    private ArrayList<ChildMenu> privateFund;
    private ArrayList<ChildMenu> privateFundTrustees;
    private ArrayList<ChildMenu> privateFundCustodian;
    private ArrayList<ChildMenu> person;
    private ArrayList<ChildMenu> outsourcing;
    /**
     * Like the other groups, this getter returns the stored reference, so changes made to the
     * returned list show up in this object.
     */
    private ArrayList<ChildMenu> search;


    public ArrayList<ChildMenu> getAbnormityAndLoseTrack() {
        return abnormityAndLoseTrack;
    }

    public ArrayList<ChildMenu> getIntegrityInfoAndTips() {
        return integrityInfoAndTips;
    }

    public ArrayList<ChildMenu> getOutsourcing() {
        return outsourcing;
    }

    public ArrayList<ChildMenu> getPerson() {
        return person;
    }

    public ArrayList<ChildMenu> getPrivateFund() {
        return privateFund;
    }

    public ArrayList<ChildMenu> getPrivateFundCustodian() {
        return privateFundCustodian;
    }

    public ArrayList<ChildMenu> getPrivateFundTrustees() {
        return privateFundTrustees;
    }

    public ArrayList<ChildMenu> getSearch() {
        return search;
    }

    public void setAbnormityAndLoseTrack(ArrayList<ChildMenu> abnormityAndLoseTrack) {
        this.abnormityAndLoseTrack = abnormityAndLoseTrack;
    }

    public void setIntegrityInfoAndTips(ArrayList<ChildMenu> integrityInfoAndTips) {
        this.integrityInfoAndTips = integrityInfoAndTips;
    }

    public void setOutsourcing(ArrayList<ChildMenu> outsourcing) {
        this.outsourcing = outsourcing;
    }

    public void setPerson(ArrayList<ChildMenu> person) {
        this.person = person;
    }

    public void setPrivateFund(ArrayList<ChildMenu> privateFund) {
        this.privateFund = privateFund;
    }

    public void setPrivateFundCustodian(ArrayList<ChildMenu> privateFundCustodian) {
        this.privateFundCustodian = privateFundCustodian;
    }

    public void setPrivateFundTrustees(ArrayList<ChildMenu> privateFundTrustees) {
        this.privateFundTrustees = privateFundTrustees;
    }

    public void setSearch(ArrayList<ChildMenu> search) {
        this.search = search;
    }
}
