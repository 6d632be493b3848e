package com.peltavan.fenqi.events;

/**
 * 分期商城地址更新
 */
public class MallUrlRefreshEvent extends BaseEvent {
    private final String url;

    public MallUrlRefreshEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
