/*
 * Activity base that asks for coarse and fine location at runtime and reports each outcome to one
 * shared listener. locationRequest stores the listener and hands off to the dispatcher. The
 * dispatcher then calls needLocation, onDoWifiRationa, onDoWifiNeverAskAgain or onDoWifiDenied,
 * and these methods are package-private so it can reach them. When the system answers,
 * onRequestPermissionsResult sends the reply back through the dispatcher and then passes the raw
 * arrays to the listener.
 */
package com.ellano.gsbase.gsbaseui;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class gsBaseActivity extends AppCompatActivity {
    /**
     * Only one listener is held, and a later locationRequest replaces it. Every callback
     * null-checks it because it may never have been set.
     */
    public PermissionListener permissionListener;

    public void locationRequest(PermissionListener listener) {
        this.permissionListener = listener;
        // The listener must be stored before this call, because the dispatcher calls needLocation
        // straight away when both permissions are already granted.
        gsBaseActivityPermissionsDispatcher.needLocationWithPermissionCheck(this);
    }

    @NeedsPermission({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void needLocation() {
        if (permissionListener != null) permissionListener.onNeedPermissonListener();
    }

    @OnPermissionDenied({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void onDoWifiDenied() {
        if (permissionListener != null) permissionListener.onPermissionDeniedListener();
        Log.i("wifi", ">>onPermissonDenied>>" );
    }

    /**
     * The listener is told first, then the request proceeds, so the system prompt appears again.
     */
    @OnShowRationale({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void onDoWifiRationa(PermissionRequest request) {
        if (permissionListener != null) permissionListener.onPermissionShowRationaleListener();
        // The dispatcher's rationale branch does not request permissions itself, so without
        // proceed no system dialog appears and no result is ever delivered.
        request.proceed();
        Log.i("wifi", ">>OnShowRationale>>" );
    }

    @OnNeverAskAgain({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void onDoWifiNeverAskAgain() {
        if (permissionListener != null) permissionListener.onPermissionNeverAskAgainListener();
        Log.i("wifi", ">>onDoWifiNeverAskAgain>>" );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher runs first, so needLocation, denied or never-ask callbacks reach the
        // listener before onRequestPermissionsResultListener does.
        gsBaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        Log.i("wifi", ">>onRequestPermissionsResult>>"+requestCode);
        for (String str : permissions) {
            Log.i("wifi", ">>str>>" + str);
        }

        for (int result : grantResults) {
            Log.i("wifi", ">>result>>" + result);
        }

        if (permissionListener != null) permissionListener.onRequestPermissionsResultListener(requestCode, permissions, grantResults);
    }

    /**
     * On a grant, onNeedPermissonListener comes before onRequestPermissionsResultListener. When
     * both permissions were already held, only onNeedPermissonListener fires.
     */
    public interface PermissionListener {
        void onNeedPermissonListener();
        void onPermissionDeniedListener();
        void onPermissionShowRationaleListener();
        void onPermissionNeverAskAgainListener();
        void onRequestPermissionsResultListener(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }
}
