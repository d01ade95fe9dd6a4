/*
 * Carries one custodian's registration record as flat strings: identity and names, addresses,
 * capital figures, dates, staff count, qualification and several integrity-related text fields.
 * Every field is a String, including counts, amounts, ratios and dates. Nothing here parses or
 * checks them, so callers must convert the text and handle null or malformed values before doing
 * arithmetic or comparing dates. The class only stores and returns values through matching getter
 * and setter pairs.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PrivateFundCustodianInfoDetails {
    /**
     * 金管通id
     */
    private String amacId;
    /**
     * 申请诚信人（信用微报告）
     */
    private String application;
    /**
     * 归属协会提示
     */
    private String associationHint;
    /**
     * Neither this field nor chengxin_2 has a field comment; both are plain strings that are set
     * and returned unchanged.
     */
    private String chengxin_1;
    private String chengxin_2;
    /**
     * 员工人数
     */
    private String employeeNum;
    /**
     * 成立时间
     */
    private String estabDate;
    /**
     * 机构诚信
     */
    private String integrity;
    /**
     * 是否为资金募集机构
     */
    private String isFunder;
    /**
     * 注册地址
     */
    private String mngAddress;
    /**
     * 机构名称
     */
    private String mngCName;
    /**
     * 英文名称
     */
    private String mngEName;
    /**
     * 管理产品类型
     */
    private String mngFundType;
    /**
     * 登记编号
     */
    private String mngId;
    /**
     * 机构网址
     */
    private String mngWeb;
    /**
     * 办公地址
     */
    private String officeAddress;
    /**
     * 统一社会信用代码
     */
    private String organizationCode;
    /**
     * 实缴资本
     */
    private String paidinCapital;
    /**
     * 主要投资
     */
    private String primaryInvestType;
    /**
     * 股权占比
     */
    private String proportion;
    /**
     * 当前资质
     */
    private String qualification;
    /**
     * 注册资本
     */
    private String registCapital;
    /**
     * 登记时间
     */
    private String registDate;
    /**
     * A single String here, while PrivateFundCustodianDetails keeps a list of Representative
     * objects under the same name; no code in these classes links the two.
     */
    private String representative;
    /**
     * 投资者代表履历
     */
    private String representativeResume;
    /**
     * Plain text with no field comment, stored and returned as given.
     */
    private String scopeOfBusiness;
    /**
     * 企业性质
     */
    private String sourceEnTnature;
    /**
     * 更新时间
     */
    private String updateDate;
    /**
     * Three numbered strings with no field comment; the numbering imposes no order or count rule
     * in this class, and each one is set and read on its own.
     */
    private String xiehui_chenxin_1;
    private String xiehui_chenxin_2;
    private String xiehui_chenxin_3;

    public String getAmacId() {
        return amacId;
    }

    public String getApplication() {
        return application;
    }

    public String getAssociationHint() {
        return associationHint;
    }

    public String getChengxin_1() {
        return chengxin_1;
    }

    public String getChengxin_2() {
        return chengxin_2;
    }

    /**
     * The staff count comes back as text, so a caller that needs a number must parse it and handle
     * null or non-numeric values itself.
     */
    public String getEmployeeNum() {
        return employeeNum;
    }

    /**
     * Returned as raw text in whatever format it was set; no date parsing or time-zone handling
     * happens here.
     */
    public String getEstabDate() {
        return estabDate;
    }

    public String getIntegrity() {
        return integrity;
    }

    /**
     * isFunder is a String rather than a boolean, so callers compare text instead of testing a
     * flag, and null is possible when it has not been set.
     */
    public String getIsFunder() {
        return isFunder;
    }

    public String getMngAddress() {
        return mngAddress;
    }

    public String getMngCName() {
        return mngCName;
    }

    public String getMngEName() {
        return mngEName;
    }

    public String getMngFundType() {
        return mngFundType;
    }

    public String getMngId() {
        return mngId;
    }

    public String getMngWeb() {
        return mngWeb;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    /**
     * Capital figures are also text, and comparing two of them as strings orders them by
     * characters rather than by amount; for example, "90" sorts after "100" because '9' follows
     * '1'.
     */
    public String getPaidinCapital() {
        return paidinCapital;
    }

    public String getPrimaryInvestType() {
        return primaryInvestType;
    }

    /**
     * The share proportion is returned as stored text; no numeric range is enforced, so any value
     * passed to the setter comes back unchanged.
     */
    public String getProportion() {
        return proportion;
    }

    public String getQualification() {
        return qualification;
    }

    public String getRegistCapital() {
        return registCapital;
    }

    /**
     * registDate and estabDate are separate fields, and nothing here checks that one comes before
     * the other.
     */
    public String getRegistDate() {
        return registDate;
    }

    public String getRepresentative() {
        return representative;
    }

    public String getRepresentativeResume() {
        return representativeResume;
    }

    public String getScopeOfBusiness() {
        return scopeOfBusiness;
    }

    public String getSourceEnTnature() {
        return sourceEnTnature;
    }

    /**
     * updateDate is stored as given, and this class never sets it itself, so it reflects only what
     * was passed to the setter.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public String getXiehui_chenxin_1() {
        return xiehui_chenxin_1;
    }

    public String getXiehui_chenxin_2() {
        return xiehui_chenxin_2;
    }

    public String getXiehui_chenxin_3() {
        return xiehui_chenxin_3;
    }


    /**
     * Setters assign directly, with no trimming, validation or copying; passing null clears the
     * field.
     */
    public void setAmacId(String amacId) {
        this.amacId = amacId;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setAssociationHint(String associationHint) {
        this.associationHint = associationHint;
    }

    public void setChengxin_1(String chengxin_1) {
        this.chengxin_1 = chengxin_1;
    }

    public void setChengxin_2(String chengxin_2) {
        this.chengxin_2 = chengxin_2;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public void setEstabDate(String estabDate) {
        this.estabDate = estabDate;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public void setIsFunder(String isFunder) {
        this.isFunder = isFunder;
    }

    public void setMngAddress(String mngAddress) {
        this.mngAddress = mngAddress;
    }

    public void setMngCName(String mngCName) {
        this.mngCName = mngCName;
    }

    public void setMngEName(String mngEName) {
        this.mngEName = mngEName;
    }

    public void setMngFundType(String mngFundType) {
        this.mngFundType = mngFundType;
    }

    public void setMngId(String mngId) {
        this.mngId = mngId;
    }

    public void setMngWeb(String mngWeb) {
        this.mngWeb = mngWeb;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setPaidinCapital(String paidinCapital) {
        this.paidinCapital = paidinCapital;
    }

    public void setPrimaryInvestType(String primaryInvestType) {
        this.primaryInvestType = primaryInvestType;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setRegistCapital(String registCapital) {
        this.registCapital = registCapital;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public void setRepresentativeResume(String representativeResume) {
        this.representativeResume = representativeResume;
    }

    public void setScopeOfBusiness(String scopeOfBusiness) {
        this.scopeOfBusiness = scopeOfBusiness;
    }

    public void setSourceEnTnature(String sourceEnTnature) {
        this.sourceEnTnature = sourceEnTnature;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setXiehui_chenxin_1(String xiehui_chenxin_1) {
        this.xiehui_chenxin_1 = xiehui_chenxin_1;
    }

    public void setXiehui_chenxin_2(String xiehui_chenxin_2) {
        this.xiehui_chenxin_2 = xiehui_chenxin_2;
    }

    public void setXiehui_chenxin_3(String xiehui_chenxin_3) {
        this.xiehui_chenxin_3 = xiehui_chenxin_3;
    }
}
