package com.peltavan.fenqi.events;

/**
 * 用户离开登录页而未登录
 */
public class LoginFailEvent extends BaseEvent {
}
