package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stands in for Meituan Walle's WalleChannelReader (not served by any registry). Walle reads the
 * channel values that packaging wrote into the APK; this stand-in reads them from the app's own
 * manifest meta-data, under the same keys.
 */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** The value packaged under key, or null when there is none. */
    public static String get(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric meta-data value reads as null here, while Walle's channel values are
            // strings.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
