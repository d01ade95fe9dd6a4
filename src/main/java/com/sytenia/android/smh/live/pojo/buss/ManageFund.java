/*
 * Extends PrivateFund with its own r, registdate, mngcname and trustee-name fields. The overridden
 * accessors read and write these subclass fields, so a call made through a PrivateFund reference
 * reaches this class's copies instead of anything the superclass keeps.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class ManageFund extends PrivateFund {

    private String r;
    private String registdate;
    private String mngcname;
    private String trusteecname;
    private String trusteesname;

    public String getMngcname() {
        return mngcname;
    }

    public String getR() {
        return r;
    }

    /**
     * Because this is an override, code that treats the object as a PrivateFund sees this field's
     * value.
     */
    @Override
    public String getRegistdate() {
        return registdate;
    }

    @Override
    public String getTrusteecname() {
        return trusteecname;
    }

    @Override
    public String getTrusteesname() {
        return trusteesname;
    }

    public void setMngcname(String mngcname) {
        this.mngcname = mngcname;
    }

    public void setR(String r) {
        this.r = r;
    }

    @Override
    public void setRegistdate(String registdate) {
        this.registdate = registdate;
    }

    @Override
    public void setTrusteecname(String trusteecname) {
        this.trusteecname = trusteecname;
    }

    @Override
    public void setTrusteesname(String trusteesname) {
        this.trusteesname = trusteesname;
    }
}
