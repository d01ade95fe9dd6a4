/*
 * Holds one record with pubDate, orgNum and peopleNum strings together with a keydata and
 * valuedata pair. It has no logic beyond getters and setters.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class MngTotal {

    private String pubDate;
    private String orgNum;
    private String peopleNum;
    /**
     * keydata and valuedata are set separately, so a record can carry one without the other.
     */
    private String keydata;
    private String valuedata;

    public String getKeydata() {
        return keydata;
    }

    public String getOrgNum() {
        return orgNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getValuedata() {
        return valuedata;
    }

    public void setKeydata(String keydata) {
        this.keydata = keydata;
    }

    public void setOrgNum(String orgNum) {
        this.orgNum = orgNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setValuedata(String valuedata) {
        this.valuedata = valuedata;
    }
}
