/*
 * Holds the server's latest version data as simple fields with getters and setters, and does no
 * comparing or parsing itself.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 服务器上的最新版本信息。isRunTime 为 1 时服务正常，0 时服务关闭（显示 message）。
 */
public class Version {

    /**
     * A whole number, while app_version is free text; any comparison of versions has to use this
     * field.
     */
    private int code_version;

    private String app_version;

    private String description;

    private String url;

    /**
     * An int, not a boolean; the values the class comment describes are not checked here.
     */
    private int isRunTime;

    private String message;

    /**
     * Kept as raw text and never parsed in this class.
     */
    private String time;

    public int getCode_version() {
        return code_version;
    }

    public void setCode_version(int code_version) {
        this.code_version = code_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsRunTime() {
        return isRunTime;
    }

    public void setIsRunTime(int isRunTime) {
        this.isRunTime = isRunTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
