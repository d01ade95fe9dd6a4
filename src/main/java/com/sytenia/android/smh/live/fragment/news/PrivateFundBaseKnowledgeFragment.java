/*
 * Sets the inherited category to one fixed document type whenever paging is reset.
 */
package com.sytenia.android.smh.live.fragment.news;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

public class PrivateFundBaseKnowledgeFragment extends InformationIBaseFragment {

	@Override
	public void resetPaging(){
		category = "information_smt_smjjjbzs";
	}
}
