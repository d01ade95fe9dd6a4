/*
 * Turns fingerprint login on or off for the user stored as the last login. bindViews loads that
 * user and sets the switch from its flag. Tapping a switch that is on asks for confirmation and
 * clears the flag; tapping one that is off opens a dialog with a looping dot animation and starts
 * identification with at most five tries. Most result callbacks are delayed three seconds by
 * runAfterPause. Success requests a token, and loginCallback stores it in encoded form, saves the
 * user, closes the dialog and then finishes the activity once the user confirms.
 */
package com.sytenia.android.smh.live.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import callback.BaseResultCallback;
import app.util.ToastUtil;
import app.util.DesCipher;
import app.util.DialogUtil2;
import app.util.NewsNavigator;
import app.fingerprint.FingerprintHelper;
import app.fingerprint.core.FingerprintSensor;

import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.FingerprintIdentifyToken;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

/**
 * 开通指纹功能，获取服务器返回的Token
 */

public class FingerprintIdentifyFragment extends IBaseFragment {
    /**
     * Null when the lookup in bindViews finds no row or fails; the switch then starts off.
     */
    FundUser currentUser = null;
    AlertDialog dialog2;
    FingerprintHelper fingerprintManager;
    TextView statusText;

    @ViewInject(R.id.mCbFingerprintLogin)
    private ImageView fingerprintSwitch;

    @ViewInject(R.id.mTvApp)
    private TextView protocolText;

    @Override
    protected void bindViews() {
        String prefix = "指纹密码仅对本机有效\n开通即视为同意";

        String underLine = "《指纹相关协议》";
        SpannableStringBuilder spannable = new SpannableStringBuilder(prefix + underLine);
        // All three spans cover only the bracketed agreement name, from prefix.length() to the end
        // of the text.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), prefix.length() + underLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), prefix.length(), prefix.length() + underLine.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), prefix.length(), prefix.length() + underLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.protocolText.setText(spannable);

        try {
            // Takes the first user row whose isLastLogin equals 1.
            currentUser = (FundUser) GalaxyApplication.getUserDb().selector(FundUser.class).where("isLastLogin", "=", "1").findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }



    /*
      设置指纹登录的状态
     */
        if (currentUser != null && currentUser.isFingerprintLogin() != null && currentUser.isFingerprintLogin()) {
            // A null Boolean flag counts as off, as does a missing user.
            fingerprintSwitch.setSelected(true);
        } else {
            fingerprintSwitch.setSelected(false);
        }

    }

    @Override
    protected void setListeners() {
        fingerprintSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected means the setting is on, so a tap on a selected switch asks to turn it
                // off.
                if (fingerprintSwitch.isSelected()) {
                    DialogUtil2.showLabeledConfirmDialog(getContext(), "确定关闭指纹登录？", "", "关闭", "取消"
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The flag is saved before the database is closed; the switch
                                    // is deselected even if saving throws.
                                    currentUser.setFingerprintLogin(false);
                                    try {
                                        GalaxyApplication.getUserDb().saveOrUpdate(currentUser);
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                    /*
                                      关闭用户信息的数据库
                                     */
                                    GalaxyApplication.closeUserDb();
                                    fingerprintSwitch.setSelected(false);
                                    dialogInterface.dismiss();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }
                    ).show();
                } else {
                    /*
                      这里弹出 动画指纹界面
                     */
                    showFingerprintDialog();
                }
            }
        });

        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsNavigator.openFingerprintNews(getContext());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so that the home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_fingerprint_identify, null);
        return contentView;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    public void loadContent() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //响应每个菜单项( 菜单项)的单击事件
        //注意此处会接受系统菜单的ID为 "Android.R.id.home"

        switch (item.getItemId()) {
            case android.R.id.home:
                //回退到上一个fragment
                this.getFragmentManager().popBackStack();
                break;
        }
        // Returns true for every item, so no menu selection is passed on to other handlers.
        return true;
    }

    /**
     * ************************************动态显示********************************************
     */
    /*
      动态显示指示的 index选项
     */
    TextView[] dotViews = new TextView[5];  //用来动态显示的 textview
    /**
     * Grows by one per frame; only its value modulo 5 picks the dot.
     */
    private int dotIndex = 0;

    private Handler animationHandler = new Handler() {
        // setBackground needs API 16.
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Example: dotIndex 7 gives index 2, so dot 2 is highlighted and dot 1
                    // cleared. Index 0 clears dot 4 to wrap around.
                    int index = dotIndex % 5;
                    if (index == 0) {
                        dotViews[4].setBackground(null);    //清除 index = 4 的灰色背景
                        dotViews[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_roundness_fingerprint_identify));
                    } else {
                        dotViews[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_roundness_fingerprint_identify));
                        dotViews[index - 1].setBackground(null);
                    }
                    // The message reposts itself every 200 ms, so the animation runs until
                    // removeMessages(0) is called on cancel, failure, device lock or a successful
                    // token response.
                    dotIndex++;
                    /**
                     * 用 handle 消息循环显示
                     */
                    animationHandler.sendEmptyMessageDelayed(0, 200);
                    break;
            }
        }
    };

    public void showFingerprintDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint, null);
        initDots(dialogView);
        dialog.setView(dialogView);
        // Not cancelable, so the dialog closes only through the cancel button or a result path.
        dialog.setCancelable(false);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel stops both the animation loop and the sensor.
                animationHandler.removeMessages(0);
                fingerprintManager.cancelIdentify();
            }
        });
        dialog2 = dialog.create();

        dialog2.show();
        statusText = (TextView) dialogView.findViewById(R.id.tv);
        /**
         * 开始指纹识别，最多允许 5 次尝试
         */
        fingerprintManager = new FingerprintHelper(getContext());
        // All callbacks except onDeviceLocked go through runAfterPause, so their effects appear
        // three seconds after the event.
        fingerprintManager.startIdentify(5, new FingerprintSensor.IdentifyListener() {
            @Override
            public void onFailed(boolean isLockout) {
                runAfterPause(new Runnable() {
                    @Override
                    public void run() {
                        // A final failure turns the switch off and stops the dialog, the animation
                        // and the sensor.
                        fingerprintSwitch.setSelected(false);
                        ToastUtil.showToast("验证失败");
                        statusText.setText("验证失败");

                        if (dialog2 != null && dialog2.isShowing()) {
                            dialog2.dismiss();
                            animationHandler.removeMessages(0);  //清除 animationHandler 消息内容
                        }
                        fingerprintManager.cancelIdentify();
                    }
                });
            }

            @Override
            public void onNotMatch(final int i) {
                runAfterPause(new Runnable() {
                    @Override
                    public void run() {
                        // i is the number of remaining tries reported by the sensor.
                        statusText.setText("指纹不匹配，剩余机会：" + i);
                    }
                });
            }

            @Override
            public void onSucceed() {
                runAfterPause(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("验证成功");


                        // Only a server response in loginCallback turns the setting on; sensor
                        // success alone stores nothing.
                        loadDataWithProgress(ReportRequests.buildCreateTokenRequest(), loginCallback);
                    }
                });
            }

            @Override
            public void onDeviceLocked() {

                // This path is not delayed. Confirming the alert closes the dialog and finishes
                // the whole activity.
                DialogUtil2.showAlertWithListener(getContext(), "错误次数达到上限,指纹硬件被暂时锁定,请稍后重试。", "提示", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (dialog2 != null && dialog2.isShowing()) {
                            dialog2.dismiss();
                            animationHandler.removeMessages(0);  //清除 animationHandler 消息内容
                        }
                        getContext().finish();
                    }
                });
            }
        });
    }

    /**
     * Runs the task on the main thread three seconds later; the wait is on a worker thread, so the
     * screen does not freeze.
     */
    private void runAfterPause(final Runnable task) {
        // new Handler() binds to the looper of the thread that calls runAfterPause, so that thread
        // must have one; the task runs there after the sleep.
        final Handler mainHandler = new Handler();
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    // An interrupted sleep still posts the task, only earlier.
                    e1.printStackTrace();
                }
                mainHandler.post(task);
            }
        }.start();
    }

    private void initDots(View dialogView) {
        // Reset so that each dialog starts the animation at dot 0; the first frame is posted after
        // 100 ms.
        dotIndex = 0;
        dotViews[0] = (TextView) dialogView.findViewById(R.id.tv_1);
        dotViews[1] = (TextView) dialogView.findViewById(R.id.tv_2);
        dotViews[2] = (TextView) dialogView.findViewById(R.id.tv_3);
        dotViews[3] = (TextView) dialogView.findViewById(R.id.tv_4);
        dotViews[4] = (TextView) dialogView.findViewById(R.id.tv_5);
        animationHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * **************************************网络请求**************************************************
     */
    BaseResultCallback loginCallback = new BaseResultCallback<ResponseMsg<FingerprintIdentifyToken>>() {
        @Override
        public void onResult(ResponseMsg<FingerprintIdentifyToken> resultObj, boolean errorHappened) {
            // A null result changes nothing.
            if (resultObj != null) {
                if (resultObj.getResponseCode() == 200) {
                    final FingerprintIdentifyToken fingerprintIdentifyToken = resultObj.getResponseResult();

                    /**
                     * 保存当前用户登录指纹密码信息
                     */
                    fingerprintSwitch.setSelected(true);
                    currentUser.setFingerprintLogin(true);
                    DesCipher desCipher = new DesCipher();
                    // Stores the DesCipher-encoded form of the server token, not the raw value.
                    String token = desCipher.transformHex(fingerprintIdentifyToken.getToken(), "ENCODE", "2B3C4D5E6F708192");
                    currentUser.setLoginToken(token);   //添加登录密码 Token
                    try {
                        GalaxyApplication.getUserDb().saveOrUpdate(currentUser);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    /*
                      关闭用户信息的数据库
                     */
                    GalaxyApplication.closeUserDb();

                    if (dialog2 != null && dialog2.isShowing()) {
                        dialog2.dismiss();
                        animationHandler.removeMessages(0);  //清除 animationHandler 消息内容
                    }

                    DialogUtil2.showAlertWithListener(getContext(), "指纹登录设置成功", "提示", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Finishing the activity ends a successful setup.
                            getContext().finish();
                        }
                    });
                } else {
                    // Any other response code sends the same token request again with this
                    // callback, so it repeats until a 200 or a null result.
                    loadDataWithProgress(ReportRequests.buildCreateTokenRequest(), loginCallback);
                }
            }
        }
    };

}
