/*
 * Static helper that drives the location permission flow for gsBaseActivity. It checks the current
 * grants and chooses to run the action, show a rationale or ask the system. It then decodes the
 * system's reply under the same request code. The rationale path gives the activity a request
 * object that holds it only weakly, so proceed or cancel do nothing once the activity has been
 * collected.
 */
package com.ellano.gsbase.gsbaseui;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class gsBaseActivityPermissionsDispatcher {
    /**
     * This code links requestPermissions to the matching case in onRequestPermissionsResult.
     * Replies with any other code fall to default and are ignored.
     */
    private static final int REQUEST_NEEDLOCATION = 0;

    private static final String[] PERMISSION_NEEDLOCATION = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private gsBaseActivityPermissionsDispatcher() { }

    static void needLocationWithPermissionCheck(gsBaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDLOCATION)) {
            target.needLocation();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDLOCATION)) {
                target.onDoWifiRationa(new gsBaseActivityNeedLocationPermissionRequest(target));
            } else {
            // Reached when no rationale is due, for example on the first ask. The answer comes
            // back through the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDLOCATION, REQUEST_NEEDLOCATION);
            }
        }
    }

    static void onRequestPermissionsResult(gsBaseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needLocation();
                } else {
                    // After a refusal, a false rationale flag means the user chose not to be asked
                    // again, so never-ask-again takes priority over plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDLOCATION)) {
                        target.onDoWifiNeverAskAgain();
                    } else {
                        target.onDoWifiDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hands proceed and cancel back to the activity through a WeakReference, so a request held
     * after the activity is gone neither keeps it alive nor calls into it.
     */
    private static final class gsBaseActivityNeedLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<gsBaseActivity> weakTarget;

        private gsBaseActivityNeedLocationPermissionRequest(gsBaseActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            gsBaseActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDLOCATION, REQUEST_NEEDLOCATION);
        }

        @Override
        public void cancel() {
            gsBaseActivity target = weakTarget.get();
            if (target == null) return;
            target.onDoWifiDenied();
        }
    }
}
