/*
 * Empty annotation type kept only in source and dropped at compile time.
 */
package com.sytenia.android.smh.live.util.watermark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface ConvertUtils$timeUnit {
}
