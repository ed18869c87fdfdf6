/*
 * Adds the two "debug" group activity routes, for GSDebugActivity and GSLoggerActivity, to the
 * caller's path-keyed map, and ARouter$$Root$$module_debug maps "debug" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellano.module.debug.GSDebugActivity;
import com.ellano.module.debug.GSLoggerActivity;

import java.util.Map;

public class ARouter$$Group$$debug implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string "debug" must equal the root's key for this group, and keys stay mixed case
    // while RouteMeta paths are lowercased.
    atlas.put("/debug/debugAc", RouteMeta.build(RouteType.ACTIVITY, GSDebugActivity.class, "/debug/debugac", "debug", null, -1, -2147483648));
    atlas.put("/debug/debugLogAc", RouteMeta.build(RouteType.ACTIVITY, GSLoggerActivity.class, "/debug/debuglogac", "debug", null, -1, -2147483648));
  }
}
