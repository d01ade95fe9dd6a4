/*
 * Shows FingerprintIdentifyFragment in the shared content frame under a custom app bar, and marks
 * the window secure. setActionBar takes the title and back views from the custom bar, and
 * findViewById then uses them. loadViewLayout adds the fragment as the back stack entry that
 * onOptionsItemSelected checks.
 */
package com.sytenia.android.smh.live.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.FingerprintIdentifyFragment;

public class FingerprintIdentifyActivity extends SmhGalaxyIBaseActivity {

    private FragmentManager mSupportFragmentManager;
    public View mFrameTemporary;

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void findViewById() {
        // Needs mFrameBack and mTvGalaxyAppbarTitle to be non-null, and setActionBar assigns them
        // only when a support action bar exists.
        mFrameBack.setVisibility(View.VISIBLE);
        mTvGalaxyAppbarTitle.setText("指纹");
    }

    @Override
    protected void setListener() {
    }

    @SuppressLint("NewApi")
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_content_frame);
        // 初始化Fragment管理器
        mSupportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();
        if (mContent == null) {
            mContent = new FingerprintIdentifyFragment();
        }
        transaction.replace(R.id.content_frame, mContent);
        // This first entry makes the back stack count 1.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void processLogic() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int count = mSupportFragmentManager.getBackStackEntryCount();
        // One entry means only the initial fragment is showing, so the activity finishes instead
        // of popping to an empty frame. Other counts return false, which leaves the item to
        // default handling.
        if (count == 1) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void setActionBar() {
        mSupportActionBar = getSupportActionBar();
        if (mSupportActionBar != null) {
            // Only DISPLAY_SHOW_CUSTOM is set, so the standard title and home button are hidden.
            mSupportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // 设置自定义的标题栏样式
            mSupportActionBar.setCustomView(R.layout.galaxy_account_app_bar);
            View view = mSupportActionBar.getCustomView();
            mTvGalaxyAppbarTitle = (TextView) view.findViewById(R.id.mTvGalaxyAppbarTitle);
            mFrameBack = view.findViewById(R.id.mFrameBack);
            mFrameTemporary = view.findViewById(R.id.mFrameTemporary);
            // Finishes directly, whatever the back stack holds.
            mFrameBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
