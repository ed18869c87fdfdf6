/*
 * Shows a short toast with the application context, so it needs BaseApplication created first.
 */
package com.ellano.lib.common.utils;

import android.widget.Toast;

import com.ellano.lib.common.app.BaseApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(BaseApplication.sInstance, msg, Toast.LENGTH_SHORT).show();
    }
}
