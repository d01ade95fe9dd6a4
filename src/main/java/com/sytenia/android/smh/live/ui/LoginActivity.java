/*
 * Chooses which login screen to show: password login through LoginFragment, or
 * FingerprintIdentifyLoginFragment. The fingerprint screen is used when, on Android 6.0 or later,
 * the stored user database holds a last-login user with fingerprint login enabled and a saved
 * account and token. Before choosing, it requests phone state permission and makes the status bar
 * translucent on KitKat and later. It also deletes stored users that have no login account.
 * onCreate marks the window secure, which keeps its contents out of screenshots.
 */
package com.sytenia.android.smh.live.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import app.util.LogUtil;
import app.util.StringUtil;

import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.FingerprintIdentifyLoginFragment;
import com.sytenia.android.smh.live.fragment.LoginFragment;
import com.sytenia.android.smh.live.system.FundApplication;

import java.util.List;

import org.xutils.ex.DbException;

/**
 * 类说明：登录页面Activity
 *
 */
public class LoginActivity extends SmhGalaxyIBaseActivity {

    private FragmentManager mSupportFragmentManager;
    public View register_finish;

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
    }

    @SuppressLint("NewApi")
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        LogUtil.logObject(TAG, "打开登录页面");
        setContentView(R.layout.activity_content_frame);

        FundApplication.requestPhoneStatePermission(this);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 初始化Fragment管理器
        mSupportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();
        if (mContent == null) {

            // A missing "loginTypt" extra yields -1 and goes on to the stored-user check.
            int type = getIntent().getIntExtra("loginTypt", -1);

            switch (type) {
                // Types 0 and 1 always show password login and skip the database.
                case 0:
                case 1:
                    mContent = new LoginFragment();
                    break;
                default:
                    FundUser mFundUser = null;
                    try {
                        // Rows with an empty login account are deleted before the lookup, so they
                        // can never be picked as the fingerprint user.
                        List<FundUser> list = GalaxyApplication.getUserDb().findAll(FundUser.class);
                        if (list != null && list.size() > 0) {
                            for (FundUser item : list) {
                                if (StringUtil.isEmpty(item.getLoginAccount())) {
                                    GalaxyApplication.getUserDb().delete(item);
                                }
                            }
                        }
                        // The selector below goes through getUserDb again after this close.
                        GalaxyApplication.closeUserDb();
                        // Takes the first row that has both isLastLogin and isFingerprintLogin
                        // equal to "1".
                        mFundUser = GalaxyApplication.getUserDb().selector(FundUser.class)
                                .where("isLastLogin", "=", "1").and("isFingerprintLogin", "=", "1").findFirst();
                    } catch (DbException e) {
                        // Any database error clears the user, which leads to password login.
                        e.printStackTrace();
                        mFundUser = null;
                    }
                    // The platform fingerprint API starts at API 23, and a non-empty account and
                    // token are also required. For example, a matching user with an empty token on
                    // API 28 still gets LoginFragment.
                    if (Build.VERSION.SDK_INT >= 23 && mFundUser != null &&!StringUtil.isEmpty(mFundUser.getLoginAccount()) && !StringUtil.isEmpty(mFundUser.getLoginToken())) {
                        mContent = new FingerprintIdentifyLoginFragment();
                    } else {
                        mContent = new LoginFragment();
                    }
                    break;
            }
        }
        // Whichever fragment was chosen is committed as the single back stack entry.
        transaction.replace(R.id.content_frame, mContent);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
