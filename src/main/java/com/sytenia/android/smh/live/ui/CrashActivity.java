/*
 * Screen shown after a crash whose single button restarts the app. The button gets the package's
 * launch Intent, adds FLAG_ACTIVITY_CLEAR_TOP, starts it and then finishes this screen.
 */
package com.sytenia.android.smh.live.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.telrodex.android.framework.ui.GalaxyIBaseActivity;
import com.sytenia.android.smh.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 崩溃页面
 */

public class CrashActivity extends GalaxyIBaseActivity {

    /**
     * Bound by xUtils view injection through the annotation, not by a findViewById call.
     */
    @ViewInject(R.id.mBtnReloadApp)
    private Button mBtnReloadApp;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_crash;
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void findViewById() {
        mTvGalaxyAppbarTitle.setText("基金慧提示");
    }

    @Override
    protected void setListener() {

        mBtnReloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the package manager for this app's launch Intent, which opens the same
                // entry screen as the launcher icon.
                Intent i = getPackageManager().
                        getLaunchIntentForPackage(getPackageName());
                // CLEAR_TOP closes activities above the entry screen if it is already in the task,
                // so the app starts again from its entry point.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                CrashActivity.this.finish();
            }
        });


    }

    @Override
    protected void processLogic() {

    }
}
