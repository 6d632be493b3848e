package com.fennono.mobile.presenter;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 定位信息
 */
public class LocationInfo {

    /**
     * Tries the network provider first, then GPS, then passive. Returns null when none has a
     * cached fix or when any call throws.
     */
    public static Location getLastKnownLocation(Context context) {
        Location lastLocation = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lastLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastLocation == null) {
                lastLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lastLocation == null) {
                    lastLocation = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastLocation;
    }
}
