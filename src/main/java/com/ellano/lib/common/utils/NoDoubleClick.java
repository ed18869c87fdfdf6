/*
 * Rejects a call made less than 1000 ms after the last accepted one. Rejected calls don't move
 * that time.
 */
package com.ellano.lib.common.utils;

public class NoDoubleClick {
    private static long lastClickTime;

    public static boolean isNotDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

}
