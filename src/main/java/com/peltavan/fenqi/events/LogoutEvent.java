package com.peltavan.fenqi.events;

import android.content.Context;

/**
 * 退出登录
 */
public class LogoutEvent extends BaseEvent {

    public LogoutEvent(Context context, int type) {
    }
}
