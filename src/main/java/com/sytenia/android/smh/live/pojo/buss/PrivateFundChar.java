/*
 * Groups five lists of BarChartData for a chart. Each list is held by reference and returned as is
 * without copying, so a caller that changes a returned list also changes this object's data.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.ArrayList;

/**
 * 图表数据结构 
 */
public class PrivateFundChar {
	
	/**
	 * Every list stays null until set, so readers must check before iterating.
	 */
	private ArrayList<BarChartData> data1;
	private ArrayList<BarChartData> data2;
	private ArrayList<BarChartData> data3;
	private ArrayList<BarChartData> data4;
	private ArrayList<BarChartData> data5;
	
	public ArrayList<BarChartData> getData1() {
		return data1;
	}
	public ArrayList<BarChartData> getData2() {
		return data2;
	}
	public ArrayList<BarChartData> getData3() {
		return data3;
	}
	public ArrayList<BarChartData> getData4() {
		return data4;
	}
	public ArrayList<BarChartData> getData5() {
		return data5;
	}
	public void setData1(ArrayList<BarChartData> data1) {
		this.data1 = data1;
	}
	public void setData2(ArrayList<BarChartData> data2) {
		this.data2 = data2;
	}
	public void setData3(ArrayList<BarChartData> data3) {
		this.data3 = data3;
	}
	public void setData4(ArrayList<BarChartData> data4) {
		this.data4 = data4;
	}
	public void setData5(ArrayList<BarChartData> data5) {
		this.data5 = data5;
	}
}
