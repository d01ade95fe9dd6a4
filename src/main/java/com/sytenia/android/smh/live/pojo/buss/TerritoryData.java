/*
 * Carries per-region manager figures: a region name, three int sums, four mngtype strings and an
 * int total. Objects are either built empty and filled through setters or created with the
 * four-argument constructor.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class TerritoryData {

	/**
	 * Leaves id and all strings null and every int at 0.
	 */
	public TerritoryData() {
    }

    private Integer id;
    private String region;
	/**
	 * The three sums are primitive ints, so they read 0 when unset, while the mngtype strings read
	 * null.
	 */
	private int  sumMngtype1;
	private int  sumMngtype2;
	private int  sumMngtype3;
	
	/**各区域管理人类型的管理人数量*/
	private String mngtype, mngtype1, mngtype2, mngtype3;
	private int mngcount;
	
	public Integer getId() {
		return id;
	}

	public int getMngcount() {
		return mngcount;
	}

	public String getMngtype() {
		return mngtype;
	}

	public String getMngtype1() {
		return mngtype1;
	}

	public String getMngtype2() {
		return mngtype2;
	}

	public String getMngtype3() {
		return mngtype3;
	}

	public String getRegion() {
		return region;
	}

	public int getSumMngtype1() {
		return sumMngtype1;
	}

	public int getSumMngtype2() {
		return sumMngtype2;
	}

	public int getSumMngtype3() {
		return sumMngtype3;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMngcount(int mngcount) {
		this.mngcount = mngcount;
	}

	public void setMngtype(String mngtype) {
		this.mngtype = mngtype;
	}

	public void setMngtype1(String mngtype1) {
		this.mngtype1 = mngtype1;
	}

	public void setMngtype2(String mngtype2) {
		this.mngtype2 = mngtype2;
	}

	public void setMngtype3(String mngtype3) {
		this.mngtype3 = mngtype3;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setSumMngtype1(int sumMngtype1) {
		this.sumMngtype1 = sumMngtype1;
	}

	public void setSumMngtype2(int sumMngtype2) {
		this.sumMngtype2 = sumMngtype2;
	}

	public void setSumMngtype3(int sumMngtype3) {
		this.sumMngtype3 = sumMngtype3;
	}

	/**
	 * Prints only region and the three sums; for example new TerritoryData("East", 3, 1, 0) gives
	 * TerritoryData [region=East, sumMngtype1=3, sumMngtype2=1, sumMngtype3=0], leaving out id,
	 * mngcount and the mngtype strings.
	 */
	@Override
	public String toString() {
		return "TerritoryData [region=" + region + ", sumMngtype1=" + sumMngtype1 + ", sumMngtype2=" + sumMngtype2 + ", sumMngtype3=" + sumMngtype3 + "]";
	}

	/**
	 * Sets only region and the three sums; id stays null, mngcount stays 0 and the mngtype strings
	 * stay null until their setters run.
	 */
	public TerritoryData(String region, int sumMngtype1, int sumMngtype2, int sumMngtype3) {
		super();
		this.region = region;
		this.sumMngtype1 = sumMngtype1;
		this.sumMngtype2 = sumMngtype2;
		this.sumMngtype3 = sumMngtype3;
	}
	
}
