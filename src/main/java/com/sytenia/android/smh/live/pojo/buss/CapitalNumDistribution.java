/*
 * Plain holder for a registcapital value and its countall, both kept as strings with no parsing or
 * checks.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 注册资本数量和比例分布
 */
public class CapitalNumDistribution {

	private String registcapital;
	/*** count */
	private String countall;

	public String getCountall() {
		return countall;
	}

	public String getRegistcapital() {
		return registcapital;
	}

	public void setCountall(String countall) {
		this.countall = countall;
	}

	public void setRegistcapital(String registcapital) {
		this.registcapital = registcapital;
	}

}
