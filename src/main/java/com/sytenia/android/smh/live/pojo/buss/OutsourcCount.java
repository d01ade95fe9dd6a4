/*
 * Gathers three Count lists, each paired with a PrivateFund object that carries its date, plus a
 * list of OutsourcAllStatistics rows. Every field is null until its setter runs, and the setters
 * keep the references they are given.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class OutsourcCount {

    private ArrayList<Count> estimate; //是否第三方估值
    /**
     * The date for estimate comes as a whole PrivateFund object, not a string, so callers read the
     * date through that object's accessors.
     */
    private PrivateFund estimateDate;
    private ArrayList<Count> portion; // 是否托管份额
    /**
     * Paired with portion in the same way that estimateDate is paired with estimate.
     */
    private PrivateFund portionDate;
    private ArrayList<Count> inforTechnology; // 是否信息技术服务
    /**
     * Paired with inforTechnology. Nothing keeps this field and the list both set or both null.
     */
    private PrivateFund technologyDate;
    /**
     * This list holds OutsourcAllStatistics rows rather than Count entries, unlike the three lists
     * above.
     */
    private ArrayList<OutsourcAllStatistics> outsourceNum;

    public ArrayList<Count> getEstimate() {
        return estimate;
    }

    public PrivateFund getEstimateDate() {
        return estimateDate;
    }

    public ArrayList<Count> getInforTechnology() {
        return inforTechnology;
    }

    public ArrayList<OutsourcAllStatistics> getOutsourceNum() {
        return outsourceNum;
    }

    public ArrayList<Count> getPortion() {
        return portion;
    }

    public PrivateFund getPortionDate() {
        return portionDate;
    }

    public PrivateFund getTechnologyDate() {
        return technologyDate;
    }

    public void setEstimate(ArrayList<Count> estimate) {
        this.estimate = estimate;
    }

    public void setEstimateDate(PrivateFund estimateDate) {
        this.estimateDate = estimateDate;
    }

    public void setInforTechnology(ArrayList<Count> inforTechnology) {
        this.inforTechnology = inforTechnology;
    }

    public void setOutsourceNum(ArrayList<OutsourcAllStatistics> outsourceNum) {
        this.outsourceNum = outsourceNum;
    }

    public void setPortion(ArrayList<Count> portion) {
        this.portion = portion;
    }

    public void setPortionDate(PrivateFund portionDate) {
        this.portionDate = portionDate;
    }

    public void setTechnologyDate(PrivateFund technologyDate) {
        this.technologyDate = technologyDate;
    }
}
