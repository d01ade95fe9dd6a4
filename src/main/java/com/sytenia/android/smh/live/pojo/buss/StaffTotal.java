/*
 * Carries institution staff and capital totals: counts for registered and paid-in capital,
 * headcounts for the core team, legal representatives and senior managers, an overall total, the
 * institution count, pubdate and maxdate, the cutoff date. All are stored as strings.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 核心信息人员规模统计
 */
public class StaffTotal {
    /**
     * pubdate and maxdate are both plain strings set independently, with no format or ordering
     * enforced.
     */
    private String pubdate;
    private String registCapital; //机构数注册资本
    private String paidinCapital; //机构数实缴资本
    private String employeeNum; //核心团队总人数
    private String personNum; //法定代表人总人数
    private String representativeNum; //高管总人数
    /**
     * allNum is set directly; nothing here adds employeeNum, personNum and representativeNum, so
     * it can differ from their sum.
     */
    private String allNum; //总人数
    private String maxdate; //人员统计截止时间
    private String count; //机构总数

    public String getAllNum() {
        return allNum;
    }

    public String getCount() {
        return count;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public String getMaxdate() {
        return maxdate;
    }

    public String getPaidinCapital() {
        return paidinCapital;
    }

    public String getPersonNum() {
        return personNum;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getRegistCapital() {
        return registCapital;
    }

    public String getRepresentativeNum() {
        return representativeNum;
    }

    /**
     * Setters accept null or non-numeric text unchanged, so callers that parse these counts must
     * handle both.
     */
    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setPaidinCapital(String paidinCapital) {
        this.paidinCapital = paidinCapital;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setRegistCapital(String registCapital) {
        this.registCapital = registCapital;
    }

    public void setRepresentativeNum(String representativeNum) {
        this.representativeNum = representativeNum;
    }
}
