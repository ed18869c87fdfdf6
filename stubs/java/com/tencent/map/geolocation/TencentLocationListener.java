/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation). The served SDK
 * (TencentLocationSdk-openplatform 7.2.8) fails the JVM verifier under Robolectric and needs its
 * maker's location service, so this device-service stand-in hands on to Android's
 * LocationManager. Written from its one caller (GsLocationManager), with only what it uses.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /**
     * error 0: location holds a fix; otherwise location is null and reason says why.
     */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /**
     * status 1: the provider named by name was turned on, 0: turned off.
     */
    void onStatusUpdate(String name, int status, String desc);
}
