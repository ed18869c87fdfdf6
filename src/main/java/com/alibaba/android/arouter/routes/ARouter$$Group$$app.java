/*
 * Registers the two activity routes of the "app" group into a map the caller supplies, keyed by
 * path, so each path resolves to its activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellano.gsdistributor.activity.GSMainActivity;
import com.ellano.gsdistributor.activity.GSSplashActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case while the path stored in RouteMeta is lowercased, and a
    // later put with the same key replaces this entry.
    atlas.put("/app/mainAc", RouteMeta.build(RouteType.ACTIVITY, GSMainActivity.class, "/app/mainac", "app", null, -1, -2147483648));
    atlas.put("/app/spalshAc", RouteMeta.build(RouteType.ACTIVITY, GSSplashActivity.class, "/app/spalshac", "app", null, -1, -2147483648));
  }
}
