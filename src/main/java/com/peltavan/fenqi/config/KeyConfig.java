/*
 * Static holder for keys, app ids and secrets handed to third-party SDKs, plus a few theme colour
 * strings in #RRGGBB form and fixed constants read elsewhere.
 */
package com.peltavan.fenqi.config;

/**
 * desc:和key值相关的
 */

public class KeyConfig {
    /**
     * These fields are public static but not final, so any code can reassign them at runtime; only
     * FREE_PASSWORD_MIN and HEADER_KEY are constants.
     */
    public static String umengKey = "YOUR_UMENG_KEY";
    public static String umengSecret = "YOUR_UMENG_SECRET";
    public static long qqShareKey = 0L;
    public static String xgKey = "YOUR_XG_KEY";
    public static String wechatShareKey = "YOUR_WECHAT_APP_ID";
    public static String wechatSecret = "YOUR_WECHAT_SECRET";
    public static String qqShareSecret = "YOUR_QQ_APP_ID";
    public static String x5Key = "YOUR_X5_KEY";
    public static String partnerAppId = "YOUR_PARTNER_APP_ID";
    public static String partnerAppKey = "YOUR_PARTNER_APP_KEY";
    // 百融反欺诈 api code
    public static String BR_AGENT_KEY = "YOUR_BR_AGENT_KEY";
    public static String SOBOT_APP_KEY = "YOUR_SOBOT_APP_KEY";
    public static String SOBOT_COLOR = "#FF5A3C";

    public static String realNameAuthColor = "#d1af7c";
    // 魔蝎导入页主题色
    public static String MOXIE_THEME_COLOR = "#FF5A3C";

    public static final int FREE_PASSWORD_MIN = 2;

    public static final String HEADER_KEY = "kxfq";
}
