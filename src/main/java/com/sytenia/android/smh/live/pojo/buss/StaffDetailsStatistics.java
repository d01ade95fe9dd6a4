/*
 * Gathers staff statistics for three groups: core team, senior managers and legal representatives.
 * Each group has one StaffStatistics summary and a list of StaffDistribution entries in its
 * matching _fdtj field. The summary and the list for a group are set separately and are not
 * checked against each other.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.List;

/**
 * 核心人员信息
 */
public class StaffDetailsStatistics {
    private StaffStatistics employee;           //核心团队总人数统计
    private StaffStatistics senior;             //高管总人数统计
    private StaffStatistics person;             //法定代表人总人数统计
    /**
     * Each _fdtj list pairs with the summary of the same prefix, for example employee_fdtj with
     * employee; the pairing exists by name only.
     */
    private List<StaffDistribution> employee_fdtj;
    private List<StaffDistribution> senior_fdtj;
    private List<StaffDistribution> person_fdtj;

    public StaffStatistics getEmployee() {
        return employee;
    }

    public List<StaffDistribution> getEmployee_fdtj() {
        return employee_fdtj;
    }

    public StaffStatistics getPerson() {
        return person;
    }

    public List<StaffDistribution> getPerson_fdtj() {
        return person_fdtj;
    }

    public StaffStatistics getSenior() {
        return senior;
    }

    public List<StaffDistribution> getSenior_fdtj() {
        return senior_fdtj;
    }

    public void setEmployee(StaffStatistics employee) {
        this.employee = employee;
    }

    /**
     * Setters keep the passed list reference without copying it.
     */
    public void setEmployee_fdtj(List<StaffDistribution> employee_fdtj) {
        this.employee_fdtj = employee_fdtj;
    }

    public void setPerson(StaffStatistics person) {
        this.person = person;
    }

    public void setPerson_fdtj(List<StaffDistribution> person_fdtj) {
        this.person_fdtj = person_fdtj;
    }

    public void setSenior(StaffStatistics senior) {
        this.senior = senior;
    }

    public void setSenior_fdtj(List<StaffDistribution> senior_fdtj) {
        this.senior_fdtj = senior_fdtj;
    }
}
