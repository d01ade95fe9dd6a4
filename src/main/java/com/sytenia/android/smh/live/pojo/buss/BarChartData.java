/*
 * Holds one bar of a chart: a param label, a value kept as a string, and text, a formatted copy of
 * the value made by the setter and the constructors.
 */
package com.sytenia.android.smh.live.pojo.buss;

import app.util.StringUtil;

public class BarChartData {
	private String param;
	private String value;
	private String text;
	private String bl;
	private String pubDate;

	public BarChartData() {
	}

	public String getBl() {
		return bl;
	}

	public String getParam() {
		return param;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getText() {
		return text;
	}

	/**
	 * Parses the string on every call; empty input was stored as "0", so it reads back as 0.0.
	 */
	public float getValue() {
		return Float.valueOf(value);
	}

	public void setBl(String bl) {
		this.bl = bl;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		if (StringUtil.isEmpty(value)) {
			this.value = "0";
		}else{
			this.value = value;
		}

		// The text is formatted from the argument as passed, not from the "0" substituted above.
		setText(StringUtil.formatNumber(value+""));
	}

	public BarChartData(String param, String value) {
		this.param = param ;
		
		if (StringUtil.isEmpty(value)) {
			this.value = "0";
		}else{
			this.value = value;
		}
		
		setText(StringUtil.formatNumber(value+""));
	}

	public BarChartData(String param, float value) {
		this.param = param ;
		// A float is stored through String.valueOf, so 12.5f is kept as "12.5".
		this.value = String.valueOf(value);
		setText(StringUtil.formatNumber(String.valueOf(value)));
	}

	
}
