/*
 * Shows the final guide page. Its button sets the first-run flag to false, starts the private fund
 * home activity and then finishes the hosting activity.
 */
package com.sytenia.android.smh.live.fragment.guideview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppSettings;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;

public class Fragment4 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_4, container, false);
        view.findViewById(R.id.tvInNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.setFirst(false);
                startActivity(new Intent(getActivity(), PrivateFundHomeActivity.class));
                // Finishing the host takes the guide off the back stack, so pressing Back on the
                // home screen does not return here.
                getActivity().finish();
            }
        });
        return view;
    }
}
