package com.fennono.mobile.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fennono.mobile.Configuration;

/**
 * 获取应用信息
 */
public class AppInfo {
    private ApplicationInfo applicationInfo;

    /**
     * applicationInfo stays null if there is no PackageManager or this package's own lookup
     * throws.
     */
    public AppInfo(Context context) {
        PackageManager pkgManager = context.getPackageManager();
        if (pkgManager != null) {
            applicationInfo = null;
            try {
                applicationInfo = pkgManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty string, not null, when the lookup above failed.
     */
    public String getPackageName() {
        return applicationInfo != null ? applicationInfo.packageName : "";
    }

    /**
     * Manifest meta-data BR_SESSION_TIMEOUT_MILLIS overrides the Configuration value. The same
     * value is used when the key is absent or there is no meta-data.
     */
    public int getSessionTimeoutMillis() {
        int result = Configuration.getInstance().getSessionTimeoutMillis();
        return (applicationInfo.metaData != null) ? applicationInfo.metaData.getInt("BR_SESSION_TIMEOUT_MILLIS", Configuration.getInstance().getSessionTimeoutMillis()) : result;
    }

    public int getReportIntervalMillis() {
        int result = Configuration.getInstance().getReportIntervalMillis();
        return (applicationInfo.metaData != null) ? applicationInfo.metaData.getInt("BR_REPORT_INTERVAL_MILLIS", Configuration.getInstance().getReportIntervalMillis()) : result;
    }

    public int getReportPolicy() {
        int result = Configuration.getInstance().getReportPolicy();
        return (applicationInfo.metaData != null) ? applicationInfo.metaData.getInt("BR_REPORT_POLICY", Configuration.getInstance().getReportPolicy()) : result;
    }
}
