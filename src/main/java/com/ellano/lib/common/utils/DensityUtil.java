/*
 * Reads the screen height in pixels from the given context's display metrics.
 */
package com.ellano.lib.common.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
