/*
 * Runs the login screen: it collects a phone number, password, image captcha and, when needed, an
 * SMS code, then sends them in scrambled form and handles the server's answer. loadContent
 * restores the last account and asks messageHandler for a captcha, which RandomCodeTask downloads
 * off the main thread and posts back for display. doLogin validates the input, makes a fresh
 * random string, wraps it with RSA and uses it as the DesCipher key for the phone and password,
 * then loadWithDialog runs RequestRunnable on TaskExecutor and routes the reply to loginListener.
 * loginListener either stores the user and finishes the activity, offers an SMS code, or resets
 * the inputs and fetches a new captcha. randomNumber, publicKeyRandom and loginAccount are written
 * by doLogin and read later by loginListener and requestVerificationCode.
 */
package com.sytenia.android.smh.live.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import callback.BaseResultCallback;
import app.net.NetUtil;
import app.crypto.Base64Codec;
import app.crypto.RsaUtil;
import app.smh.request.ReportRequests;
import app.ui.PasswordMaskMethod;
import app.smh.ui.click.ClickGuard;
import app.util.AppSettings;
import app.util.CaptchaFetcher;
import app.util.CountDownForwarder;
import app.util.DesCipher;
import app.util.DialogUtil2;
import app.util.LogUtil;
import app.util.MemberStore;
import app.util.ForegroundAppUtil;
import app.util.StringUtil;
import app.util.TaskExecutor;
import app.util.ToastUtil;
import app.timer.CountDownListener;

import com.telrodex.android.framework.fragment.CommonIBaseFragment;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyMessage;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.event.LoginEvent;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.PrivacyAgreementActivity;
import com.sytenia.android.smh.live.ui.UserAgreementActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户登录界面
 */
public class LoginFragment extends CommonIBaseFragment {

    /**
     * Message codes for messageHandler; MESSAGE_RESTORE_SAVED_USER reaches an empty case, so the
     * delayed messages bindViews sends have no visible effect.
     */
    private static final int MESSAGE_LOAD_RANDOM_SUCCESS = 100;
    private static final int MESSAGE_RESTORE_SAVED_USER = 200;
    private static final int MESSAGE_LOAD_RANDOM = 300;
    //获取验证码
    private CountDownForwarder codeTimer;
    /**
     * Values RequestRunnable puts in Message.what for the response handler; an IOException not
     * caught earlier leaves what at its default 0, which matches none of these.
     */
    private final static int NET_AVAILABEL = 0x0001;
    private final static int NET_UNAVAILABEL = 0x0002;
    private final static int WEBSOCKETTIMEOUTEXCEPTION = 0x0004;
    private final static int APIEXCEPTION = 0x0005;
    /**
     * Trimmed phone number of the current doLogin attempt; it stays null until doLogin runs in
     * this fragment instance.
     */
    private String mobileNumber;

    //公钥加密的随机数
    private String publicKeyRandom;
    //加密后的密码
    private String desPassword;
    //随机数
    private String randomNumber;
    /**
     * Read from the fragment arguments under "loginType"; a value of 1 makes bindViews show the
     * SMS code area. This is separate from the "loginTypt" intent extra that bindViews also reads.
     */
    private int loginType;
    //随机数验证码
    private Bitmap randomCodeBitmap;

    // ******************************************UI
    // Begin************************************************
    @ViewInject(R.id.mBtnQuickRegister)
    private TextView btnQuickRegister;
    @ViewInject(R.id.mBtnLogin)
    private Button btnLogin;
    @ViewInject(R.id.mEtAccountName)
    private EditText etAccountName;//手机号
    @ViewInject(R.id.mEtLoginPwd)
    private EditText etLoginPwd;
    @ViewInject(R.id.mCbAutoLogin)
    private CheckBox cbAutoLogin;
    @ViewInject(R.id.mCbRememberUsername)
    private CheckBox cbRememberUsername;
    @ViewInject(R.id.mTvRetrievePassWord)
    private TextView tvRetrievePassword;//忘记密码
    @ViewInject(R.id.mEtRandomCode)
    private EditText etRandomCode;//随机数
    @ViewInject(R.id.mIvRandomCode)
    private ImageView ivRandomCode;//图形验证码
    @ViewInject(R.id.mEtCode)
    private EditText etCode;//验证码
    @ViewInject(R.id.mLayoutGetCode)
    private View layoutGetCode;
    /**
     * Its click finishes the hosting activity through the listener set last in setListeners, not
     * through handleClick.
     */
    @ViewInject(R.id.register_finish)
    public ImageView ivRegisterFinish;
    @ViewInject(R.id.mTvGetCode)
    private TextView tvGetCode;//获取验证码
    @ViewInject(R.id.mTvTreaty)
    private TextView tvTreaty;//用户协议
    @ViewInject(R.id.Privacy_text)
    private TextView tvPrivacyText;//隐私协议
    //同意协议
    @ViewInject(R.id.mCbTreaty)
    private CheckBox cbTreaty;
    /**
     * Created in bindViews, so bindViews must run before restoreLastUser or the checkbox listeners
     * touch it.
     */
    private MemberStore prefsHelper;
    //加密后的手机号
    private String loginAccount;
    /**
     * Passed as the password argument to saveLastUser on auto-login, and set to null by onStop
     * when the app goes to the background.
     */
    private String rememberedPassword;

    // ******************************************UI End************************************************

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The no-argument Handler binds to the looper of the thread that builds the fragment,
            // so these cases run there even when fetchRandomCode posts from a background thread.
            switch (msg.what) {
                case MESSAGE_LOAD_RANDOM_SUCCESS:
                    // randomCodeBitmap was set by fetchRandomCode on the worker thread just before
                    // this message was posted.
                    ivRandomCode.setImageBitmap(randomCodeBitmap);
                    break;
                case MESSAGE_RESTORE_SAVED_USER:
                    break;
                case MESSAGE_LOAD_RANDOM:
                    LogUtil.debug(TAG, "获取随机验证码");
                    // The image view is cleared before the old bitmap is recycled, because drawing
                    // a recycled bitmap throws.
                    if (randomCodeBitmap != null) {
                        ivRandomCode.setImageBitmap(null);
                        randomCodeBitmap.recycle();
                    }
                    // A new task is built each time because an AsyncTask instance can be executed
                    // only once.
                    new RandomCodeTask().execute();
                    break;
            }

        }
    };

    /**
     * Answer to the SMS code request made by requestVerificationCode, which disabled tvGetCode
     * before sending.
     */
    private BaseResultCallback sendCodeCallback = new BaseResultCallback<GalaxyMessage>() {

        @Override
        public void onResult(GalaxyMessage paramObject, boolean success) {
            if (paramObject != null) {
                if (paramObject.isState()) {
                    // On a success state a 180-second countdown ticking every second starts: 180 *
                    // 1000 = 180000 ms, and a call with 179500 ms left shows 179 seconds on the
                    // button.
                    codeTimer = new CountDownForwarder(180 * 1000, 1000, new CountDownListener() {
                        @Override
                        public void onTick(long arg0) {
                            /**
                             * 保存跟时间相关的信息 这里保存毫秒
                             * **/
                            AppSettings.setMillisUntilFinished(arg0);
                            // The wall-clock time is stored with the remaining milliseconds so
                            // bindViews can subtract the time spent away and resume the countdown
                            // when the screen reopens.
                            AppSettings.setSystemCurrentTimeMillis(System.currentTimeMillis());
                        }

                        @Override
                        public void onProgress(long arg0) {
                            tvGetCode.setEnabled(false);

                            // The Chinese text is shown alone; for other locales an English line
                            // is added below it with the same second count.
                            if(GalaxyApplication.isChineseLocale()){
                                tvGetCode.setText("重新获取(" + (arg0 / 1000) + ")秒");
                            }else {
                                tvGetCode.setText("重新获取(" + (arg0 / 1000) + ")秒\n(Reacquire (" + (arg0 / 1000) + ")sec)");
                            }

                        }

                        @Override
                        public void onFinish() {
                            tvGetCode.setEnabled(true);
                            tvGetCode.setText(R.string.str_get_verification_codes);
                        }
                    });
                    codeTimer.start();
                } else {
                    // A refused request re-enables the button at once so the user can ask again
                    // without waiting.
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(R.string.str_get_verification_codes);
                }
                // The server message is toasted in both the success and the failure case.
                ToastUtil.showToast(paramObject.getMessage());
            }

        }

        // A null reply comes here, not to onResult.
        @Override
        public void onStart() {
            tvGetCode.setEnabled(true);
        }
    };
    /**
     * 登录监听
     */
    public BaseResultCallback<ResponseMsg<String>> loginListener = new BaseResultCallback<ResponseMsg<String>>() {
        // Kept on the listener itself so each login result re-reads the account name saved under
        // "user_info".
        private SharedPreferences mUserInfo;
        private String mAccountName;

        @Override
        public void onResult(ResponseMsg<String> paramObject, boolean success) {
            System.out.println("paramObject===" + paramObject);
            System.out.println("paramObject===" + (paramObject != null ? paramObject.getResponseResult() : null));

            if (paramObject != null) {

                // Branches on the server's response code; only the first case leaves the screen,
                // and every other code keeps the user here and resets the inputs.
                switch (paramObject.getResponseCode()) {
                    // The branch the code logs as a successful login: it records the user, updates
                    // the local user database and preferences, then closes the activity with
                    // result 200.
                    case 100123:

                        ToastUtil.showToast(paramObject.getResponseMessage());
                        FundApplication.sharedText = paramObject.getResponseMessage();
                        // 获取fundUserInfo 的信息

                        FundUser mFundUserInfo = new FundUser();//FundUser的userid
                        // The response result string is used as the user id and is also stored
                        // under "fundUser" further down.
                        mFundUserInfo.setUserId(paramObject.getResponseResult());
                        System.out.println("登录成功getResponseResult" + mFundUserInfo.getUserId());
                        String userId = paramObject.getResponseResult();
                        System.out.println("登录成功getResponseResultcda59b62724a99c4");
                        System.out.println("登录成功getResponseResult11111111111111111111111111cda59b62724a99c4");
                        DesCipher des1 = new DesCipher();
                        String mStrHexDataCode = des1.transformHex("cda59b62724a99c4", "DECODE", randomNumber);
                        String authcode = des1.transform("cda59b62724a99c4", "DECODE", randomNumber);

                        System.out.println("mFundUserInfo====" + mFundUserInfo.toString());
                        System.out.println("111111111111111111111111111111111111111111111111" + paramObject.getResponseMessage());
                        // The auto-login checkbox decides whether saveLastUser keeps the scrambled
                        // account and remembered password with the flag set, or clears them;
                        // restoreLastUser reads that flag back as "hasLast".
                        if (cbAutoLogin.isChecked()) {
                            prefsHelper.saveLastUser(true, loginAccount, "", rememberedPassword);
                            LogUtil.info(TAG, "保存最后一个登录的用户。");
                        } else {
                            prefsHelper.saveLastUser(false, "", "", "");
                            LogUtil.info(TAG, "清除最后一个登录的用户。");
                        }
                        LogUtil.debug(TAG, "登录成功：");
                        System.out.println("duduudduuuuuuuuuuuuuu" + paramObject.getResponseResult());
                        System.out.println("mFundUserInfo====" + mFundUserInfo.getUserId());

                        //清除userdb中的数据isLastLogin为false，当前用户isLastLogin为true
                        List<FundUser> users;
                        String loginToken = null;
                        Boolean fingerprintLogin = false;
                        try {
                            // Every stored user is marked as not last. The token and fingerprint
                            // flag are copied from a record whose stored login account equals this
                            // attempt's scrambled account, ignoring case.
                            users = GalaxyApplication.getUserDb().findAll(FundUser.class);
                            if (users != null && users.size() > 0) {
                                for (FundUser u : users) {
                                    u.setLastLogin(false);
                                    if (loginAccount != null && loginAccount.equalsIgnoreCase(u.getLoginAccount())) {
                                        loginToken = u.getLoginToken();
                                        fingerprintLogin = u.isFingerprintLogin();
                                    }
                                }
                                // Only the isLastLogin column is written back, so other stored
                                // fields of those users are left alone.
                                GalaxyApplication.getUserDb().update(users, "isLastLogin");
                            }
                            // Inside the same try block, so a DbException from findAll or update
                            // also skips saving the current user.
                            saveLoginUser(mFundUserInfo, loginAccount, loginToken, fingerprintLogin);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // Refills the account field from the plain phone number doLogin wrote to
                        // "user_info".
                        mUserInfo = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        mAccountName = mUserInfo.getString("mAccountName", null);
                        etAccountName.setText(mAccountName);
                        AppSettings.setMillisUntilFinished(0);
                        /////////////////////////////////////////用户信息持久化////////////////////////////////////////////////////////
                        GalaxyApplication.currentUser = mFundUserInfo;
                        // commit writes synchronously, so the stored user id is on disk before the
                        // activity finishes.
                        SharedPreferences sp = getContext().getSharedPreferences("loginToken", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putString("fundUser", paramObject.getResponseResult());
                        ed.commit();
                        GalaxyApplication.pendingUserId = loginAccount;
                        // These are the activity's own preferences; setListeners reads "mCbTreaty"
                        // from them to pre-check and lock the agreement checkbox on later visits.
                        SharedPreferences preferences1 = getActivity().getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit1 = preferences1.edit();
                        edit1.putBoolean("mCbTreaty", true);
                        edit1.apply();
                        FundApplication.loginState = 0;
                        // Subscribers get LoginEvent before the activity finishes.
                        EventBus.getDefault().post(new LoginEvent());
                        AppSettings.setMillisUntilFinished(0);
                        //Bugly设置用户信息上报接口。设置用户的信息之后，可以在Crash详情看到对应上报的信息，方便定位分析
                        CrashReport.setUserId(GalaxyApplication.getCurrentUserId());
                        System.out.println("登录成功之后" + GalaxyApplication.getCurrentUserId());
                        System.out.println("mFundUserInfo====" + mFundUserInfo.toString());
                        // getContext here returns an activity (setResult and finish are called on
                        // it); result code 200 tells the caller the login succeeded.
                        getContext().setResult(200, new Intent());
                        getContext().finish();
                        break;
                    // Shows a confirm dialog; its positive button reveals the SMS code area and
                    // sends a code request, and the negative button does nothing.
                    case 100125:
                        DialogUtil2.showConfirmDialog(getContext(), paramObject.getResponseMessage(), "提示信息", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                layoutGetCode.setVisibility(View.VISIBLE);
                                requestVerificationCode();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        // Whichever button is pressed, the captcha and SMS inputs and the
                        // remembered user are cleared and a new captcha is requested right away.
                        etRandomCode.setText("");
                        etCode.setText("");
                        prefsHelper.saveLastUser(false, "", "", "");
                        //刷新随机数的值
                        messageHandler.sendEmptyMessage(MESSAGE_LOAD_RANDOM);
                        break;
                    // Any other code: the password and both codes are cleared, a new captcha is
                    // loaded and the server message is shown.
                    default:
                        etLoginPwd.setText("");//清空密码
                        etCode.setText("");//
                        etRandomCode.setText("");
                        //刷新随机数的值
                        messageHandler.sendEmptyMessage(MESSAGE_LOAD_RANDOM);
                        ToastUtil.showToast(paramObject.getResponseMessage());
                        break;
                }
            } else {
                // A null reply also clears the session id and pending user id held on
                // GalaxyApplication.
                GalaxyApplication.loginSessionId = null;
                GalaxyApplication.pendingUserId = null;
                etLoginPwd.setText("");//清空密码
                etCode.setText("");//
                etRandomCode.setText("");
                //刷新随机数的值
                messageHandler.sendEmptyMessage(MESSAGE_LOAD_RANDOM);
                ToastUtil.showToastRes(R.string.str_failed_login);
            }
        }
    };

    /**
     * When ForegroundAppUtil reports the app as not in the foreground, the typed account, password
     * and captcha are wiped, along with the scrambled account and remembered password held in
     * fields. Stopping while the app is still in front leaves them as they are.
     */
    @Override
    public void onStop() {
        if (!ForegroundAppUtil.isForeground(GalaxyApplication.getInstance())) {
            LogUtil.debug(TAG, "APP进入后台运行");
            etAccountName.setText("");
            etLoginPwd.setText("");
            etRandomCode.setText("");
            rememberedPassword=null;
            loginAccount=null;
        }
        super.onStop();
    }

    /**
     * 打开隐私协议
     */
    private void openPrivacyAgreement() {
        // Opens the privacy agreement screen with the same left-slide animation as the user
        // agreement screen.
        Intent intent = new Intent(getContext(), PrivacyAgreementActivity.class);
        startActivity(intent);
        getContext().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void readArguments() {
        // Without arguments loginType keeps its default 0, so bindViews does not reveal the SMS
        // area on that account.
        Bundle arguments = getArguments();
        if (arguments != null) {
            loginType = arguments.getInt("loginType");
        }
    }

    @Override
    protected void loadContent() {
        // 恢复记住的最后登录用户
        restoreLastUser();
        // Runs after restoreLastUser, so the first captcha request goes out once the saved account
        // is shown.
        messageHandler.sendEmptyMessage(MESSAGE_LOAD_RANDOM);
    }

    /**
     * 恢复记住的最后登录用户。
     */
    private void restoreLastUser() {
        // With the "hasLast" flag set, the remember checkbox is ticked and loginAccount takes the
        // stored scrambled account; otherwise loginAccount is left unchanged.
        if (prefsHelper.getPrefs().getBoolean("hasLast", false)) {
            cbRememberUsername.setChecked(true);
            loginAccount = prefsHelper.getPrefs().getString("lastUser", "");
        }
        // The account field is filled from "user_info" whether or not "hasLast" is set; on a first
        // run the stored value is null and the field is emptied.
        SharedPreferences mUserInfo = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String mAccountName = mUserInfo.getString("mAccountName", null);
        etAccountName.setText(mAccountName);
        SharedPreferences loginTokenSp = getActivity().getSharedPreferences("loginToken", Context.MODE_PRIVATE);
        String token = loginTokenSp.getString("userId", null);
        System.out.println("JJJJJJJJJJJJJJJJJJ" + token);
    }

    /**
     * Validates the form, requires an SMS code whenever that area is visible, derives the
     * scrambled values and sends the login request behind a progress dialog.
     */
    @SuppressLint("NewApi")
    private void doLogin() {
        // 获取账户名
        mobileNumber = etAccountName.getText().toString().trim();
        // 登录密码
        String loginPwd = etLoginPwd.getText().toString().trim();
        // 登录验证码
        String loginCode = etCode.getText().toString().trim();
        String randomcode = etRandomCode.getText().toString().trim();
        /*
         * 输入信息认证
         */
        if (validateInput(mobileNumber, loginPwd, randomcode)) {
            // 显示短信验证码输入框时必须填写验证码
            if (layoutGetCode.getVisibility() == View.VISIBLE && StringUtil.isEmpty(loginCode)) {
                ToastUtil.showToastRes(R.string.str_please_enter_the_mobile_phone_verification_code);
                return;
            }
            // A new random string is made for every attempt. It is RSA-encrypted with the embedded
            // Base64 key and re-encoded as Base64, then used as the DesCipher key for the phone
            // and password, so loginListener sees this attempt's loginAccount.
            try {
                //生成随机数
                randomNumber = RsaUtil.randomString();
                //公钥加密的随机数
                publicKeyRandom = new String(Base64Codec.encode(RsaUtil.encrypt(randomNumber.getBytes(), Base64Codec.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbiFmjqy7hP7KOrjdS19QKqPL11CLcggck/UiIEsmU0thu31OfyB+2cFoJbUEwwkJZxgHwNcPnrY7ZJ+bxGSZ1e/SAXiJnuy3Cn0x4HCOLF21um0Cx/1xgOg5RIfttxhF78kRoOSbQrfbJqzbA6emiL6vNwsMmueGxiY1aZbU8jQIDAQAB"))));
                DesCipher des = new DesCipher();
                //手机号加密
                loginAccount = des.transform(mobileNumber, "DECODE", randomNumber);
                //密码加密
                desPassword = des.transform(loginPwd, "DECODE", randomNumber);
                GalaxyApplication.serverUrl = randomNumber;
                /////////////////////////////////////////用户信息持久化///////////////////////////////////////////////////////////////////////
                SharedPreferences mUserInfo = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = mUserInfo.edit();
                e.putString("mAccountName", mobileNumber);
                e.putString("token", GalaxyApplication.sessionId);
                e.apply();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e1) {
                e1.printStackTrace();
            } catch (BadPaddingException e1) {
                e1.printStackTrace();
            } catch (IllegalBlockSizeException e1) {
                e1.printStackTrace();
            } catch (InvalidKeyException e1) {
                e1.printStackTrace();
            }
            // 开启工作线程发送请求。
            loadWithDialog(ReportRequests.buildLoginRequest(loginAccount, desPassword, loginCode, randomcode, publicKeyRandom)
                    , loginListener, getString(R.string.str_logging_please_wait));
        }
    }

    /**
     * 验证输入信息
     *
     * @param mobileNumber 用户名
     * @param loginPwd     密码
     * @param mobileCode   验证码
     */
    private boolean validateInput(String mobileNumber, String loginPwd, String mobileCode) {

        // 用户名不能为空
        if (StringUtil.isEmpty(mobileNumber)) {
            // Checks run in a fixed order and stop at the first failure, so only one toast
            // appears: phone present, phone format, password, captcha, then agreement.
            ToastUtil.showToastRes(R.string.str_please_enter_registered_mobile_number);
            return false;
        } else {
            // 手机号格式判断
            if (!StringUtil.isMobileNumber(mobileNumber)) {
                ToastUtil.showToastRes(R.string.str_mobile_phone_number_format_error);
                return false;
            }

        }
        // 密码不能为空
        if (StringUtil.isEmpty(loginPwd)) {
            ToastUtil.showToastRes(R.string.str_please_enter_passwords);
            return false;
        }

        // 验证码不能为空
        if (StringUtil.isEmpty(mobileCode)) {
            // doLogin passes the captcha text as the third argument, so this rejects an empty
            // captcha, not an empty SMS code.
            ToastUtil.showToastRes(R.string.str_please_enter_randomcode);
            return false;
        }

        // 未选中用户协议
        if (!cbTreaty.isChecked()) {
            // setListeners disables the agreement checkbox once ticked, so this mostly fires
            // before the first acceptance.
            ToastUtil.showToastRes(R.string.str_you_have_not_accepted_the_user_agreement);
            return false;
        }
        return true;
    }

    /**
     * 同一时间登录协议：向该手机发送短信验证码，若收到验证码,则输入验证码登入,若未收到验证码,重新获取验证码。
     */
    private void requestVerificationCode() {

        // Applies the same phone rules as validateInput but needs neither a password nor the
        // agreement.
        String mPhoneNumber = etAccountName.getText().toString().trim();

        if (StringUtil.isEmpty(mPhoneNumber)) {
            ToastUtil.showToastRes(R.string.str_please_enter_registered_mobile_number);
            return;
        }
        // 手机号格式判断
        if (!StringUtil.isMobileNumber(mPhoneNumber)) {
            ToastUtil.showToastRes(R.string.str_mobile_phone_number_format_error);
            return;
        }
        // With no login tried yet (the screen a take-over opens), the keys are made as doLogin makes them.
        if (randomNumber == null) {
            try {
                randomNumber = RsaUtil.randomString();
                publicKeyRandom = new String(Base64Codec.encode(RsaUtil.encrypt(randomNumber.getBytes(), Base64Codec.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbiFmjqy7hP7KOrjdS19QKqPL11CLcggck/UiIEsmU0thu31OfyB+2cFoJbUEwwkJZxgHwNcPnrY7ZJ+bxGSZ1e/SAXiJnuy3Cn0x4HCOLF21um0Cx/1xgOg5RIfttxhF78kRoOSbQrfbJqzbA6emiL6vNwsMmueGxiY1aZbU8jQIDAQAB"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DesCipher des = new DesCipher();
        // The phone is scrambled with the same random string whose RSA-wrapped form goes along in
        // the request.
        String desUserAccount = des.transform(mPhoneNumber, "DECODE", randomNumber);
        loadData(ReportRequests.buildSendTestCodeRequest(desUserAccount, publicKeyRandom), sendCodeCallback, false);
        // Disabled until sendCodeCallback answers; its callbacks enable the button again or keep
        // it disabled while the countdown runs.
        tvGetCode.setEnabled(false);
    }

    private void openUserAgreement() {
        Intent intent = new Intent(getContext(), UserAgreementActivity.class);
        startActivity(intent);
        getContext().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The whole click dispatcher is marked as needing API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnLogin:
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Both fields share a window, so either call hides the keyboard; it is hidden
                // before the progress dialog appears.
                imm.hideSoftInputFromWindow(etAccountName.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(etLoginPwd.getWindowToken(), 0);
                //登录
                doLogin();
                //屏蔽
                if (ClickGuard.isClickAllowed()) {
                    return;
                } else {
                    Toast.makeText(getActivity(), "请不要重复点击", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.mBtnQuickRegister:
                // Register and password recovery replace this fragment instead of opening a new
                // activity.
                replaceFragment(new RegisterFragment());

                break;
            case R.id.mTvRetrievePassWord:
                replaceFragment(new RetrievePasswordFragment());

                break;
            case R.id.mTvTreaty:
                openUserAgreement();
                break;
            case R.id.Privacy_text:
                openPrivacyAgreement();
                break;
            case R.id.mIvRandomCode:
                // Tapping the captcha image fetches a new one the same way loadContent does.
                messageHandler.sendEmptyMessage(MESSAGE_LOAD_RANDOM);
                break;
            case R.id.mTvGetCode:
                //获取验证码
                requestVerificationCode();
                break;
            default:
                break;
        }
    }

    /**
     * Preference key in MemberStore for the auto-login choice, written by both checkbox listeners.
     */
    private static final String AUTO_ISCHECK = "AUTO_ISCHECK";

    @Override
    protected void bindViews() {
        etLoginPwd.setTransformationMethod(new PasswordMaskMethod());
        // Must run before restoreLastUser and the checkbox listeners, which all go through
        // prefsHelper.
        prefsHelper = new MemberStore(getContext());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder builder = new SpannableStringBuilder(tvPrivacyText.getText().toString());
        // Colours characters 7 to 12 red (the end index 13 is exclusive); the privacy text must
        // have at least 13 characters or setSpan throws.
        builder.setSpan(fcs, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyText.setText(builder);
        cbTreaty = (CheckBox) baseView.findViewById(R.id.mCbTreaty);
        // Written each time views are bound: "phone" holds mobileNumber, which is still null in a
        // freshly built fragment, and "isLogin" is set to true.
        SharedPreferences mUserInfo = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = mUserInfo.edit();
        e.putString("phone", mobileNumber);
        e.putString("token", GalaxyApplication.sessionId);
        e.putBoolean("isLogin", true);
        e.apply();
        // The "loginTypt" extra defaults to -1. With 0 it warns that the server connection was
        // lost, with 1 it warns of a login on another device and shows the SMS area, and any other
        // value goes to the default case.
        int loginTypt = getActivityIntent().getIntExtra("loginTypt", -1);

        switch (loginTypt) {
            case 0:
                messageHandler.sendEmptyMessageDelayed(MESSAGE_RESTORE_SAVED_USER, 500);
                DialogUtil2.showAlert(getContext(), "已断开服务器，请重新登录", "提示信息");
                break;
            case 1:
                DialogUtil2.showAlert(getContext(), "检测到该帐户可能在其他设备登录，注意帐户安全！为保持正常使用，同一时间请在单个设备登录。", "提示信息");
                layoutGetCode.setVisibility(View.VISIBLE);
                // The layout was made visible just above, so this check always passes in this
                // case.
                if (layoutGetCode.getVisibility() == View.VISIBLE) {
                    long millisUntilFinished = AppSettings.getMillisUntilFinished();
                    // Zero means no countdown is pending; it is reset on finish of this timer and
                    // after a successful login.
                    if (millisUntilFinished != 0) {
                        long systemCurrentTimeMillis = AppSettings.getSystemCurrentTimeMillis();
                        // 得到注册验证码界面经历了多少时间
                        long time = System.currentTimeMillis();
                        // Resumes from where the last countdown stopped: with 120000 ms stored at
                        // time T and the screen reopened at T + 30000, the timer starts at 120000
                        // - 30000 = 90000 ms.
                        codeTimer = new CountDownForwarder(millisUntilFinished - (time - systemCurrentTimeMillis), 1 * 1000, new CountDownListener() {
                            @Override
                            public void onTick(long arg0) {
                                /**
                                 * 保存跟时间相关的信息 这里保存毫秒
                                 * **/
                                AppSettings.setMillisUntilFinished(arg0);
                                AppSettings.setSystemCurrentTimeMillis(System.currentTimeMillis());
                            }

                            @Override
                            public void onProgress(long arg0) {
                                tvGetCode.setEnabled(false);
                                if(GalaxyApplication.isChineseLocale()){
                                    tvGetCode.setText("重新获取(" + (arg0 / 1000) + ")秒");
                                }else {
                                    tvGetCode.setText("重新获取(" + (arg0 / 1000) + ")秒\n(Reacquire (" + (arg0 / 1000) + ")sec)");
                                }
                            }

                            @Override
                            public void onFinish() {
                                /**
                                 * 倒计时结束后重置毫秒值
                                 * **/
                                tvGetCode.setEnabled(true);
                                tvGetCode.setText(R.string.str_get_verification_codes);
                                // Resetting to 0 stops the next bindViews from resuming an already
                                // finished countdown.
                                AppSettings.setMillisUntilFinished(0);
                            }
                        });
                        codeTimer.start();
                    }
                }
                break;
            default:
                messageHandler.sendEmptyMessageDelayed(MESSAGE_RESTORE_SAVED_USER, 500);
                break;
        }


        // Independent of the intent extra: loginType 1 from the arguments also reveals the SMS
        // area.
        if (loginType == 1) {
            layoutGetCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListeners() {
        // The fragment is the click listener, so these views are dispatched through handleClick.
        btnLogin.setOnClickListener(this);
        tvRetrievePassword.setOnClickListener(this);
        btnQuickRegister.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivRandomCode.setOnClickListener(this);
        tvTreaty.setOnClickListener(this);
        tvPrivacyText.setOnClickListener(this);
        ivRegisterFinish.setOnClickListener(this);
        // Replaces the listener set just above, so the close icon finishes the activity without
        // going through handleClick.
        ivRegisterFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });


        //恢复是否已同意用户协议
        SharedPreferences preferences1 = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Once accepted, the agreement box is shown checked and disabled so it cannot be unticked,
        // and the login button is enabled.
        boolean mCbTreaty = preferences1.getBoolean("mCbTreaty", false);
        cbTreaty.setChecked(mCbTreaty);
        if (cbTreaty.isChecked()) {
            cbTreaty.setChecked(true);
            cbTreaty.setEnabled(false);
            btnLogin.setEnabled(true);
        }
        cbTreaty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box locks it the same way as the restored state; setChecked(true) on
                // an already checked box does not fire the listener again.
                if (isChecked) {
                    cbTreaty.setChecked(true);
                    cbTreaty.setEnabled(false);
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
        /**
         * 自动登录
         */
        cbAutoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Auto-login implies remembering the user: ticking it ticks the remember box, and
                // unticking it unticks the remember box; commit writes the flag synchronously.
                if (cbAutoLogin.isChecked()) {
                    prefsHelper.getPrefs().edit().putBoolean(AUTO_ISCHECK, true).commit();
                    cbRememberUsername.setChecked(true);
                } else {
                    prefsHelper.getPrefs().edit().putBoolean(AUTO_ISCHECK, false).commit();
                    cbRememberUsername.setChecked(false);
                }
            }
        });

        /**
         * 记住用户名
         */
        cbRememberUsername.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Unticking the remember box also unticks auto-login and writes false. Ticking it
                // stores the current auto-login state instead of forcing true.
                if (cbRememberUsername.isChecked()) {
                    prefsHelper.getPrefs().edit().putBoolean(AUTO_ISCHECK, cbAutoLogin.isChecked()).commit();
                    cbRememberUsername.setChecked(true);
                } else {
                    prefsHelper.getPrefs().edit().putBoolean(AUTO_ISCHECK, false).commit();
                    cbRememberUsername.setChecked(false);
                    cbAutoLogin.setChecked(false);

                }

            }
        });

    }

    @Override
    protected View createContentView(
            LayoutInflater inflater,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against a
        // container here.
        return inflater.inflate(
                R.layout.fragment_login, null);
    }

    /**
     * Called on the AsyncTask worker thread. It returns -1 when the captcha bitmap was fetched and
     * posted for display, 65540 when the fetch threw, and 65539 when the device is offline;
     * onPostExecute shows a toast for the last two.
     */
    public Integer fetchRandomCode() {
        if (NetUtil.isOnline(getContext())) {
            try {
                // The bitmap is stored in the shared field before the message is posted, so the
                // handler reads the new image.
                randomCodeBitmap = CaptchaFetcher.fetchCaptcha(NetUtil.getBaseUrl() + "/token/image.do?");
                messageHandler.sendEmptyMessage(MESSAGE_LOAD_RANDOM_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                return 65540;
            }
            return -1;
        } else {
            return 65539;
        }
    }


    class RandomCodeTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPostExecute(Integer result) {
            // The Integer is unboxed for the switch; -1 matches no case, so a successful fetch
            // shows no toast.
            switch (result) {
                case 65539:
                    ToastUtil.showToast("没有网络连接");
                    break;
                case 65540:
                    ToastUtil.showToast("服务器错误");
                    break;
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return fetchRandomCode();
        }

    }

    /**
     * 加载数据子线程
     */
    public class RequestRunnable implements Runnable {
        /**
         * Holds the request and the handler that receives the result message; the context argument
         * is not stored.
         */
        private RequestVo request;
        private Handler handler;

        public RequestRunnable(Context context, RequestVo request, Handler repsonse) {
            this.request = request;
            this.handler = repsonse;
        }

        @Override
        public void run() {
            // When the fragment is gone or its activity is finishing, nothing is sent and no
            // message reaches the handler.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                LogUtil.debug(TAG, "页面已经销毁，不发送消息");
                return;
            }
            Message msg = new Message();
            if (NetUtil.isNetworkAvailable()) {
                // SocketTimeoutException and ConnectTimeoutException are both IOException
                // subclasses, so they must be caught before IOException to get their own codes.
                try {
                    Object object = NetUtil.login(request);
                    msg.what = NET_AVAILABEL;
                    msg.obj = object;
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    msg.what = WEBSOCKETTIMEOUTEXCEPTION;
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    msg.what = APIEXCEPTION;
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                msg.what = NET_UNAVAILABEL;
            }
            LogUtil.debug(TAG, "发送消息");
            // The message goes to the handler loadWithDialog built around the listener, on that
            // handler's thread.
            handler.sendMessage(msg);
        }

    }

    /**
     * 显示对话框并且加载数据
     *
     */
    @Override
    protected void loadWithDialog(RequestVo request, BaseResultCallback listener, String message) {
        // The progress dialog is shown before the work is queued; requestManager and
        // responseHandler are inherited fields replaced on every call.
        showProgress(message);

        requestManager = TaskExecutor.getInstance();
        responseHandler = new IBaseFragment.ResponseHandler(getContext(), listener, request);
        RequestRunnable runnable = new RequestRunnable(getContext(), request, responseHandler);
        requestManager.execute(runnable);
    }

    private void saveLoginUser(FundUser mFundUserInfo, String loginAccount, String loginToken, boolean fingerprintLogin) {
        // Marks this user as the last login and carries over the token and fingerprint flag found
        // in the existing records.
        mFundUserInfo.setLoginAccount(loginAccount);
        mFundUserInfo.setLastLogin(true);
        mFundUserInfo.setLoginToken(loginToken);
        mFundUserInfo.setFingerprintLogin(fingerprintLogin);
        try {
            //保存用户信息
            GalaxyApplication.getUserDb().saveOrUpdate(mFundUserInfo);
            // The user database is closed right after saving; a DbException is only printed,
            // leaving the user unsaved.
            GalaxyApplication.closeUserDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
