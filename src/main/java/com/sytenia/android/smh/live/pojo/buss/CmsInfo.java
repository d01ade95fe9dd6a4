/*
 * Holds a menuName, a list of CmsItem entries and numColumns, which stays 0 until setNumColumns is
 * called; setData keeps the list reference it receives.
 */
package com.sytenia.android.smh.live.pojo.buss;

import com.telrodex.android.framework.model.pojo.CmsItem;

import java.util.ArrayList;

public class CmsInfo {

	private ArrayList<CmsItem> data;
	private String menuName;
	private int numColumns;
	public ArrayList<CmsItem> getData() {
		return data;
	}
	public String getMenuName() {
		return menuName;
	}
	public int getNumColumns() {
		return numColumns;
	}
	public void setData(ArrayList<CmsItem> data) {
		this.data = data;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}
	
	
	
}
