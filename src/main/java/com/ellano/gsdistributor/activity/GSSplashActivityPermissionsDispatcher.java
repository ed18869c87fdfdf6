/*
 * Generated helper for the splash permission request. If all four permissions are held it calls
 * permisson directly; otherwise it asks the system under request code 1. The reply is mapped to
 * permisson, onPermissonNeverAskAgain or onPermissonDenied, and other codes are ignored.
 */
package com.ellano.gsdistributor.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GSSplashActivityPermissionsDispatcher {
  private static final int REQUEST_PERMISSON = 1;

  private static final String[] PERMISSION_PERMISSON = new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION};

  private GSSplashActivityPermissionsDispatcher() {
  }

  static void permissonWithPermissionCheck(GSSplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSON)) {
      target.permisson();
    } else {
      // There is no rationale step, so the system request is made at once.
      ActivityCompat.requestPermissions(target, PERMISSION_PERMISSON, REQUEST_PERMISSON);
    }
  }

  static void onRequestPermissionsResult(GSSplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSON:
        // permisson runs only when every requested permission was granted; a partial grant counts
        // as denied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.permisson();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PERMISSON)) {
            target.onPermissonNeverAskAgain();
          } else {
            target.onPermissonDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
