/*
 * Holds one evaluation entry for a fund type parameter: its name, description, score, suggestion,
 * instruction and validity period. Every value is a string, set and read through plain accessors
 * with no checks.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 基金分类信息对象
 */
public class PrivateFundTypeBaseEvaluate {
    private String pkid; //主键唯一标识
    private String paraname; //参数名称
    private String describe; //参数描述
    /**
     * The score is kept as text, so any caller that needs arithmetic must parse it and handle null
     * or non-numeric values.
     */
    private String score; //打分
    private String suggestion; //意见
    private String instruction; //参数说明
    private String enddate; //结束时间
    /**
     * Neither setter compares begindate with enddate, so a period whose end comes before its start
     * is stored unchanged.
     */
    private String begindate; //开始时间

    public String getBegindate() {
        return begindate;
    }

    public String getDescribe() {
        return describe;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getParaname() {
        return paraname;
    }

    public String getPkid() {
        return pkid;
    }

    public String getScore() {
        return score;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setParaname(String paraname) {
        this.paraname = paraname;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
