/*
 * Sets up process-wide state when the application starts. sInstance is assigned first, then
 * GSTokenEntity gets the context, and HttpUtils and ARouter are initialised. A lifecycle callback
 * then keeps ActivityManager's list of live activities up to date. Subclasses such as
 * DistributorBaseApplication run their own setup before calling super.onCreate.
 */
package com.ellano.lib.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellano.lib.common.bean.GSTokenEntity;
import com.ellano.lib.common.utils.ActivityManager;
import com.ellano.lib.common.utils.HttpUtils;

/**
 * 基础Application：全局上下文、请求公共参数、路由初始化及activity记录
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; ToastUtil and CommonUtil use it as their context, so they must not
     * be called before the application is created.
     */
    public static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        GSTokenEntity.sContext = this;
        HttpUtils.init(this);
        ARouter.init(this);
        // ActivityManager.finishAllActivity closes every activity recorded here.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation and removed on destruction, so the list holds each activity
                // between those two callbacks, in creation order.
                ActivityManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.removeActivity(activity);
            }
        });
    }
}
