/*
 * Generic envelope for a server reply: a status code, a message, a success flag, and either a
 * single result of type T or a list of them. Nothing here ties succeed to responseCode, so each
 * must be set on its own.
 */
package com.telrodex.android.framework.model.pojo;

import java.util.ArrayList;

/**
 * 服务端响应实体类
 * 
 */
public class ResponseMsg<T> {

    protected int responseCode;      // 实体中的返回状态码

    protected String responseMessage; // 实体中返回消息

    protected boolean succeed;      // true表示成功，false失败

    /**
     * The single and list results are independent; either, both or neither may be set, and an
     * unset one stays null.
     */
    private T responseResult;       // 响应泛型对象
    
    private ArrayList<T> responseResults;       // 响应泛型list对象

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public T getResponseResult() {
        return responseResult;
    }

    public ArrayList<T> getResponseResults() {
        return responseResults;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseResult(T responseResult) {
        this.responseResult = responseResult;
    }

    public void setResponseResults(ArrayList<T> responseResults) {
        this.responseResults = responseResults;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
