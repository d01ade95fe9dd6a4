/*
 * Holds one bucket of a staff-size distribution: employeenum, a staff count, and countall, the
 * number of entries in that bucket, both as strings.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 月度统计历史人员数分布
 */
public class StaffDistribution {
    private String employeenum; //人员数
    private String countall; //个数

    public String getCountall() {
        return countall;
    }

    public String getEmployeenum() {
        return employeenum;
    }

    public void setCountall(String countall) {
        this.countall = countall;
    }

    public void setEmployeenum(String employeenum) {
        this.employeenum = employeenum;
    }
}
