/*
 * Holds featured-reminder results: Count lists for publication in notice 51 and in notice 81, and
 * a PrivateFund for institutions registered more than three months without an annual report
 * disclosure.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 特色提醒统计对象
 */
public class SpecialCount {

    private ArrayList<Count> registration51;//是否在51号公告中公示
    private ArrayList<Count> registration81;//是否在81公告中公示
    /**
     * Unlike the two list fields, registdate holds a single PrivateFund object.
     */
    private PrivateFund registdate;//注册时间大于3个月但未进行年报公示

    public PrivateFund getRegistdate() {
        return registdate;
    }

    public ArrayList<Count> getRegistration51() {
        return registration51;
    }

    public ArrayList<Count> getRegistration81() {
        return registration81;
    }

    public void setRegistdate(PrivateFund registdate) {
        this.registdate = registdate;
    }

    public void setRegistration51(ArrayList<Count> registration51) {
        this.registration51 = registration51;
    }

    public void setRegistration81(ArrayList<Count> registration81) {
        this.registration81 = registration81;
    }
}
