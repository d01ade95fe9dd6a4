/*
 * Pairs an institution's PrivateFundCustodianInfoDetails with the list of its Executives, both
 * supplied together through the constructor. Both references are stored as given, so either is
 * null if the caller passes null.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构详情信息
 */
public class CompanyDetails {

	// 机构基本信息对象
	private PrivateFundCustodianInfoDetails privateFundCompanyDetails;
	// 机构下高管信息列表
	private List<Executives> executivesOfCompany;

	public CompanyDetails(	PrivateFundCustodianInfoDetails privateFundCompanyDetails,
			List<Executives> executivesOfCompany) {
		this.privateFundCompanyDetails = privateFundCompanyDetails;
		this.executivesOfCompany = executivesOfCompany;
	}

	public List<Executives> getExecutivesOfCompany() {
		return executivesOfCompany;
	}

	public PrivateFundCustodianInfoDetails getPrivateFundCompanyDetails() {
		return privateFundCompanyDetails;
	}

	/**
	 * The setter accepts only an ArrayList, although the field and getter use List, so any other
	 * List type can be set only through the constructor.
	 */
	public void setExecutivesOfCompany(ArrayList<Executives> executivesOfCompany) {
		this.executivesOfCompany = executivesOfCompany;
	}

	public void setPrivateFundCompanyDetails(PrivateFundCustodianInfoDetails privateFundCompanyDetails) {
		this.privateFundCompanyDetails = privateFundCompanyDetails;
	}

	
}
