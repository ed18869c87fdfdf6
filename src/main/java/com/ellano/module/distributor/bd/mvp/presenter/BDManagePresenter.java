/*
 * Fetches one page of list items and reports it to a refresh-capable view. The page index goes
 * into a request map, and the call is registered with addSubscription. On success the observer
 * hands the whole list bean to getListDataSuc.
 */
package com.ellano.module.distributor.bd.mvp.presenter;

import android.content.Context;

import com.ellano.lib.common.base.ABasePresenter;
import com.ellano.lib.common.base.IRefreshBaseView;
import com.ellano.lib.common.bean.BaseBean;
import com.ellano.lib.common.bean.BaseLoadListBean;
import com.ellano.lib.distributor.base.DistributorBaseObserver;
import com.ellano.module.distributor.bd.bean.QueryBDBeean;
import com.ellano.module.distributor.bd.mvp.contract.BDManageContract;
import com.ellano.module.distributor.http.DistributorNetManager;
import com.ellano.module.distributor.http.RequestUtil;

public class BDManagePresenter  extends ABasePresenter<IRefreshBaseView<QueryBDBeean>> implements BDManageContract.IBDManagePresnter
{

    public BDManagePresenter(IRefreshBaseView mView, Context mContext) {
        super(mView, mContext);
    }

    @Override
    public void getBDList(String pageIndex) {

        addSubscription(DistributorNetManager.getNetManager().queryBDs(RequestUtil.createRequestPageMap(pageIndex,null)), new DistributorBaseObserver<BaseLoadListBean<QueryBDBeean>>() {

            @Override
            protected void onSuccess(BaseLoadListBean<QueryBDBeean> o) {
                mView.getListDataSuc(o);
            }

            @Override
            protected void onFail(BaseBean o) {
                // In both failure paths the base observer's handling runs first, then
                // getListDataEor switches the view to its error state.
                super.onFail(o);
                mView.getListDataEor();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getListDataEor();
            }
        });
    }
}
