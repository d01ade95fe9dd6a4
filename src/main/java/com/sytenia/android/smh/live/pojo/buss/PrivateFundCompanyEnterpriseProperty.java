/*
 * Holds one row of counts as strings: a column value, four sum fields, a total count and a max
 * date. It can be built empty and filled by setters, or built in one step by the six-argument
 * constructor.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class PrivateFundCompanyEnterpriseProperty {
    private String maxdate;
    private String colValue;
    private String sumgq;
    private String sumzj;
    private String sumcy;
    private String sumqt;
    private String countnum;
    public String getColValue() {
        return colValue;
    }
    public String getCountnum() {
        return countnum;
    }
    public String getMaxdate() {
        return maxdate;
    }
    public String getSumcy() {
        return sumcy;
    }
    public String getSumgq() {
        return sumgq;
    }
    public String getSumqt() {
        return sumqt;
    }
    public String getSumzj() {
        return sumzj;
    }
    public void setColValue(String colValue) {
        this.colValue = colValue;
    }
    public void setCountnum(String countnum) {
        this.countnum = countnum;
    }
    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }
    public void setSumcy(String sumcy) {
        this.sumcy = sumcy;
    }
    public void setSumgq(String sumgq) {
        this.sumgq = sumgq;
    }
    public void setSumqt(String sumqt) {
        this.sumqt = sumqt;
    }
    public void setSumzj(String sumzj) {
        this.sumzj = sumzj;
    }
    /**
     * Leaves every field null.
     */
    public PrivateFundCompanyEnterpriseProperty() {
	super();
    }
    /**
     * Sets six fields but not maxdate, which stays null unless setMaxdate is called. The sums go
     * in as sumgq, sumzj, sumcy, sumqt; all arguments are strings, so passing them in the wrong
     * order still compiles and silently mislabels them.
     */
    public PrivateFundCompanyEnterpriseProperty(String colValue, String sumgq, String sumzj, String sumcy, String sumqt, String countnum) {
	super();
	this.colValue = colValue;
	this.sumgq = sumgq;
	this.sumzj = sumzj;
	this.sumcy = sumcy;
	this.sumqt = sumqt;
	this.countnum = countnum;
    }
}
