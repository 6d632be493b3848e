package com.peltavan.fenqi.events;

import android.content.Context;

import com.library.common.bean.UserInfoBean;

/**
 * 登录或注册成功
 */
public class LoginEvent extends BaseEvent {
    private final UserInfoBean userInfo;

    public LoginEvent(Context context, UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
