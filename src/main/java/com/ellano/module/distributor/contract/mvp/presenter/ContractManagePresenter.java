/*
 * Loads one page of contracts and hands the result to the list view. Each call builds a fresh
 * observer and registers the request through addSubscription. The observer sends a success to
 * getListDataSuc and sends both server failures and transport errors to getListDataEor.
 */
package com.ellano.module.distributor.contract.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.BaseLoadListBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.contract.bean.ContractBean;
import com.ellano.module.distributor.contract.mvp.contract.ContractManageContract;
import com.ellano.module.distributor.http.DistributorNetManager;
import com.ellano.module.distributor.http.RequestUtil;

public class ContractManagePresenter extends ABasePresenter<IRefreshBaseView<ContractBean>>
        implements ContractManageContract.IContractManagePresnter {

    /**
     * The view parameter is a raw IRefreshBaseView, so its element type is not checked at compile
     * time.
     */
    public ContractManagePresenter(IRefreshBaseView view, Context context) {
        super(view, context);
    }

    @Override
    public void queryContractList(String pageindex) {

        DistributorBaseObserver<BaseLoadListBean<ContractBean>> observer = new DistributorBaseObserver<BaseLoadListBean<ContractBean>>() {
            @Override
            protected void onSuccess(BaseLoadListBean<ContractBean> data) {
                mView.getListDataSuc(data);
            }

            @Override
            protected void onFail(BaseBean bean) {
                // In both failure paths the base handling runs first, and only then is the view
                // told that the page failed to load.
                super.onFail(bean);
                mView.getListDataEor();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getListDataEor();
            }
        };
        // No model is given, so no filter fields are passed along with the page index.
        addSubscription(DistributorNetManager.getNetManager().queryContracts(RequestUtil.createRequestPageMap(pageindex,
                null)), observer);
    }


}
