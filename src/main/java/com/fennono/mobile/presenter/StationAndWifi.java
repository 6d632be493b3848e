package com.fennono.mobile.presenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.fennono.mobile.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基站与Wifi信息解析
 */
public class StationAndWifi {

    /**
    *单例
     */
    private static StationAndWifi instance;

    private StationAndWifi() {

    }

    public static StationAndWifi getInstance() {
        if (instance == null) {
            synchronized (StationAndWifi.class) {
                if (instance == null) {
                    // 多线程保护
                    instance = new StationAndWifi();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing for a null context. Cell fields are added before Wi-Fi fields.
     */
    public void fillStationAndWifi(JSONObject json, Context context) {
        if (context != null) {
            putCellInfo(json, context);
            putWifiInfo(json, context);
        }
    }

    /**
     * 转换ip的整型数据为String类型数据，（一个ip有四部分组成，也就是8bit，8bit，8bit，8bit）
     */
    private String intToIp(int address) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(address & 0xff).append(".").append((address >> 8) & 0xff).append(".").append((address >> 16) & 0xff).append(".").append((address >>  24) & 0xff);
        return buffer.toString();
    }

    /**
     * 获取无线信息
     */
    private void putWifiInfo(JSONObject json, Context context) {
        WifiManager myWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();

        String cellMac = new DeviceInfo().getCellMac();

        try {
            // wifi_mac is the access point's BSSID. network_speed is the link speed in Mbps, and
            // network_signal is the RSSI in dBm.
            json.put("wifi_mac", myWifiInfo.getBSSID());
            json.put("ssid_is_hide", myWifiInfo.getHiddenSSID());
            json.put("bssid_ip", intToIp(myWifiInfo.getIpAddress()));
            json.put("network_speed", myWifiInfo.getLinkSpeed());
            json.put("cell_mac", cellMac);
            json.put("network_signal", myWifiInfo.getRssi());

            String myWifiName = myWifiInfo.getSSID();
            // From API 16 a UTF-8 SSID is returned wrapped in double quotes, which are stripped
            // here. Unquoted names pass through unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (myWifiName.startsWith("\"") && myWifiName.endsWith("\"")) {
                    myWifiName = myWifiName.substring(1, myWifiName.length() -1);
                }
            }

            json.put("wifi_name", myWifiName);
            json.put("client_status", myWifiInfo.getSupplicantState());

            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充基站相关信息
     */
    private void putCellInfo(JSONObject json, Context context) {
        String mcc = "";
        String mnc = "";
        String lac = "";
        String cellid = "";

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getNetworkOperator();

        try {
            if (!TextUtils.isEmpty(operator)) {
                CommonUtil.log("operator", operator);
                // The operator string is a 3-digit MCC followed by a 2- or 3-digit MNC. For
                // example, "46000" gives mcc "460" and mnc "00".
                mcc = operator.substring(0, 3);
                mnc = operator.substring(3);
            }

            json.put("mcc", mcc);
            json.put("mnc", mnc);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null location or a failed GSM cast falls through to CDMA. There the network id stands
        // in for lac and the base station id for cell_id. If both fail, the values stay "".
        try {
            GsmCellLocation location = (GsmCellLocation) telManager.getCellLocation();
            lac = String.valueOf(location.getLac());
            cellid = String.valueOf(location.getCid());
        } catch (Exception e) {
            try {
                CdmaCellLocation location = (CdmaCellLocation) telManager.getCellLocation();
                lac = String.valueOf(location.getNetworkId());
                cellid = String.valueOf(location.getBaseStationId());
            } catch (Exception e1) {
            }
        }

        // lac and cell_id are always present in the JSON, set to an empty string when unknown.
        try {
            if (!TextUtils.isEmpty(lac)) {
                json.put("lac", lac);
            } else {
                json.put("lac", "");
            }

            if (!TextUtils.isEmpty(cellid)) {
                json.put("cell_id", cellid);
            } else {
                json.put("cell_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ;
    }
}
