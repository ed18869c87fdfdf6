/*
 * Binds a QueryShareBillBean to a bill row: number, status and share result amount are copied as
 * they are, and the billing period is built from the start and end dates.
 */
package com.ellano.module.distributor.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.bill.bean.QueryShareBillBean;

public class QueryShareBillAdapter extends BaseLineAdapter<QueryShareBillBean,BaseViewHolder> {

    public QueryShareBillAdapter() {
        super(R.layout.distributor_item_share_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryShareBillBean shareBillBean) {
        super.convert(helper,shareBillBean);
        TextUtils.setText(helper.getView(R.id.bill_no_tv),shareBillBean.billNo);
        TextUtils.setText(helper.getView(R.id.bill_status_tv),shareBillBean.statusDesc);
        TextUtils.setText(helper.getView(R.id.share_result_amount_tv),shareBillBean.shareResultAmount);
        // 时间
        if(TextUtils.isNull(shareBillBean.billStartDate) || TextUtils.isNull(shareBillBean.billEndDate)){
            helper.setText(R.id.time_tv, "-");
        }else{
            helper.setText(R.id.time_tv,TextUtils.replaceLine2Point(shareBillBean.billStartDate)
                    + "-" + TextUtils.replaceLine2Point(shareBillBean.billEndDate));
        }
    }
}
