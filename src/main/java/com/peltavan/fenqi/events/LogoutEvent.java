package com.peltavan.fenqi.events;

import android.content.Context;

/**
 * 退出登录
 */
public class LogoutEvent extends BaseEvent {
    private final Context context;
    private final int type;

    public LogoutEvent(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }
}
