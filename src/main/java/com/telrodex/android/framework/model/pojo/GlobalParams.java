/*
 * Mutable process-wide server address: PORT starts at 0 and IP is empty until assigned.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 全局公共参数
 * 
 */
public class GlobalParams {

    public static int PORT;

    public static String IP = "";
}
