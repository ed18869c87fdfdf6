/*
 * Shows one supplement contract's detail in a ContractInfoView under a swipe-to-refresh layout.
 * processLogic reads the contract number from the arguments, finds the view in the layout, and
 * requests the detail once at start and again on every pull. The success callback fills the view,
 * and both callbacks stop the spinner.
 */
package com.ellano.module.distributor.contract.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.base.ABaseMvpFragment;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.contract.bean.ContractDetailBean;
import com.ellano.module.distributor.contract.mvp.contract.SupplementContractContract;
import com.ellano.module.distributor.contract.mvp.presenter.SuppelementContractPresenter;
import com.ellano.module.distributor.widget.ContractInfoView;

/**
 * 补充协议详情: the supplement contract given by the "supplementaryContractNo" argument.
 */
@Route(path = "/distributor/supplementContractFragment")
public class GSSupplementContractFragment extends ABaseMvpFragment<SupplementContractContract.ISupplementContractPresnter> implements SupplementContractContract.ISupplementContractView {

    private String mSupplementaryContractNo;
    private ContractInfoView mContractInfoView;

    @Override
    protected int getContentId() {
        return R.layout.distributor_fragment_supplement_contract;
    }

    @Override
    protected SupplementContractContract.ISupplementContractPresnter createPresenter() {
        return new SuppelementContractPresenter(this, mContext);
    }

    @Override
    protected void processLogic() {
        // Null without arguments; it is sent to the presenter unchanged on every request.
        mSupplementaryContractNo = getArguments() == null ? null : getArguments().getString("supplementaryContractNo");
        mContractInfoView = (ContractInfoView) mRootView.findViewById(R.id.contract_info_view);
        mSwipeLayout.setOnRefreshListener(() -> mPresenter.getSupplementContractDetail(mSupplementaryContractNo));
        // Set by hand because the first request below does not come from a pull.
        mSwipeLayout.setRefreshing(true);
        mPresenter.getSupplementContractDetail(mSupplementaryContractNo);
    }

    @Override
    public int getTitle() {
        return R.string.distributor_supplement_contract_detail;
    }

    @Override
    public void getSupplementContractSuc(ContractDetailBean contractDetailBean) {
        mContractInfoView.setData(contractDetailBean);
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void getSupplementContractFail() {
        // The view keeps whatever it last showed.
        mSwipeLayout.setRefreshing(false);
    }
}
