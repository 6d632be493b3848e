package com.peltavan.fenqi.events;

/**
 * 刷新首页: 0 登录, 1 退出登录, 2 刷新, 4 修改支付密码, 5 重置登录密码
 */
public class RefreshUIEvent extends UIBaseEvent {
    private final int type;

    public RefreshUIEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
