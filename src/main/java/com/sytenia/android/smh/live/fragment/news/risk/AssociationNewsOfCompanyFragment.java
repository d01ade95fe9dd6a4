/*
 * Overrides resetPaging so it only stores one fixed category key in the inherited category field.
 */
package com.sytenia.android.smh.live.fragment.news.risk;

import com.telrodex.android.framework.fragment.InformationIBaseFragment;

public class AssociationNewsOfCompanyFragment extends InformationIBaseFragment {
    @Override
    public void resetPaging() {
        super.category = "information_smt_smjjglr_jjyxh";
    }
}
