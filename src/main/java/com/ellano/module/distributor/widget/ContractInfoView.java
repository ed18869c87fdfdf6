/*
 * Shows one contract's details in a frame whose child layout is inflated in the constructor.
 * setData copies fields from a ContractDetailBean into the text views, builds the validity period
 * text and loads the contract file image with Glide. Calling setData again overwrites the display
 * with the new bean.
 */
package com.ellano.module.distributor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.contract.bean.ContractDetailBean;

/**
 * <p>
 * 合同信息View
 * </p>
 *
 */

public class ContractInfoView extends FrameLayout {

    private TextView mContractNoTv;
    private TextView mContractOldNoTv;
    private ImageView mContractFileImg;
    private TextView mContractStatusTv;
    private TextView mSignDateTv;
    private TextView mSaleSupportTv;
    private TextView mPartyANameTv;
    private TextView mPartyBNameTv;
    private TextView mPartyBContactsTv;
    private TextView mPartyBContactsTelTv;
    private TextView mEffectiveDateTv;

    public ContractInfoView(@NonNull Context context) {
        this(context, null);
    }

    public ContractInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout inside this FrameLayout and
        // returns this, so the lookups below search the view's own subtree.
        View contractInfoView = View.inflate(getContext(), R.layout.distributor_layout_contract_info, this);
        mContractNoTv = contractInfoView.findViewById(R.id.contract_no_tv);
        mContractOldNoTv = contractInfoView.findViewById(R.id.contract_old_no_tv);
        mContractFileImg = contractInfoView.findViewById(R.id.contract_file_img);
        mContractStatusTv = contractInfoView.findViewById(R.id.contract_status_tv);
        mSignDateTv = contractInfoView.findViewById(R.id.sign_date_tv);
        mSaleSupportTv = contractInfoView.findViewById(R.id.sale_support_tv);
        mPartyANameTv = contractInfoView.findViewById(R.id.party_a_name_tv);
        mPartyBNameTv = contractInfoView.findViewById(R.id.party_b_name_tv);
        mPartyBContactsTv = contractInfoView.findViewById(R.id.party_b_contacts_tv);
        mPartyBContactsTelTv = contractInfoView.findViewById(R.id.party_b_contacts_tel_tv);
        // The validity period row is the view with the start_date_tv id; it shows both ends of the
        // range, not only the start.
        mEffectiveDateTv = contractInfoView.findViewById(R.id.start_date_tv);

    }

    /**
     * A null bean leaves every view as it was, including any image loaded earlier.
     */
    public void setData(ContractDetailBean bean) {
        if (bean != null) {
            // isContractNo chooses which number fills the row: the main contract number when true,
            // the supplementary contract number otherwise.
            TextUtils.setText(mContractNoTv, bean.isContractNo?bean.contractNo:bean.supplementaryContractNo);
            TextUtils.setText(mContractOldNoTv, bean.contractOldNo);
            TextUtils.setText(mContractStatusTv, bean.statusDesc);
            TextUtils.setText(mSignDateTv, bean.signDate);
            TextUtils.setText(mSaleSupportTv, bean.saleSupport);
            TextUtils.setText(mPartyANameTv, bean.partyAName);
            TextUtils.setText(mPartyBNameTv, bean.partyBName);
            TextUtils.setText(mPartyBContactsTv, bean.partyBContacts);
            TextUtils.setText(mPartyBContactsTelTv, bean.partyBContactsTel);
            // A range is shown only when both bounds pass TextUtils.isNull. Each bound goes
            // through TextUtils.replaceLine2Point and the two are joined with "-". If either is
            // missing, the row shows a single "-".
            if (!TextUtils.isNull(bean.startDate) && !TextUtils.isNull(bean.endDate)) {
                mEffectiveDateTv.setText(TextUtils.replaceLine2Point(bean.startDate) + "-" + TextUtils.replaceLine2Point(bean.endDate));
            } else {
                mEffectiveDateTv.setText("-");
            }

            // DiskCacheStrategy.NONE keeps the file image out of Glide's disk cache, so a later
            // load fetches it again unless Glide's memory cache still holds it.
            Glide.with(getContext())
                    .load(bean.fileUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mContractFileImg);
        }

    }
}
