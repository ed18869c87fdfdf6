/*
 * Shows one distributor bill. processLogic reads the bill number, wires pull-to-refresh to the
 * same request and starts the first load with the spinner on. The presenter answers through
 * getDistributorBillSuc or getDistributorBillFail, and both stop the spinner. Each value goes into
 * its text view through TextUtils.
 */
package com.ellano.module.distributor.bill.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.base.ABaseMvpFragment;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.bill.bean.DistributorBillDetailBean;
import com.ellano.module.distributor.bill.mvp.contract.DistributorBillContract;
import com.ellano.module.distributor.bill.mvp.presenter.DistributorBillPresenter;

/**
 * 账单详情: one share bill, looked up by the "billNo" argument; a pull to refresh loads it again.
 */
@Route(path = "/distributor/distributorBillFg")
public class GSDistributorBillFragment extends ABaseMvpFragment<DistributorBillContract.IDistributorBilPresnter> implements DistributorBillContract.IDistributorBilView {

    /**
     * Null when the fragment has no arguments; it is passed to the presenter as it is.
     */
    private String mBillNo;

    @Override
    protected int getContentId() {
        return R.layout.distributor_fragment_distributor_bill;
    }

    @Override
    protected DistributorBillContract.IDistributorBilPresnter createPresenter() {
        // Runs in onCreate, after onAttach has set mContext, so the presenter gets the attached
        // context.
        return new DistributorBillPresenter(this, mContext);
    }

    @Override
    protected void processLogic() {
        mBillNo = getArguments() == null ? null : getArguments().getString("billNo");
        // Requires a swipeLayout in this layout; a refresh resends the bill number read above.
        mSwipeLayout.setOnRefreshListener(() -> mPresenter.getDistributorBillDetail(mBillNo));
        // The spinner is switched on by hand for the first load, since no user pull started it.
        mSwipeLayout.setRefreshing(true);
        mPresenter.getDistributorBillDetail(mBillNo);
    }

    @Override
    public int getTitle() {
        // Replaces the -1 no-title default with the bill detail string.
        return R.string.distributor_bill_detail;
    }

    @Override
    public void getDistributorBillSuc(DistributorBillDetailBean bean) {
        // A null bean leaves the shown fields unchanged, but the spinner still stops below.
        if (bean != null) {
            setText(R.id.bill_no_tv, bean.billNo);
            setText(R.id.bill_start_date_tv, bean.billStartDate);
            setText(R.id.bill_end_date_tv, bean.billEndDate);
            setText(R.id.bill_status_tv, bean.statusDesc);
            setText(R.id.pay_amount_tv, bean.payAmount);
            setText(R.id.refund_amount_tv, bean.refundAmount);
            setText(R.id.share_amount_tv, bean.shareAmount);
            setText(R.id.deposit_orders_tv, bean.depositOrders);
            setText(R.id.deposit_share_amount_tv, bean.depositShareAmonut);
            setText(R.id.share_rule_no_tv, bean.shareRuleNo);
            // The rate comes as a percentage number, e.g. "8" for 8%.
            TextUtils.setTextAndSuffix(mRootView.findViewById(R.id.share_rate_tv), bean.shareRate, "%");
            setText(R.id.share_result_amount_tv, bean.shareResultAmount);
            setText(R.id.remark_tv, bean.remark);
        }
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * The values shown stay as they were; only the spinner stops, so a pull can try again.
     */
    @Override
    public void getDistributorBillFail() {
        mSwipeLayout.setRefreshing(false);
    }

    private void setText(int id, String value) {
        // Looks the view up under mRootView on each call; how a null value is shown is left to
        // TextUtils.setText.
        TextUtils.setText(mRootView.findViewById(id), value);
    }
}
