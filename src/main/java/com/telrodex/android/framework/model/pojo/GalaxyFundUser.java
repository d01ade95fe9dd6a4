/*
 * Plain holder for the user fields returned by the service, with one getter and setter per field
 * and no logic between them. Every value, including dates, flags and the session id, is kept as a
 * String exactly as received. FundUser extends it with login state stored on the device.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * galaxy服务接口返回的user信息实体
 * 
 */
public class GalaxyFundUser {

    /**
     * No field is required and none has a default, so any value that was never set stays null.
     */
    private String userId;

    private String userName;

    private String userEmail;

    private String sexCode;

    /**
     * Kept as a String rather than a boolean, so callers compare its text; this class defines no
     * accepted values.
     */
    private String isActivate;

    private String intro;

    private String mobilePhone;

    /**
     * Both date fields stay as unparsed strings; no format is checked or converted here.
     */
    private String registerDate;

    private String updateTimeStamp;

    private String qq;

    private String workTel;

    private String jobs;

    private String post;

    /**
     * Session id held alongside the profile fields; nothing in this class clears it, so it keeps
     * whatever value was last set.
     */
    private String jsessionId;

    public String getIntro() {
        return intro;
    }

    public String getIsActivate() {
        return isActivate;
    }

    public String getJobs() {
        return jobs;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPost() {
        return post;
    }

    public String getQq() {
        return qq;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getSexCode() {
        return sexCode;
    }

    public String getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkTel() {
        return workTel;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsActivate(String isActivate) {
        this.isActivate = isActivate;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkTel(String workTel) {
        this.workTel = workTel;
    }
}
