package com.sytenia.android.smh.live.pojo.event;

/**
 * 登录事件
 */
public class LoginEvent {
}
