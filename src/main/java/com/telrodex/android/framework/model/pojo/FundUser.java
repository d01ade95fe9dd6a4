/*
 * Extends the user data returned by the server with login state kept on the device, mapped through
 * xUtils to T_FUND_USER with the login account as the key.
 */
package com.telrodex.android.framework.model.pojo;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地存储的user表实体
 * 
 */
@Table(name = "T_FUND_USER")
public class FundUser extends GalaxyFundUser {

    /**
     * The app supplies this primary key rather than having it generated, so it must be set before
     * the row is saved.
     */
    @Column(name = "loginAccount", isId = true, autoGen = false)
    private String loginAccount; // 登录账号

    @Column(name = "loginToken")
    private String loginToken; // 本次登录产生的TOKEN值

    /**
     * Both flags start as false but are boxed, so a setter can still store null and the getter
     * then returns null.
     */
    @Column(name = "isLastLogin")
    private Boolean isLastLogin = false; // 最近一次是否上次登陆

    @Column(name = "isFingerprintLogin")
    private Boolean isFingerprintLogin = false; // 用户登录成功后是否勾选指纹登录

    public Boolean getLastLogin() {
        return isLastLogin;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public Boolean isFingerprintLogin() {
        return isFingerprintLogin;
    }

    public void setFingerprintLogin(Boolean isFingerprintLogin) {
        this.isFingerprintLogin = isFingerprintLogin;
    }

    public void setLastLogin(Boolean isLastLogin) {
        this.isLastLogin = isLastLogin;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
