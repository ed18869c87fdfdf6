/*
 * Debug build application that only runs the shared distributor base application's startup.
 */
package com.ellano.module.distributor.app;

import com.ellano.lib.distributor.app.DistributorBaseApplication;

public class DistributorDebugApplication extends DistributorBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
