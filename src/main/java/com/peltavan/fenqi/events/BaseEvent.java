package com.peltavan.fenqi.events;

/**
 * 事件基类
 */
public class BaseEvent {
}
