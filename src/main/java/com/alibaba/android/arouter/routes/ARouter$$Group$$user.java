/*
 * Registers the "user" group's login activity and mine fragment into a path-keyed route map,
 * pairing each key with its route type, class, lowercased path and group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellano.module.user.activity.GSLoginActivity;
import com.ellano.module.user.fragment.MineFragment;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/loginAc", RouteMeta.build(RouteType.ACTIVITY, GSLoginActivity.class, "/user/loginac", "user", null, -1, -2147483648));
    // Unlike the login entry above, this one is typed FRAGMENT, and both carry the group "user".
    atlas.put("/user/mineFg", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/user/minefg", "user", null, -1, -2147483648));
  }
}
