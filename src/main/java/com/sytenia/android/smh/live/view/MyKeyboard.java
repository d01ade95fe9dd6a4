/*
 * EditText subclass with the three standard constructors, so it can be created in code or inflated
 * from XML. hideKeyboard asks InputMethodManager to hide the soft keyboard for this view's window.
 * It skips the call if the service is unavailable.
 */
package com.sytenia.android.smh.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 功能描述：密码输入框，可由代码收起输入键盘
 */
public class MyKeyboard extends EditText {

    public MyKeyboard(Context context) {
        super(context);
    }

    public MyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 收起输入键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
