/*
 * Holds a set of disclosure statistics as plain text values: counts of staff and managers, two
 * latest-update times, and grouped mng_, smjj_ and tgr_ figures. Every field is a String that
 * starts as null and changes only through its setter, and every getter returns the stored value
 * unchanged. Nothing is parsed, validated or derived inside the class, so numbers and dates arrive
 * and leave exactly as text, and any arithmetic or date handling is left to the code that reads
 * them.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * @ClassName: StatisticsInfo
 * @Description: 信息披露统计对象
 */
public class StatisticsInfo {

    /**
     * The count fields are text, not numbers, so a caller that sums or compares them must parse
     * each one first and decide how to treat null, empty or non-numeric values; for example a
     * stored "12" must become 12 before it can be added to anything.
     */
    private String countemploy;  // 雇员数
    private String countfundmng; // 基金经理数
    private String countmng;
    private String countre;
    private String countrepre;
    private String countsenior;
    /**
     * The two update times, this one and mngmaxdate, are kept as raw strings with no format check,
     * so sorting or comparing them as dates needs parsing by the caller.
     */
    private String fundmaxdate; // 基金信息最新更新时间
    /**
     * Each mng_ value is stored on its own; none is computed from or checked against another field
     * of this class.
     */
    private String mng_ad;
    private String mng_isgl;
    private String mng_isold;
    private String mng_notgl;
    private String mng_onlynew;
    private String mng_onlyold;
    private String mng_xh;
    private String mng_yh;
    private String mngmaxdate; // 高管信息最新更新时间
    /**
     * smjj_all is not computed from the other smjj_ fields, so a total that differs from the sum
     * of its parts is kept as given.
     */
    private String smjj_all;
    private String smjj_cy;
    private String smjj_gq;
    private String smjj_nottg; // 未托管基金
    private String smjj_qt; // 其它
    private String smjj_tg; // 托管基金
    private String smjj_zq; // 证券
    /**
     * The same holds for tgr_all: it is set directly and never recalculated from tgr_qt, tgr_yh
     * and tgr_zq.
     */
    private String tgr_all;
    private String tgr_qt; // 其它
    private String tgr_yh; // 银行
    private String tgr_zq; // 证券

    /**
     * Getters return the field as stored, so a field that was never set yields null.
     */
    public String getCountemploy() {
        return countemploy;
    }

    public String getCountfundmng() {
        return countfundmng;
    }

    public String getCountmng() {
        return countmng;
    }

    public String getCountre() {
        return countre;
    }

    public String getCountrepre() {
        return countrepre;
    }

    public String getCountsenior() {
        return countsenior;
    }

    public String getFundmaxdate() {
        return fundmaxdate;
    }

    public String getMng_ad() {
        return mng_ad;
    }

    public String getMng_isgl() {
        return mng_isgl;
    }

    public String getMng_isold() {
        return mng_isold;
    }

    public String getMng_notgl() {
        return mng_notgl;
    }

    public String getMng_onlynew() {
        return mng_onlynew;
    }

    public String getMng_onlyold() {
        return mng_onlyold;
    }

    public String getMng_xh() {
        return mng_xh;
    }

    public String getMng_yh() {
        return mng_yh;
    }

    public String getMngmaxdate() {
        return mngmaxdate;
    }

    public String getSmjj_all() {
        return smjj_all;
    }

    public String getSmjj_cy() {
        return smjj_cy;
    }

    public String getSmjj_gq() {
        return smjj_gq;
    }

    public String getSmjj_nottg() {
        return smjj_nottg;
    }

    public String getSmjj_qt() {
        return smjj_qt;
    }

    public String getSmjj_tg() {
        return smjj_tg;
    }

    public String getSmjj_zq() {
        return smjj_zq;
    }

    public String getTgr_all() {
        return tgr_all;
    }

    public String getTgr_qt() {
        return tgr_qt;
    }

    public String getTgr_yh() {
        return tgr_yh;
    }

    public String getTgr_zq() {
        return tgr_zq;
    }

    /**
     * Setters overwrite without validation; passing null clears a value, and calling a setter
     * twice keeps only the last argument.
     */
    public void setCountemploy(String countemploy) {
        this.countemploy = countemploy;
    }

    public void setCountfundmng(String countfundmng) {
        this.countfundmng = countfundmng;
    }

    public void setCountmng(String countmng) {
        this.countmng = countmng;
    }

    public void setCountre(String countre) {
        this.countre = countre;
    }

    public void setCountrepre(String countrepre) {
        this.countrepre = countrepre;
    }

    public void setCountsenior(String countsenior) {
        this.countsenior = countsenior;
    }

    public void setFundmaxdate(String fundmaxdate) {
        this.fundmaxdate = fundmaxdate;
    }

    public void setMng_ad(String mng_ad) {
        this.mng_ad = mng_ad;
    }

    public void setMng_isgl(String mng_isgl) {
        this.mng_isgl = mng_isgl;
    }

    public void setMng_isold(String mng_isold) {
        this.mng_isold = mng_isold;
    }

    public void setMng_notgl(String mng_notgl) {
        this.mng_notgl = mng_notgl;
    }

    public void setMng_onlynew(String mng_onlynew) {
        this.mng_onlynew = mng_onlynew;
    }

    public void setMng_onlyold(String mng_onlyold) {
        this.mng_onlyold = mng_onlyold;
    }

    public void setMng_xh(String mng_xh) {
        this.mng_xh = mng_xh;
    }

    public void setMng_yh(String mng_yh) {
        this.mng_yh = mng_yh;
    }

    public void setMngmaxdate(String mngmaxdate) {
        this.mngmaxdate = mngmaxdate;
    }

    public void setSmjj_all(String smjj_all) {
        this.smjj_all = smjj_all;
    }

    public void setSmjj_cy(String smjj_cy) {
        this.smjj_cy = smjj_cy;
    }

    public void setSmjj_gq(String smjj_gq) {
        this.smjj_gq = smjj_gq;
    }

    public void setSmjj_nottg(String smjj_nottg) {
        this.smjj_nottg = smjj_nottg;
    }

    public void setSmjj_qt(String smjj_qt) {
        this.smjj_qt = smjj_qt;
    }

    public void setSmjj_tg(String smjj_tg) {
        this.smjj_tg = smjj_tg;
    }

    public void setSmjj_zq(String smjj_zq) {
        this.smjj_zq = smjj_zq;
    }

    public void setTgr_all(String tgr_all) {
        this.tgr_all = tgr_all;
    }

    public void setTgr_qt(String tgr_qt) {
        this.tgr_qt = tgr_qt;
    }

    public void setTgr_yh(String tgr_yh) {
        this.tgr_yh = tgr_yh;
    }

    public void setTgr_zq(String tgr_zq) {
        this.tgr_zq = tgr_zq;
    }


}
