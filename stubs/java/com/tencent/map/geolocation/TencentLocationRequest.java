/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation). The served SDK
 * (TencentLocationSdk-openplatform 7.2.8) fails the JVM verifier under Robolectric and needs its
 * maker's location service, so this device-service stand-in hands on to Android's
 * LocationManager. Written from its one caller (GsLocationManager), with only what it uses.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long mInterval;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** In milliseconds. */
    public TencentLocationRequest setInterval(long interval) {
        mInterval = interval;
        return this;
    }
}
