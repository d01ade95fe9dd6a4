/*
 * Lets the user switch between the production server (code 0) and the test server (code 3). On
 * load it checks the radio button that matches AppSettings.getHostAddress(). Each change of
 * selection applies that code to NetUtil and AppSettings, then shows the resulting base URL; the
 * confirm button closes the screen.
 */
package com.telrodex.android.framework.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.net.NetUtil;
import app.util.AppSettings;
import app.res.LayoutIds;
import app.res.ViewIds;

public class UpdateIPActivity extends GalaxyIBaseActivity {

	private RadioGroup mRgIp;
	private RadioButton mRbtnProduction;
	private RadioButton mRbtnTest;
	private Button mBtnConfirmIp;
	private TextView mTvShowIp;

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(LayoutIds.galaxy_activity_update_ip);
	}

	@Override
	protected void findViewById() {
		mRgIp = (RadioGroup) findViewById(ViewIds.mRgIp);
		mRbtnProduction = (RadioButton) findViewById(ViewIds.mRbtnProduction);
		mRbtnTest = (RadioButton) findViewById(ViewIds.mRbtnTest);
		mBtnConfirmIp = (Button) findViewById(ViewIds.mBtnConfirmIp);
		mTvShowIp = (TextView) findViewById(ViewIds.mTvShowIp);

		// Any stored host code other than 0 counts as the test server, so a stored 3 (written
		// below) or any other value checks the test button.
		if (AppSettings.getHostAddress() == 0) {
			mRbtnProduction.setChecked(true);
		} else {
			mRbtnTest.setChecked(true);
		}
	}

	@Override
	protected void setListener() {
		mRgIp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the production button maps to 0; every other checked id maps to 3. The same
				// code goes to NetUtil and AppSettings, so the check restored in findViewById
				// matches the active server.
				if (checkedId == ViewIds.mRbtnProduction) {
					NetUtil.switchServer(0);
					AppSettings.setHostAddress(0);
				} else {
					NetUtil.switchServer(3);
					AppSettings.setHostAddress(3);
				}
				mTvShowIp.setText(NetUtil.getBaseUrl());
			}
		});

		mBtnConfirmIp.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				finish ();
			}
		});
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void onDestroy()
	{
		finish ();
		super.onDestroy ();
	}
}
