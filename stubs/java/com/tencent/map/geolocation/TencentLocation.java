/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation). The served SDK
 * (TencentLocationSdk-openplatform 7.2.8) fails the JVM verifier under Robolectric and needs its
 * maker's location service, so this device-service stand-in hands on to Android's
 * LocationManager. Written from its one caller (GsLocationManager), with only what it uses.
 */
package com.tencent.map.geolocation;

import android.location.Location;

/**
 * One fix from Android's location service.
 */
public class TencentLocation {
    private final Location mLocation;

    TencentLocation(Location location) {
        mLocation = location;
    }

    public double getLatitude() {
        return mLocation.getLatitude();
    }

    public double getLongitude() {
        return mLocation.getLongitude();
    }
}
