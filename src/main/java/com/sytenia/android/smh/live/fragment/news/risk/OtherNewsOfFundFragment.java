/*
 * Overrides resetPaging to store a single fixed category key in the inherited category field.
 */
package com.sytenia.android.smh.live.fragment.news.risk;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

public class OtherNewsOfFundFragment extends InformationIBaseFragment {
    @Override
    public void resetPaging() {
        super.category = "information_smt_smjj_qt";
    }
}
