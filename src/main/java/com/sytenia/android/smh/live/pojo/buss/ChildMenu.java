/*
 * Groups GalaxyMenuItem entries under a menuGroupName; setData stores the list reference it
 * receives, so later changes to that list show through getData.
 */
package com.sytenia.android.smh.live.pojo.buss;

import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;

import java.util.ArrayList;

public class ChildMenu {

	private ArrayList<GalaxyMenuItem> data;
	private String menuGroupName;
	public ArrayList<GalaxyMenuItem> getData() {
		return data;
	}
	public String getMenuGroupName() {
		return menuGroupName;
	}
	public void setData(ArrayList<GalaxyMenuItem> data) {
		this.data = data;
	}
	public void setMenuGroupName(String menuGroupName) {
		this.menuGroupName = menuGroupName;
	}
}
