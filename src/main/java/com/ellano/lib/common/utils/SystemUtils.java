/*
 * Reads the Wi-Fi MAC address and the phone's device id through system services. Each getter
 * catches every exception, including a missing permission, and turns a null result into the same
 * empty value.
 */
package com.ellano.lib.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 设备信息；取不到（如缺少权限）时返回""
 */
public class SystemUtils {

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMAC(Context context) {
        try {
            // The application context is used for the Wi-Fi service, so the manager does not keep
            // an activity alive.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifiManager.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; without it the call throws and the
            // catch below returns the empty value.
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
