/*
 * Overrides resetPaging so that it only assigns one fixed category key to the inherited category
 * field.
 */
package com.sytenia.android.smh.live.fragment.news.risk;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

public class RegulatorsNewsOfTrusteesFragment extends InformationIBaseFragment {
    @Override
    public void resetPaging() {
        super.category = "information_smt_smjjtgr_jgbm";
    }
}
