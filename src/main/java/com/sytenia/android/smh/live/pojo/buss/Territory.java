/*
 * Maps one row of the TERRITORYS table through xUtils annotations, pairing a region code with a
 * region name.
 */
package com.sytenia.android.smh.live.pojo.buss;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "TERRITORYS")
public class Territory {
    /**
     * The database generates this key because of autoGen, so a freshly built object holds Java's
     * default 0 until a value is assigned.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "regioncode")
    private String regioncode;

    @Column(name = "region")
    private String region;


    public int getId() {
        return id;
    }

    public String getRegion() {
        return region;
    }

    public String getRegioncode() {
        return regioncode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegioncode(String regioncode) {
        this.regioncode = regioncode;
    }
}
