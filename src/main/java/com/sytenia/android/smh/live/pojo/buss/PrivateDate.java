/*
 * Wraps a single publication date string with one getter and one setter.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PrivateDate {
	 private String pubdate;

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}
	
}
