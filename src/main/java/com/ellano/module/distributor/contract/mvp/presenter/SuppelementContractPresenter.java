/*
 * Fetches the detail of one supplementary contract by its number and delivers it to the view. It
 * signals failure to the view on either a server failure or a transport error. The reply uses the
 * same ContractDetailBean type as the original contract detail, and this presenter clears
 * isContractNo on it before passing it on.
 */
package com.ellano.module.distributor.contract.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.contract.bean.ContractDetailBean;
import com.ellano.module.distributor.contract.mvp.contract.SupplementContractContract;
import com.ellano.module.distributor.http.DistributorNetManager;

import java.util.HashMap;
import java.util.Map;

public class SuppelementContractPresenter extends ABasePresenter<SupplementContractContract.ISupplementContractView> implements
        SupplementContractContract.ISupplementContractPresnter {

    public SuppelementContractPresenter(SupplementContractContract.ISupplementContractView view, Context context) {
        super(view, context);
    }

    @Override
    public void getSupplementContractDetail(String supplementaryContractNo) {

        Map<String, Object> model = new HashMap<>();
        // The request key is supplementaryContractNo, not contractNo as in the original-contract
        // detail request.
        model.put("supplementaryContractNo", supplementaryContractNo);

        DistributorBaseObserver<BaseBean<ContractDetailBean>> disposableObserver = new
                DistributorBaseObserver<BaseBean<ContractDetailBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<ContractDetailBean> data) {
                        // This assumes the reply carries a model; a null model throws
                        // NullPointerException here, before the view is called.
                        data.model.isContractNo = false;
                        mView.getSupplementContractSuc(data.model);
                    }

                    @Override
                    protected void onFail(BaseBean bean) {
                        super.onFail(bean);
                        mView.getSupplementContractFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getSupplementContractFail();
                    }
                };
        addSubscription(DistributorNetManager.getNetManager().getSupplementContractDetail(model), disposableObserver);
    }

}
