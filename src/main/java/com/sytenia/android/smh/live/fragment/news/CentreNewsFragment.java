package com.sytenia.android.smh.live.fragment.news;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

/**
 * 
 *中心新闻
 * 
 * 
 */
public class CentreNewsFragment extends InformationIBaseFragment {
	@Override
	public void resetPaging() {
		category = "information_smt_wmdfc";
	}
}
