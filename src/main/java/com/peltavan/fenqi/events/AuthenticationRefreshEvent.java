package com.peltavan.fenqi.events;

/**
 * 认证状态变化
 */
public class AuthenticationRefreshEvent extends BaseEvent {
    private final int type;

    public AuthenticationRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
