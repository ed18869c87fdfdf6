/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation). The served SDK
 * (TencentLocationSdk-openplatform 7.2.8) fails the JVM verifier under Robolectric and needs its
 * maker's location service, so this device-service stand-in hands on to Android's
 * LocationManager. Written from its one caller (GsLocationManager), with only what it uses.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    /** No location provider is turned on. */
    private static final int ERROR_NO_PROVIDER = 1;
    /** The app may not read the location. */
    private static final int ERROR_NO_PERMISSION = 2;

    private static TencentLocationManager sInstance;

    private final LocationManager mLocationManager;
    private final Map<TencentLocationListener, LocationListener> mListeners = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TencentLocationManager(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Fixes come on the main thread, about once per request interval, from GPS if it is on,
     * otherwise from the network provider. Returns 0 when updates started; otherwise the error
     * code that the listener also receives, posted so that a listener set right after this call
     * still hears it.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        String provider = null;
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) {
            return fail(listener, ERROR_NO_PROVIDER, "定位服务未开启");
        }
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new TencentLocation(location), 0, "ok");
            }

            @Override
            public void onStatusChanged(String name, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String name) {
                listener.onStatusUpdate(name, 1, "enabled");
            }

            @Override
            public void onProviderDisabled(String name) {
                listener.onStatusUpdate(name, 0, "disabled");
            }
        };
        try {
            mLocationManager.requestLocationUpdates(provider, request.mInterval, 0, locationListener,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            return fail(listener, ERROR_NO_PERMISSION, "没有定位权限");
        }
        mListeners.put(listener, locationListener);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener locationListener = mListeners.remove(listener);
        if (locationListener != null) {
            mLocationManager.removeUpdates(locationListener);
        }
    }

    private int fail(TencentLocationListener listener, int error, String reason) {
        mHandler.post(() -> listener.onLocationChanged(null, error, reason));
        return error;
    }
}
