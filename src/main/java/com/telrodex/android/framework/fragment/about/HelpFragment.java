/*
 * Shows a help screen with a button that opens a mail app addressed to the support mailbox. The
 * button's clicks come to this fragment, and handleClick builds an ACTION_SENDTO intent with a
 * mailto URI and starts it.
 */
package com.telrodex.android.framework.fragment.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.fragment.IBaseFragment;

/**
 * 帮助
 */
public class HelpFragment extends IBaseFragment {
    private Button sendEmailButton;

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.galaxy_fragment_help, null);
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void handleClick(View v) {
        // Only the send-email button is handled; clicks from any other view are ignored.
        if (v.getId() == ViewIds.mBtnSendEmail) {
            Uri uri = Uri.parse("mailto:help@support.example");
            // With ACTION_SENDTO and a mailto URI, only apps that handle mailto links can receive
            // the intent.
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            try {
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                // No app on this device can send mail; the tap does nothing.
            }
        }
    }

    @Override
    protected void bindViews() {
        sendEmailButton = (Button) getRootView().findViewById(ViewIds.mBtnSendEmail);
    }

    @Override
    protected void setListeners() {
        // bindViews must have run first, or sendEmailButton is still null here.
        sendEmailButton.setOnClickListener(this);
    }
}
