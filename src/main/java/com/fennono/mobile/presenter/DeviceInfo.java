/*
 * Gathers device identifiers as plain strings: model and brand from Build, device id and IMSI from
 * TelephonyManager, the MAC addresses of the wifi and mobile-data interfaces, and an emulator
 * flag. The telephony and MAC readers catch their own failures and return an empty string rather
 * than null.
 */
package com.fennono.mobile.presenter;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息. 读不到的值 (例如没有权限) 为空字符串.
 */
public class DeviceInfo {

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getDeviceId(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = manager.getDeviceId();
            // The platform call can itself return null, for example without telephony hardware.
            // That case maps to an empty string, the same as an exception.
            return deviceId == null ? "" : deviceId;
        } catch (Exception e) {
            return "";
        }
    }

    public String getImsi(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * wifi 网卡的 MAC
     */
    public String getMac() {
        return hardwareAddress("wlan");
    }

    /**
     * 移动数据网卡的 MAC
     */
    public String getCellMac() {
        return hardwareAddress("rmnet");
    }

    /**
     * "1" 为模拟器, 否则 "0"
     */
    public String getSimulatorFlag(Context context) {
        // A single match is enough to set the flag. The checks are a fingerprint starting with
        // generic or containing emulator, an SDK emulator model name, or goldfish or ranchu
        // hardware.
        boolean simulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
        return simulator ? "1" : "0";
    }

    /**
     * The first interface whose name starts with the prefix, formatted like 02:00:00:00:00:00.
     */
    private String hardwareAddress(String namePrefix) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                // Only the first interface whose name has the prefix and which has a hardware
                // address is used. For example, wlan0 matches wlan, while a matching interface
                // without an address is skipped.
                if (networkInterface.getName().startsWith(namePrefix) && address != null) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : address) {
                        if (builder.length() > 0) {
                            builder.append(':');
                        }
                        // Masking to 0..255 and formatting with %02x gives exactly two lowercase
                        // hex digits per byte, so byte -1 becomes ff.
                        builder.append(String.format("%02x", b & 0xff));
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
