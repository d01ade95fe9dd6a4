/*
 * Hosts one of the private fund menu screens in the content frame, chosen by the integer
 * "mainMenuPosition" extra, with the title from the "title" extra. A non-empty "menuTag" extra
 * switches positions 6, 7 and 9, and any unmatched position, from their menu fragments to
 * CmsIBaseFragment. initWindow gives the status bar an opaque blue background on Lollipop and
 * later. onDestroy drops the reference to the hosted fragment. Every menu item is consumed, and
 * only the home item closes the screen.
 */
package com.sytenia.android.smh.live.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.LogUtil;
import app.util.StringUtil;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.CmsIBaseFragment;
import com.sytenia.android.smh.live.fragment.DevelopingFragment;
import com.sytenia.android.smh.live.fragment.menu.AbnormityAndLoseTrackInfoFragment;
import com.sytenia.android.smh.live.fragment.menu.BaseDataZipSynchronismFragment;
import com.sytenia.android.smh.live.fragment.menu.CorePersonFragment;
import com.sytenia.android.smh.live.fragment.menu.IntegrityInfoAndTipsFragment;
import com.sytenia.android.smh.live.fragment.menu.NoticeMenuFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivateFundMenuCompanyFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivateFundMenuFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivateFundMenuTrusteesFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivateFundOutsourcingFragment;
import com.sytenia.android.smh.live.fragment.menu.PrivatePlacementInfoShareMenuFragment;
import com.sytenia.android.smh.live.fragment.menu.PutOnRecordsSpecialFragment;
import com.sytenia.android.smh.live.fragment.menu.SearchMenuFragment;
import com.sytenia.android.smh.live.fragment.menu.SuperviseAndAutonomyMenuFragment;

public class PrivateFundMenuActivity extends SmhGalaxyIBaseActivity {

    /**
     * Read from "menuTag". When StringUtil.isEmpty reports it empty, positions 6, 7, 9 and the
     * default case use their menu fragments; otherwise they use CmsIBaseFragment.
     */
    private String mStrMenuTag;

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void setListener() {
    }

    @SuppressLint("ResourceType")
    private void initWindow() {
        // Only Lollipop and later get the colour change; older versions keep the theme's status
        // bar. Translucent flags are cleared first because setStatusBarColor has no effect while
        // FLAG_TRANSLUCENT_STATUS is set. The layout flags let content extend under the status
        // bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed before the window paints the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 布局延伸到状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.blue));
        }
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_content_frame);
        initWindow();// 设置状态栏

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mStrMenuTag = intent.getStringExtra("menuTag");
        // A missing position gives -1 and falls to the default case.
        int sideMenuIndex = intent.getIntExtra("mainMenuPosition", -1);

        mTvGalaxyAppbarTitle.setText(title);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (mContent == null) {
            // For example, position 7 without a menu tag shows NoticeMenuFragment, while position
            // 7 with a tag shows CmsIBaseFragment. Position 10 ignores the tag and always shows
            // AbnormityAndLoseTrackInfoFragment.
            switch (sideMenuIndex) {
                case 0:
                    mContent = new PrivateFundMenuFragment();
                    break;
                case 1:
                    mContent = new PrivateFundMenuCompanyFragment();
                    break;
                case 2:
                    mContent = new PrivateFundMenuTrusteesFragment();
                    break;
                case 3:
                    mContent = new CorePersonFragment();
                    break;
                case 4:
                    mContent = new PrivateFundOutsourcingFragment();
                    break;
                case 5:
                    mContent = new IntegrityInfoAndTipsFragment();
                    break;
                case 6:
                    if (StringUtil.isEmpty( mStrMenuTag)) {
                        mContent = new SuperviseAndAutonomyMenuFragment();
                    } else {
                        mContent = new CmsIBaseFragment();
                    }
                    break;
                case 7:
                    if(StringUtil.isEmpty( mStrMenuTag)) {
                        mContent = new NoticeMenuFragment();
                    } else {
                        mContent = new CmsIBaseFragment();
                    }
                    break;
                case 8:
                    mContent = new BaseDataZipSynchronismFragment();
                    break;
                case 9:
                    if(StringUtil.isEmpty( mStrMenuTag)){
                        mContent = new PrivatePlacementInfoShareMenuFragment();
                    }else{
                        mContent = new CmsIBaseFragment();
                    }
                    break;
                case 10:
                    // 异常跟踪信息
                    mContent = new AbnormityAndLoseTrackInfoFragment();
                    break;
                case 11:
                    mContent = new SearchMenuFragment();
                    break;
                case 12:
                    mContent = new PutOnRecordsSpecialFragment();
                    break;
                // Reached for -1 and for any position above 12. An empty tag shows
                // DevelopingFragment, and a non-empty one shows CmsIBaseFragment.
                default:
                    if(StringUtil.isEmpty( mStrMenuTag)){
                        mContent = new DevelopingFragment();
                    }else{
                        mContent = new CmsIBaseFragment();
                    }
                    break;
            }
        }
        // The chosen fragment becomes the single back stack entry. commitAllowingStateLoss lets
        // the commit go through even after state was saved, in which case that fragment state can
        // be lost.
        transaction.replace(R.id.content_frame, mContent);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(mContent);
        transaction.detach(mContent);
        // Clears the activity's reference to the hosted fragment before the superclass teardown.
        mContent = null;
        LogUtil.logMessage(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Returns true for every item, so other items are consumed without any action and never
        // reach the superclass.
        if (itemId == android.R.id.home) {
            finish();
        }
        return true;
    }

}
