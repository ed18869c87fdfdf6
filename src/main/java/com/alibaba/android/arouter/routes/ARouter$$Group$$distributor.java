/*
 * Fills a path-keyed route map with the fourteen entries of the "distributor" group: one activity,
 * GSDistributorManageActivity, and thirteen fragments covering bills, share rules, contracts, BD,
 * shop and home screens. Each entry pairs a mixed-case key with a RouteMeta holding the route
 * type, target class, lowercased path and group name. ARouter$$Root$$module_distributor maps
 * "distributor" to this class, so the group string in every entry has to match that key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellano.module.distributor.activity.GSDistributorManageActivity;
import com.ellano.module.distributor.bd.fragment.GSBDManageFragment;
import com.ellano.module.distributor.bd.fragment.GSDistributorInfoFragment;
import com.ellano.module.distributor.bd.fragment.GSDistributorManageFragment;
import com.ellano.module.distributor.bill.fragment.GSBillManageFragment;
import com.ellano.module.distributor.bill.fragment.GSDistributorBillFragment;
import com.ellano.module.distributor.bill.fragment.GSShareBillMangeFragment;
import com.ellano.module.distributor.bill.fragment.GSShareRuleFragment;
import com.ellano.module.distributor.bill.fragment.GSShareRulePreviewFragment;
import com.ellano.module.distributor.contract.fragment.GSContractManageFragment;
import com.ellano.module.distributor.contract.fragment.GSOriginalContractFragment;
import com.ellano.module.distributor.contract.fragment.GSSupplementContractFragment;
import com.ellano.module.distributor.fragment.GSManageHomeFragment;
import com.ellano.module.distributor.fragment.GSShopManageFragment;

import java.util.Map;

public class ARouter$$Group$$distributor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes a null parameter map and the same closing pair, -1 and Integer.MIN_VALUE.
    // The stored path is the key in lower case, so "/distributor/BillMangeFg" becomes
    // "/distributor/billmangefg".
    atlas.put("/distributor/BillMangeFg", RouteMeta.build(RouteType.FRAGMENT, GSBillManageFragment.class, "/distributor/billmangefg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/bdManageFg", RouteMeta.build(RouteType.FRAGMENT, GSBDManageFragment.class, "/distributor/bdmanagefg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/contractMangeRFg", RouteMeta.build(RouteType.FRAGMENT, GSContractManageFragment.class, "/distributor/contractmangerfg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/distributorBillFg", RouteMeta.build(RouteType.FRAGMENT, GSDistributorBillFragment.class, "/distributor/distributorbillfg", "distributor", null, -1, -2147483648));
    // This is the only ACTIVITY route in the group, and all thirteen other entries are typed
    // FRAGMENT.
    atlas.put("/distributor/distributorManageAc", RouteMeta.build(RouteType.ACTIVITY, GSDistributorManageActivity.class, "/distributor/distributormanageac", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/distributorManageFg", RouteMeta.build(RouteType.FRAGMENT, GSDistributorManageFragment.class, "/distributor/distributormanagefg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/distributorMangeHomeFg", RouteMeta.build(RouteType.FRAGMENT, GSManageHomeFragment.class, "/distributor/distributormangehomefg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/distributorMsgFg", RouteMeta.build(RouteType.FRAGMENT, GSDistributorInfoFragment.class, "/distributor/distributormsgfg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/originalContractFragment", RouteMeta.build(RouteType.FRAGMENT, GSOriginalContractFragment.class, "/distributor/originalcontractfragment", "distributor", null, -1, -2147483648));
    // A lookup on this map by key needs the exact spelling and case, such as
    // "/distributor/shareBillMangeFg", because Map.get compares String keys with equals.
    atlas.put("/distributor/shareBillMangeFg", RouteMeta.build(RouteType.FRAGMENT, GSShareBillMangeFragment.class, "/distributor/sharebillmangefg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/shareRuleFg", RouteMeta.build(RouteType.FRAGMENT, GSShareRuleFragment.class, "/distributor/sharerulefg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/shareRulePreviewFg", RouteMeta.build(RouteType.FRAGMENT, GSShareRulePreviewFragment.class, "/distributor/sharerulepreviewfg", "distributor", null, -1, -2147483648));
    atlas.put("/distributor/shopFg", RouteMeta.build(RouteType.FRAGMENT, GSShopManageFragment.class, "/distributor/shopfg", "distributor", null, -1, -2147483648));
    // All fourteen keys are distinct, so the map gains fourteen entries, unless it already held
    // one of these keys, which put overwrites.
    atlas.put("/distributor/supplementContractFragment", RouteMeta.build(RouteType.FRAGMENT, GSSupplementContractFragment.class, "/distributor/supplementcontractfragment", "distributor", null, -1, -2147483648));
  }
}
