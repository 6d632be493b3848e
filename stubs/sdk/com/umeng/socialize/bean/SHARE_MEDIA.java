package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platforms (not served by any registry here): the ones the
 * app offers.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, QZONE, WEIXIN_CIRCLE
}
