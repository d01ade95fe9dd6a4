/*
 * Maps to the xUtils table "advisorys", reusing every field of PrivateFundCompany and adding a
 * countfund column held as a string.
 */
package com.sytenia.android.smh.live.pojo.buss;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="advisorys")
public class Advisory extends PrivateFundCompany {
	
	@Column(name = "countfund")
	private String countfund;

	public String getCountfund() {
		return countfund;
	}

	public void setCountfund(String countfund) {
		this.countfund = countfund;
	}
	
}
