/*
 * Lets the signed-in user change the password. onClickEvent hides the keyboard, validates both
 * fields, transforms both passwords with DesCipher and sends them with the current user id.
 * desNewPassword keeps the transformed new password until updatePasswordCallBack reacts. On the
 * success message, autoLogin stores that value with the remembered account, and the success dialog
 * then finishes the activity; any other message shows the failure dialog. The window is marked
 * secure, and onStop blanks both fields.
 */
package com.sytenia.android.smh.live.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import callback.BaseResultCallback;
import app.smh.request.ReportRequests;
import app.ui.PasswordMaskMethod;
import app.util.DesCipher;
import app.util.LogUtil;
import app.util.MemberStore;
import app.net.NetUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.GalaxyMessage;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;

import java.util.ArrayList;

public class UpdatePasswordActivity extends SmhGalaxyIBaseActivity {
    private Button mBtnSubmit;
    private EditText mEtOldPassword, mEtNewPassword;
    /**
     * Held between the request and its callback so autoLogin can save it; cleared by autoLogin
     * and, when offline, by onStop.
     */
    private String desNewPassword;
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_update_password);
    }

    @Override
    protected void processLogic() {

    }


    public BaseResultCallback updatePasswordCallBack = new BaseResultCallback<ArrayList<Object>>() {
        @Override
        public void onResult(ArrayList<Object> list, boolean flag) {
            // A null or empty list shows no dialog at all.
            if (list != null && list.size() > 0) {
                GalaxyMessage galaxyMessage = (GalaxyMessage) list.get(0);
                // Success depends on an exact match with the server message text; any other text,
                // including a success worded differently, counts as failure.
                if ("修改密码成功".equals(galaxyMessage.getMessage())) {
                    autoLogin();
                    isSuccee();
                } else {
                    isFail();
                }
            }
        }
    };

    /**
     * 自动登录
     */
    private void autoLogin() {
        // Updates the remembered credentials only when a previous login was saved, keeping the
        // stored user name and type and replacing the password.
        MemberStore spStore = new MemberStore(getContext());
        Boolean hasLast = spStore.getPrefs().getBoolean("hasLast", false);
        if (hasLast) {//有上一次的账号密码。 用这个来登录
            String lastUser = spStore.getPrefs().getString("lastUser", "");
            String lastType = spStore.getPrefs().getString("userType", "");
            spStore.saveLastUser(true, lastUser, desNewPassword, lastType);
        }
        // Cleared whether or not anything was saved, so the value does not outlive this request.
        desNewPassword = null;
    }

    /**
     * 修改密码失败
     */
    private void isFail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setMessage(R.string.str_change_password_failed);
        builder.setPositiveButton(getContext().getString(R.string.str_confirm), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * 修改密码成功
     */
    private void isSuccee() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setMessage(R.string.str_change_the_password_successfully);
        builder.setPositiveButton(getContext().getString(R.string.str_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closing the success dialog also closes the activity.
                finish();
            }
        }).show();
    }

    @Override
    protected void setListener() {
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void findViewById() {
        mBtnSubmit = (Button) findViewById(R.id.mBtnSubmit);
        mEtOldPassword = (EditText) findViewById(R.id.mEtOldPassword);
        mEtNewPassword = (EditText) findViewById(R.id.mEtNewPassword);
        mEtNewPassword.setTransformationMethod(new PasswordMaskMethod());
        mEtOldPassword.setTransformationMethod(new PasswordMaskMethod());

        mTvGalaxyAppbarTitle.setText(R.string.str_change_password);

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.mBtnSubmit) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtOldPassword.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(mEtNewPassword.getWindowToken(), 0);

            String oldPassword = mEtOldPassword.getText().toString().trim();
            String newPassword = mEtNewPassword.getText().toString().trim();

            // Checks run in order and stop at the first failure: old password, new password, then
            // a minimum of six characters after trimming, so "abc12" is rejected.
            if (StringUtil.isEmpty(oldPassword)) {
                ToastUtil.showToastRes(R.string.str_please_enter_the_old_password);
                return;
            }

            if (StringUtil.isEmpty(newPassword)) {
                ToastUtil.showToastRes(R.string.str_please_enter_the_new_password);
                return;
            }

            if (newPassword.length() < 6) {
                ToastUtil.showToastRes(R.string.str_the_password_no_less_than_6_digits);
                return;
            }

            DesCipher desCipher = new DesCipher();
            // Both values pass through the same transform with the same arguments before being
            // sent.
            String desOldPassword = desCipher.transform(oldPassword, "DECODE", "0102030405060708");
            desNewPassword = desCipher.transform(newPassword, "DECODE", "0102030405060708");
            getDataFromServer(ReportRequests.buildUpdatePasswordRequest(GalaxyApplication.getCurrentUserId(), desOldPassword, desNewPassword), updatePasswordCallBack);

        }
    }

    @Override
    public void onStop() {
        LogUtil.info(TAG, "APP进入后台运行");
        // Both fields are blanked whenever the activity leaves the foreground.
        mEtOldPassword.setText("");
        mEtNewPassword.setText("");
        // When online, the callback may still arrive, so desNewPassword is kept for autoLogin;
        // when offline, it is dropped.
        if (!NetUtil.isNetworkAvailable()) {
            desNewPassword = null;
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays such
        // as screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 禁止截屏
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }
}
