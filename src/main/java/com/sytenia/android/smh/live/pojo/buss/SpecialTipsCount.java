/*
 * Holds calendar-style featured statistics: one Count list per reminder criterion, such as
 * negative free cash flow, capital thresholds, administrative penalties and listing on various
 * blacklists. It also holds a PrivateDate publication calendar and a PrivateFundCompany
 * registration calendar. Each field is independent and set through its own setter, and nothing
 * links the lists to one another or to the calendars.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 特色统计中日历类型
 */
public class SpecialTipsCount {

    /**
     * Every list field starts as null and stays null unless its setter runs, so readers should
     * treat null as no data for that criterion.
     */
    private ArrayList<Count> zero;//自由现金流为负
    /**
     * In RemindersStatistics a field of the same name is a single count string; here twentyFive
     * holds a list of Count entries.
     */
    private ArrayList<Count> twentyFive;//认缴资本是否大于等于2500万
    private ArrayList<Count> scaleZero;//本年报年总收入大于5000万且净利为零
    private ArrayList<Count> thousand;//行政处罚
    /**
     * Its field note matches the one on registdate in SpecialCount, but here the data is a Count
     * list rather than a PrivateFund.
     */
    private ArrayList<Count> irregular;//注册时间大于3个月但未进行年报公示
    private ArrayList<Count> noIsFunder;//是否存在股东及出资信息
    private ArrayList<Count> hundred;//实缴资本大于等于100万
    private ArrayList<Count> yearScaleZero;//近3年经营规模为零
    private ArrayList<Count> isAbnormal;//是否被列入经营异常名录
    private ArrayList<Count> isViolate;//是否被列入严重违法失信名单
    /**
     * noPrompt is a list of its own and is not computed from the other criterion lists.
     */
    private ArrayList<Count> noPrompt;//无需提醒
    private ArrayList<Count> isBadOrg;//是否被列入不守信主体
    private ArrayList<Count> isFalse;//是否被列入虚假资料公示信息
    private ArrayList<Count> isLost;
    private ArrayList<Count> isBadFaith;//所属机构是否被列入失信被执行人名单
    /**
     * The two calendar fields have different types, PrivateDate for pubdate and PrivateFundCompany
     * for registdate, and are set independently.
     */
    private PrivateDate pubdate;//发布日历
    private PrivateFundCompany registdate;//发布时间日历

    /**
     * Getters hand back the stored reference itself, so changing a returned list changes this
     * object's contents.
     */
    public PrivateDate getPubdate() {
        return pubdate;
    }

    public PrivateFundCompany getRegistdate() {
        return registdate;
    }

    public ArrayList<Count> getHundred() {
        return hundred;
    }

    public ArrayList<Count> getIrregular() {
        return irregular;
    }

    public ArrayList<Count> getIsAbnormal() {
        return isAbnormal;
    }

    public ArrayList<Count> getIsBadFaith() {
        return isBadFaith;
    }

    public ArrayList<Count> getIsBadOrg() {
        return isBadOrg;
    }

    public ArrayList<Count> getIsFalse() {
        return isFalse;
    }

    public ArrayList<Count> getIsLost() {
        return isLost;
    }

    public ArrayList<Count> getIsViolate() {
        return isViolate;
    }

    public ArrayList<Count> getNoIsFunder() {
        return noIsFunder;
    }

    public ArrayList<Count> getNoPrompt() {
        return noPrompt;
    }

    public ArrayList<Count> getScaleZero() {
        return scaleZero;
    }

    public ArrayList<Count> getThousand() {
        return thousand;
    }

    public ArrayList<Count> getTwentyFive() {
        return twentyFive;
    }

    public ArrayList<Count> getYearScaleZero() {
        return yearScaleZero;
    }

    public ArrayList<Count> getZero() {
        return zero;
    }

    /**
     * Setters take ArrayList specifically, so a caller holding another List implementation must
     * copy it first.
     */
    public void setHundred(ArrayList<Count> hundred) {
        this.hundred = hundred;
    }

    public void setIrregular(ArrayList<Count> irregular) {
        this.irregular = irregular;
    }

    public void setIsAbnormal(ArrayList<Count> isAbnormal) {
        this.isAbnormal = isAbnormal;
    }

    public void setIsBadFaith(ArrayList<Count> isBadFaith) {
        this.isBadFaith = isBadFaith;
    }

    public void setIsBadOrg(ArrayList<Count> isBadOrg) {
        this.isBadOrg = isBadOrg;
    }

    public void setIsFalse(ArrayList<Count> isFalse) {
        this.isFalse = isFalse;
    }

    public void setIsLost(ArrayList<Count> isLost) {
        this.isLost = isLost;
    }

    public void setIsViolate(ArrayList<Count> isViolate) {
        this.isViolate = isViolate;
    }

    public void setNoIsFunder(ArrayList<Count> noIsFunder) {
        this.noIsFunder = noIsFunder;
    }

    public void setNoPrompt(ArrayList<Count> noPrompt) {
        this.noPrompt = noPrompt;
    }

    public void setPubdate(PrivateDate pubdate) {
        this.pubdate = pubdate;
    }

    public void setRegistdate(PrivateFundCompany registdate) {
        this.registdate = registdate;
    }

    public void setScaleZero(ArrayList<Count> scaleZero) {
        this.scaleZero = scaleZero;
    }

    public void setThousand(ArrayList<Count> thousand) {
        this.thousand = thousand;
    }

    public void setTwentyFive(ArrayList<Count> twentyFive) {
        this.twentyFive = twentyFive;
    }

    public void setYearScaleZero(ArrayList<Count> yearScaleZero) {
        this.yearScaleZero = yearScaleZero;
    }

    public void setZero(ArrayList<Count> zero) {
        this.zero = zero;
    }
}
