package com.sytenia.android.smh.live.pojo.event;

/**
 * 空事件
 */
public class NullEvent {
}
