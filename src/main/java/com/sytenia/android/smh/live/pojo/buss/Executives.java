/*
 * Holds four descriptive strings for one person record; each has a getter and setter that store
 * and return the value unchanged.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 高级管理人员
 * @Title: Executives.java
 */
public class Executives {
    /**
     * 获取任职资格方式
     */
    private String acquireQualiFicationWay;
    /**
     * 姓名cn
     */
    private String nameCn;
    /**
     * 任职情况
     */
    private String position;
    /**
     * 是否私募基金管理人
     */
    private String isFunder;

    public String getAcquireQualiFicationWay() {
        return acquireQualiFicationWay;
    }

    /**
     * Returns the raw string with no conversion to boolean, so callers must interpret the text
     * themselves.
     */
    public String getIsFunder() {
        return isFunder;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getPosition() {
        return position;
    }

    public void setAcquireQualiFicationWay(String acquireQualiFicationWay) {
        this.acquireQualiFicationWay = acquireQualiFicationWay;
    }

    public void setIsFunder(String isFunder) {
        this.isFunder = isFunder;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
