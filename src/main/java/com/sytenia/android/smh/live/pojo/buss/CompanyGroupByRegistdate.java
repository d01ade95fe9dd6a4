/*
 * One summary row of institutions grouped by registration date, with countby, countdj, countzx and
 * the sums sumZj, sumDd, sumGq and sumQt beside the registdate key. Every value is a string, so
 * callers parse them before adding or comparing, and nothing here checks that they are numeric.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 注册日期按年-月-日划分摘要信息
 *
 */
public class CompanyGroupByRegistdate {

	/**
	 * The granularity of registdate is set by whatever fills it; this class does not check it.
	 */
	private String countby;
	private String registdate;
	private String countdj;
	private String countzx;
	private String sumZj;
	private String sumDd;
	private String sumGq;
	private String sumQt;
	
	public String getCountby() {
		return countby;
	}
	public String getCountdj() {
		return countdj;
	}
	public String getCountzx() {
		return countzx;
	}
	public String getRegistdate() {
		return registdate;
	}
	public String getSumDd() {
		return sumDd;
	}
	public String getSumGq() {
		return sumGq;
	}
	public String getSumQt() {
		return sumQt;
	}
	public String getSumZj() {
		return sumZj;
	}
	public void setCountby(String countby) {
		this.countby = countby;
	}
	public void setCountdj(String countdj) {
		this.countdj = countdj;
	}
	public void setCountzx(String countzx) {
		this.countzx = countzx;
	}
	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}
	public void setSumDd(String sumDd) {
		this.sumDd = sumDd;
	}
	public void setSumGq(String sumGq) {
		this.sumGq = sumGq;
	}
	public void setSumQt(String sumQt) {
		this.sumQt = sumQt;
	}
	public void setSumZj(String sumZj) {
		this.sumZj = sumZj;
	}
	
}
