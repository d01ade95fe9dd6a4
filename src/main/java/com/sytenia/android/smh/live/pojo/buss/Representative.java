/*
 * Describes one legal representative entry: name, position, tenure dates, whether and how a
 * qualification was obtained at a blacklisted institution, work unit and working time. Each value
 * is kept as a string behind plain getters and setters.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * Has only the implicit no-argument constructor; fields start as null and are filled one by one
 * through the setters.
 */
public class Representative {

    private String artificialPersonName; //法定代表人姓名
    private String position; //职务
    private String beginDate; //开始时间
    private String endDate; //结束时间
    /**
     * isAcquireQualification is a string, not a boolean, so its yes/no encoding is whatever text
     * is set.
     */
    private String isAcquireQualification; //是否在失信黑名单机构取得任职资格
    /**
     * acquireQualificationWay is stored independently of isAcquireQualification; nothing clears it
     * when the flag is set to a negative value.
     */
    private String acquireQualificationWay; //失信黑名单机构取得任职资格方式
    private String workUnit; //工作单位
    private String workDate; //从业时间

    public String getAcquireQualificationWay() {
        return acquireQualificationWay;
    }

    public String getArtificialPersonName() {
        return artificialPersonName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIsAcquireQualification() {
        return isAcquireQualification;
    }

    public String getPosition() {
        return position;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setAcquireQualificationWay(String acquireQualificationWay) {
        this.acquireQualificationWay = acquireQualificationWay;
    }

    public void setArtificialPersonName(String artificialPersonName) {
        this.artificialPersonName = artificialPersonName;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsAcquireQualification(String isAcquireQualification) {
        this.isAcquireQualification = isAcquireQualification;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }
}
