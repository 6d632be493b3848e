/*
 * Process-wide settings object, created lazily under a lock. It holds the session timeout, report
 * interval, report policy and request timeout. HttpEngine reads the request timeout on every post,
 * so a change takes effect from the next request.
 */
package com.fennono.mobile;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报的全局设置, 单例
 */
public class Configuration {
    private static final String VERSION = "1.1.0";
    private static Configuration instance;

    private int sessionTimeoutMillis = 30 * 1000;
    private int reportIntervalMillis = 60 * 1000;
    private int defaultReportPolicy = ReportPolicy.POLICY_REALTIME;
    /** 0 表示未设置, 使用默认策略 */
    private int reportPolicy;
    /**
     * HttpEngine applies this value to both the connect timeout and the read timeout. A single
     * request can therefore wait up to about twice this long, 30 s with the default.
     */
    private int requestTimeout = 15 * 1000;
    private List<String> trustedDomains = new ArrayList<String>();

    private Configuration() {
    }

    public static synchronized Configuration getInstance() {
        if (instance == null) {
            instance = new Configuration();
        }
        return instance;
    }

    public String getVersion() {
        return VERSION;
    }

    public int getSessionTimeoutMillis() {
        return sessionTimeoutMillis;
    }

    public void setSessionTimeoutMillis(int sessionTimeoutMillis) {
        this.sessionTimeoutMillis = sessionTimeoutMillis;
    }

    public int getReportIntervalMillis() {
        return reportIntervalMillis;
    }

    public void setReportIntervalMillis(int reportIntervalMillis) {
        this.reportIntervalMillis = reportIntervalMillis;
    }

    public int getReportPolicy() {
        // An explicitly set policy wins. While reportPolicy is 0, because it was never set or was
        // set back to 0, the default is returned instead. That default is POLICY_REALTIME unless
        // setDefaultReportPolicy changed it.
        return reportPolicy != 0 ? reportPolicy : defaultReportPolicy;
    }

    public void setReportPolicy(int reportPolicy) {
        this.reportPolicy = reportPolicy;
    }

    public void setDefaultReportPolicy(int defaultReportPolicy) {
        this.defaultReportPolicy = defaultReportPolicy;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setTrustedDomains(List<String> trustedDomains) {
        this.trustedDomains = trustedDomains;
    }
}
