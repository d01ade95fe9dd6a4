/*
 * Runs a registration screen where the user enters a phone number, a masked password and an SMS
 * code, and accepts the agreement. Tapping get-code makes a random session string, RSA-encrypts it
 * with an embedded public key, DesCipher-encrypts the phone with that string, and sends both; on
 * success a 180-second countdown starts and is persisted in AppSettings so that rebuilding the
 * views resumes it. Tapping register validates the input and first asks the server to check the
 * phone. Only that callback encrypts phone and password with the same session string and submits
 * registration through loadWithDialog, which runs RequestRunnable on TaskExecutor. The entered
 * values are wiped when the app leaves the foreground.
 */
package com.sytenia.android.smh.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.parser.TestPhoneParser;
import app.net.NetUtil;
import app.smh.request.ReportRequests;
import app.crypto.Base64Codec;
import app.crypto.RsaUtil;
import app.ui.PasswordMaskMethod;
import app.timer.CountDownListener;
import app.util.AppSettings;
import app.util.CountDownForwarder;
import app.util.DesCipher;
import app.util.LogUtil;
import app.util.ForegroundAppUtil;
import app.util.StringUtil;
import app.util.TaskExecutor;
import app.util.ToastUtil;

import com.telrodex.android.framework.fragment.CommonIBaseFragment;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyMessage;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.sytenia.android.smh.live.ui.PrivacyAgreementActivity;
import com.sytenia.android.smh.live.ui.UserAgreementActivity;
import com.sytenia.android.smh.live.view.MyKeyboard;

import org.apache.http.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RegisterFragment extends CommonIBaseFragment {
    private EditText phoneInput;
    private MyKeyboard passwordInput;
    private EditText codeInput;
    private TextView getCodeButton;
    private CheckBox agreementCheckBox;
    private TextView userAgreementText;
    private Button registerButton;
    private ImageView closeButton;
    private TextView privacyText;

    /**
     * Random session string from the last get-code tap; the phone for that request and, later,
     * phone and password at registration are all DesCipher-transformed with it.
     */
    private String publicKey;
    /**
     * Base64 text of publicKey after RSA encryption, sent as the "random" field with both the code
     * request and the registration request. It is set only in the get-code branch, so registration
     * reuses whatever the latest code request produced.
     */
    private String encryptedKey;
    /**
     * Trimmed copies of the inputs, filled by validateInputs or the click handlers and read later
     * by phoneVerifyCallback. onStop nulls them when the app goes to the background.
     */
    private String phone;
    private String password;
    private String encryptedPhone;
    private String encryptedPassword;
    private String verifyCode;
    /**
     * The one active countdown: created either in bindViews to resume a saved countdown or in
     * sendCodeCallback after a code is sent, and cancelled in onDestroyView or after successful
     * registration.
     */
    private CountDownForwarder countDownTimer;

    private void openPrivacyAgreement() {
        Intent intent = new Intent(getContext(), PrivacyAgreementActivity.class);
        startActivity(intent);
        getContext().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets its own toast: empty
     * phone, bad phone format, empty password, password under 6 characters, empty code, unticked
     * agreement. For example, a 5-character password with an empty code reports only the password
     * length. Each call also refreshes the phone, password and verifyCode fields that
     * phoneVerifyCallback later encrypts.
     */
    private boolean validateInputs() {
        phone = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        verifyCode = codeInput.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showToastRes(R.string.str_please_enter_mobile_number);
            return false;
        }
        if (!StringUtil.isMobileNumber(phone)) {
            ToastUtil.showToastRes(R.string.str_mobile_phone_number_format_error);
            return false;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.showToastRes(R.string.str_please_enter_passwords);
            return false;
        }
        if (password.length() < 6) {
            ToastUtil.showToastRes(R.string.str_the_password_no_less_than_6_digits);
            return false;
        }
        if (StringUtil.isEmpty(verifyCode)) {
            ToastUtil.showToastRes(R.string.str_please_enter_the_mobile_phone_verification_code);
            return false;
        }
        if (!agreementCheckBox.isChecked()) {
            ToastUtil.showToastRes(R.string.str_you_have_not_accepted_the_user_agreement);
            return false;
        }

        return true;
    }

    private void openUserAgreement() {
        Intent intent = new Intent(getContext(), UserAgreementActivity.class);
        startActivity(intent);
        getContext().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void setListeners() {
        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Checks the password as soon as the field loses focus and hides the custom keyboard, so
        // the user sees an empty or too-short warning before pressing register; these toasts are
        // hard-coded Chinese text rather than string resources.
        passwordInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus){
                passwordInput.hideKeyboard();
                password = passwordInput.getText().toString().trim();
                if ("".equals(password)||password==null){
                    ToastUtil.showToast("密码不能为空！");
                }else {
                    if (password.length()<6) {
                        ToastUtil.showToast("密码不能少于6位！");
                    }
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE on the host window keeps this screen out of screenshots and shows it blank
        // in the recent-apps view.
        getContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is read but ignored; every menu item is reported as handled.
        item.getItemId();
        return true;
    }

    @Override
    public void onStop() {
        // Only when the whole app is no longer in the foreground are the fields and inputs wiped;
        // switching to another screen of this app keeps them. publicKey and encryptedKey are not
        // cleared here.
        if (!ForegroundAppUtil.isForeground(GalaxyApplication.getInstance())) {
            LogUtil.d(TAG, "APP进入后台运行");
            phoneInput.setText("");
            passwordInput.setText("");
            codeInput.setText("");
            phone = null;
            password = null;
            encryptedPhone = null;
            encryptedPassword = null;
            verifyCode = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so its callbacks stop touching getCodeButton after the view is gone. The
        // remaining time last written by onTick stays in AppSettings, which lets bindViews resume
        // the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mTvTreaty:
                openUserAgreement();
                break;
            case R.id.mTvGetCode:
                phone = phoneInput.getText().toString().trim();
                // Only the emptiness of the phone is checked here, not the password or code, so a
                // code can be requested before the rest of the form is filled in.
                if ("".equals(phone)||phone==null){
                    ToastUtil.showToastRes(R.string.str_please_enter_mobile_number);
                }else {
                    if (!StringUtil.isMobileNumber(phone)) {
                        LogUtil.e(TAG, phone);
                        ToastUtil.showToastRes(R.string.str_mobile_phone_number_format_error);
                    } else {
                        // A new session string is made for every code request. If RSA encryption
                        // throws, the exception is only printed and encryptedKey keeps its
                        // previous value, which may be null, and the request is still sent.
                        publicKey = RsaUtil.randomString();
                        try {
                            encryptedKey = new String(Base64Codec.encode(RsaUtil.encrypt(publicKey.getBytes(), Base64Codec.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbiFmjqy7hP7KOrjdS19QKqPL11CLcggck/UiIEsmU0thu31OfyB+2cFoJbUEwwkJZxgHwNcPnrY7ZJ+bxGSZ1e/SAXiJnuy3Cn0x4HCOLF21um0Cx/1xgOg5RIfttxhF78kRoOSbQrfbJqzbA6emiL6vNwsMmueGxiY1aZbU8jQIDAQAB"))));
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeySpecException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        }
                        DesCipher desCipher = new DesCipher();
                        // The phone is encrypted with the fresh session string into a local
                        // variable; the encryptedPhone field is filled separately in
                        // phoneVerifyCallback.
                        String encryptedPhone = desCipher.transform(phone, "DECODE", publicKey);

                        sendCodeRequest(getContext(), new TestPhoneParser(), sendCodeCallback, "/jjt/jjtLogin.do?methodCall=sendTestCodeV1", encryptedPhone, encryptedKey);

                        // Disabled right after sending to block repeated taps; sendCodeCallback
                        // re-enables it on a failed reply, while on success the countdown keeps it
                        // disabled until it finishes.
                        getCodeButton.setEnabled(false);
                    }
                }
                break;
            case R.id.mBtnRegister:
                phone = phoneInput.getText().toString().trim();
                // Closes both system soft keyboards and the custom password keyboard before
                // validation, so any toast or alert is not covered.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                passwordInput.hideKeyboard();
                if (validateInputs()) {
                    // The phone check sends the plain trimmed phone, not the encrypted one; the
                    // actual registration happens only in phoneVerifyCallback if the server
                    // reports success.
                    sendPhoneCheckRequest(getContext(), new TestPhoneParser(), phoneVerifyCallback, "/jjt/jjtLogin.do?methodCall=testPhone", phone);
                }

                break;
            case R.id.Privacy_text:
                openPrivacyAgreement();
                break;
            case R.id.register_finish:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void bindViews() {
        phoneInput = baseView.findViewById(R.id.mEtPhone);
        passwordInput = baseView.findViewById(R.id.mEtPassword);
        passwordInput.setTransformationMethod(new PasswordMaskMethod());//设置密码掩码显示
        codeInput = baseView.findViewById(R.id.mEtCode);
        getCodeButton = baseView.findViewById(R.id.mTvGetCode);
        agreementCheckBox = baseView.findViewById(R.id.mCbTreaty);
        userAgreementText = baseView.findViewById(R.id.mTvTreaty);
        registerButton = baseView.findViewById(R.id.mBtnRegister);
        closeButton = baseView.findViewById(R.id.register_finish);
        privacyText = baseView.findViewById(R.id.Privacy_text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder ssb = new SpannableStringBuilder(privacyText.getText().toString());
        // Colours characters 7 up to but not including 13 of the privacy text red; the text must
        // be at least 13 characters long or SpannableStringBuilder throws
        // IndexOutOfBoundsException.
        ssb.setSpan(redSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(ssb);
        // A nonzero saved value means a countdown was still running when this view was last built;
        // zero is written by onFinish and after successful registration.
        long millisUntilFinished = AppSettings.getMillisUntilFinished();
        if (millisUntilFinished != 0) {
            long systemCurrentTimeMillis = AppSettings.getSystemCurrentTimeMillis();
            long currentTimeMillis = System.currentTimeMillis();
            // The remaining time is the saved remainder minus the wall-clock time since it was
            // saved. For example, 120000 ms saved and reopened 30000 ms later gives 90000 ms, so
            // the button shows about 90 seconds.
            countDownTimer = new CountDownForwarder(millisUntilFinished - (currentTimeMillis - systemCurrentTimeMillis), 1000, new CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Saves the remainder together with the current time on each tick, which gives
                    // bindViews the two numbers it needs to resume.
                    AppSettings.setMillisUntilFinished(millisUntilFinished);
                    AppSettings.setSystemCurrentTimeMillis(System.currentTimeMillis());
                }

                @Override
                public void onProgress(long millisUntilFinished) {
                    getCodeButton.setEnabled(false);
                    if (GalaxyApplication.isChineseLocale()) {
                        // Integer division drops the fraction, so 179500 ms shows as 179.
                        getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
                    } else {
                        getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")秒\n(Reacquire (" + millisUntilFinished / 1000 + ")sec)");
                    }
                }

                @Override
                public void onFinish() {
                    // Re-enables the button and zeroes the saved remainder so the next bindViews
                    // call does not resume a finished countdown.
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText(R.string.str_get_verification_codes);
                    AppSettings.setMillisUntilFinished(0);
                }
            });
            countDownTimer.start();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so any layout parameters on its root are not
        // applied from a container.
        return inflater.inflate(R.layout.fragment_register, null);
    }

    /**
     * 获取短信验证码
     *
     * @param context
     * @param parser
     * @param resultCallback
     * @param path
     * @param mobilephone
     * @param random
     */
    private void sendCodeRequest(Context context, BaseParser parser, BaseResultCallback resultCallback, String path, String mobilephone, String random) {
        // Builds the get-code request. mobilephone carries the DesCipher-encrypted phone, random
        // carries the RSA-encrypted session string, and apptype is the fixed "SMT".
        RequestVo requestVo = new RequestVo(context, parser, path);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobilephone", mobilephone);
        map.put("apptype", "SMT");
        map.put("random", random);
        requestVo.requestDataMap = map;
        loadData(requestVo, resultCallback, false);
    }

    /**
     * 电话号码验证
     *
     * @param context
     * @param parser
     * @param resultCallback
     * @param path
     * @param mobilephone
     */
    private void sendPhoneCheckRequest(Context context, BaseParser parser, BaseResultCallback resultCallback, String path, String mobilephone) {
        // Same request shape as sendCodeRequest but without a random field and with the plain
        // phone number.
        RequestVo requestVo = new RequestVo(context, parser, path);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobilephone", mobilephone);
        map.put("apptype", "SMT");
        requestVo.requestDataMap = map;
        loadData(requestVo, resultCallback, false);
    }

    /**
     * Second step of registration: a null result does nothing, a false state shows the server
     * message, and a true state encrypts the values validateInputs stored, using the session
     * string from the latest code request, before sending them with the plain code and
     * encryptedKey.
     */
    private BaseResultCallback phoneVerifyCallback = new BaseResultCallback<GalaxyMessage>() {
        @Override
        public void onResult(GalaxyMessage result, boolean fromCache) {
            if (result != null) {
                if (result.isState()) {
                    DesCipher desCipher = new DesCipher();
                    encryptedPhone = desCipher.transform(phone, "DECODE", publicKey);
                    encryptedPassword = desCipher.transform(password, "DECODE", publicKey);
                    RequestVo requestVo = ReportRequests.buildRegisterCodeRequest(getContext(), encryptedPhone, encryptedPassword, verifyCode, encryptedKey);
                    // Goes through this class's loadWithDialog override, so the registration runs
                    // on RequestRunnable with a progress message shown.
                    loadWithDialog(requestVo, registerResultCallback, getResources().getString(R.string.str_registering_please_waiting));
                } else {
                    showAlert(result.getMessage());
                }
            }

        }
    };
    /**
     * 请求验证码回调
     */
    private BaseResultCallback sendCodeCallback = new BaseResultCallback<GalaxyMessage>() {

        @Override
        public void onResult(GalaxyMessage result, boolean fromCache) {
            if (result != null) {
                if (result.isState()) {
                    // Starts a 180000 ms countdown ticking every 1000 ms, which is 180 one-second
                    // ticks, replacing the field that bindViews may have filled.
                    countDownTimer = new CountDownForwarder(180000L, 1000, new CountDownListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            AppSettings.setMillisUntilFinished(millisUntilFinished);
                            AppSettings.setSystemCurrentTimeMillis(System.currentTimeMillis());
                        }

                        @Override
                        public void onProgress(long millisUntilFinished) {
                            getCodeButton.setEnabled(false);
                            if (GalaxyApplication.isChineseLocale()) {
                                getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
                            } else {
                                getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")秒\n(Reacquire (" + millisUntilFinished / 1000 + ")sec)");
                            }
                        }

                        @Override
                        public void onFinish() {
                            getCodeButton.setEnabled(true);
                            getCodeButton.setText(R.string.str_get_verification_codes);
                            AppSettings.setMillisUntilFinished(0);
                        }
                    });
                    countDownTimer.start();
                } else {
                    // On a failed reply the button is restored at once so the user can retry
                    // without waiting.
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText(R.string.str_get_verification_codes);
                }
                // The server message is toasted for both success and failure.
                ToastUtil.showToast(result.getMessage());
            }
        }

        // A null reply comes here, not to onResult.
        @Override
        public void onStart() {
            getCodeButton.setEnabled(true);
        }

    };

    /**
     * Expects a list where element 0 is a GalaxyMessage and element 1, when present, is the
     * FundUser. Exactly two elements means success: the countdown stops and is zeroed, the user
     * becomes the global current user, and the host activity finishes with result code 200. A list
     * of one or of three or more only shows element 0's message; a null or empty list is ignored.
     */
    public BaseResultCallback registerResultCallback = new BaseResultCallback<ArrayList<Object>>() {
        @Override
        public void onResult(ArrayList<Object> lists, boolean fromCache) {
            if (lists != null && lists.size() == 2) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                AppSettings.setMillisUntilFinished(0);
                ToastUtil.showToast(((GalaxyMessage) lists.get(0)).getMessage());
                GalaxyApplication.currentUser = (FundUser) lists.get(1);
                getContext().setResult(200, new Intent());
                getContext().finish();
            } else if (lists != null && lists.size() > 0) {
                GalaxyMessage message = (GalaxyMessage) lists.get(0);
                showAlert(message.getMessage());
            }
        }

    };

    public RegisterFragment() {
        new BaseResultCallback<ArrayList<Object>>() {

            @Override
            public void onResult(ArrayList<Object> lists, boolean fromCache) {
                if (lists != null && lists.size() == 2) {
                    ToastUtil.showToast(((GalaxyMessage) lists.get(0)).getMessage());
                    GalaxyApplication.currentUser = (FundUser) lists.get(1);
                    GalaxyApplication.pendingUserId = GalaxyApplication.currentUser.getUserId();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    dismissDialog();
                    getContext().setResult(200, new Intent());
                    getContext().finish();
                } else if (lists != null && lists.size() > 0) {
                    ToastUtil.showToast(((GalaxyMessage) lists.get(0)).getMessage());
                }
            }

        };
    }

    @Override
    protected void loadWithDialog(final RequestVo requestVo, final BaseResultCallback callback, String msg) {
        // Shows the progress dialog first, then builds the response handler on the calling thread,
        // as the existing note says, so the background thread can post its result back there.
        showProgress(msg);
        // 在请求方法中new的Handler属于主线程
        responseHandler = new IBaseFragment.ResponseHandler(getContext(), callback, requestVo);
        // The request runs on TaskExecutor's thread, and the result returns only through
        // responseHandler.
        RequestRunnable runable = new RequestRunnable(getContext(), requestVo, responseHandler);
        requestManager = TaskExecutor.getInstance();
        requestManager.execute(runable);
    }

    /**
     * Background job that sends one request through NetUtil.login and reports the outcome as a
     * Message: what 1 carries the result object, 2 means no network, 4 a socket timeout, 5 a
     * connect timeout. Any other IOException leaves what at its default 0 with a null obj.
     */
    public class RequestRunnable implements Runnable {

        private Handler responseHandler;
        private RequestVo request;

        public RequestRunnable(Context context, RequestVo requestVo, Handler handler) {
            this.request = requestVo;
            responseHandler = handler;
        }

        @Override
        public void run() {

            // If the host activity is gone or finishing, the job returns without sending a
            // message, so the handler is never called for this request.
            if (getActivity() == null || getActivity().isFinishing()) {
                LogUtil.d(TAG, "页面已经销毁，不发送消息");
                return;
            }

            Message message = new Message();
            if (NetUtil.isNetworkAvailable()) {
                try {
                    Object resultObject = NetUtil.login(request);
                    message.what = 1;
                    message.obj = resultObject;
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    message.what = 4;
                } catch (ConnectTimeoutException e1) {
                    e1.printStackTrace();
                    message.what = 5;

                } catch (IOException e2) {
                    e2.printStackTrace();

                }
            } else {
                message.what = 2;
                message.obj = null;
            }

            LogUtil.d(TAG, "发送消息");
            // sendMessage queues the message on the handler's thread, so the callback runs there
            // and not on this worker thread.
            responseHandler.sendMessage(message);
        }

    }

}
