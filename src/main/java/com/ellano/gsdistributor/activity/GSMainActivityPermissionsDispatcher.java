/*
 * Generated helper that guards GSMainActivity.startUpdate behind the storage permission. If the
 * permission is already held, it runs startUpdate at once; otherwise it either shows the
 * activity's rationale or asks the system directly. onRequestPermissionsResult maps the reply for
 * request code 0 to startUpdate, permissionDenied or neverAskAgain, and ignores other codes.
 */
package com.ellano.gsdistributor.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GSMainActivityPermissionsDispatcher {
  private static final int REQUEST_STARTUPDATE = 0;

  private static final String[] PERMISSION_STARTUPDATE = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private GSMainActivityPermissionsDispatcher() {
  }

  static void startUpdateWithPermissionCheck(GSMainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTUPDATE)) {
      target.startUpdate();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTUPDATE)) {
        // The request object is handed to the activity's rationale dialog, which calls proceed to
        // ask the system.
        target.showRationale(new GSMainActivityStartUpdatePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTUPDATE, REQUEST_STARTUPDATE);
      }
    }
  }

  static void onRequestPermissionsResult(GSMainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTUPDATE:
        // startUpdate runs only if every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startUpdate();
        } else {
          // After a denial, no rationale means the user chose not to be asked again, so the
          // settings prompt path is taken.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTUPDATE)) {
            target.neverAskAgain();
          } else {
            target.permissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class GSMainActivityStartUpdatePermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed activity alive; proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<GSMainActivity> weakTarget;

    private GSMainActivityStartUpdatePermissionRequest(GSMainActivity target) {
      this.weakTarget = new WeakReference<GSMainActivity>(target);
    }

    @Override
    public void proceed() {
      GSMainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTUPDATE, REQUEST_STARTUPDATE);
    }

    @Override
    public void cancel() {
      GSMainActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }
  }
}
