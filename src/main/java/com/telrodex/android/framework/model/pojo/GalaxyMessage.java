/*
 * A result message from an interface call, with a success flag and a text, read and written
 * through getters and setters.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 接口返回的结果消息：state 为成功与否，message 为提示文字。
 */
public class GalaxyMessage {

    private boolean state;

    private String message;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
