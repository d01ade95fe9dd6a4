/*
 * Pairs a registdate with the list of CompanyGroupByRegistdate rows that belong to it; the list is
 * stored by reference.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

public class CompanyGroupByRegistdateData {

	private ArrayList<CompanyGroupByRegistdate> data;
	private String registdate;
	public ArrayList<CompanyGroupByRegistdate> getData() {
		return data;
	}
	public String getRegistdate() {
		return registdate;
	}
	public void setData(ArrayList<CompanyGroupByRegistdate> data) {
		this.data = data;
	}
	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}
	
	
	
}
