/*
 * Carries a fund manager's profile strings, along with one person's name, position and resume.
 * Every setter except setMngtype stores its argument unchanged. setMngtype turns a type code into
 * a display label before storing it, so getMngtype returns that label and never the raw code.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PrivateFundCompanyManager {
	private String mngid;
	private String mngcname;
	private String mngtype;
	private String estabdate;
	private String mngFundtype;
	private String registcapital;
	private String name;
	private String position;
	private String registdate;
	private String representativeresume;
	private  String sourceEnTnature;
	public String getEstabdate() {
		return estabdate;
	}
	public String getMngFundtype() {
		return mngFundtype;
	}
	public String getMngcname() {
		return mngcname;
	}
	public String getMngid() {
		return mngid;
	}
	public String getMngtype() {
		return mngtype;
	}
	public String getName() {
		return name;
	}
	public String getPosition() {
		return position;
	}
	public String getRegistcapital() {
		return registcapital;
	}
	public String getRegistdate() {
		return registdate;
	}
	public String getRepresentativeresume() {
		return representativeresume;
	}
	public String getSourceEnTnature() {
		return sourceEnTnature;
	}
	public void setEstabdate(String estabdate) {
		this.estabdate = estabdate;
	}
	public void setMngFundtype(String mngFundtype) {
		this.mngFundtype = mngFundtype;
	}
	public void setMngcname(String mngcname) {
		this.mngcname = mngcname;
	}
	public void setMngid(String mngid) {
		this.mngid = mngid;
	}
	/**
	 * Maps codes to labels: "1", "2", "3" and "9" each store a fixed Chinese category name. Any
	 * other input, such as null or "4", stores "--". Passing in a label that was already converted
	 * also gives "--", so getMngtype's result must not be fed back here.
	 */
	public void setMngtype(String type) {
		if ("1".equals(type)) {
            this.mngtype = "证券投资管理类";
        } else if ("2".equals(type)) {
            this.mngtype = "股权投资管理类";
        } else if ("3".equals(type)) {
            this.mngtype = "创业投资管理类";
        } else if ("9".equals(type)) {
            this.mngtype = "其他投资管理类";
        } else {
            this.mngtype = "--";
        }
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setRegistcapital(String registcapital) {
		this.registcapital = registcapital;
	}
	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}
	public void setRepresentativeresume(String representativeresume) {
		this.representativeresume = representativeresume;
	}
	public void setSourceEnTnature(String sourceEnTnature) {
		this.sourceEnTnature = sourceEnTnature;
	}
	
}
