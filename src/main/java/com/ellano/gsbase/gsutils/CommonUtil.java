/*
 * Static helpers for the Android platform: checking whether the camera can be opened, opening this
 * app's system settings page, checking whether any receiver matches a broadcast intent, and
 * working with Wi-Fi. The Wi-Fi helpers read the saved network list or the latest scan results
 * from WifiManager and match entries by SSID. Three of them strip double quotes from the SSID with
 * removeQuotes before comparing, while removeWifiBySsid compares the stored value unchanged.
 * getSecurity maps a saved configuration onto the SECURITY_* codes, and the two getChoose* lookups
 * return -1 when nothing matches.
 */
package com.ellano.gsbase.gsutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

/**
 * 常用工具类
 */
public class CommonUtil {
    /**
     * Codes returned by getSecurity; the -1 from getChooseWifiSecurity lies outside this set and
     * means no saved network matched.
     */
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;


    /**
     * Any exception from Camera.open counts as unusable; a camera that does open is released at
     * once so the check does not hold it.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse) {
            // Camera.open can return null without throwing, so release is guarded.
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return canUse;
    }

    /**
     * Removes every double quote anywhere in the string, not only the outer pair; e.g. "\"Home\""
     * becomes Home. This lets quoted saved SSIDs be compared with plain names.
     */
    public static String removeQuotes(String str) {
        return str.replaceAll("\"", "");
    }

    /**
     * 跳转到系统管理的应用程序详情界面
     *
     * @param context 上下文
     */
    public static void startAppSettings(Context context) {
        // The package: URI built from this app's package name makes the settings screen open on
        // this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 检查是否有可接收该广播的接收器
     *
     * @param context       上下文
     * @param BroadcastIntent 广播意图，用于查询可接收该广播的接收器
     */

    public static boolean checkoutIsRegisterReceiver(Context context, Intent BroadcastIntent){
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        // Flags 0 adds no extra matching options; a null or empty result gives false, and one or
        // more receivers gives true.
        List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(BroadcastIntent, 0);
        if (resolveInfos == null || resolveInfos.isEmpty()){
        } else {
            result = true;
        }

        return result;

    }


    /**
     * 移除wifi
     */
    public static void removeWifiBySsid(WifiManager wifiManager, String ssid) {
        // getConfiguredNetworks may return null, which is treated like an empty list.
        List<WifiConfiguration> wifiConfigList = wifiManager.getConfiguredNetworks();
        if (wifiConfigList != null && wifiConfigList.size() > 0) {
            for (WifiConfiguration wifiConfig : wifiConfigList) {
                // Compares the SSID exactly as stored, so ssid must carry the same quotes as the
                // saved entry, e.g. "\"Home\"". Every matching entry is removed, and the
                // configuration is saved after each removal.
                if (wifiConfig.SSID.equals(ssid)) {
                    Log.i("wifi", ">>removeNetwork>>" + ssid + "," + wifiConfig.networkId);
                    wifiManager.removeNetwork(wifiConfig.networkId);
                    wifiManager.saveConfiguration();
                }
            }
        }
    }

    public static int getSecurity(WifiConfiguration config) {
        int security;
        // Order decides the result: WPA_PSK is checked first, then WPA_EAP or IEEE8021X, and only
        // then WEP key slot 0. For example, a config allowing WPA_PSK yields 2 even if a WEP key
        // is also set.
        if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK)) {
            security = SECURITY_PSK;
        } else if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(KeyMgmt.IEEE8021X)) {
            security = SECURITY_EAP;
        } else {
            security = (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
        }
        return security;
    }

    public static int getChooseWifiSecurity(WifiManager wifiManager, String wifiSSID) {
        // Stays -1 when the list is null or no quote-stripped saved SSID equals wifiSSID; the
        // first match wins.
        int securityID = -1;
        List<WifiConfiguration> wifiConfigList = wifiManager.getConfiguredNetworks();//从配置文件中获取已记住wifi列表
        if (wifiConfigList == null) {
            return securityID;
        }
        for (WifiConfiguration wifiConfiguration : wifiConfigList) {
            String configSSid = CommonUtil.removeQuotes(wifiConfiguration.SSID);
            if (configSSid.equals(wifiSSID)) {
                securityID = CommonUtil.getSecurity(wifiConfiguration);
                Log.i("wifi", "当前网络:" + wifiSSID + ",安全性：" + securityID);
                break;
            }
        }
        return securityID;
    }

    public static int getChooseWifiNetworkId(WifiManager wifiManager, String wifiSSID) {
        // Same lookup as getChooseWifiSecurity, but it returns the networkId of the first match.
        int networkId = -1;
        List<WifiConfiguration> wifiConfigList = wifiManager.getConfiguredNetworks();//从配置文件中获取已记住wifi列表
        if (wifiConfigList == null) {
            return networkId;
        }
        for (WifiConfiguration wifiConfiguration : wifiConfigList) {
            String configSSid = CommonUtil.removeQuotes(wifiConfiguration.SSID);
            if (configSSid.equals(wifiSSID)) {
                networkId = wifiConfiguration.networkId;
                Log.e("wifi", "当前网络的networkId：" + networkId);
                break;
            }
        }
        return networkId;
    }

    /**
     * 判断该Wifi是否在周围的扫描结果中
     */
    public static boolean checkoutWifiSSIDIsOnline(WifiManager manager, String SSID){
        boolean isOnline = false;
        // Reads the results of the last completed scan; no new scan is started here.
        List<ScanResult> scanResultList = manager.getScanResults();
        if (scanResultList != null && scanResultList.size() > 0){
            for (ScanResult scanResult: scanResultList) {
                // Null entries are skipped; the first quote-stripped SSID equal to SSID ends the
                // search with true.
                if (scanResult == null){
                    continue;
                }
                if (CommonUtil.removeQuotes(scanResult.SSID).equals(SSID)){
                    isOnline = true;
                    break;
                }
            }
        }

        return isOnline;
    }


}
