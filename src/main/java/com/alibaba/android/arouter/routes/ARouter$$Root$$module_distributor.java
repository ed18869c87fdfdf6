/*
 * Maps the group name "distributor" to ARouter$$Group$$distributor, whose fourteen entries all
 * carry that same group string, keeping name and class consistent.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_distributor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("distributor", ARouter$$Group$$distributor.class);
  }
}
