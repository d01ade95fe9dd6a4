/*
 * Carries personnel statistics as lists: six lists of Count records, two lists of
 * CareerQualificationStatistics records, and a single PrivateFund record under registdate. Each
 * field has a plain getter and setter that store and return the reference as given, so every field
 * stays null until it is set.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 人员资格资料统计返回字段
 *
 * @Title: EmployeeCount.java
 */
public class EmployeeCount {
    //高管(证券/基金) 1.主要负责人 2.合规风控负责人 3.其他 4.住处未定
    private ArrayList<CareerQualificationStatistics> highlevelmngzq;
    /**
     * total, bond, venturecapital, other, undetermined and statistics all share the Count element
     * type, so code can handle them alike; none of them is checked here or derived from another.
     */
    private ArrayList<Count> total;
    private ArrayList<Count> bond;
    private ArrayList<Count> venturecapital;
    private ArrayList<Count> other;
    private ArrayList<Count> undetermined;
    private ArrayList<Count> statistics;
    /**
     * Has the same element type as highlevelmngzq, but the two lists are kept apart and this class
     * never merges them.
     */
    private ArrayList<CareerQualificationStatistics> highlevelmngfzq;
    //注册日期
    private PrivateFund registdate;

    public ArrayList<Count> getBond() {
        return bond;
    }

    public ArrayList<CareerQualificationStatistics> getHighlevelmngfzq() {
        return highlevelmngfzq;
    }

    public ArrayList<CareerQualificationStatistics> getHighlevelmngzq() {
        return highlevelmngzq;
    }

    public ArrayList<Count> getOther() {
        return other;
    }

    public PrivateFund getRegistdate() {
        return registdate;
    }

    public ArrayList<Count> getStatistics() {
        return statistics;
    }

    public ArrayList<Count> getTotal() {
        return total;
    }

    public ArrayList<Count> getUndetermined() {
        return undetermined;
    }

    public ArrayList<Count> getVenturecapital() {
        return venturecapital;
    }

    public void setBond(ArrayList<Count> bond) {
        this.bond = bond;
    }

    public void setHighlevelmngfzq(ArrayList<CareerQualificationStatistics> highlevelmngfzq) {
        this.highlevelmngfzq = highlevelmngfzq;
    }

    public void setHighlevelmngzq(ArrayList<CareerQualificationStatistics> highlevelmngzq) {
        this.highlevelmngzq = highlevelmngzq;
    }

    public void setOther(ArrayList<Count> other) {
        this.other = other;
    }

    public void setRegistdate(PrivateFund registdate) {
        this.registdate = registdate;
    }

    public void setStatistics(ArrayList<Count> statistics) {
        this.statistics = statistics;
    }

    public void setTotal(ArrayList<Count> total) {
        this.total = total;
    }

    public void setUndetermined(ArrayList<Count> undetermined) {
        this.undetermined = undetermined;
    }

    public void setVenturecapital(ArrayList<Count> venturecapital) {
        this.venturecapital = venturecapital;
    }
}
