/*
 * Holds per-region totals for fund managers as strings: a manager count, a region name and code,
 * several sums and a sumregital value. Values are stored exactly as set, with no conversion, so
 * numeric handling and null checks are left to callers.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PrivateFundCompanyGroupByTerritory {
	/**
	 * Manager count kept as text; null until set.
	 */
	private String mngcount;
	private String region;
	/**
	 * The code is a string, so compare it with equals against "0" through "3" rather than as a
	 * number. The setter does not check the range.
	 */
	private String regioncode; // 0:北京，1：上海， 2：深圳， 3：其他
	private String sumDd;// 打底基金
	private String sumGq;// 股权投资
	private String sumPaidinCapital;// 实缴资本
	private String sumQt;// 其他
	private String sumZj;// 证券期货
	private String sumcyrr;// 从业人员
    private String sumregital;
	public String getMngcount() {
		return mngcount;
	}
	public String getRegion() {
		return region;
	}
	public String getRegioncode() {
		return regioncode;
	}
	public String getSumDd() {
		return sumDd;
	}
	public String getSumGq() {
		return sumGq;
	}
	public String getSumPaidinCapital() {
		return sumPaidinCapital;
	}
	public String getSumQt() {
		return sumQt;
	}
	public String getSumZj() {
		return sumZj;
	}
	public String getSumcyrr() {
		return sumcyrr;
	}
	public String getSumregital() {
        return sumregital;
    }
	public void setMngcount(String mngcount) {
		this.mngcount = mngcount;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setRegioncode(String regioncode) {
		this.regioncode = regioncode;
	}
	public void setSumDd(String sumDd) {
		this.sumDd = sumDd;
	}
	public void setSumGq(String sumGq) {
		this.sumGq = sumGq;
	}
	public void setSumPaidinCapital(String sumPaidinCapital) {
		this.sumPaidinCapital = sumPaidinCapital;
	}
	public void setSumQt(String sumQt) {
		this.sumQt = sumQt;
	}
	public void setSumZj(String sumZj) {
		this.sumZj = sumZj;
	}
	public void setSumcyrr(String sumcyrr) {
		this.sumcyrr = sumcyrr;
	}
	public void setSumregital(String sumregital) {
        this.sumregital = sumregital;
    }

}
