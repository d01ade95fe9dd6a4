/*
 * Carries one slice of a pie chart as three strings: a label, its value and its ratio, set
 * together by the constructor or one at a time by setters.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PieData {
	private String parameter;
	private String value;
	private String valueRatio;
    public String getParameter() {
        return parameter;
    }
    public String getValue() {
        return value;
    }
    public String getValueRatio() {
        return valueRatio;
    }
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public void setValueRatio(String valueRatio) {
        this.valueRatio = valueRatio;
    }
	
    /**
     * This is the only constructor, so there is no empty form, and the ratio is stored as given
     * rather than computed from the value.
     */
    public PieData(String parameter, String value, String valueRatio) {
		super();
		this.parameter = parameter;
		this.value = value;
		this.valueRatio = valueRatio;
	}
}
