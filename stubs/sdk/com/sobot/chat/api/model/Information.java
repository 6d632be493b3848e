package com.sobot.chat.api.model;

/**
 * Stand-in for the Sobot chat SDK's chat options (not served by any registry here): it keeps
 * what the app sets.
 */
public class Information {
    public String appkey;
    public boolean useVoice;
    public int initModeType;
    public String color;
    public int tranReceptionistFlag;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTranReceptionistFlag(int tranReceptionistFlag) {
        this.tranReceptionistFlag = tranReceptionistFlag;
    }
}
