package com.peltavan.fenqi.events;

/**
 * 网页要求开始数据授权
 */
public class ToMoxieEvent extends BaseEvent {
    private final String eventType;

    public ToMoxieEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
