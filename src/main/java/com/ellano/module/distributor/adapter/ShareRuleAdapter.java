/*
 * Binds a ShareRuleBean to a rule row, showing the rule number, contract number and status as
 * given and the start and end dates passed through TextUtils.replaceLine2Point, after the base
 * class has set the divider.
 */
package com.ellano.module.distributor.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.bill.bean.ShareRuleBean;

public class ShareRuleAdapter extends BaseLineAdapter<ShareRuleBean,BaseViewHolder> {

    public ShareRuleAdapter(){
        super(R.layout.distributor_item_share_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareRuleBean shareRuleBean) {
        super.convert(helper,shareRuleBean);
        TextUtils.setText(helper.getView(R.id.rule_no_tv),shareRuleBean.ruleNo);
        TextUtils.setText(helper.getView(R.id.contract_no_tv),shareRuleBean.shareContractNo);
        TextUtils.setText(helper.getView(R.id.rule_status_tv),shareRuleBean.statusDesc);
        // Dates go through the same conversion as in the contract adapters before display.
        TextUtils.setText(helper.getView(R.id.start_date_tv),TextUtils.replaceLine2Point(shareRuleBean.startDate));
        TextUtils.setText(helper.getView(R.id.end_date_tv),TextUtils.replaceLine2Point(shareRuleBean.endDate));
    }

}
