/*
 * Loads the distributor's own details on each getBDInfo call and hands the result to the info
 * view. The request takes no arguments. A failed response and a thrown error both end in
 * getDistributorInfoFail, after the base observer's own handling.
 */
package com.ellano.module.distributor.bd.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.bd.bean.DistributorInfoBean;
import com.ellano.module.distributor.bd.mvp.contract.DistributorInfoContract;
import com.ellano.module.distributor.http.DistributorNetManager;

public class DistributorInfoPresenter extends ABasePresenter<DistributorInfoContract.IDistributorInfoView> implements DistributorInfoContract.IBDInfoPresnter {

    public DistributorInfoPresenter(DistributorInfoContract.IDistributorInfoView mView, Context mContext) {
        super(mView, mContext);
    }

    @Override
    public void getBDInfo() {
        addSubscription(DistributorNetManager.getNetManager().queryBDDetail(), new DistributorBaseObserver<BaseBean<DistributorInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<DistributorInfoBean> o) {
                // Only the model field is passed on, so the view never sees the response wrapper,
                // and a null model reaches it unchanged.
                mView.getDistributorInfoSuc(o.model);
            }

            @Override
            protected void onFail(BaseBean o) {
                super.onFail(o);
                mView.getDistributorInfoFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getDistributorInfoFail();
            }
        });
    }
}
