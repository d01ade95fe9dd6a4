/*
 * A menu entry made of display text and a bold flag; the flag stays false unless a constructor or
 * setBold sets it.
 */
package com.sytenia.android.smh.live.pojo.buss;

import com.telrodex.android.framework.system.GalaxyApplication;

public class CssMenuItem {
    private String displayName;
    private boolean isBold = false;

    public CssMenuItem(String displayName) {
        this.displayName = displayName;
    }


    public String getDisplayName() {
        return displayName;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Looks the text up once, through the resources of the GalaxyApplication instance. That
     * instance must exist when this constructor runs, and the stored text does not follow later
     * resource changes.
     */
    public CssMenuItem(int resId) {
        this.displayName = GalaxyApplication.getInstance().getResources().getString(resId);
    }

    public CssMenuItem(String displayName, boolean isBold) {
        this.displayName = displayName;
        this.isBold = isBold;
    }

    /**
     * Same one-time resource lookup as the resId constructor, then stores the bold flag.
     */
    public CssMenuItem(int resId, boolean isBold) {
        this.displayName = GalaxyApplication.getInstance().getResources().getString(resId);
        this.isBold = isBold;
    }

}
