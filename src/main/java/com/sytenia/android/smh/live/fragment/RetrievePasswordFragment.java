/*
 * Lets a user reset a forgotten password with a phone number, a new password and an SMS
 * verification code. Tapping the get-code button checks the phone, makes a random key,
 * RSA-encrypts it with an embedded public key, and sends the phone number transformed with that
 * key. A successful reply starts a 180-second countdown on the button. Tapping the reset button
 * checks all inputs and sends phone, password and code, using the same key pair made by the last
 * get-code tap. Each countdown tick stores the remaining time and the clock time in AppSettings,
 * so bindViews can resume the countdown when the view is rebuilt; a stored 0 means no countdown.
 */
package com.sytenia.android.smh.live.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import callback.BaseResultCallback;
import app.util.CountDownForwarder;
import app.util.DesCipher;
import app.util.DialogUtil2;
import app.util.AppSettings;
import app.util.LogUtil;
import app.util.ForegroundAppUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.timer.CountDownListener;
import app.smh.request.ReportRequests;
import app.parser.MessageParser;
import app.crypto.Base64Codec;
import app.crypto.RsaUtil;
import app.ui.PasswordMaskMethod;

import com.telrodex.android.framework.fragment.CommonIBaseFragment;
import com.telrodex.android.framework.model.pojo.GalaxyMessage;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.view.MyKeyboard;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Function:找回密码
 */

public class RetrievePasswordFragment extends CommonIBaseFragment {
    private EditText phoneInput;
    /**
     * Custom keyboard view used as the password field; bindViews masks its text with
     * PasswordMaskMethod.
     */
    private MyKeyboard passwordInput;
    private EditText codeInput;
    private Button registerButton;
    private TextView getCodeButton;

    /**
     * Trimmed values read from the inputs. handleClick and validateInput refill them, and onStop
     * sets them to null when the app goes to the background.
     */
    private String phone;
    private String password;
    private String verificationCode;

    /**
     * Both are set on each get-code tap: aesKey is a random string from RsaUtil, and encryptedKey
     * is that string RSA-encrypted and Base64-encoded. The next reset request reuses both, so the
     * code request and the reset share one key.
     */
    private String encryptedKey;
    private String aesKey;

    /**
     * Holds the running countdown, whether resumed in bindViews or started by sendCodeCallback;
     * onDestroyView and a successful reset cancel it.
     */
    private CountDownForwarder countDownTimer;

    @Override
    protected void bindViews() {
        phoneInput = (EditText) baseView.findViewById(R.id.mEtPhone);
        passwordInput = (MyKeyboard) baseView.findViewById(R.id.mEtPassword);
        passwordInput.setTransformationMethod(new PasswordMaskMethod());
        codeInput = baseView.findViewById(R.id.mEtCode);
        getCodeButton = baseView.findViewById(R.id.mTvGetCode);
        registerButton = (Button) baseView.findViewById(R.id.mBtnRegister);
        ImageView ivback = (ImageView)baseView.findViewById(R.id.register_finish);

        //恢复未结束的验证码倒计时
        long systemMillisUntilFinished = AppSettings.getMillisUntilFinished();
        // A stored 0 means no countdown is pending; both onFinish and a successful reset write 0.
        if (systemMillisUntilFinished != 0) {
            long systemCurrentTimeMillis = AppSettings.getSystemCurrentTimeMillis();
            long currentTimeMillis = System.currentTimeMillis();
            // Time passed since the last saved tick. Example: if 120000 ms were left at the last
            // tick and the view is rebuilt 30000 ms later, the timer resumes with 90000 ms.
            long countDowmTimerMills = currentTimeMillis - systemCurrentTimeMillis;

            countDownTimer = new CountDownForwarder(systemMillisUntilFinished - countDowmTimerMills, 1000, new CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Saving the remaining time together with the clock time lets a later
                    // bindViews subtract the gap that passed while the view was gone.
                    AppSettings.setMillisUntilFinished(millisUntilFinished);
                    AppSettings.setSystemCurrentTimeMillis(System.currentTimeMillis());
                }

                @Override
                public void onProgress(long millisUntilFinished) {
                    // Keeps the button disabled while counting. The label shows whole seconds, so
                    // 89600 ms displays 89; outside a Chinese locale an English line is added
                    // under the Chinese text.
                    getCodeButton.setEnabled(false);
                    if (GalaxyApplication.isChineseLocale()) {
                        getCodeButton.setText("重新获取("
                                + millisUntilFinished / 1000 + ")秒");
                    } else {
                        getCodeButton.setText("重新获取("
                                + millisUntilFinished / 1000 + ")秒\n(Reacquire (" + millisUntilFinished / 1000 + ")sec)");
                    }
                }

                @Override
                public void onFinish() {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText(R.string.str_get_verification_codes);

                    // Clearing the stored time stops the next bindViews from resuming a countdown
                    // that has already finished.
                    AppSettings.setMillisUntilFinished(0);
                }
            });
            countDownTimer.start();

        }

    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {
        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Marks the window secure, so the system blocks screenshots of this password screen.
        getContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button pops this fragment. True is returned for every item, so each
        // menu event counts as handled.
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Inputs and cached values are wiped only when the whole app has left the foreground; when
        // another screen of this app covers this one, they are kept.
        if(!ForegroundAppUtil.isForeground(GalaxyApplication.getInstance())){
            LogUtil.info(TAG, "APP进入后台运行");
            phoneInput.setText("");
            passwordInput.setText("");
            codeInput.setText("");
            phone = null;
            password = null;
            verificationCode = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Only the timer is cancelled. The remaining time saved in AppSettings stays, so the
        // countdown resumes in the next bindViews.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * The annotation limits handleClick to API level 26 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            //重置密码
            case R.id.mBtnRegister:
                // validateInput reads the phone again itself, along with password and code, before
                // the reset is sent.
                phone = phoneInput.getText().toString().trim();
                if (validateInput()) {
                    //发送重置请求
                    requestPasswordReset(phone, password, verificationCode, encryptedKey, aesKey);

                }
                break;
            //获取验证码
            case R.id.mTvGetCode:
                phone = phoneInput.getText().toString().trim();
                //检测手机号格式是否正确
                if (!StringUtil.isEmpty(phone)) {

                    LogUtil.debug(TAG, phone);
                    // An empty phone gets its own prompt. A non-empty phone that fails the
                    // mobile-number check stops here, before any key is created.
                    if (!StringUtil.isMobileNumber(phone)) {
                        ToastUtil.showToastRes(R.string.str_mobile_phone_number_format_error);
                    } else {
                        // Each get-code tap makes a new random key and replaces any earlier one;
                        // the reset request must use this same key.
                        this.aesKey = RsaUtil.randomString();
                        try {
                            // The random key's bytes are RSA-encrypted with the public key
                            // embedded here in Base64, and the result is Base64-encoded into a
                            // String for the request.
                            this.encryptedKey = new String(Base64Codec.encode(RsaUtil.encrypt(aesKey.getBytes(), Base64Codec.decode("MIGfMA0GCSkNRLf7ITHJNXYZO7VZAWUQzJTIbLFkcDlukx1vE1RYnlmB06ADnUO03ZCosbip/JfXOeuN4bbh12QlyK+9iDgGvATuzfZHxhEaGkOraS5OP+naRVE7b/YIKrZjjn0Wc9f2REJIO21fj7Sm/1kyBy0FVbdgylZ74oBmUPoDhysQvjtF4fvmJ4nNopUjdbNndA5cZzY6oGJXWFOW"))));
                        } catch (NoSuchAlgorithmException e) {
                            // On any of these exceptions the stack trace is printed and
                            // encryptedKey keeps its previous value; the request below is still
                            // sent.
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
                        // The phone number is transformed with DesCipher in "DECODE" mode using
                        // aesKey, and encryptedKey is sent with it.
                        loadData(ReportRequests.buildSendTestCodeRequest(new DesCipher().transform(phone, "DECODE", aesKey), encryptedKey), sendCodeCallback, false);
                        // Stays disabled until sendCodeCallback either starts the countdown or
                        // re-enables the button after a refused reply.
                        getCodeButton.setEnabled(false);
                    }

                } else {
                    ToastUtil.showToastRes(R.string.str_please_enter_mobile_number);
                }
                break;
            default:
                break;
        }
    }


    public BaseResultCallback resetCallback = new BaseResultCallback<GalaxyMessage>() {
        @Override
        public void onResult(GalaxyMessage obj, boolean isNoConnect) {
            // On success the countdown is cancelled and the stored time cleared, so a later visit
            // starts with an enabled button. The server message becomes the dialog title, and
            // closing the dialog leaves the screen. A refused reply only shows its message as a
            // toast; a null reply does nothing here.
            if (obj != null && obj.isState()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                AppSettings.setMillisUntilFinished(0);
                //密码重置成功
                String title = obj.getMessage();
                DialogUtil2.showAlertWithListener(getContext(), title, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        getFragmentManager().popBackStack();
                    }
                });
            } else if (obj != null) {
                ToastUtil.showToast(obj.getMessage());
            }
        }
    };


    private BaseResultCallback sendCodeCallback = new BaseResultCallback<GalaxyMessage>() {
        @Override
        public void onResult(GalaxyMessage obj, boolean isNoConnect) {
            if (obj != null) {
                if (obj.isState()) {
                    // A successful reply starts a fresh countdown of 180 * 1000 = 180000 ms with a
                    // 1000 ms step. A refused reply restores the button. In both cases the server
                    // message is shown.
                    countDownTimer = new CountDownForwarder(180 * 1000, 1000, new CountDownListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Works like the resumed countdown in bindViews, so leaving and
                            // returning mid-countdown picks up the remaining time.
                            AppSettings.setMillisUntilFinished(millisUntilFinished);
                            AppSettings.setSystemCurrentTimeMillis(System.currentTimeMillis());
                        }

                        @Override
                        public void onProgress(long millisUntilFinished) {
                            getCodeButton.setEnabled(false);
                            if (GalaxyApplication.isChineseLocale()) {
                                getCodeButton.setText("重新获取("
                                        + millisUntilFinished / 1000 + ")秒");
                            } else {
                                getCodeButton.setText("重新获取("
                                        + millisUntilFinished / 1000 + ")秒\n(Reacquire (" + millisUntilFinished / 1000 + ")sec)");
                            }
                        }

                        @Override
                        public void onFinish() {
                            getCodeButton.setEnabled(true);
                            getCodeButton.setText(R.string.str_get_verification_codes);

                            // Writing 0 marks the countdown as done for any later bindViews.
                            AppSettings.setMillisUntilFinished(0);
                        }
                    });
                    countDownTimer.start();
                } else {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText(R.string.str_get_verification_codes);
                }
                ToastUtil.showToast(obj.getMessage());
            }
        }

        // A null reply comes here, not to onResult.
        @Override
        public void onStart() {
            getCodeButton.setEnabled(true);
        }
    };


    /**
     * 发送重置密码请求
     */
    private void requestPasswordReset(String phone, String password, String verificationCode, String encryptedKey, String aesKey) {
        // The request goes to the findPasswordV1 method. loadWithDialog shows the resetting
        // message while the request runs and passes the reply to resetCallback.
        RequestVo request = new RequestVo(getContext(), new MessageParser(), "/jjt/jjtLogin.do?methodCall=findPasswordV1");
        HashMap<String, String> data = new HashMap<>();
        DesCipher des = new DesCipher();
        // Phone and password are transformed with the aesKey from the last get-code tap, so this
        // call needs that tap to have happened first.
        String mobilephone = des.transform(phone, "DECODE", aesKey);
        String spassword = des.transform(password, "DECODE", aesKey);
        data.put("mobilephone", mobilephone);
        data.put("password", spassword);
        // The verification code is sent as typed, and "random" carries the RSA-encrypted key.
        data.put("testCode", verificationCode);
        data.put("apptype", "SMT");
        data.put("random", encryptedKey);
        request.requestDataMap = data;

        loadWithDialog(request, resetCallback, getResources().getString(R.string.str_resetting_please_waiting));
    }


    /**
     * 验证输入
     */
    private boolean validateInput() {
        // All three fields are re-read and trimmed here, so the fields hold exactly the values
        // that are sent.
        phone = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        verificationCode = codeInput.getText().toString().trim();
        // Checks run in this order and stop at the first failure, each with its own toast: empty
        // phone, bad phone format, empty password, password shorter than 6 after trimming, then
        // empty code. Example: "  ab12c " becomes "ab12c", length 5, and is rejected. The code's
        // content and length are not checked.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showToastRes(R.string.str_please_enter_mobile_number);
            return false;
        } else if (!StringUtil.isMobileNumber(phone)) {
            ToastUtil.showToastRes(R.string.str_mobile_phone_number_format_error);
            return false;
        } else if (StringUtil.isEmpty(password)) {
            ToastUtil.showToastRes(R.string.str_please_enter_passwords);
            return false;
        } else if (password.length() < 6) {
            ToastUtil.showToastRes(R.string.str_the_password_no_less_than_6_digits);
            return false;
        } else if (StringUtil.isEmpty(verificationCode)) {
            ToastUtil.showToastRes(R.string.str_please_enter_the_mobile_phone_verification_code);
            return false;
        }
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's layout_* attributes in the XML are
        // not applied at this step.
        return inflater.inflate(R.layout.fragment_retrieve_password, null);
    }

}
