/*
 * One entry of a custodian's filing-type statistics: a filingpage code, its name, a count and a
 * reportName, all plain strings with getters and setters.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 私募查询 托管人存 基金备案产品支持类型
 *
 * @Title: FundFilingpageOfCustodian.java
 */
public class FundFilingpageOfCustodian {
    /**
     * "filingpage": "10",
     * "filingpageName": "证券类",
     */
    private String filingpage;
    /**
     * The Javadoc on filingpage shows the expected shape: a code string paired with this name
     * string.
     */
    private String filingpageName;
    /**
     * Kept as a string; callers must parse it themselves if they need a number.
     */
    private String count;

    public String getCount() {
        return count;
    }

    /**
     * 报告名称
     */
    private String reportName;

    public String getFilingpage() {
        return filingpage;
    }

    public String getFilingpageName() {
        return filingpageName;
    }

    public String getReportName() {
        return reportName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFilingpage(String filingpage) {
        this.filingpage = filingpage;
    }

    public void setFilingpageName(String filingpageName) {
        this.filingpageName = filingpageName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
