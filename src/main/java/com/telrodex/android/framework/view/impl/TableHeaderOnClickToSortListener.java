/*
 * Declares sortData taking a flag and width, a completion check and setNormalData.
 */
package com.telrodex.android.framework.view.impl;

public interface TableHeaderOnClickToSortListener {
    void sortData(boolean b, int width);
    boolean isComplete();
    void setNormalData();
}
