/*
 * Connects the device to a chosen WiFi network by SSID and password, and reports each outcome to
 * one listener as a WIFI_STATE value. A caller sets the target with AddWifiConfig, which asks the
 * activity for location permission. From onNeedPermissonListener the code stops on Android 8.0 and
 * later, turns WiFi on and waits for it, or goes straight to configWifi. configWifi checks that
 * the network is in range and that the password fits its security, then adds or enables a network
 * and registers a receiver. That receiver reports success, a different network, or an
 * authentication error from later broadcasts. The SSID, password, listener and registration flags
 * are shared fields of the single instance, so a new request overwrites the target of one still
 * pending.
 */
package com.ellano.gsbase.gsmodules.addwifi;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ellano.gsbase.gsbaseui.gsBaseActivity;
import com.ellano.gsbase.gsutils.CommonDialog;
import com.ellano.gsbase.gsutils.CommonUtil;

public class AddWifi implements gsBaseActivity.PermissionListener {

    /**
     * Set from the application context in getInstance; the connection methods use it without a
     * null check.
     */
    private WifiManager manager;
    private gsBaseActivity baseActivity;
    /**
     * Unquoted SSID of the current target, set by AddWifiConfig and read later by both receivers
     * when their broadcasts arrive.
     */
    private String connectSSID;
    private String wifiPwd;
    /**
     * These two flags track whether each receiver is registered, so no receiver is registered or
     * unregistered twice; every unregister call clears its flag.
     */
    private boolean isRegisterWifiChange;
    private boolean isRegisterWifiOpen;
    private BroadcastReceiver wifiChangeReceiver;
    private Dialog openWifiDialog;
    /**
     * True when WiFi was off as the permission arrived; configWifi then skips the in-range check.
     */
    private boolean isNeedOpenWifi;
    private BroadcastReceiver wifiOpenReceiver;
    private static AddWifi instance = null;
    private WifiConnectStatusListener wifiConnectStatusListener;
    /**
     * Set true on an authentication error and reset to false before each new connection attempt.
     */
    private boolean isCheckError;

    /**
     * Singleton. The activity and WifiManager are captured on the first call, and again once that
     * activity is finishing or destroyed; while it lives, an activity passed later is ignored.
     */
    public static AddWifi getInstance(gsBaseActivity gsbaseActivity) {
        if (instance == null || instance.baseActivity.isFinishing() || instance.baseActivity.isDestroyed()) {
            instance = new AddWifi();
            instance.baseActivity = gsbaseActivity;
            instance.manager = (WifiManager) gsbaseActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return instance;
    }
    /**
    * 获取权限完成之后调用连接
    * */
    public void AddWifiConfig(String wifiname, String pwd, WifiConnectStatusListener wifiConnectStatusListener) {
        // The target is stored before the permission request because the permission callbacks read
        // these fields instead of taking arguments.
        connectSSID = wifiname;
        wifiPwd = pwd;
        this.wifiConnectStatusListener = wifiConnectStatusListener;
        // The result comes back through this class's PermissionListener methods, and only
        // onNeedPermissonListener goes on to connect.
        baseActivity.locationRequest(this);
    }

    /**
    * 跳转WIFI设置页
    * */
    public void goWIFISetting() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        baseActivity.startActivity(intent);
    }

    private void configWifi(String wifiname, String pwd) {
        Log.i("wifi", ">>configWifi>>wifiName>>" + wifiname);
        // Any saved entry for the quoted SSID is removed first, so the configuration built below
        // replaces it.
        CommonUtil.removeWifiBySsid(manager, "\"" + wifiname + "\"");
        WifiConfiguration wifiCong = new WifiConfiguration();
        // WifiConfiguration expects a text SSID inside double quotes, so MyNet is stored as
        // "MyNet".
        wifiCong.SSID = "\"" + wifiname + "\"";
        // When WiFi was only just switched on the in-range check is skipped; otherwise an SSID
        // that checkoutWifiSSIDIsOnline does not find reports NOONLINE and nothing is connected.
        if(!isNeedOpenWifi && !CommonUtil.checkoutWifiSSIDIsOnline(manager, wifiname)){
            if(wifiConnectStatusListener!=null){
                wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_NOONLINE);
            }
        }else{
            // A security value above 0 means the network needs a password and 0 means it is open;
            // the next two branches end the attempt when the password does not match this.
            int testWifiSecurity = CommonUtil.getChooseWifiSecurity(manager, wifiname);
            if(TextUtils.isEmpty(pwd) && testWifiSecurity > 0){
                if(wifiConnectStatusListener!=null){
                    wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_PASSWORD_ERROR);
                }
            }else if(!TextUtils.isEmpty(pwd) && testWifiSecurity==0){
                if(wifiConnectStatusListener!=null){
                    wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_NONEED_PASSWORD);
                }
            }else{
                if (!TextUtils.isEmpty(pwd)) {//有wifi密码
                    Log.i("wifi", ">>did pwd isNot empty>>");
                    // A quoted preSharedKey is read as a text passphrase rather than as a hex key.
                    wifiCong.preSharedKey = "\"" + pwd + "\"";
                    wifiCong.hiddenSSID = false;
                    wifiCong.status = WifiConfiguration.Status.ENABLED;
                } else {//wifi没有密码
                    Log.i("wifi", ">>did pwd is empty>>");
                    // An open network gets every allowed set cleared and key management NONE, so
                    // no cipher or protocol is required.
                    wifiCong.allowedAuthAlgorithms.clear();
                    wifiCong.allowedGroupCiphers.clear();
                    wifiCong.allowedKeyManagement.clear();
                    wifiCong.allowedPairwiseCiphers.clear();
                    wifiCong.allowedProtocols.clear();
                    wifiCong.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                }
                if(wifiConnectStatusListener!=null){
                    // STARTCHECK is sent before any connect call, so the listener gets it even
                    // when SUCCESS follows at once.
                    wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_STARTCHECK);
                }
                // For an open network no configuration is added; the id comes from
                // getChooseWifiNetworkId, and if it matches the current connection SUCCESS is
                // reported with no broadcast wait.
                if (testWifiSecurity == 0) {//如果以前连接过 显示已连接则默认连接即可
                    WifiInfo currentWifi = getConnectWifiInfo();
                    int netWorkId = CommonUtil.getChooseWifiNetworkId(manager, wifiname);
                    if(currentWifi!=null && netWorkId == currentWifi.getNetworkId()) {
                        if(wifiConnectStatusListener!=null){
                            wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_SUCCESS);
                        }
                    }else {
                        Log.i("wifi", ">>else networkId>>" + netWorkId);
                        // Passing true disables the other saved networks, so the device tries only
                        // this one.
                        manager.enableNetwork(netWorkId, true);
                        isCheckError = false;
                        setWifiChangeListener(connectSSID, wifiPwd);
                    }
                } else {
                    Log.i("wifi", ">>had networkId>>" + CommonUtil.getChooseWifiNetworkId(manager, wifiname));
                    // addNetwork returns -1 when the system rejects the configuration.
                    int wifiId = manager.addNetwork(wifiCong);
                    if (wifiId != -1) {
                        Log.i("wifi", ">>wifiId>>" + wifiId);
                        manager.enableNetwork(wifiId, true);
                        isCheckError = false;
                        setWifiChangeListener(connectSSID, wifiPwd);
                    } else {
                        Log.i("wifi", ">>wifiId is -1>>");
                        if(wifiConnectStatusListener!=null){
                            // A WPA passphrase must be at least 8 characters, so a rejected
                            // non-empty password such as 1234567 (7 characters) reports
                            // PASSWORD_ERROR; any other rejection reports CANNOT_CONNECT.
                            if (!TextUtils.isEmpty(pwd) && pwd.length() < 8){
                                wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_PASSWORD_ERROR);
                            }else{
                                wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_CANNOT_CONNECT);
                            }
                        }
                    }
                }
            }
        }
    }

    public WifiInfo getConnectWifiInfo() {
        // Returns null only while manager is unset.
        return manager != null ? manager.getConnectionInfo() : null;
    }

    private void setWifiChangeListener(String wifiName, String pwd) {
        // The receiver is built once and reused for later attempts; it reads the instance fields
        // on delivery, so it always reports against the latest target.
        if (wifiChangeReceiver == null) {
            wifiChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        switch (action) {
                            case WifiManager.WIFI_STATE_CHANGED_ACTION:// wifi打开与否
                                // WiFi turning off during an attempt shows the dialog but leaves
                                // the receiver registered.
                                if(!manager.isWifiEnabled()){
                                    showOpenWifiMsg();
                                }
                                break;
                            case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                                // The extra defaults to 0 when absent, and only
                                // ERROR_AUTHENTICATING is acted on; the receiver then unregisters,
                                // so one wrong password ends the attempt.
                                int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0);
                                if (WifiManager.ERROR_AUTHENTICATING == error) {//密码错误
                                    isCheckError = true;
                                    if (wifiConnectStatusListener != null){
                                        wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_PASSWORD_ERROR);
                                    }
                                    Log.i("wifi", ">>ERROR_AUTHENTICATING>>");
                                    baseActivity.unregisterReceiver(wifiChangeReceiver);
                                    isRegisterWifiChange = false;
                                }
                                break;
                            case ConnectivityManager.CONNECTIVITY_ACTION:// wifi变化监听(完成添加)
                                // The sticky value delivered on registering is the state before
                                // this connection attempt, so it is skipped.
                                if (manager != null && !isInitialStickyBroadcast()) {
                                    WifiInfo wifiInfo = manager.getConnectionInfo();
                                    Log.i("wifi", ">>CONNECTIVITY_ACTION>>" + wifiInfo.toString());
                                    // Intermediate connectivity broadcasts are ignored; only a
                                    // COMPLETED supplicant state ends the wait.
                                    if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                                        // The system SSID comes quoted, so quotes are removed
                                        // before comparing; if another network completed, RUN is
                                        // reported instead, and both paths unregister.
                                        if (CommonUtil.removeQuotes(wifiInfo.getSSID()).equals(connectSSID)) {
                                            if (wifiConnectStatusListener != null){
                                                wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_SUCCESS);
                                            }
                                        } else {
                                            if (wifiConnectStatusListener != null){
                                                wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_RUN);
                                            }
                                        }
                                        baseActivity.unregisterReceiver(wifiChangeReceiver);
                                        isRegisterWifiChange = false;
                                    }
                                }
                                break;
                        }
                    }
                }
            };
        }
        // Registration happens only once per attempt, listening for connectivity, WiFi on/off and
        // supplicant broadcasts.
        if (!isRegisterWifiChange) {
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            myIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            myIntentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            baseActivity.registerReceiver(wifiChangeReceiver, myIntentFilter);
            isRegisterWifiChange = true;
        }
    }

    private void wifiOpenStatus() {
        // One receiver at a time: while it waits, it connects to the latest target. It
        // unregisters itself once WiFi is on, or at removeWifiStatusListener.
        if (isRegisterWifiOpen) {
            return;
        }
        wifiOpenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action) && action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                    if (manager.isWifiEnabled()) {
                        // The receiver clears its own registration before configWifi, which may
                        // register the change receiver next.
                        baseActivity.unregisterReceiver(this);
                        isRegisterWifiOpen = false;
                        // isNeedOpenWifi is still true here, so configWifi skips the in-range
                        // check while scan results may be stale.
                        configWifi(connectSSID, wifiPwd);
                    }
                }
            }
        };
        baseActivity.registerReceiver(wifiOpenReceiver, new IntentFilter(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION));
        isRegisterWifiOpen = true;
    }

    public void removeWifiStatusListener(WifiConnectStatusListener wifiConnectStatusListenerCallback){
        // Only the listener now set can detach; passing any other object changes nothing.
        // Detaching also unregisters both receivers, so a pending attempt sends no further
        // reports.
        if(wifiConnectStatusListener!=null && wifiConnectStatusListener.equals(wifiConnectStatusListenerCallback)){
            wifiConnectStatusListener = null;
            if (isRegisterWifiChange && wifiChangeReceiver != null) {
                baseActivity.unregisterReceiver(wifiChangeReceiver);
                isRegisterWifiChange = false;
                Log.d("wifi", "Un-registered " + "wifiChangeReceiver");
            }
            if (isRegisterWifiOpen && wifiOpenReceiver != null) {
                baseActivity.unregisterReceiver(wifiOpenReceiver);
                isRegisterWifiOpen = false;
                Log.d("wifi", "Un-registered " + "wifiOpenReceiver");
            }
        }
    }


    private void showOpenWifiMsg() {
        // The dialog is built once and reused, and shown only when hidden, so repeated WiFi-off
        // broadcasts do not stack dialogs.
        if(openWifiDialog == null){
            openWifiDialog = CommonDialog.ShowDialogWithFinishAndAction(baseActivity,"wifi检测功能需要打开系统WIFI，是否打开吗？",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("wifi", ">>dismiss dialog>>");
                    // Its button reports CLOSE and then opens the system WiFi settings for the
                    // user.
                    openWifiDialog.dismiss();
                    if (wifiConnectStatusListener != null){
                        wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_CLOSE);
                    }
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    baseActivity.startActivity(intent);
                }
            });
        }
        if(openWifiDialog!=null && !openWifiDialog.isShowing()){
            Log.i("wifi", ">>show dialog>>");
            openWifiDialog.show();
        }
    }


    private void showMsg(String text) {
        // A new dialog is built on every call; its button reports NEEDPERMISSION and opens this
        // app's settings page.
        Dialog dialog = CommonDialog.ShowDialogWithFinishAndAction(baseActivity, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiConnectStatusListener != null){
                    wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_NEEDPERMISSION);
                }
                CommonUtil.startAppSettings(baseActivity);
            }
        });
        dialog.show();
    }

    @Override
    public void onNeedPermissonListener() {
        // Without a target SSID the permission result is ignored.
        if(!TextUtils.isEmpty(connectSSID)){
            // From Android 8.0 (API 26) the code reports VISION_LIMIT and makes no connection
            // attempt.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                if (wifiConnectStatusListener != null){
                    wifiConnectStatusListener.onWifiConnectStatus(WIFI_STATE.WIFI_STATE_VISION_LIMIT);
                }
            }else{
                if(manager.isWifiEnabled()){
                    isNeedOpenWifi = false;
                    configWifi(connectSSID, wifiPwd);
                }else {
                    isNeedOpenWifi = true;
                    // After asking the system to enable WiFi, the connection continues in
                    // wifiOpenStatus's receiver.
                    manager.setWifiEnabled(true);
                    wifiOpenStatus();
                }
            }
        }
    }

    @Override
    public void onPermissionDeniedListener() {
        Log.i("addWifi", ">>onPermissionDeniedListener>>");
        // The denial, rationale and never-ask-again callbacks all show the same settings dialog.
        showMsg("禁止该权限会导致wifi检测功能无法使用，可以点击确认按钮去设置页开启该权限");
    }

    @Override
    public void onPermissionShowRationaleListener() {
        Log.i("addWifi", ">>onPermissionShowRationaleListener>>");
        showMsg("禁止该权限会导致wifi检测功能无法使用，可以点击确认按钮去设置页开启该权限");
    }

    @Override
    public void onPermissionNeverAskAgainListener() {
        Log.i("addWifi", ">>onPermissionNeverAskAgainListener>>");
        showMsg("禁止该权限会导致wifi检测功能无法使用，可以点击确认按钮去设置页开启该权限");
    }

    @Override
    public void onRequestPermissionsResultListener(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only logs the request code, permissions and results; the flow continues from the other
        // callbacks.
        Log.i("addWifi", ">>requestCode>>" + requestCode);
        for (String str : permissions) {
            Log.i("addWifi", ">>str>>" + str);
        }
        for (int i : grantResults) {
            Log.i("addWifi", ">>result>>" + i);
        }
    }

    /**
     * Calls made from the receivers and dialogs arrive on the main thread.
     */
    public interface WifiConnectStatusListener {
        void onWifiConnectStatus(WIFI_STATE wifiState);
    }
}
