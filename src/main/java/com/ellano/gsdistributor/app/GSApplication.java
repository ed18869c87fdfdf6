package com.ellano.gsdistributor.app;

import com.ellano.lib.distributor.app.DistributorBaseApplication;

/**
 * 主项目Application类
 */
public class GSApplication extends DistributorBaseApplication {

}
