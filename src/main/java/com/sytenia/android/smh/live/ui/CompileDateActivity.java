/*
 * Profile-editing screen that shows the user's phone, name and email and lets the name and email
 * be edited in place. Tapping a name or email row hides its TextView and shows a focused EditText.
 * When that field loses focus, because the user taps the content area or presses Enter, the value
 * is sent to the update endpoint. After the server replies, processLogic fetches the user record
 * again and the callback refills every field from it. Name input is capped at 10 characters and
 * email at 50, and an email is checked for format before it is sent.
 */
package com.sytenia.android.smh.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.MemberStore;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.parser.UpdateUserParser;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyMessage;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 编辑资料Activity
 */
public class CompileDateActivity extends SmhGalaxyIBaseActivity {

    //是否开启消息弹出（默认为true）
    private MemberStore mSharedPreferencesUtil;

    private TextView mTvUserName;
    private TextView mTvAccount;
    private EditText mEtUserName;
    private View mRUserName;
    private TextView mTvPhone;
    private TextView mTvEmail;
    private EditText mEtEmail;
    private RelativeLayout mREmail;
    private View mLContent;
    private View compile_date_back;
    /**
     * Set the first time the edit listeners are attached, so a later call from the data callback
     * does not add a second set of watchers and focus handlers.
     */
    private boolean mEditListenerSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_date);
        mTvUserName = (TextView) findViewById(R.id.mTvUserName);
        mTvAccount = (TextView) findViewById(R.id.mTvAccount);
        mEtUserName = (EditText) findViewById(R.id.mEtUserName);
        mRUserName = findViewById(R.id.mRUserName);
        mTvPhone = (TextView) findViewById(R.id.mTvPhone);
        mTvEmail = (TextView) findViewById(R.id.mTvEmail);
        mEtEmail = (EditText) findViewById(R.id.mEtEmail);
        mREmail = (RelativeLayout) findViewById(R.id.mREmail);
        mLContent = findViewById(R.id.mLContent1);
        compile_date_back = findViewById(R.id.compile_date_back);
        compile_date_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Touching the content area makes it focusable and gives it focus, which takes focus from
        // any open EditText and fires that field's save on focus loss; returning false lets the
        // touch carry on to other handlers.
        mLContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLContent.setFocusable(true);
                mLContent.setFocusableInTouchMode(true);
                mLContent.requestFocus();
                return false;
            }
        });
        mLContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLContent.setFocusable(true);
                mLContent.setFocusableInTouchMode(true);
                mLContent.requestFocus();
            }
        });
        // The two rows go to onClickEvent through the activity, which acts as their click
        // listener.
        mRUserName.setOnClickListener(this);
        mREmail.setOnClickListener(this);
        // Listeners are attached here and may be asked for again in the data callback; the flag
        // inside makes the second call do nothing.
        setEditUserInformationListener();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.mRUserName:
                // Swaps the name label for its EditText and focuses it; the label comes back when
                // the EditText loses focus.
                mTvUserName.setVisibility(View.GONE);
                mEtUserName.setVisibility(View.VISIBLE);
                mEtUserName.setFocusable(true);
                mEtUserName.setFocusableInTouchMode(true);
                mEtUserName.requestFocus();
                break;
            case R.id.mREmail:
                mTvEmail.setVisibility(View.GONE);
                mEtEmail.setVisibility(View.VISIBLE);
                mEtEmail.setFocusable(true);
                mEtEmail.setFocusableInTouchMode(true);
                mEtEmail.requestFocus();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The user record is fetched again before the base class handles the result, so the fields
        // reflect any change made on the other screen.
        processLogic();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestDataUserName(Context context, BaseParser parser,
                                     BaseResultCallback callback, String url,
                                     String userName) {
        // The request sends "username" and "userid", taking the id from the current user at the
        // time of the call.
        RequestVo requestVo = new RequestVo(context, parser, url);
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("username", userName);
        requestDataMap.put("userid", GalaxyApplication.getCurrentUserId());
        requestVo.requestDataMap = requestDataMap;
        // The third argument is false, which processLogic also passes; the base class is not
        // shown, so what that flag controls is not stated here.
        CompileDateActivity.this.getDataFromServer(requestVo, callback, false);
        Log.d("userid", GalaxyApplication.getCurrentUserId());
    }

    private void requestDataEmail(Context context, BaseParser parser,
                                  BaseResultCallback callback, String url,
                                  String userEmail) {
        // Same request shape as the name update, but with "useremail" and "userid" fields.
        RequestVo requestVo = new RequestVo(context, parser, url);
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("useremail", userEmail);
        requestDataMap.put("userid", GalaxyApplication.getCurrentUserId());
        requestVo.requestDataMap = requestDataMap;
        CompileDateActivity.this.getDataFromServer(requestVo, callback, false);
    }
    /**
     * 修改用户信息回调
     */
    private BaseResultCallback updateUserInfoCallBack = new BaseResultCallback<GalaxyMessage>() {
        @Override
        public void onResult(GalaxyMessage result, boolean isCache) {
            // After the server's message is shown, processLogic reloads the record so the labels
            // show the saved values; a null reply changes nothing.
            if (result != null) {
                ToastUtil.showToast(result.getMessage());
                processLogic();
            }
        }
    };

    @Override
    protected void processLogic() {
        RequestVo requestVo = ReportRequests.buildUserStateRequest();// 获取用户信息
        getDataFromServer(requestVo, callback, false);
    }

    @Override
    protected void findViewById() {
        mSharedPreferencesUtil = new MemberStore(getContext());
        // Reads the "MSG_PUSH" preference, which is true when it has never been set.
        boolean isMsgPush = mSharedPreferencesUtil.getPrefs().getBoolean("MSG_PUSH", true);
    }

    private void setEditUserInformationListener() {
        if (mEditListenerSet) {
            return;
        }
        mEditListenerSet = true;
        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the label is shown again and the trimmed name is sent, even when
                // the user made no change or left the field empty.
                if (!hasFocus) {
                    mTvUserName.setVisibility(View.VISIBLE);
                    String userName = mEtUserName.getText().toString().trim();
                    mEtUserName.setVisibility(View.GONE);
                    requestDataUserName(
                            getContext(), new UpdateUserParser(),
                            updateUserInfoCallBack,
                            "/jjt/jjtLogin.do?methodCall=updateUserInfoCode",
                            userName);
                }
            }
        });
        mEtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mTvEmail.setVisibility(View.VISIBLE);
                    mEtEmail.setVisibility(View.GONE);
                    String userEmail = mEtEmail.getText().toString().trim();
                    // An empty email is sent as "" to clear it; a non-empty value that fails the
                    // format check clears the field and shows an error toast without sending
                    // anything.
                    if (!StringUtil.isEmpty(userEmail)) {
                        if (StringUtil.isEmail(userEmail)) {
                            requestDataEmail(
                                    getContext(), new UpdateUserParser(),
                                    updateUserInfoCallBack,
                                    "/jjt/jjtLogin.do?methodCall=updateUserInfoCode",
                                    userEmail);
                        } else {
                            mEtEmail.setText("");
                            ToastUtil.showToastRes(R.string.str_incorrect_email);
                        }
                    } else {
                        requestDataEmail(
                                getContext(), new UpdateUserParser(),
                                updateUserInfoCallBack,
                                "/jjt/jjtLogin.do?methodCall=updateUserInfoCode",
                                "");
                    }
                }
            }
        });
        mEtUserName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged has already saved the text in temp, and temp is the same text now
                // being edited, so its length is the new length.
                editStart = mEtUserName.getSelectionStart();
                editEnd = mEtUserName.getSelectionEnd();
                int charCount = temp.length();
                if (charCount > 10) {
                    // Removes the extra characters just before the cursor; for example, with 12
                    // characters and the cursor at 12 it deletes positions 10 to 12, which leaves
                    // 10.
                    s.delete(editStart - (charCount - 10), editEnd);
                    int tempSelection = editStart;
                    // Writing the text back runs this watcher again, but the length is then at or
                    // below the cap, so no second delete happens.
                    mEtUserName.setText(s);
                    mEtUserName.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mEtEmail.getSelectionStart();
                editEnd = mEtEmail.getSelectionEnd();
                int charCount = temp.length();
                // Same trimming as the name field but with a cap of 50; for example, 53 characters
                // with the cursor at 53 deletes positions 50 to 53.
                if (charCount > 50) {
                    s.delete(editStart - (charCount - 50), editEnd);
                    int tempSelection = editStart;
                    mEtEmail.setText(s);
                    mEtEmail.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }
        });
        mEtEmail.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter moves focus to the content area, which fires the email save on focus loss,
                // then hides the soft keyboard; returning true uses up the key so no newline or
                // default action follows.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mLContent.setFocusable(true);
                    mLContent.setFocusableInTouchMode(true);
                    mLContent.requestFocus();
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        mEtUserName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same Enter handling as the email field, here firing the name save.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mLContent.setFocusable(true);
                    mLContent.setFocusableInTouchMode(true);
                    mLContent.requestFocus();
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 用户信息查询数据回调
     */
    public BaseResultCallback callback = new BaseResultCallback<ArrayList<Object>>() {
        @Override
        public void onResult(ArrayList<Object> result, boolean isCache) {
            Log.d("paramObject", result + "");
            Log.d("paramBoolean", isCache + "");
            if (result != null) {
                // The record counts only when the list holds exactly two entries, with the
                // FundUser at index 1; any other size leaves the screen unchanged.
                if (result.size() == 2) {
                    // The parsed user is also stored in the shared GalaxyApplication.pendingUser
                    // field, so other code sees the latest record.
                    GalaxyApplication.pendingUser = (FundUser) result.get(1);
                    mTvPhone.setText(GalaxyApplication.pendingUser.getMobilePhone() + "");
                    String userName = GalaxyApplication.pendingUser.getUserName();
                    String userEmail = GalaxyApplication.pendingUser.getUserEmail();
                    mTvAccount.setText(GalaxyApplication.pendingUser.getMobilePhone());
                    Log.d("mTvAccount", GalaxyApplication.pendingUser.getMobilePhone());
                    // A "guest" phone shows the phone and account but fills neither the name nor
                    // the email fields.
                    if (!"guest".equals(GalaxyApplication.pendingUser.getMobilePhone())) {
                        setEditUserInformationListener();
                        if (userName != null && !"".equals(userName)) {
                            mTvUserName.setText(userName);
                            mEtUserName.setText(userName);
                        } else {
                            // With no stored name the label shows a prompt and the EditText gets a
                            // hint instead of text; the email branch below works the same way.
                            mTvUserName.setText(R.string.str_please_fill_in_name);
                            mEtUserName.setHint(R.string.str_please_fill_in_name_);
                        }
                        if (userEmail != null && !"".equals(userEmail)) {
                            mTvEmail.setText(userEmail);
                            mEtEmail.setText(userEmail);
                        } else {
                            mTvEmail.setText(R.string.str_please_fill_in_email_address);
                            mEtEmail.setHint(R.string.str_please_fill_in_email_address_);
                        }
                    }
                }
            }
        }
    };

}
