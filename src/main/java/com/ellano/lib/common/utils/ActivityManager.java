/*
 * Keeps a static list of open activities, filled and emptied by lifecycle callbacks.
 * finishAllActivity can then close every recorded screen in one call.
 */
package com.ellano.lib.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的activity，BaseApplication的生命周期回调负责增删
 */
public class ActivityManager {

    /**
     * Holds strong references until removeActivity; add does not check for duplicates.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // List.remove(Object) drops only the first equal entry.
        sActivities.remove(activity);
    }

    /**
     * 关闭所有activity
     */
    public static void finishAllActivity() {
        // Copied first: finishing may remove entries through onActivityDestroyed.
        for (Activity activity : new ArrayList<>(sActivities)) {
            // Activities already finishing are skipped, so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once; the destroy callbacks come later and then find nothing to remove.
        sActivities.clear();
    }
}
