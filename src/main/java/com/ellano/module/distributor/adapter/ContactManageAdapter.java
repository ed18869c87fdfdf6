/*
 * Binds a ContractBean to a contract row: the base convert sets the divider first, then the
 * contract number, both party names and the status are written as given, and the start, end and
 * sign dates pass through TextUtils.replaceLine2Point before display.
 */
package com.ellano.module.distributor.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.contract.bean.ContractBean;

public class ContactManageAdapter extends BaseLineAdapter<ContractBean,BaseViewHolder> {

    public ContactManageAdapter(){
        super(R.layout.distributor_item_contract_mange);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractBean item) {
        // Kept first so each row applies the divider rule before its own fields are set.
        super.convert(helper,item);
        TextUtils.setText(helper.getView(R.id.contract_no_tv),item.contractNo);
        TextUtils.setText(helper.getView(R.id.party_a_name_tv),item.partyAName);
        TextUtils.setText(helper.getView(R.id.party_b_name_tv),item.partyBName);
        TextUtils.setText(helper.getView(R.id.contact_status_tv),item.statusDesc);
        TextUtils.setText(helper.getView(R.id.start_date_tv),TextUtils.replaceLine2Point(item.startDate));
        TextUtils.setText(helper.getView(R.id.end_date_tv),TextUtils.replaceLine2Point(item.endDate));
        TextUtils.setText(helper.getView(R.id.sign_date_tv),TextUtils.replaceLine2Point(item.signDate));
    }

}
