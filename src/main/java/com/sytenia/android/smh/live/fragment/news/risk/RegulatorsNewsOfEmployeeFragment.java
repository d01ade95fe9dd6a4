/*
 * Overrides resetPaging so that it only writes one fixed category key into the inherited category
 * field.
 */
package com.sytenia.android.smh.live.fragment.news.risk;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

public class RegulatorsNewsOfEmployeeFragment extends InformationIBaseFragment {
    @Override
    public void resetPaging() {
        super.category = "information_smt_smjjcyry_jgbm";
    }
}
