/*
 * Describes one organization as an xUtils entity for table OUT_SOURC. The class also carries many
 * more fields than it maps to columns. xUtils maps only the fields annotated with @Column, which
 * are id, orgName, serviceType, pubDate and recordNumber. The other fields exist only on the
 * in-memory object and are not saved or loaded through the table.
 */
package com.sytenia.android.smh.live.pojo.buss;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "OUT_SOURC")
public class Outsourc {

    /**
     * The primary key is generated by xUtils on insert. Because it is a primitive int, it reads 0
     * before the row is saved, never null.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    private String orgId;
    private String mechanismType;
    @Column(name = "orgName")
    private String orgName;
    @Column(name = "serviceType")
    private String serviceType;
    private String peopleNum;
    private String fundPeopleNum;
    private String orgAddress;
    private String officeAddress;
    private String itProduct;
    private String representative;
    private String orgWeb;
    /**
     * pubDate and recordNumber are persisted, so a stored row keeps them alongside orgName and
     * serviceType.
     */
    @Column(name = "pubDate")
    private String pubDate;
    /**
     * It is held as a String, so any leading zeros or non-digit characters in it are kept exactly
     * as given.
     */
    @Column(name = "recordNumber")
    private String recordNumber;

    public String getFundPeopleNum() {
        return fundPeopleNum;
    }

    public int getId() {
        return id;
    }

    public String getItProduct() {
        return itProduct;
    }

    public String getMechanismType() {
        return mechanismType;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgWeb() {
        return orgWeb;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public String getRepresentative() {
        return representative;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setFundPeopleNum(String fundPeopleNum) {
        this.fundPeopleNum = fundPeopleNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItProduct(String itProduct) {
        this.itProduct = itProduct;
    }

    public void setMechanismType(String mechanismType) {
        this.mechanismType = mechanismType;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgWeb(String orgWeb) {
        this.orgWeb = orgWeb;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
