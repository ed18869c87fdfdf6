/*
 * Extends the distributor info card with one more row: the job number of the current distributor
 * token, shown in the contract_no_tv view of its own layout. It hooks into the parent's
 * constructor-time initView, setData and getContentId calls, so no extra setup call is needed.
 */
package com.ellano.module.distributor.widget;

import android.content.Context;
import android.widget.TextView;

import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.module.distributor.R;

/**
 * <p>
 * BD信息，在经销商信息之外显示工号
 * </p>
 *
 */

public class BDInfoView extends DistributorInfoView {

    /**
     * Left without an initializer on purpose: the parent constructor assigns it through initView
     * before this class's field initializers run, and an explicit initializer would overwrite that
     * value afterwards.
     */
    private TextView mBindAccountTv;

    public BDInfoView(Context context) {
        super(context, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // The lookup goes through mRootView, which the parent sets from the layout chosen by
        // getContentId, so the BD layout must contain both root_cl and contract_no_tv.
        mBindAccountTv = mRootView.findViewById(R.id.contract_no_tv);
    }

    @Override
    protected void setData() {
        super.setData();
        if (!isInEditMode()) {
            // A missing token singleton shows empty text, matching how the parent fills the number
            // and name rows.
            mBindAccountTv.setText(GSDistributorTokenEntity.getInstance() == null ?
                    "" : GSDistributorTokenEntity.getInstance().getJobNumber());

        }
    }

    @Override
    protected int getContentId() {
        return R.layout.distributor_layout_bd_info;
    }
}
