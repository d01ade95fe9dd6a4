/*
 * One row of custodian statistics grouped by management type. It holds reportName, the type code,
 * its name and a count, all strings with plain accessors; the Javadoc above the class shows sample
 * values.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * "reportName":"基金托管按托管的管理业务类型统计",
 * <p/>
 * "sourceManageType":"7",
 * "sourceManageTypeName":"股权类投资基金",
 * "count":"82"
 */
public class FundManageTypeOfCustodian {
    private String reportName;
    private String sourceManageTypeName;
    private String sourceManageType;

    public String getCount() {
        return count;
    }

    public String getReportName() {
        return reportName;
    }

    public String getSourceManageType() {
        return sourceManageType;
    }

    public String getSourceManageTypeName() {
        return sourceManageTypeName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setSourceManageType(String sourceManageType) {
        this.sourceManageType = sourceManageType;
    }

    public void setSourceManageTypeName(String sourceManageTypeName) {
        this.sourceManageTypeName = sourceManageTypeName;
    }

    /**
     * Declared last but used by getCount and setCount above. As the sample shows, the count
     * arrives as a quoted string rather than as a number.
     */
    private String count;

}
