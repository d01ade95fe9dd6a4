/*
 * Pairs a file name with an int flag, both stored as set without checks.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class UpdateDbInfo {

    private String fileName;
    /**
     * The flag is a primitive int, so it reads 0 until setIsOrNotUpdate runs, and any int value is
     * accepted.
     */
    private int isOrNotUpdate;

    public String getFileName() {
        return fileName;
    }

    public int getIsOrNotUpdate() {
        return isOrNotUpdate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsOrNotUpdate(int isOrNotUpdate) {
        this.isOrNotUpdate = isOrNotUpdate;
    }
}
