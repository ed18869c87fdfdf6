/*
 * Binds a QueryBDBeean to a list row, writing its number, name and whole name into three text
 * views after the base class has set the row divider.
 */
package com.ellano.module.distributor.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.bd.bean.QueryBDBeean;

public class QueryBDListAdapter extends BaseLineAdapter<QueryBDBeean, BaseViewHolder> {

    public QueryBDListAdapter() {
        super(R.layout.distributor_item_bd_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryBDBeean item) {
        super.convert(helper, item);
        TextUtils.setText(helper.getView(R.id.bd_no_tv), item.bdNo);
        TextUtils.setText(helper.getView(R.id.bd_name_tv), item.bdName);
        TextUtils.setText(helper.getView(R.id.whole_name_tv), item.wholeName);
    }

}
