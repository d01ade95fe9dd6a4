/*
 * Lists one fixed document category and shows the list tip and the divider line above it.
 */
package com.sytenia.android.smh.live.fragment.news;

import android.view.View;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;
import com.sytenia.android.smh.R;

public class PrivateFundViewPointFragment extends InformationIBaseFragment {

	@Override
	protected void bindViews()
	{
		// The base bindViews must run first, because the views below are looked up in baseView.
		super.bindViews();
		baseView.findViewById(R.id.mTvListViewTip).setVisibility(View.VISIBLE);
		baseView.findViewById(R.id.mViewLine).setVisibility(View.VISIBLE);
	}

	@Override
	public void resetPaging(){
		category = "information_smt_smjjyjbg";
	}
}
