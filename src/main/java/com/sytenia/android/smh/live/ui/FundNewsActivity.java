/*
 * Reads menu positions from the launch intent and picks a FundNewsIBaseFragment, built from a
 * fixed content key, when the main position is 10 and the third-level position is 0 to 7. Any
 * other case falls back to DevelopingFragment. onSaveInstanceState and onRestoreInstanceState skip
 * the superclass, so the content is rebuilt from the intent rather than from saved fragment state.
 */
package com.sytenia.android.smh.live.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import app.util.LogUtil;

import com.telrodex.android.framework.fragment.FundNewsIBaseFragment;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.DevelopingFragment;

/**
 * 类说明：资讯活动类
 *
 */
public class FundNewsActivity extends SmhGalaxyIBaseActivity {

	protected Fragment mFrag;
	/**
	 * Fragment placed in content_frame. If it is still null after the switch, a DevelopingFragment
	 * takes its place.
	 */
	public Fragment mContent = null;
	public View mFrameUpdate;

	private String mStrTitle;// 标题
	private String mStrModuleTitle;// 模块标题
	private FragmentManager mSupportFragmentManager;

	// 面板指标的Menu状态；
	public int mainMenuPosition;// 一级菜单
	private int thirdMenuPosition;// 二级菜单
	private int thirdMenuSubPosition;// 三级菜单
	private FragmentTransaction mFt;
	private boolean isChange = true;

	@Override
	protected void setListener() {
	}

	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	protected void findViewById() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			mStrTitle = bundle.getString("mTitle");
			mStrModuleTitle = bundle.getString("mModuleTitle");
			// Bundle.getInt returns 0 for a missing key, so extras without these keys select
			// position 0. thirdMenuSubPosition is never read and stays 0 here; only a missing
			// bundle sets the positions to -1.
			mainMenuPosition = bundle.getInt("mainMenuPosition");
			thirdMenuPosition = bundle.getInt("thirdMenuPosition");

		} else {
			mStrTitle = "";
			mStrModuleTitle = "";
			mainMenuPosition = -1;
			thirdMenuPosition = -1;
			thirdMenuSubPosition = -1;
		}
		// The received titles are only logged, and the app bar text below is fixed.
		LogUtil.logDebug(TAG, "" + mStrModuleTitle + "..."
				+ mStrTitle + "..." + mainMenuPosition + "..."
				+ thirdMenuPosition + "..." + thirdMenuSubPosition);

		mTvGalaxyAppbarTitle.setText("业务说明与阅读帮助");

		if (mContent == null) {
			// For example, main position 10 with third position 3 builds the fragment for
			// "information_smt_bz_smcyry". Position 10 with 8, or any other main position, leaves
			// mContent null.
			if (mainMenuPosition == 10) {
				switch (thirdMenuPosition) {
					case 0:
						mContent = new FundNewsIBaseFragment("information_smt_bz_smjjglr");
						break;
					case 1:
						mContent = new FundNewsIBaseFragment("information_smt_bz_smjj");
						break;
					case 2:
						mContent = new FundNewsIBaseFragment("information_smt_bz_smjjtgr");
						break;
					case 3:
						mContent = new FundNewsIBaseFragment("information_smt_bz_smcyry");
						break;
					case 4:
						mContent = new FundNewsIBaseFragment("information_smt_bz_smwbfwjg");
						break;
					case 5:
						mContent = new FundNewsIBaseFragment("information_smt_bz_tbts");
						break;
					case 6:
						mContent = new FundNewsIBaseFragment("information_smt_bz_slycjg");
						break;
					case 7:
						mContent = new FundNewsIBaseFragment("information_smt_bz_51y81bazt");
						break;
					default:
						break;
				}

			}
		}

		mSupportFragmentManager = getSupportFragmentManager();
		mFt = mSupportFragmentManager.beginTransaction();
		// Both branches add one back stack entry for onOptionsItemSelected to count.
		// commitAllowingStateLoss commits even after state was saved.
		if (mContent != null) {
			mFt.replace(R.id.content_frame, mContent);
			mFt.addToBackStack(null);
			mFt.commitAllowingStateLoss();
		} else {
			mContent = new DevelopingFragment();
			mFt.replace(R.id.content_frame, mContent);
			mFt.addToBackStack(null);
			mFt.commitAllowingStateLoss();
		}

	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_content_frame);
	}

	// 不保存状态
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
	}

	// 不恢复状态
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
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
		// With only the initial entry the activity finishes; otherwise false lets default handling
		// proceed.
		if (count == 1) {
			finish();
			return true;
		}
		return false;
	}

}
