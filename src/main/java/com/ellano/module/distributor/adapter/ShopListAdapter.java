/*
 * Binds a QueryShopBean to a shop row: shop number, name, region, whole name and relation date are
 * shown, and the BD column combines name and number according to which of them is present.
 */
package com.ellano.module.distributor.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.bean.QueryShopBean;

/**
 * 门店管理Adapter
 */
public class ShopListAdapter extends BaseLineAdapter<QueryShopBean,BaseViewHolder> {

    public ShopListAdapter() {
        super(R.layout.distributor_item_shop_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryShopBean shopBean) {
        super.convert(helper,shopBean);
        TextUtils.setText(helper.getView(R.id.poi_no_tv),shopBean.poiNo);
        TextUtils.setText(helper.getView(R.id.shop_name_tv),shopBean.shopName);
        // Slashes are stripped from the region, so "A/B/C" becomes "ABC".
        TextUtils.setText(helper.getView(R.id.region_tv),shopBean.region.replaceAll("/",""));
        TextUtils.setText(helper.getView(R.id.whole_name_tv),shopBean.wholeName);
        // With no name only the number is shown, with no number only the name, and with both the
        // text reads "name-number".
        if(TextUtils.isNull(shopBean.bdName)){
            helper.setText(R.id.whole_bd_tv, shopBean.bdNo);
        }else{
            if(TextUtils.isNull(shopBean.bdNo)){
                helper.setText(R.id.whole_bd_tv,shopBean.bdName);
            }else{
                helper.setText(R.id.whole_bd_tv,shopBean.bdName + "-" + shopBean.bdNo);
            }
        }
        helper.setText(R.id.relation_date_tv,TextUtils.replaceLine2Point(shopBean.relationDate));
    }

}
