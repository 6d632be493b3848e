/*
 * Plain holder for one push notification: access id, timestamp, title, content, custom content,
 * type and URL. It has an empty constructor, a constructor that sets every field, and getters and
 * setters with no checks.
 */
package com.peltavan.fenqi.xgpush;

public class XGNotification {
    /**
     * accessId and timestamp are boxed, so they can be null, while type defaults to 0.
     */
    private Integer accessId;
    private Long timestamp;
    private String title;
    private String content;
    private String customContent;
    private int type;
    private String url;

    /**
     * Leaves every reference field null and type at 0, for callers that fill the object through
     * setters.
     */
    public XGNotification() {
    }

    public XGNotification(Integer accessId, Long timestamp, String title, String content, String customContent, int type, String url) {
        this.accessId = accessId;
        this.timestamp = timestamp;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.type = type;
        this.url = url;
    }

    public Integer getAccessId() {
        return accessId;
    }

    public void setAccessId(Integer accessId) {
        this.accessId = accessId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
