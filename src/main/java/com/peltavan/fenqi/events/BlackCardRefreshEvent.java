package com.peltavan.fenqi.events;

/**
 * 黑卡页需要刷新
 */
public class BlackCardRefreshEvent extends BaseEvent {
}
