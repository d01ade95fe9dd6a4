/*
 * Groups everything shown for one custodian into a single holder: one
 * PrivateFundCustodianInfoDetails for the custodian's own record, plus lists of fund scales,
 * management types, filing states, run states, senior staff and representatives. Only getters and
 * setters exist, and every field starts null.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class PrivateFundCustodianDetails {
    /**
     * 托管人详情
     */
    private PrivateFundCustodianInfoDetails manager;
    /**
     * 基金规模
     */
    private ArrayList<FundScalasOfCustodian> fundscalas;
    /**
     * 管理基金类型统计
     */
    private ArrayList<FundManageTypeOfCustodian> fundManagetype;
    /**
     * 基金备案状态
     */
    private ArrayList<FundFilingpageOfCustodian> fundFilingpage;
    /**
     * 基金运行状态
     */
    private ArrayList<FundManageTypeOfCustodian> runState;
    /**
     * 基金高管人员
     */
    private ArrayList<Executives> person;
    /**
     * 自律委员
     */
    private ArrayList<Representative> representative;

    public PrivateFundCustodianInfoDetails getManager() {
        return manager;
    }

    public ArrayList<FundScalasOfCustodian> getFundscalas() {
        return fundscalas;
    }

    public ArrayList<FundManageTypeOfCustodian> getFundManagetype() {
        return fundManagetype;
    }

    public ArrayList<FundFilingpageOfCustodian> getFundFilingpage() {
        return fundFilingpage;
    }

    /**
     * runState uses FundManageTypeOfCustodian, the same element type as fundManagetype, so one
     * list type serves both breakdowns; the two fields are still set and read separately.
     */
    public ArrayList<FundManageTypeOfCustodian> getRunState() {
        return runState;
    }

    public ArrayList<Executives> getPerson() {
        return person;
    }

    /**
     * Returns a list of Representative objects, unlike the single String field of the same name in
     * PrivateFundCustodianInfoDetails.
     */
    public ArrayList<Representative> getRepresentative() {
        return representative;
    }

    /**
     * Stores the reference it is given, with no copy and no null check.
     */
    public void setManager(PrivateFundCustodianInfoDetails manager) {
        this.manager = manager;
    }

    public void setFundscalas(ArrayList<FundScalasOfCustodian> fundscalas) {
        this.fundscalas = fundscalas;
    }

    public void setFundManagetype(ArrayList<FundManageTypeOfCustodian> fundManagetype) {
        this.fundManagetype = fundManagetype;
    }

    public void setFundFilingpage(ArrayList<FundFilingpageOfCustodian> fundFilingpage) {
        this.fundFilingpage = fundFilingpage;
    }

    public void setRunState(ArrayList<FundManageTypeOfCustodian> runState) {
        this.runState = runState;
    }

    public void setPerson(ArrayList<Executives> person) {
        this.person = person;
    }

    public void setRepresentative(ArrayList<Representative> representative) {
        this.representative = representative;
    }
}
