/*
 * Holds the details of one private fund as flat strings: names and codes, currency, dates, filing,
 * operation and organisation states, management and fund types, and the names of its manager,
 * advisor and trustee. Several facts appear in two fields, such as manageType beside
 * sourceManageType and mngCName beside sourceManager. Each pair consists of separate fields that
 * nothing here keeps in step. Only getter and setter pairs exist, every field starts null, and no
 * value is parsed or validated.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PrivateFundDetails {
    /**
     * 投资顾问 英文名
     */
    private String advisory;

    // 基金归属
    private String associationHint;

    /**
     * 中文名字
     */
    private String advisoryName;
    /**
     * 币种
     */
    private String currency;
    /**
     * 成立时间
     */
    private String estabDate;
    /**
     * 基金备案状态
     */
    private String filingpage;
    /**
     * 基金编码
     */
    private String fundCode;
    /**
     * 基金名称
     */
    private String fundName;
    /**
     * 基金简称
     */
    private String fundSName;
    /**
     * 募集方式
     */
    private String intestWay;
    /**
     * 是否为托管人
     */
    private String isTrustee;
    /**
     * 管理类型
     */
    private String manageType;
    /**
     * 管理机构
     */
    private String mngCName;
    /**
     * 运行状态
     */
    private String operationState;
    /**
     * 组织形式
     */
    private String organizeform;
    /**
     * 注册时间
     */
    private String registDate;
    /**
     * 投资顾问 英文名
     */
    private String sourceAdvisory;
    /**
     * 基金类型
     */
    private String sourceFundType;
    /**
     * 管理类型
     */
    private String sourceManageType;
    /**
     * 管理机构 英文名
     */
    private String sourceManager;
    /**
     * 管理人拼音
     */
    private String spell;
    /**
     * 托管人名字
     */
    private String trusteeName;
    /**
     * 更新时间
     */
    private String updateDate;
    /**
     * yh基金编码
     */
    private String yhCode;
    /**
     * 基金管理人编码
     */
    private String yhMngCode;

    public String getAdvisory() {
        return advisory;
    }

    public String getAdvisoryName() {
        return advisoryName;
    }

    public String getAssociationHint() {
        return associationHint;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEstabDate() {
        return estabDate;
    }

    /**
     * Returns the filing state for this one fund as a single String, whereas PrivateFundCount
     * holds filing figures as lists of Count entries.
     */
    public String getFilingpage() {
        return filingpage;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getFundSName() {
        return fundSName;
    }

    public String getIntestWay() {
        return intestWay;
    }

    /**
     * isTrustee is text, not a boolean, so callers must compare strings and allow for null.
     */
    public String getIsTrustee() {
        return isTrustee;
    }

    /**
     * manageType and sourceManageType are independent, so setting one leaves the other as it was.
     */
    public String getManageType() {
        return manageType;
    }

    public String getMngCName() {
        return mngCName;
    }

    public String getOperationState() {
        return operationState;
    }

    public String getOrganizeform() {
        return organizeform;
    }

    /**
     * registDate and estabDate are kept as raw text, so ordering them as strings matches date
     * order only if both use the same fixed-width format.
     */
    public String getRegistDate() {
        return registDate;
    }

    public String getSourceAdvisory() {
        return sourceAdvisory;
    }

    public String getSourceFundType() {
        return sourceFundType;
    }

    public String getSourceManageType() {
        return sourceManageType;
    }

    public String getSourceManager() {
        return sourceManager;
    }

    /**
     * spell is returned as stored; this class never derives it from mngCName or any other field.
     */
    public String getSpell() {
        return spell;
    }

    public String getTrusteeName() {
        return trusteeName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * yhCode and fundCode are separate identifiers held side by side, and nothing here maps one to
     * the other.
     */
    public String getYhCode() {
        return yhCode;
    }

    /**
     * Returns the fund's manager code, which is stored apart from mngCName with no check that the
     * two belong together.
     */
    public String getYhMngCode() {
        return yhMngCode;
    }

    /**
     * Each setter replaces the field with the given reference and returns nothing, so calls cannot
     * be chained.
     */
    public void setAdvisory(String advisory) {
        this.advisory = advisory;
    }

    public void setAdvisoryName(String advisoryName) {
        this.advisoryName = advisoryName;
    }

    public void setAssociationHint(String associationHint) {
        this.associationHint = associationHint;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEstabDate(String estabDate) {
        this.estabDate = estabDate;
    }

    public void setFilingpage(String filingpage) {
        this.filingpage = filingpage;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setFundSName(String fundSName) {
        this.fundSName = fundSName;
    }

    public void setIntestWay(String intestWay) {
        this.intestWay = intestWay;
    }

    public void setIsTrustee(String isTrustee) {
        this.isTrustee = isTrustee;
    }

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    public void setMngCName(String mngCName) {
        this.mngCName = mngCName;
    }

    public void setOperationState(String operationState) {
        this.operationState = operationState;
    }

    public void setOrganizeform(String organizeform) {
        this.organizeform = organizeform;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public void setSourceAdvisory(String sourceAdvisory) {
        this.sourceAdvisory = sourceAdvisory;
    }

    public void setSourceFundType(String sourceFundType) {
        this.sourceFundType = sourceFundType;
    }

    public void setSourceManageType(String sourceManageType) {
        this.sourceManageType = sourceManageType;
    }

    public void setSourceManager(String sourceManager) {
        this.sourceManager = sourceManager;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    /**
     * trusteeName is the only trustee data held here; no PrivateFundTrustee object is attached to
     * this class.
     */
    public void setTrusteeName(String trusteeName) {
        this.trusteeName = trusteeName;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setYhCode(String yhCode) {
        this.yhCode = yhCode;
    }

    public void setYhMngCode(String yhMngCode) {
        this.yhMngCode = yhMngCode;
    }
}
