package com.ellano.lib.distributor.app;

import com.ellano.lib.common.app.BaseApplication;
import com.ellano.lib.common.http.GSRetrofit;
import com.ellano.lib.distributor.constant.Constant;

/**
 * 分销商Application基类
 */
public class DistributorBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // The NetManagers read the server address when their classes load, so it is set first.
        GSRetrofit.init(this, Constant.SERVER_HOST, Constant.POINT_HOST, Constant.SERVER_HOST, Constant.POINT_HOST);
        super.onCreate();
    }
}
