/*
 * Adds a scaleCode string to the fields inherited from Count.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class ManageScaleCount extends Count {

    private String scaleCode;

    public String getScaleCode() {
        return scaleCode;
    }

    public void setScaleCode(String scaleCode) {
        this.scaleCode = scaleCode;
    }
}
