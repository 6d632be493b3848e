package com.peltavan.fenqi.events;

/**
 * 是否有未读消息
 */
public class MessageEvent extends BaseEvent {
    private final String hasNews;

    public MessageEvent(String hasNews) {
        this.hasNews = hasNews;
    }

    public String getHasNews() {
        return hasNews;
    }
}
