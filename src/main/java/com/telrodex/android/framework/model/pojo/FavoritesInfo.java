/*
 * Extends the news item Information with favorite-specific data and maps it through xUtils to its
 * own table, so favorites are stored apart from the MSG table. Every constructor just delegates to
 * Information.
 */
package com.telrodex.android.framework.model.pojo;

import android.os.Parcel;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 收藏实体
 * 
 */
@Table(name="T_FAVORITES_INFO")
public class FavoritesInfo extends Information {

    /**
     * 收藏时间戳
     */
    @Column(name="favortesTime")
    private Long favortesTime;
    
    /**
     * 是否已收藏
     */
    @Column(name="isFavortes")
    private Boolean isFavortes;
    
    /**
     * Mapped as a plain string column; this class neither splits nor validates its contents.
     */
    @Column(name="picIds")
    private String picIds;
    
    public Long getFavortesTime() {
        return favortesTime;
    }

    public Boolean getIsFavortes() {
        return isFavortes;
    }

    public String getPicIds() {
        return picIds;
    }
    
    public void setFavortesTime(Long favortesTime) {
        this.favortesTime = favortesTime;
    }

    public void setIsFavortes(Boolean isFavortes) {
        this.isFavortes = isFavortes;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public FavoritesInfo() {
        super();
    }
    
    public FavoritesInfo(String docId) {
        super(docId);
    }

    public FavoritesInfo(String docId, String title) {
        super(docId, title);
    }

    public FavoritesInfo(Parcel in) {
        // Reads only the fields that Information writes, so the three favorite fields stay null
        // after unparcelling.
        super(in);
    }
}
