/*
 * Statistics row for one manager record keyed by mngid, holding its name, registration and capital
 * figures, employee count, score, several sums, a proportion and a pubdate, all as strings. It has
 * no parsing, validation or persistence mapping, so callers convert values before any arithmetic.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class CompanyManagerFundStatistics{
	
	/**
	 * These first four fields are protected, so subclasses and classes in this package can read
	 * them directly; the rest go through the accessors.
	 */
	protected String mngid;
	protected String mngcname;
	protected String registdate;
	protected String paidinCapital;
	private String registcapital;//注册资本
	private String employeenum;//员工人数
	private String sumAll;//合计
	/**
	 * sumAllSt, sumAllZw and sumAllGw sit beside sumAll; nothing here ties them to it or checks
	 * that they add up.
	 */
	private String sumAllSt;
	private String score;//评分
	private String sumAllZw;
	private String sumAllGw;
	private String proportion;
	/**
	 * pubdate is a plain string, so its date format is whatever the caller supplies.
	 */
	private String pubdate;

	public String getEmployeenum() {
		return employeenum;
	}
	public String getMngcname() {
		return mngcname;
	}
	public String getMngid() {
		return mngid;
	}
	public String getPaidinCapital() {
		return paidinCapital;
	}
	public String getProportion() {
		return proportion;
	}
	public String getPubdate() {
		return pubdate;
	}
	public String getRegistcapital() {
		return registcapital;
	}
	public String getRegistdate() {
		return registdate;
	}
	public String getScore() {
		return score;
	}
	public String getSumAll() {
		return sumAll;
	}
	

	public String getSumAllGw() {
		return sumAllGw;
	}
	public String getSumAllSt() {
		return sumAllSt;
	}
	public String getSumAllZw() {
		return sumAllZw;
	}
	public void setEmployeenum(String employeenum) {
		this.employeenum = employeenum;
	}
	public void setMngcname(String mngcname) {
		this.mngcname = mngcname;
	}
	public void setMngid(String mngid) {
		this.mngid = mngid;
	}
	public void setPaidinCapital(String paidinCapital) {
		this.paidinCapital = paidinCapital;
	}
	public void setProportion(String proportion) {
		this.proportion = proportion;
	}
	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}
	public void setRegistcapital(String registcapital) {
		this.registcapital = registcapital;
	}
	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSumAll(String sumAll) {
		this.sumAll = sumAll;
	}
	public void setSumAllGw(String sumAllGw) {
		this.sumAllGw = sumAllGw;
	}
	public void setSumAllSt(String sumAllSt) {
		this.sumAllSt = sumAllSt;
	}
	public void setSumAllZw(String sumAllZw) {
		this.sumAllZw = sumAllZw;
	}

	
}
