/*
 * Shows a SupplementContractBean in the same row layout that ContactManageAdapter uses and
 * relabels it for a supplementary contract: the number label gets its own string and right_txt_tv
 * is emptied before the shared fields are filled.
 */
package com.ellano.module.distributor.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.contract.bean.SupplementContractBean;

public class SupplementContractAdapter extends BaseLineAdapter<SupplementContractBean, BaseViewHolder> {

    public SupplementContractAdapter(){
        super(R.layout.distributor_item_contract_mange);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplementContractBean item) {
        super.convert(helper,item);
        // Both views are overwritten on every bind, so each row keeps the relabelling whatever
        // default text the layout carries.
        helper.setText(R.id.contract_no_lable_tv,  mContext.getString(R.string.distributor_suppelement_contract_no));
        helper.setText(R.id.right_txt_tv, "");
        // The number shown here is the supplementary contract number, not the main contract
        // number.
        TextUtils.setText(helper.getView(R.id.contract_no_tv),item.supplementaryContractNo);
        TextUtils.setText(helper.getView(R.id.party_a_name_tv),item.partyAName);
        TextUtils.setText(helper.getView(R.id.party_b_name_tv),item.partyBName);
        TextUtils.setText(helper.getView(R.id.contact_status_tv),item.statusDesc);
        TextUtils.setText(helper.getView(R.id.start_date_tv),TextUtils.replaceLine2Point(item.startDate));
        TextUtils.setText(helper.getView(R.id.end_date_tv),TextUtils.replaceLine2Point(item.endDate));
        TextUtils.setText(helper.getView(R.id.sign_date_tv),TextUtils.replaceLine2Point(item.signDate));
    }

}
