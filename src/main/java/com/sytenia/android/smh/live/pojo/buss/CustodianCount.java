/*
 * Groups several lists of Count records for custodian statistics with a list of PrivateFundCompany
 * records and two date strings. The fields are filled through setters and read back through
 * getters without checks. getDate is the only getter with logic: it takes the date from the first
 * registdate record when one exists and otherwise falls back to the stored date.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 托管人统计
 *
 * @Title: CustodianCount.java
 */
public class CustodianCount {
    //托管人机构总数
    private ArrayList<Count> orgType;
    private ArrayList<Count> fundtype_zzfx;
    private ArrayList<Count> fundtype_cytz;
    private ArrayList<Count> fundtype_gwgl;
    private ArrayList<Count> fundtype_qtsm;

    private ArrayList<Count> fundtype_smgq;
    private ArrayList<Count> organizeform;
    private ArrayList<Count> sourceentnature;
    private ArrayList<Count> isfund;
    private ArrayList<Count> mngfundtype;

    /**
     * Read by getDate as well as by its own getter; the date that getDate returns comes from this
     * list's first element.
     */
    private ArrayList<PrivateFundCompany> registdate;
    /**
     * Can be overwritten on every getDate call, so a value given to setDate survives only while
     * registdate is null or empty.
     */
    private String date;//last
    private String sysDate;


    /**
     * If registdate holds at least one record, the field is set from the first one and returned.
     * For example, with two records whose first has registdate "X", the result is "X". With a null
     * or empty list, the stored date is returned, and it can be null. Only index 0 is read, so the
     * order of the list decides the result.
     */
    public String getDate() {
        if (getRegistdate() !=null && getRegistdate().size() > 0) {
            this.date = getRegistdate().get(0).getRegistdate();
        }
        return date;
    }

    public ArrayList<Count> getFundtype_cytz() {
        return fundtype_cytz;
    }

    public ArrayList<Count> getFundtype_gwgl() {
        return fundtype_gwgl;
    }

    public ArrayList<Count> getFundtype_qtsm() {
        return fundtype_qtsm;
    }

    public ArrayList<Count> getFundtype_smgq() {
        return fundtype_smgq;
    }

    public ArrayList<Count> getFundtype_zzfx() {
        return fundtype_zzfx;
    }

    public ArrayList<Count> getIsfund() {
        return isfund;
    }

    public ArrayList<Count> getMngfundtype() {
        return mngfundtype;
    }

    public ArrayList<Count> getOrgType() {
        return orgType;
    }

    public ArrayList<Count> getOrganizeform() {
        return organizeform;
    }

    public ArrayList<PrivateFundCompany> getRegistdate() {
        return registdate;
    }

    public ArrayList<Count> getSourceentnature() {
        return sourceentnature;
    }

    public String getSysDate() {
        return sysDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFundtype_cytz(ArrayList<Count> fundtype_cytz) {
        this.fundtype_cytz = fundtype_cytz;
    }

    public void setFundtype_gwgl(ArrayList<Count> fundtype_gwgl) {
        this.fundtype_gwgl = fundtype_gwgl;
    }

    public void setFundtype_qtsm(ArrayList<Count> fundtype_qtsm) {
        this.fundtype_qtsm = fundtype_qtsm;
    }

    public void setFundtype_smgq(ArrayList<Count> fundtype_smgq) {
        this.fundtype_smgq = fundtype_smgq;
    }

    public void setFundtype_zzfx(ArrayList<Count> fundtype_zzfx) {
        this.fundtype_zzfx = fundtype_zzfx;
    }

    public void setIsfund(ArrayList<Count> isfund) {
        this.isfund = isfund;
    }

    public void setMngfundtype(ArrayList<Count> mngfundtype) {
        this.mngfundtype = mngfundtype;
    }

    public void setOrgType(ArrayList<Count> orgType) {
        this.orgType = orgType;
    }

    public void setOrganizeform(ArrayList<Count> organizeform) {
        this.organizeform = organizeform;
    }

    public void setRegistdate(ArrayList<PrivateFundCompany> registdate) {
        this.registdate = registdate;
    }

    public void setSourceentnature(ArrayList<Count> sourceentnature) {
        this.sourceentnature = sourceentnature;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }
}
