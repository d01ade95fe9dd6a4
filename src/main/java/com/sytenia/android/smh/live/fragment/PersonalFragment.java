/*
 * Shows a profile form, fills it from the user held in GalaxyApplication.pendingUser, and posts
 * the edited values to the update endpoint. bindViews fills the fields from pendingUser when one
 * is set. loadContent then requests the user state, and userStateCallback replaces pendingUser and
 * fills the form again. setListeners caps each text field's length through cutExcess and keeps the
 * sexCode field in step with the radio group. The submit button sends the trimmed field text plus
 * sexCode through updateUserInfo, and messageCallback shows the server's reply as a toast.
 */
package com.sytenia.android.smh.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.ToastUtil;
import app.parser.UpdateUserParser;
import app.parser.UserStateParser;

import com.telrodex.android.framework.fragment.CommonIBaseFragment;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyFundUser;
import com.telrodex.android.framework.model.pojo.GalaxyMessage;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 个人信息管理
 * </p>
 */

@Deprecated
public class PersonalFragment extends CommonIBaseFragment {

    /** 用户名 */
    private EditText nameEdit;

    /** 邮箱 */
    private EditText emailEdit;

    /** 男女 */
    private RadioGroup sexGroup;

    /** 男 */
    private RadioButton manRadio;

    /** 女 */
    private RadioButton womenRadio;

    /** qq */
    private EditText qqEdit;

    /** 岗位/职位 */
    private EditText postEdit;

    /** 工作电话 */
    private EditText workPhoneEdit;

    /** 工作单位 */
    private EditText workEdit;

    /** 个人简介 */
    private EditText introEdit;

    private Button submitButton;

    /** 性别代码 */
    private String sexCode = "1";

    /**
     * Receives the reply to the update request. A null result shows nothing; otherwise the message
     * text is shown as a toast.
     */
    private BaseResultCallback messageCallback = new BaseResultCallback<GalaxyMessage>() {
        @Override
        public void onResult(GalaxyMessage resultData, boolean fromCache) {
            if (null != resultData) {
                ToastUtil.showToast(resultData.getMessage());
            }
        }
    };

    /**
     * Receives the parsed user-state reply, which is expected as a two-element list whose second
     * element is the user.
     */
    public BaseResultCallback userStateCallback = new BaseResultCallback<ArrayList<Object>>() {

        @Override
        public void onResult(ArrayList<Object> resultData, boolean fromCache) {
            // Any other size, or null, leaves both pendingUser and the form unchanged.
            if (resultData != null && resultData.size() == 2) {
                // Overwrites the shared pendingUser, so bindViews on a later view creation starts
                // from this fresh copy.
                GalaxyApplication.pendingUser = (FundUser) resultData.get(1);
                nameEdit.setText(GalaxyApplication.pendingUser.getUserName());
                emailEdit.setText(GalaxyApplication.pendingUser.getUserEmail());
                qqEdit.setText(GalaxyApplication.pendingUser.getQq());
                postEdit.setText(GalaxyApplication.pendingUser.getPost());
                workPhoneEdit.setText(GalaxyApplication.pendingUser.getWorkTel());
                workEdit.setText(GalaxyApplication.pendingUser.getJobs());
                introEdit.setText(GalaxyApplication.pendingUser.getIntro());
                // This local sexCode shadows the field. Here the field that gets submitted changes
                // through the sex group's checked-change listener.
                String sexCode = GalaxyApplication.pendingUser.getSexCode();
                // Only "0" selects the women button; null or any other code selects the man
                // button. setChecked fires the group's checked-change listener when one is
                // attached, and that listener updates the sexCode field.
                if ("0".equals(sexCode)) {
                    womenRadio.setChecked(true);
                } else {
                    manRadio.setChecked(true);
                }
            }
        }
    };

    @Override
    protected void loadContent() {
        // Requests the state of the current user without a progress dialog; the reply goes to
        // userStateCallback.
        loadUserState(getContext(), new UserStateParser(), userStateCallback, "/jjt/jjtLogin.do?methodCall=userState",
                GalaxyApplication.currentUser.getUserId());

    }

    @Override
    protected void setListeners() {
        submitButton.setOnClickListener(this);
        // Each text field gets a watcher of this shape with its own cap: name 20, email 50, qq 20,
        // post 20, work phone 20, work unit 100, intro 200 characters. onTextChanged records the
        // text, and afterTextChanged trims anything over the cap around the cursor.
        nameEdit.addTextChangedListener(new TextWatcher() {

            // Set in onTextChanged, which the TextWatcher contract calls before afterTextChanged,
            // so it is never null when afterTextChanged reads it.
            private CharSequence lastText;
            private int selStart;
            private int selEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {
                selStart = nameEdit.getSelectionStart();
                selEnd = nameEdit.getSelectionEnd();
                // Length after the edit, compared against this field's cap.
                int length = lastText.length();
                if (length > 20) {
                    // Example: 18 characters, the user pastes 5 at the end, so length is 23 and
                    // the cursor is 23. The excess is 3, so characters 20 to 23 are deleted and
                    // the field keeps 20.
                    cutExcess(s, selStart, selEnd, length, 20);
                    // the delete re-enters this watcher and refreshes selStart
                    int cursor = selStart;
                    // Setting the trimmed text runs this watcher again, but the length is now
                    // within the cap, so nothing more is cut.
                    nameEdit.setText(s);
                    // setText moves the cursor, so the position saved before it is restored.
                    nameEdit.setSelection(cursor);
                }
            }
        });
        // Email cap: 50 characters.
        emailEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int selStart;
            private int selEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {
                selStart = emailEdit.getSelectionStart();
                selEnd = emailEdit.getSelectionEnd();
                int length = lastText.length();
                if (length > 50) {
                    cutExcess(s, selStart, selEnd, length, 50);
                    int cursor = selStart;
                    emailEdit.setText(s);
                    emailEdit.setSelection(cursor);
                }
            }
        });
        // QQ cap: 20 characters.
        qqEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int selStart;
            private int selEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {
                selStart = qqEdit.getSelectionStart();
                selEnd = qqEdit.getSelectionEnd();
                int length = lastText.length();
                if (length > 20) {
                    cutExcess(s, selStart, selEnd, length, 20);
                    int cursor = selStart;
                    qqEdit.setText(s);
                    qqEdit.setSelection(cursor);
                }
            }
        });
        // Post cap: 20 characters.
        postEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int selStart;
            private int selEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {
                selStart = postEdit.getSelectionStart();
                selEnd = postEdit.getSelectionEnd();
                int length = lastText.length();
                if (length > 20) {
                    cutExcess(s, selStart, selEnd, length, 20);
                    int cursor = selStart;
                    postEdit.setText(s);
                    postEdit.setSelection(cursor);
                }
            }
        });
        // Work phone cap: 20 characters.
        workPhoneEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int selStart;
            private int selEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {
                selStart = workPhoneEdit.getSelectionStart();
                selEnd = workPhoneEdit.getSelectionEnd();
                int length = lastText.length();
                if (length > 20) {
                    cutExcess(s, selStart, selEnd, length, 20);
                    int cursor = selStart;
                    workPhoneEdit.setText(s);
                    workPhoneEdit.setSelection(cursor);
                }
            }
        });
        // Work unit cap: 100 characters.
        workEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int selStart;
            private int selEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {
                selStart = workEdit.getSelectionStart();
                selEnd = workEdit.getSelectionEnd();
                int length = lastText.length();
                if (length > 100) {
                    cutExcess(s, selStart, selEnd, length, 100);
                    int cursor = selStart;
                    workEdit.setText(s);
                    workEdit.setSelection(cursor);
                }
            }
        });
        // Intro cap: 200 characters.
        introEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int selStart;
            private int selEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {
                selStart = introEdit.getSelectionStart();
                selEnd = introEdit.getSelectionEnd();
                int length = lastText.length();
                if (length > 200) {
                    cutExcess(s, selStart, selEnd, length, 200);
                    int cursor = selStart;
                    introEdit.setText(s);
                    introEdit.setSelection(cursor);
                }
            }
        });
        // Only the man button maps to "1". Any other id maps to "0", including the -1 that
        // RadioGroup passes when the check is cleared.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mRbtnMan) {
                    sexCode = "1";
                } else {
                    sexCode = "0";
                }
            }
        });
    }

    /**
     * Cuts the excess from just before the cursor; when the cursor is too near the start, the
     * text past the cap is cut instead.
     */
    private static void cutExcess(Editable s, int selStart, int selEnd, int length, int max) {
        // Example: length 23, max 20, cursor at 10. The excess is 3, so the characters from 7 to
        // 10 (the ones just typed before the cursor) are removed.
        int excess = length - max;
        // The first branch needs at least excess characters before the cursor, or the delete start
        // would go negative.
        if (selStart >= excess) {
            s.delete(selStart - excess, selEnd);
        } else {
            // Example: length 30, max 20, cursor at 4. Since 4 < 10, characters 20 to 30 are
            // dropped and the first 20 are kept.
            s.delete(max, length);
        }
    }

    @Override
    protected void handleClick(View v) {
        // Only the submit button triggers a request; clicks on other views do nothing here.
        if (v.getId() == R.id.mBtnSubmit) {
            // Values are trimmed of surrounding whitespace before sending. Empty fields are sent
            // as empty strings, not left out.
            String trim = nameEdit.getText().toString().trim();
            String trim2 = emailEdit.getText().toString().trim();
            String trim3 = qqEdit.getText().toString().trim();
            String trim4 = postEdit.getText().toString().trim();
            String trim5 = workPhoneEdit.getText().toString().trim();
            String trim6 = workEdit.getText().toString().trim();
            String trim7 = introEdit.getText().toString().trim();
            // sexCode here is the field, set by bindViews and by the group listener.
            updateUserInfo(getContext(), new UpdateUserParser(), messageCallback,
                    "/jjt/jjtLogin.do?methodCall=updateUserInfoCode", trim, trim2, sexCode, trim3, trim4, trim5, trim6,
                    trim7);
        }

    }

    /**
     * Finds every form view. When pendingUser is already set, it also fills the form from that
     * user, so the form shows data before the state request returns.
     */
    @Override
    protected void bindViews() {
        nameEdit = (EditText) baseView.findViewById(R.id.mEtName);
        emailEdit = (EditText) baseView.findViewById(R.id.mEtEmail);
        sexGroup = (RadioGroup) baseView.findViewById(R.id.mRgSex);
        qqEdit = (EditText) baseView.findViewById(R.id.mEtQq);
        postEdit = (EditText) baseView.findViewById(R.id.mEtPost);
        workPhoneEdit = (EditText) baseView.findViewById(R.id.mEtWorkPhone);
        workEdit = (EditText) baseView.findViewById(R.id.mEtWork);
        introEdit = (EditText) baseView.findViewById(R.id.mEtIntro);
        submitButton = (Button) baseView.findViewById(R.id.mBtnSubmit);

        manRadio = (RadioButton) baseView.findViewById(R.id.mRbtnMan);
        womenRadio = (RadioButton) baseView.findViewById(R.id.mRbtnWomen);

        // With no pendingUser the fields keep their layout defaults and sexCode stays at its
        // initial "1".
        GalaxyFundUser user = GalaxyApplication.pendingUser;
        if (user != null) {
            nameEdit.setText(user.getUserName());
            emailEdit.setText(GalaxyApplication.pendingUser.getUserEmail());
            qqEdit.setText(GalaxyApplication.pendingUser.getQq());
            postEdit.setText(GalaxyApplication.pendingUser.getPost());
            workPhoneEdit.setText(GalaxyApplication.pendingUser.getWorkTel());
            workEdit.setText(GalaxyApplication.pendingUser.getJobs());
            introEdit.setText(GalaxyApplication.pendingUser.getIntro());
            String sexCode = GalaxyApplication.pendingUser.getSexCode();
            if ("0".equals(sexCode)) {
                womenRadio.setChecked(true);
                // Sets the field directly as well as checking the button, so the submitted code
                // matches the button even when no group listener is attached yet.
                this.sexCode = "0";
            } else {
                manRadio.setChecked(true);
                this.sexCode = "1";
            }

        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view gets no layout parameters from a container.
        return inflater.inflate(R.layout.fragment_personal, null);
    }

    /**
     * Builds a form map from the given values and sends it with a blocking progress message. The
     * reply is parsed by the given parser and passed to the callback.
     */
    private void updateUserInfo(Context context, BaseParser parser, BaseResultCallback callback, String methodPath,
            String userName, String userEmail, String sexCode, String qq, String post, String workTel,
            String workPlace, String intro) {
        RequestVo request = new RequestVo(context, parser, methodPath);
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("username", userName);
        requestMap.put("useremail", userEmail);
        requestMap.put("sexcode", sexCode);
        requestMap.put("qq", qq);
        requestMap.put("post", post);
        requestMap.put("worktel", workTel);
        requestMap.put("jobs", workPlace);
        requestMap.put("intro", intro);
        // The user id comes from GalaxyApplication.getCurrentUserId() at send time.
        requestMap.put("userid", GalaxyApplication.getCurrentUserId());
        request.requestDataMap = requestMap;
        // The dialog text reads "Updating profile, please wait!".
        loadWithDialog(request, callback, "正在更新个人资料，请稍等!");
    }

    /**
     * Sends a request whose only parameter is the current user id. It is loaded without a dialog,
     * and the callback receives the parsed result.
     */
    private void loadUserState(Context context, BaseParser parser, BaseResultCallback callback, String methodPath,
            String userid) {
        RequestVo request = new RequestVo(context, parser, methodPath);
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("userid", GalaxyApplication.getCurrentUserId());
        request.requestDataMap = requestMap;
        loadData(request, callback, false);
    }

}
