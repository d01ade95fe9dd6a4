/*
 * Bean holding a single token string; getToken returns null until setToken is called.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 开通指纹登录时服务器生成的令牌。
 */
public class FingerprintIdentifyToken {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
