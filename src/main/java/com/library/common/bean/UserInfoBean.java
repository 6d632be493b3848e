/*
 * Read-only user data filled by JSON parsing. uid and username stay null when the answer lacks
 * them.
 */
package com.library.common.bean;

/**
 * 登录或注册后服务器返回的用户信息
 */
public class UserInfoBean {
    private String uid;
    private String username;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
