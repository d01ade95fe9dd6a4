/*
 * Plain string holder for registered capital statistics: rcall, rcmax, rcmin and rcavg, plus
 * countall and maxdate. Nothing is parsed or checked, so callers convert the values themselves
 * before any arithmetic or comparison.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 注册资本信息统计
 */
public class CapitalStatistics {

	private String rcall;

	private String rcmax;

	/**
	 * maxdate is a string too, so its format is whatever the source supplied.
	 */
	private String maxdate;

	private String rcavg;

	private String countall;

	private String rcmin;

	public String getCountall() {
		return countall;
	}

	public String getMaxdate() {
		return maxdate;
	}

	public String getRcall() {
		return rcall;
	}

	public String getRcavg() {
		return rcavg;
	}



	public String getRcmax() {
		return rcmax;
	}



	public String getRcmin() {
		return rcmin;
	}



	public void setCountall(String countall) {
		this.countall = countall;
	}

	public void setMaxdate(String maxdate) {
		this.maxdate = maxdate;
	}

	public void setRcall(String rcall) {
		this.rcall = rcall;
	}

	public void setRcavg(String rcavg) {
		this.rcavg = rcavg;
	}



	public void setRcmax(String rcmax) {
		this.rcmax = rcmax;
	}



	public void setRcmin(String rcmin) {
		this.rcmin = rcmin;
	}


	
}
