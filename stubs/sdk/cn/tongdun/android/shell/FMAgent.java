package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the Tongdun device-fingerprint SDK (not served by any registry here): onEvent
 * answers a "black box" token derived from the device's own data.
 */
public class FMAgent {

    public static String onEvent(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(device.getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder("td");
            for (byte b : digest) {
                token.append(String.format("%02x", b));
            }
            return token.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
