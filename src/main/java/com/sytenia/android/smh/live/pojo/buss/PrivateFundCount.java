/*
 * Holds a set of count lists for private funds, one list per field, each with a getter and a
 * setter and no other logic. Most fields come in families: a base list such as filingpage plus
 * variants suffixed 01, 05, 06 and qp. The same pattern holds for istrustee, narrowSensefundtype,
 * sourcefundtype and sourcemanagetype, while operationstate and organizeform stand alone. Every
 * list starts null, because there is no constructor or initializer, so a reader must null-check
 * any list that may not have been set. Getters hand back the stored list itself, so a change made
 * through a returned list is seen by every later getter call.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * Only registdate holds PrivateFund elements, and each of the other twenty-seven lists holds Count
 * elements, so code that walks all the lists generically must handle registdate separately.
 */
public class PrivateFundCount {
    /**
     * 注册时间 （ 基金变更 ）
     */
    private ArrayList<PrivateFund> registdate;
    /**
     * 备案状态 （ 基金管理 ）
     */
    private ArrayList<Count> filingpage;

    /**
     * Returns null until setFilingpage has been called; each variant getter below follows the same
     * rule and is tied only to its own setter.
     */
    public ArrayList<Count> getFilingpage() {
        return filingpage;
    }

    /**
     * The 01 variant is a separate field from filingpage, so setting one never changes the other
     * and both must be filled if a caller reads both.
     */
    public ArrayList<Count> getFilingpage01() {
        return filingpage01;
    }

    public ArrayList<Count> getFilingpage05() {
        return filingpage05;
    }

    public ArrayList<Count> getFilingpage06() {
        return filingpage06;
    }

    public ArrayList<Count> getFilingpageqp() {
        return filingpageqp;
    }

    /**
     * Returns a list of Count entries rather than a flag, so callers must read the answer out of
     * the entries; it stays null until setIstrustee runs.
     */
    public ArrayList<Count> getIstrustee() {
        return istrustee;
    }

    public ArrayList<Count> getIstrustee01() {
        return istrustee01;
    }

    public ArrayList<Count> getIstrustee05() {
        return istrustee05;
    }

    public ArrayList<Count> getIstrustee06() {
        return istrustee06;
    }

    public ArrayList<Count> getIstrusteeqp() {
        return istrusteeqp;
    }

    /**
     * narrowSensefundtype and sourcefundtype carry the same field comment but are separate lists
     * with separate setters, so filling one leaves the other null.
     */
    public ArrayList<Count> getNarrowSensefundtype() {
        return narrowSensefundtype;
    }

    public ArrayList<Count> getNarrowSensefundtype01() {
        return narrowSensefundtype01;
    }

    public ArrayList<Count> getNarrowSensefundtype05() {
        return narrowSensefundtype05;
    }

    public ArrayList<Count> getNarrowSensefundtype06() {
        return narrowSensefundtype06;
    }

    public ArrayList<Count> getNarrowSensefundtypeqp() {
        return narrowSensefundtypeqp;
    }

    /**
     * operationstate has no suffixed variants, unlike most families in this class.
     */
    public ArrayList<Count> getOperationstate() {
        return operationstate;
    }

    /**
     * organizeform also stands alone, with a single getter and setter pair.
     */
    public ArrayList<Count> getOrganizeform() {
        return organizeform;
    }

    public ArrayList<Count> getSourcefundtype() {
        return sourcefundtype;
    }

    public ArrayList<Count> getSourcefundtype01() {
        return sourcefundtype01;
    }

    public ArrayList<Count> getSourcefundtype05() {
        return sourcefundtype05;
    }

    public ArrayList<Count> getSourcefundtype06() {
        return sourcefundtype06;
    }

    public ArrayList<Count> getSourcefundtypeqp() {
        return sourcefundtypeqp;
    }

    /**
     * sourcemanagetype and its variants follow the same pattern as the other families: five
     * independent lists with no shared backing store.
     */
    public ArrayList<Count> getSourcemanagetype() {
        return sourcemanagetype;
    }

    public ArrayList<Count> getSourcemanagetype01() {
        return sourcemanagetype01;
    }

    public ArrayList<Count> getSourcemanagetype05() {
        return sourcemanagetype05;
    }

    public ArrayList<Count> getSourcemanagetype06() {
        return sourcemanagetype06;
    }

    public ArrayList<Count> getSourcemanagetypeqp() {
        return sourcemanagetypeqp;
    }

    /**
     * 备案状态 （ 基金管理 ）
     */
    private ArrayList<Count> filingpage01;
    /**
     * 备案状态 （ 基金管理 ）
     */
    private ArrayList<Count> filingpage05;
    /**
     * 备案状态 （ 基金管理 ）
     */
    private ArrayList<Count> filingpage06;
    /**
     * 备案状态 （ 基金管理 ）
     */
    private ArrayList<Count> filingpageqp;
    /**
     * 是否为托管人 （ 基金管理 ）
     */
    private ArrayList<Count> istrustee;
    /**
     * 是否为托管人 （ 基金管理 ）
     */
    private ArrayList<Count> istrustee01;
    /**
     * 是否为托管人 （ 基金管理 ）
     */
    private ArrayList<Count> istrustee05;
    /**
     * 是否为托管人 （ 基金管理 ）
     */
    private ArrayList<Count> istrustee06;
    /**
     * 是否为托管人 （ 基金管理 ）
     */
    private ArrayList<Count> istrusteeqp;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> narrowSensefundtype;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> narrowSensefundtype01;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> narrowSensefundtype05;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> narrowSensefundtype06;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> narrowSensefundtypeqp;
    /**
     * 运行状态 （ 基金管理 ）
     */
    private ArrayList<Count> operationstate;
    /**
     * 组织形式 （ 基金管理 ）
     */
    private ArrayList<Count> organizeform;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcefundtype;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcefundtype01;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcefundtype05;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcefundtype06;
    /**
     * 基金类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcefundtypeqp;
    /**
     * 管理类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcemanagetype;
    /**
     * 管理类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcemanagetype01;
    /**
     * 管理类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcemanagetype05;
    /**
     * 管理类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcemanagetype06;
    /**
     * 管理类型 （ 基金变更 ）
     */
    private ArrayList<Count> sourcemanagetypeqp;


    /**
     * Returns PrivateFund entries, not Count entries, so it is the only getter here with a
     * different element type.
     */
    public ArrayList<PrivateFund> getRegistdate() {
        return registdate;
    }

    /**
     * Stores the caller's list by reference, so later edits the caller makes to that list show up
     * here too; passing null clears the field.
     */
    public void setRegistdate(ArrayList<PrivateFund> registdate) {
        this.registdate = registdate;
    }

    /**
     * Every setter here is a plain assignment, with no null check, no copy and no check that
     * sibling variants hold matching data.
     */
    public void setFilingpage(ArrayList<Count> filingpage) {
        this.filingpage = filingpage;
    }

    public void setFilingpage01(ArrayList<Count> filingpage01) {
        this.filingpage01 = filingpage01;
    }

    public void setFilingpage05(ArrayList<Count> filingpage05) {
        this.filingpage05 = filingpage05;
    }

    public void setFilingpage06(ArrayList<Count> filingpage06) {
        this.filingpage06 = filingpage06;
    }

    /**
     * The qp variant is stored independently of filingpage and its numbered variants.
     */
    public void setFilingpageqp(ArrayList<Count> filingpageqp) {
        this.filingpageqp = filingpageqp;
    }

    public void setIstrustee(ArrayList<Count> istrustee) {
        this.istrustee = istrustee;
    }

    public void setIstrustee01(ArrayList<Count> istrustee01) {
        this.istrustee01 = istrustee01;
    }

    public void setIstrustee05(ArrayList<Count> istrustee05) {
        this.istrustee05 = istrustee05;
    }

    public void setIstrustee06(ArrayList<Count> istrustee06) {
        this.istrustee06 = istrustee06;
    }

    public void setIstrusteeqp(ArrayList<Count> istrusteeqp) {
        this.istrusteeqp = istrusteeqp;
    }

    public void setNarrowSensefundtype(ArrayList<Count> narrowSensefundtype) {
        this.narrowSensefundtype = narrowSensefundtype;
    }

    public void setNarrowSensefundtype01(ArrayList<Count> narrowSensefundtype01) {
        this.narrowSensefundtype01 = narrowSensefundtype01;
    }

    public void setNarrowSensefundtype05(ArrayList<Count> narrowSensefundtype05) {
        this.narrowSensefundtype05 = narrowSensefundtype05;
    }

    public void setNarrowSensefundtype06(ArrayList<Count> narrowSensefundtype06) {
        this.narrowSensefundtype06 = narrowSensefundtype06;
    }

    public void setNarrowSensefundtypeqp(ArrayList<Count> narrowSensefundtypeqp) {
        this.narrowSensefundtypeqp = narrowSensefundtypeqp;
    }

    /**
     * Replaces the whole operationstate list, and there is no add or merge method, so callers must
     * build the full list first.
     */
    public void setOperationstate(ArrayList<Count> operationstate) {
        this.operationstate = operationstate;
    }

    public void setOrganizeform(ArrayList<Count> organizeform) {
        this.organizeform = organizeform;
    }

    public void setSourcefundtype(ArrayList<Count> sourcefundtype) {
        this.sourcefundtype = sourcefundtype;
    }

    public void setSourcefundtype01(ArrayList<Count> sourcefundtype01) {
        this.sourcefundtype01 = sourcefundtype01;
    }

    public void setSourcefundtype05(ArrayList<Count> sourcefundtype05) {
        this.sourcefundtype05 = sourcefundtype05;
    }

    public void setSourcefundtype06(ArrayList<Count> sourcefundtype06) {
        this.sourcefundtype06 = sourcefundtype06;
    }

    public void setSourcefundtypeqp(ArrayList<Count> sourcefundtypeqp) {
        this.sourcefundtypeqp = sourcefundtypeqp;
    }

    public void setSourcemanagetype(ArrayList<Count> sourcemanagetype) {
        this.sourcemanagetype = sourcemanagetype;
    }

    public void setSourcemanagetype01(ArrayList<Count> sourcemanagetype01) {
        this.sourcemanagetype01 = sourcemanagetype01;
    }

    public void setSourcemanagetype05(ArrayList<Count> sourcemanagetype05) {
        this.sourcemanagetype05 = sourcemanagetype05;
    }

    public void setSourcemanagetype06(ArrayList<Count> sourcemanagetype06) {
        this.sourcemanagetype06 = sourcemanagetype06;
    }

    public void setSourcemanagetypeqp(ArrayList<Count> sourcemanagetypeqp) {
        this.sourcemanagetypeqp = sourcemanagetypeqp;
    }
}
