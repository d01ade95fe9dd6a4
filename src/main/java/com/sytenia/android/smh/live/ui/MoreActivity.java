/*
 * Opens a page from the "More" section, chosen by the integer "morePosition" extra, with the app
 * bar title taken from the "mStrTitle" extra. Positions 4, 5, 9 and 10 open GeneralContentFragment
 * with a fixed content key, and 6 to 8 open their own fragments. Anything else, including a
 * missing extra, shows MoreFragment. The fragment becomes the one back stack entry that
 * onOptionsItemSelected checks before finishing.
 */
package com.sytenia.android.smh.live.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import com.telrodex.android.framework.fragment.GeneralContentFragment;
import com.telrodex.android.framework.fragment.about.CrewIntroFragment;
import com.telrodex.android.framework.fragment.about.DataProductFragment;
import com.telrodex.android.framework.fragment.about.ResearchReportFragment;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.MoreFragment;

/**
 * 类说明：更多Activity界面类
 *
 */
public class MoreActivity extends SmhGalaxyIBaseActivity {

    private FragmentManager mSupportFragmentManager;

    @Override
    protected void setListener() {
    }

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
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_content_frame);
        // A missing extra gives -1, which falls to the default MoreFragment.
        int type = getIntent().getIntExtra("morePosition", -1);

        // 设置标题栏的标题内容
        mTvGalaxyAppbarTitle.setText(getIntent().getStringExtra("mStrTitle"));
        mSupportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();
        if (mContent == null) {
            switch (type) {
                // For example, morePosition 7 opens DataProductFragment, while 3 or 11 open
                // MoreFragment.
                case 4:
                    mContent = new GeneralContentFragment("information_tylm_zgyhzqjj");
                    break;
                case 5:
                    mContent = new GeneralContentFragment("information_tylm_jjyjzxjj");
                    break;
                case 6:// 核心团队
                    mContent = new CrewIntroFragment();
                    break;
                case 7:// 数据产品
                    mContent = new DataProductFragment();
                    break;
                case 8:// 研究报告
                    mContent = new ResearchReportFragment();
                    break;
                case 9:
                    mContent = new GeneralContentFragment("information_tylm_zscqsm");
                    break;
                case 10:
                    mContent = new GeneralContentFragment("information_tylm_xlappwzjs");
                    break;
                default:
                    mContent = new MoreFragment();
                    break;
            }
        }
        transaction.replace(R.id.content_frame, mContent);
        transaction.addToBackStack(null);
        // Commits even if state was already saved, in which case this fragment state can be lost.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 方法描述：处理返回键监
     *
     * @param item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // back button
        int count = mSupportFragmentManager.getBackStackEntryCount();
        // One entry means only the initial fragment is showing, so the activity closes instead of
        // popping to an empty frame. Other counts return false.
        if (count == 1) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

}
