/*
 * Wraps the location SDK manager to receive periodic location updates and pass them on to one
 * listener. Construction starts updates at once, at a 10000 ms interval, and getInstance caches
 * the first instance in a static field. A fix with error 0 is stored in mLocation and sent to
 * locationSuccess. Any other error sends only the reason to locationFail. Status changes are only
 * logged.
 */
package com.ellano.gsbase.gslocation;

import android.content.Context;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class GsLocationManager implements TencentLocationListener {
    private TencentLocationRequest request;

    private TencentLocationManager mLocationManager;

    private TencentLocation mLocation;

    private GSLocationListener mGsLocationListener;

    public interface GSLocationListener {
        void locationSuccess(TencentLocation location);

        void locationFail(String str);
    }

    private static GsLocationManager instance;

    /**
     * Because the constructor is public, calling it directly starts a separate update subscription
     * that is not the cached instance.
     */
    public GsLocationManager(Context context) {
        mLocationManager = TencentLocationManager.getInstance(context);

        startLocation();
    }

    /**
     * Field initializers run before the constructor body, so intervalTime is already 10000 when
     * startLocation reads it, even though it is declared lower down.
     */
    private long intervalTime = 10000;

    /**
     * The first caller's context creates the instance, and contexts passed later are ignored.
     */
    public static GsLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new GsLocationManager(context);
        }

        return instance;
    }

    private void startLocation() {
        // The request is created once and reused, and setInterval reapplies intervalTime on each
        // start.
        if (request == null) {
            request = TencentLocationRequest.create();
            Log.i("fxg", "startLocation create");
        }

        request.setInterval(intervalTime);


        mLocationManager.requestLocationUpdates(request, this);
    }

    public void stopLocation() {
        // Nothing here restarts updates, because startLocation is private and only the constructor
        // calls it.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // 0 means the location was obtained successfully
        if (error == 0) {
            mLocation = location;

            // Updates begin during construction, so fixes that arrive before setGsLocationListener
            // is called are stored but not delivered.
            if (mGsLocationListener != null) mGsLocationListener.locationSuccess(location);
        } else {
            if (mGsLocationListener != null) mGsLocationListener.locationFail(reason);
        }



    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        String str = "";
        // Only codes 0 to 5 pick a label. Any other code leaves str empty, so only the name and
        // number are logged.
        switch (status) {
            case 2:
                str = "权限被禁止";
                break;
            case 0:
                str = "模块关闭";
                break;
            case 1:
                str = "模块开启";
                break;
            case 3:
                str = "GPS可用，代表GPS开关打开，且搜星定位成功";
                break;
            case 4:
                str = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                break;
            case 5:
                str = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                break;
        }

        Log.i("fxg", "location status:" + name + ", " +status + " " + str);
    }

    public void setGsLocationListener(GSLocationListener gsLocationListener){
        mGsLocationListener = gsLocationListener;
    }
}
