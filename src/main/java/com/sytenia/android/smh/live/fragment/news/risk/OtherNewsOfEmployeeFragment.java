/*
 * Overrides resetPaging to write one fixed category key into the inherited category field.
 */
package com.sytenia.android.smh.live.fragment.news.risk;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

public class OtherNewsOfEmployeeFragment extends InformationIBaseFragment {
    @Override
    public void resetPaging() {
        super.category = "information_smt_smjjcyry_qt";
    }
}
