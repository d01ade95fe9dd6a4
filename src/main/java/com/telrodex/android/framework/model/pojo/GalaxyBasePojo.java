/*
 * Base holder for a single flag telling whether data is present; it starts as true unless the
 * Boolean constructor or the setter changes it.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * POJO的基类
 * 
 */
public class GalaxyBasePojo {

    private Boolean hasData= true;  // 是否有数据

    public GalaxyBasePojo() {
        
    }
    
    public Boolean getHasData() {
        return hasData;
    }

    public void setHasData(Boolean hasData) {
        this.hasData = hasData;
    }

    public GalaxyBasePojo(Boolean hasData) {
        this.hasData = hasData;
    }
}
