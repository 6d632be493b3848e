/*
 * Pairs the text to copy with the tip to show once it is copied.
 */
package com.peltavan.fenqi.ui.my.bean;

/**
 * 网页要求复制的内容与复制后的提示
 */
public class CopyTextBean {
    private String text;
    private String tip;

    public String getText() {
        return text;
    }

    public String getTip() {
        return tip;
    }
}
