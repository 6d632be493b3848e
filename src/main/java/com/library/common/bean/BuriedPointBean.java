/*
 * Seven string values, times and duration included, are set once by the constructor and then only
 * read.
 */
package com.library.common.bean;

/**
 * 一条埋点记录: 页面或事件, 类型, 开始与结束时间
 */
public class BuriedPointBean {
    private String pageId;
    private String eventId;
    private String eventType;
    private String clickTime;
    private String startTime;
    private String endTime;
    private String duration;

    /**
     * Every parameter is a String, so swapping for example startTime and endTime at a call site
     * still compiles. Pass them in declared order.
     */
    public BuriedPointBean(String pageId, String eventId, String eventType, String clickTime, String startTime, String endTime, String duration) {
        this.pageId = pageId;
        this.eventId = eventId;
        this.eventType = eventType;
        this.clickTime = clickTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public String getPageId() {
        return pageId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getClickTime() {
        return clickTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDuration() {
        return duration;
    }
}
