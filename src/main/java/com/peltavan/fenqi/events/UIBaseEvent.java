package com.peltavan.fenqi.events;

/**
 * 首页界面事件
 */
public class UIBaseEvent extends BaseEvent {
}
