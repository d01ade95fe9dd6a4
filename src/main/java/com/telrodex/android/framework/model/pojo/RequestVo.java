/*
 * Bundles what a network request needs: the URL, the form data as string pairs, a parser for the
 * response and an Android Context. All fields are public and mutable, and each constructor fills
 * only the fields it takes.
 */
package com.telrodex.android.framework.model.pojo;

import android.content.Context;

import parser.BaseParser;

import java.util.HashMap;

/**
 * 网络请求信息引用类
 * 
 */
public class RequestVo {

    public Context context;     // Context对象
    public String requestUrl;   // 请求URL
    /**
     * Starts as an empty map, but the constructors that take a map replace it with the caller's
     * own map, which may be null.
     */
    public HashMap<String, String> requestDataMap = new HashMap<String, String>();  // 请求数据引用
    public BaseParser<?> jsonParser;  // 请求解析器

    public RequestVo() {

    }
    
    public RequestVo(String requestUrl) {
        super();
        this.requestUrl = requestUrl;
    }

    public RequestVo(Context context, BaseParser<?> jsonParser, String requestUrl) {
        super();
        this.context = context;
        this.requestUrl = requestUrl;
        this.jsonParser = jsonParser;
    }

    public RequestVo(String requestUrl,
            HashMap<String, String> requestDataMap) {
        super();
        this.requestUrl = requestUrl;
        this.requestDataMap = requestDataMap;
    }

    public RequestVo(String requestUrl, Context context, HashMap<String, String> requestDataMap,
            BaseParser<?> jsonParser) {
        super();
        this.requestUrl = requestUrl;
        this.context = context;
        this.requestDataMap = requestDataMap;
        this.jsonParser = jsonParser;
    }
}
