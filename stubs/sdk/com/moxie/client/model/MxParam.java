package com.moxie.client.model;

/**
 * Stand-in for the Moxie SDK's task parameters. The stand-in opens no page, so the page's looks
 * (theme colour, agreement text, cache and quit switches, title) are taken and not used.
 */
public class MxParam {
    private String userId;
    private String apiKey;
    private String function;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getFunction() {
        return function;
    }

    /** The task type, e.g. "carrier", "taobao", "email". */
    public void setFunction(String function) {
        this.function = function;
    }

    public void setThemeColor(String themeColor) {
    }

    public void setAgreementEntryText(String agreementEntryText) {
    }

    public void setCacheDisable(String cacheDisable) {
    }

    public void setQuitDisable(boolean quitDisable) {
    }

    public void setTitleParams(TitleParams titleParams) {
    }
}
