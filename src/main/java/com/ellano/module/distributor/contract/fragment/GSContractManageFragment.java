/*
 * Shows a paged, refreshable list of contracts under a distributor info header, and opens a
 * contract's detail screen in the parent fragment when a row is tapped. The base fragment loads
 * data by calling getData, which asks the presenter for a page. The presenter answers through the
 * IRefreshBaseView callbacks that this class implements.
 */
package com.ellano.module.distributor.contract.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.base.ARefreshAndLoadMoreBaseFragment;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.adapter.ContactManageAdapter;
import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.contract.bean.ContractBean;
import com.ellano.module.distributor.contract.mvp.contract.ContractManageContract;
import com.ellano.module.distributor.contract.mvp.presenter.ContractManagePresenter;
import com.ellano.module.distributor.widget.DistributorInfoView;

/**
 * 合同管理
 */
@Route(path = "/distributor/contractMangeRFg")
public class GSContractManageFragment extends ARefreshAndLoadMoreBaseFragment<ContractBean, ContactManageAdapter,
        ContractManageContract.IContractManagePresnter> implements IRefreshBaseView<ContractBean> {

    @Override
    protected void initView() {
        super.initView();
        // The info view is added as an adapter header, so it sits above the contract rows.
        mAdapter.addHeaderView(new DistributorInfoView(mContext));

    }

    @Override
    protected void onItemClick(View v, int position) {
        // The cast assumes the host is an ABaseParentFragment: any other parent throws
        // ClassCastException, and having no parent makes the showFragment call throw
        // NullPointerException.
        ABaseParentFragment parentFragment = (ABaseParentFragment) getParentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contractNo", getItemDataByPosition(position).contractNo);
        parentFragment.showFragment("/distributor/originalContractFragment",
                bundle);
    }

    @Override
    protected void getData() {
        // The page index is sent as its decimal string, so index 2 becomes "2".
        mPresenter.queryContractList(mCurrentIndex + "");
    }

    @Override
    protected ContactManageAdapter initAdapter() {
        return new ContactManageAdapter();
    }

    @Override
    public int getTitle() {
        return R.string.distributor_contract_manage;
    }

    @Override
    protected ContractManageContract.IContractManagePresnter createPresenter() {
        return new ContractManagePresenter(this, mContext);
    }

}
