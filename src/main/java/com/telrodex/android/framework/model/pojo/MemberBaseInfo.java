/*
 * Public fields for a saved member's name and password, with no methods.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 保存在本地的登录用户：用户名和密码。
 */
public class MemberBaseInfo {

    public String memberName;

    public String password;
}
