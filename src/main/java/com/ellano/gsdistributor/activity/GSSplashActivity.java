/*
 * Opens as the launch screen without a content layout. It asks once for phone-state, storage,
 * camera and coarse-location permissions and then routes onward. Whether the permissions are
 * granted, denied or never to be asked again, every outcome calls go2Page. That method opens the
 * login screen or the main screen, depending on the login state, and then finishes the splash. The
 * generated dispatcher decides which outcome applies and calls back into the annotated methods.
 */
package com.ellano.gsdistributor.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.base.ABaseActivity;
import com.ellano.lib.common.utils.CommonUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description:闪屏页
 */
@Route(path = "/app/spalshAc")
@RuntimePermissions
public class GSSplashActivity extends ABaseActivity {
    @Override
    protected int getContentId() {
        // Returns -1 so that no content layout is set for this screen.
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the check at once; the result arrives later through onRequestPermissionsResult
        // unless all permissions are already held.
        GSSplashActivityPermissionsDispatcher.permissonWithPermissionCheck(GSSplashActivity.this);
    }

    private void go2Page() {
        if (!CommonUtil.checkIsLogined()) {
            ARouter.getInstance().build("/user/loginAc").navigation();
        } else {
            ARouter.getInstance().build("/app/mainAc").navigation();
        }
        // Finishing removes the splash, so back from the next screen does not return to it.
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the reply so the dispatcher can pick which annotated method runs.
        GSSplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

        @NeedsPermission({
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION})
    public void permisson() {
        go2Page();
    }
    @OnPermissionDenied({
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissonDenied() {
        go2Page();
    }

    @OnNeverAskAgain({
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissonNeverAskAgain() {
        go2Page();
    }
}
