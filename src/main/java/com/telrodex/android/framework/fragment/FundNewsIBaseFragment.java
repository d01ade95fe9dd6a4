/*
 * News list fragment for one category. The category comes from the constructor or from the
 * "catName" argument, and resetPaging does nothing, so the inherited page counters keep their
 * values before each initial load.
 */
package com.telrodex.android.framework.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("ValidFragment")
public class FundNewsIBaseFragment extends InformationIBaseFragment {

    public FundNewsIBaseFragment() {
        
    }
    
    public FundNewsIBaseFragment(String catCode) {
        this.category = catCode;
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            args.getInt("mMenuPostion");
            title = args.getString("mTitle");
            tag = args.getInt("mTag");
            // When arguments exist, this replaces the constructor's category, and it becomes null
            // if the key is absent.
            category = args.getString("catName");
        }
    }
    
    @Override
    public void resetPaging() {
        
    }
}
