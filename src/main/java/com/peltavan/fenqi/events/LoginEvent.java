package com.peltavan.fenqi.events;

import android.content.Context;

import com.library.common.bean.UserInfoBean;

/**
 * 登录或注册成功
 */
public class LoginEvent extends BaseEvent {
    private final Context context;
    private final UserInfoBean userInfo;

    public LoginEvent(Context context, UserInfoBean userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }

    public Context getContext() {
        return context;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
