/*
 * Shows one contract above a paged list of its supplement contracts, using the
 * refresh-and-load-more base class. The contract detail sits in a ContractInfoView added as the
 * adapter's header. getData asks the presenter for that detail only on the first page, but asks
 * for one page of supplements on every call, passing the page index as a string. Tapping a row has
 * the parent fragment open the supplement contract screen with that row's number.
 */
package com.ellano.module.distributor.contract.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellano.lib.common.base.ARefreshAndLoadMoreBaseFragment;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.adapter.SupplementContractAdapter;
import com.ellano.module.distributor.base.ABaseParentFragment;
import com.ellano.module.distributor.contract.bean.ContractDetailBean;
import com.ellano.module.distributor.contract.bean.SupplementContractBean;
import com.ellano.module.distributor.contract.mvp.contract.OriginalContractContract;
import com.ellano.module.distributor.contract.mvp.presenter.OriginalContractPresenter;
import com.ellano.module.distributor.widget.ContractInfoView;

/**
 * 合同详情: the contract given by the "contractNo" argument above the paged list of its
 * supplement contracts.
 */
@Route(path = "/distributor/originalContractFragment")
public class GSOriginalContractFragment extends ARefreshAndLoadMoreBaseFragment<SupplementContractBean, SupplementContractAdapter,
        OriginalContractContract.IOriginalContractPresnter> implements OriginalContractContract.IOriginalContractView<SupplementContractBean> {

    /**
     * Null when no arguments were given; it is passed to both presenter calls unchanged.
     */
    private String mContractNo;
    private ContractInfoView mContractInfoView;

    @Override
    protected void initView() {
        // Runs the base setup first, because the next steps use mAdapter from the base class.
        super.initView();
        mContractNo = getArguments() == null ? null : getArguments().getString("contractNo");
        // The contract detail is added as a list header, above the supplement rows.
        mContractInfoView = new ContractInfoView(mContext);
        mAdapter.addHeaderView(mContractInfoView);
    }

    @Override
    protected void onItemClick(View v, int position) {
        // Precondition: the hosting parent is an ABaseParentFragment, otherwise this cast throws.
        ABaseParentFragment parentFragment = (ABaseParentFragment) getParentFragment();
        Bundle bundle = new Bundle();
        // The number goes under the same key that GSSupplementContractFragment reads from its
        // arguments.
        bundle.putString("supplementaryContractNo", getItemDataByPosition(position).supplementaryContractNo);
        parentFragment.showFragment("/distributor/supplementContractFragment", bundle);
    }

    @Override
    protected void getData() {
        // A refresh (first page) reloads the contract detail along with the list.
        if (mCurrentIndex == INIT_INDEX) {
            mPresenter.getContractDetail(mContractNo);
        }
        // The page index goes as text, so page 2 is sent as "2".
        mPresenter.getSupplementContractList(mCurrentIndex + "", mContractNo);
    }

    @Override
    protected SupplementContractAdapter initAdapter() {
        return new SupplementContractAdapter();
    }

    @Override
    public int getTitle() {
        return R.string.distributor_contract_detail;
    }

    @Override
    protected OriginalContractContract.IOriginalContractPresnter createPresenter() {
        return new OriginalContractPresenter(this, mContext);
    }

    @Override
    public void getContractDetailSuc(ContractDetailBean contractDetailBean) {
        // Also runs on each refresh, because getData requests the detail again for the first page.
        mContractInfoView.setData(contractDetailBean);
    }

    /**
     * The header keeps what it showed; the list's own callbacks stop the spinner.
     */
    @Override
    public void getContractDetailFail() {
    }
}
