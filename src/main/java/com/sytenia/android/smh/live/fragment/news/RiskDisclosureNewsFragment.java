/*
 * Lists one of twelve document categories, chosen by the index given to the constructor and
 * applied on each paging reset.
 */
package com.sytenia.android.smh.live.fragment.news;

import android.annotation.SuppressLint;

import app.util.LogUtil;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

@SuppressLint("ValidFragment")
public class RiskDisclosureNewsFragment extends InformationIBaseFragment {

	private int index = 0;
	
	/**
	 * Indexes 0 to 11 map to these names in order; resetPaging reads from this array, so any other
	 * index throws ArrayIndexOutOfBoundsException there.
	 */
	private String[] docTypeNames = {"information_smt_smjjglr_jgbm",
			"information_smt_smjjglr_jjyxh","information_smt_smjjglr_qt",
			"information_smt_smjj_jgbm","information_smt_smjj_jjyxh",
			"information_smt_smjj_qt","information_smt_smjjtgr_jgbm",
			"information_smt_smjjtgr_jjyxh","information_smt_smjjtgr_qt",
			"information_smt_smjjcyry_jgbm","information_smt_smjjcyry_jjyxh",
			"information_smt_smjjcyry_qt"};
	
	public RiskDisclosureNewsFragment(int index){
		this.index = index;
	}
	

	@Override
	public void resetPaging(){
		LogUtil.write("RiskDisclosureNewsFragment", "RiskDisclosureNewsFragment:" + index);
		// The index is logged both before and after the lookup.
		category = docTypeNames[index];
		LogUtil.write("RiskDisclosureNewsFragment", "RiskDisclosureNewsFragment:" + index);
	}
}
