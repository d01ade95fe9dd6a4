/*
 * Plain bean holding two long counts with getters and setters. Both are 0 until set, and nothing
 * here compares or updates them.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 基础数据同步：count 为服务器上的数据条数，nativeDataCount 为本地库中的条数。
 */
public class BaseDataSynchronism {

    private long count;

    private long nativeDataCount;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getNativeDataCount() {
        return nativeDataCount;
    }

    public void setNativeDataCount(long nativeDataCount) {
        this.nativeDataCount = nativeDataCount;
    }
}
