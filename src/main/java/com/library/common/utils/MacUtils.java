/*
 * Reads the wlan0 hardware address as colon-separated uppercase hex. Every failure gives
 * DEFAULT_MAC: no interfaces, no wlan0, an empty address or a SocketException.
 */
package com.library.common.utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 设备 MAC 地址
 */
public class MacUtils {
    // 取不到时返回系统同样使用的默认值
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * 读取 wlan0 网卡的硬件地址, 如 "A4:50:46:12:34:56"
     */
    public static String getMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return DEFAULT_MAC;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                // The name must equal wlan0, ignoring case, so wlan1 and other interfaces are
                // skipped.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return DEFAULT_MAC;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %X formats a byte argument as unsigned, so byte -1 prints FF without
                    // masking.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }
}
